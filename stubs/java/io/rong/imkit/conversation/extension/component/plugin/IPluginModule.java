// Stands in for RongCloud IMKit's IPluginModule: an input-bar plugin (pickers are devices here).
package io.rong.imkit.conversation.extension.component.plugin;

public interface IPluginModule {
}
