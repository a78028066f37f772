// Stand-in for ShareSDK by MobTech (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a share or an authorization on a platform. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
