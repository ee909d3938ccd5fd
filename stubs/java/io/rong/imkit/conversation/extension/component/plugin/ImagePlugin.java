// Stands in for RongCloud IMKit's ImagePlugin: the input bar's photo picker (a device here).
package io.rong.imkit.conversation.extension.component.plugin;

public class ImagePlugin implements IPluginModule {
}
