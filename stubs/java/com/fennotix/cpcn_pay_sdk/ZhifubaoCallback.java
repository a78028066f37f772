// Stand-in for the CPCN pay SDK (not served by any registry): only the members this app calls.
package com.fennotix.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult result);
}
