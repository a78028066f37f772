// Stand-in for ShareSDK by MobTech (not served by any registry): only the members this app calls.
package cn.sharesdk.tencent.qq;

/** QQ friends, named for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
