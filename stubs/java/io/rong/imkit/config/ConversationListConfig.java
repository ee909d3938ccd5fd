// Stands in for RongCloud IMKit's ConversationListConfig: holds the list's data processor.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private DataProcessor<Conversation> dataProcessor;

    public void setDataProcessor(DataProcessor<Conversation> processor) {
        dataProcessor = processor;
    }

    public DataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }
}
