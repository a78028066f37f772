// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.config;

import io.rong.imkit.notification.NotificationConfig;

public class RongConfigCenter {
    private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();
    private static final NotificationConfig NOTIFICATION_CONFIG = new NotificationConfig();
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static FeatureConfig featureConfig() {
        return FEATURE_CONFIG;
    }

    public static NotificationConfig notificationConfig() {
        return NOTIFICATION_CONFIG;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
