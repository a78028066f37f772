/*
 * Reply channel for getAuthCode; the cashier handles either method on its UI thread.
 */
package com.fennotix.cpcn_cashier_sdk;

public interface CreateOrderResponseCallback {

    void getAuthCodeSuccess(String authCode);

    void getAuthCodeFail(String errorMessage);

}
