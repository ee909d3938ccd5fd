/*
 * Replaces the default extension plugins with a single image plugin, whatever the conversation
 * type or target.
 */
package com.talveno.doctor.chat.util;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展界面只保留照片按钮
 *
 */

public class MyExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String s) {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        return list;
    }
}
