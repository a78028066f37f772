// Stand-in for RongCloud Push (not served by any registry): only the members this app calls.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO
}
