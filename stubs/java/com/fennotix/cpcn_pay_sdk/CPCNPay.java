// Stand-in for the CPCN pay SDK (not served by any registry): only the members this app calls.
package com.fennotix.cpcn_pay_sdk;

import android.app.Activity;

/** No pay client can be reached from here: every pay call answers that it could not start. */
public class CPCNPay {
    public static boolean weixinPay(Activity activity, String wxAppId, String authCode) {
        return false;
    }

    public static boolean zhifubaoPay(Activity activity, String authCode, ZhifubaoCallback callback) {
        return false;
    }

    public static boolean unionPay(Activity activity, String authCode) {
        return false;
    }
}
