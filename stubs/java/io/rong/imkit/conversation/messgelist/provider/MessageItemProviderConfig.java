// Stands in for RongCloud IMKit's MessageItemProviderConfig: how a provider's rows are framed.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean centerInHorizontal = false;
}
