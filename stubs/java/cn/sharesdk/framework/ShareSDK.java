// Stand-in for ShareSDK by MobTech (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
