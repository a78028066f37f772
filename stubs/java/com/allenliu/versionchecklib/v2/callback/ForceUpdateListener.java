// Stand-in for CheckVersionLib by AlexLiuSheng (not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down a forced update. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
