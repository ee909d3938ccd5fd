// Stands in for RongCloud IMKit's UiMessage: a message as a row of the conversation view.
package io.rong.imkit.model;

import android.content.Context;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /** The line that stands for the message: the registered provider's summary, else the kit's own. */
    public CharSequence getSummary(Context context) {
        MessageContent content = message.getContent();
        for (BaseMessageItemProvider<?> provider : RongConfigCenter.conversationConfig().getMessageProviders()) {
            if (provider.isItemViewType(content)) {
                return provider.summaryOf(context, content);
            }
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage || content instanceof HQVoiceMessage) {
            return "[语音]";
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        return message.getObjectName();
    }
}
