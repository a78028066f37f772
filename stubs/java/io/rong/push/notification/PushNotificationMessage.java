// Stand-in for RongCloud Push (not served by any registry): only the members this app calls.
package io.rong.push.notification;

/** A pushed notification: its extra and push data strings. */
public class PushNotificationMessage {
    /**
     * The SDK's class also carries title, content and target.
     */
    private String extra;
    private String pushData;

    public PushNotificationMessage(String extra, String pushData) {
        this.extra = extra;
        this.pushData = pushData;
    }

    public String getExtra() {
        return extra;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{extra=" + extra + ", pushData=" + pushData + "}";
    }
}
