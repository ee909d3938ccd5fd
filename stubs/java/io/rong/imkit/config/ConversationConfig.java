// Stands in for RongCloud IMKit's ConversationConfig: the providers that draw message types in a conversation.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> messageProviders = new ArrayList<>();

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        messageProviders.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return messageProviders;
    }
}
