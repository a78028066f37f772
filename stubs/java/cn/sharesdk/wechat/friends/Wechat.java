// Stand-in for ShareSDK by MobTech (not served by any registry): only the members this app calls.
package cn.sharesdk.wechat.friends;

/** WeChat sessions, named for ShareSDK.getPlatform. */
public class Wechat {
    public static final String NAME = "Wechat";
}
