// Stand-in for RongCloud Push (not served by any registry): only the members this app calls.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/** Holds the push settings and listener; this stand-in receives no vendor pushes itself. */
public class RongPushClient {
    static PushConfig pushConfig;
    static PushEventListener pushEventListener;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }
}
