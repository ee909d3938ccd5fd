// Stands in for RongCloud IMKit's RongConfigCenter: the kit's settings.
package io.rong.imkit.config;

public class RongConfigCenter {
    /**
     * IMKit has more settings groups than these three.
     */
    private static final FeatureConfig featureConfig = new FeatureConfig();
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();
    private static final ConversationConfig conversationConfig = new ConversationConfig();

    public static FeatureConfig featureConfig() {
        return featureConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }
}
