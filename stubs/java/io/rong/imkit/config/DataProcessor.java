// Stands in for RongCloud IMKit's DataProcessor: picks and filters what the conversation list shows.
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface DataProcessor<T> {
    /** Only conversations of these types are listed. */
    Conversation.ConversationType[] supportedTypes();

    List<T> filtered(List<T> data);

    /** A gathered type shows as one row (its latest conversation). */
    boolean isGathered(Conversation.ConversationType type);
}
