// Stand-in for MobSDK by MobTech (not served by any registry): only the members this app calls.
package com.mob;

/** Records whether the user granted the privacy policy; nothing else starts here. */
public class MobSDK {
    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) callback.onComplete(null);
    }
}
