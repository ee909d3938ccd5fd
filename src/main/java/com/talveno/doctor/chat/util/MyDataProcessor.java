/*
 * Filters the private-conversation list. It removes any conversation whose target id equals the
 * value stored under "kf_rongkey" and keeps the others in their original order. isGathered returns
 * false, so private conversations are never merged into a grouped entry.
 */
package com.talveno.doctor.chat.util;

import com.talveno.doctor.app.App;
import com.talveno.doctor.utils.SPUtils;

import io.rong.imkit.config.DataProcessor;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤掉目标为 kf_rongkey 的会话
 */

public class MyDataProcessor implements DataProcessor<Conversation> {

    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
    }

    @Override
    public List<Conversation> filtered(List<Conversation> data) {
        // A null input gives an empty list rather than null.
        List<Conversation> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Conversation conversation = data.get(i);
                // The stored key is read again for each conversation, so a change made during the
                // loop applies to the remaining items.
                String stringExtra = SPUtils.getString(App.getInstance(), "kf_rongkey");
                if (!conversation.getTargetId().equals(stringExtra)) {
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    @Override
    public boolean isGathered(Conversation.ConversationType type) {
        // Returning false keeps each private conversation as its own row.
        return false;
    }
}
