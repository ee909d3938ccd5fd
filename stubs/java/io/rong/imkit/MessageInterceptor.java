// Stands in for RongCloud IMKit's MessageInterceptor: lets the app see or stop messages before the kit handles them.
package io.rong.imkit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Every method returning true stops the kit's own handling of that message. */
public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    /** Asked before a message is stored as sent without going through a send (the kit's local insert). */
    boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                             MessageContent content, long sentTime);

    /** Asked before a received message is shown in the kit's views. */
    boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                             Message.ReceivedStatus receivedStatus, MessageContent content, long receivedTime);
}
