/*
 * Shows a payment screen for an amount and lets the user pick one of three payment ways. It then
 * returns the outcome to the launching activity as the extras status and errMsg. startPay stores
 * the amount, the host's CreateOrderCallback and the WeChat app id in static fields before
 * starting this activity. Pressing pay checks that the chosen client is present and asks the
 * callback for an auth code. It then passes that code to the matching CPCNPay method. After any
 * launch, onResume lets the host confirm the outcome.
 */
package com.fennotix.cpcn_cashier_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.cpcn_pay_sdk.CPCNPay;
import com.fennotix.cpcn_pay_sdk.PayResult;
import com.fennotix.cpcn_pay_sdk.ZhifubaoCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CPCNPayCashierActivity extends Activity implements View.OnClickListener {

    /**
     * Static so that startPay can hand values to the instance it starts; onCreate reads sAmount,
     * so startPay must run first, and onDestroy clears the callback and amount but keeps sWxAppID.
     */
    private static CreateOrderCallback sCreateOrderCallback;
    private static String sAmount;
    private static String sWxAppID;

    private String mPayWay;
    private Button mButtonPay;
    private LinearLayout mLinearLayoutLoading;
    private ImageView mImageViewWeixin;
    private ImageView mImageViewZhifubao;
    private ImageView mImageViewUnionPay;
    /**
     * Result returned to the caller: status 0 means unknown, 20 success and 30 failure, with
     * errMsg holding the matching text.
     */
    private Intent mResultIntent;
    /**
     * Set once a final status has been written; passed to the host in onResume so it can skip its
     * own check.
     */
    private boolean mHasStatus;
    /**
     * Set after a launch attempt for any of the three ways, even when the launch returned false;
     * until then onResume does not call the host.
     */
    private boolean mHasClickPay;


    /**
     * The caller receives the outcome in its onActivityResult under request code 111, with extras
     * status and errMsg.
     */
    public static void startPay(Activity activity, String amount, CreateOrderCallback createOrderCallback, String appID) {

        sAmount = amount;
        sCreateOrderCallback = createOrderCallback;
        sWxAppID = appID;

        Intent intent = new Intent(activity, CPCNPayCashierActivity.class);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            mResultIntent.putExtra("status", "20");
            mResultIntent.putExtra("errMsg", "支付成功！");
        } else if ("fail".equalsIgnoreCase(result)) {
            mResultIntent.putExtra("status", "30");
            mResultIntent.putExtra("errMsg", "支付失败！");
        } else if ("cancel".equalsIgnoreCase(result)) {
            // 用户中途取消
            return;
        } else {
            return;
        }
        setResult(Activity.RESULT_OK, mResultIntent);
        mHasStatus = true;
        finish();
    }

    @Override
    public void onClick(View v) {

        // Back goes through onBackPressed, so the activity ends with whichever result was last
        // set, status 0 if no outcome has arrived.
        if (R.id.btn_back == v.getId()) {
            onBackPressed();
            return;
        }

        if (R.id.ll_weixin == v.getId()) {
            mPayWay = CreateOrderCallback.PAYWAY_WEIXIN;
            changePaymentWay();
            return;
        }else if(R.id.ll_zhifubao == v.getId()){
            mPayWay = CreateOrderCallback.PAYWAY_ALIPAY;
            changePaymentWay();
            return;
        }else if(R.id.ll_unionpay == v.getId()){
            mPayWay = CreateOrderCallback.PAYWAY_UNIONPAY;
            changePaymentWay();
            return;
        }else if(R.id.btn_pay == v.getId()){
            // Disabled to block repeated taps while a request runs; only the auth-code success
            // path and the OK button of showMessageDialog enable it again.
            mButtonPay.setEnabled(false);
            if (sCreateOrderCallback == null) {
                showMessageDialog("支付遇到问题，请联系应用开发方！");
                return;
            }

            mLinearLayoutLoading.setVisibility(View.VISIBLE);
            if (!checkAppInstalled()) {
                mLinearLayoutLoading.setVisibility(View.INVISIBLE);
                showMessageDialog("未安装" + getPayWayText() + "客户端！");
                return;
            }
            // The host may answer on any thread, so both replies post their UI work with
            // runOnUiThread.
            sCreateOrderCallback.getAuthCode(mPayWay, new CreateOrderResponseCallback() {

                @Override
                public void getAuthCodeSuccess(final String authCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLinearLayoutLoading.setVisibility(View.INVISIBLE);
                            mButtonPay.setEnabled(true);

                            // mPayWay is read when the auth code arrives, not when pay was tapped.
                            switch (mPayWay) {
                                case CreateOrderCallback.PAYWAY_WEIXIN: {
                                    boolean success = CPCNPay.weixinPay(CPCNPayCashierActivity.this, sWxAppID, authCode);
                                    if (!success) {
                                        showMessageDialog("唤起" + getPayWayText() + "客户端失败！");
                                    }
                                    break;
                                }
                                case CreateOrderCallback.PAYWAY_ALIPAY: {
                                    boolean success = CPCNPay.zhifubaoPay(CPCNPayCashierActivity.this, authCode, new ZhifubaoCallback() {
                                        @Override
                                        public void onResult(PayResult result) {
                                            if ("9000".equals(result.getResultStatus())) {
                                                //判断resultStatus 为9000则代表支付成功
                                                mResultIntent.putExtra("status", "20");
                                                mResultIntent.putExtra("errMsg", "支付成功！");
                                            } else {
                                                //判断resultStatus 为非“9000”则代表可能支付失败
                                                mResultIntent.putExtra("status", "30");
                                                // On failure the message shown to the caller is the
                                                // memo from the payment result rather than fixed
                                                // text.
                                                mResultIntent.putExtra("errMsg", result.getMemo());
                                            }
                                            setResult(Activity.RESULT_OK, mResultIntent);
                                            mHasStatus = true;
                                            finish();
                                        }
                                    });
                                    if (!success) {
                                        showMessageDialog("唤起" + getPayWayText() + "客户端失败！");
                                    }
                                    break;
                                }
                                case CreateOrderCallback.PAYWAY_UNIONPAY: {
                                    boolean success = CPCNPay.unionPay(CPCNPayCashierActivity.this, authCode);
                                    if (!success) {
                                        showMessageDialog("唤起" + getPayWayText() + "客户端失败！");
                                    }
                                    break;
                                }
                                default:
                                    return;
                            }
                            // Reached for all three ways, whether or not the client launched; the
                            // default branch returns before this.
                            mHasClickPay = true;
                        }
                    });
                }

                @Override
                public void getAuthCodeFail(final String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLinearLayoutLoading.setVisibility(View.INVISIBLE);
                            showMessageDialog(errorMessage);
                        }
                    });
                }
            });
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.cpcn_bgWhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_cpcnpay_cashier);

        TextView textViewAmount = (TextView) findViewById(R.id.tv_amount);
        textViewAmount.setText(sAmount);

        LinearLayout linearLayoutWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        LinearLayout linearLayoutZhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        LinearLayout linearLayoutUnionPay = (LinearLayout) findViewById(R.id.ll_unionpay);
        mLinearLayoutLoading = (LinearLayout) findViewById(R.id.ll_loading);
        mImageViewWeixin = (ImageView) findViewById(R.id.iv_weixin_selected);
        mImageViewZhifubao = (ImageView) findViewById(R.id.iv_zhifubao_selected);
        mImageViewUnionPay = (ImageView) findViewById(R.id.iv_unionpay_selected);
        mButtonPay = (Button) findViewById(R.id.btn_pay);
        ImageView imageViewBack = (ImageView) findViewById(R.id.btn_back);

        linearLayoutWeixin.setOnClickListener(this);
        linearLayoutZhifubao.setOnClickListener(this);
        linearLayoutUnionPay.setOnClickListener(this);
        mButtonPay.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);

        // The default way is PAYWAY_WEIXIN, and its check mark is set to match.
        mPayWay = CreateOrderCallback.PAYWAY_WEIXIN;
        mImageViewWeixin.setSelected(true);

        // Seeding an unknown status means that leaving before any outcome still returns status 0
        // rather than no extras.
        mResultIntent = new Intent();
        mResultIntent.putExtra("status", "0");
        mResultIntent.putExtra("errMsg", "支付状态未知");
        setResult(Activity.RESULT_OK, mResultIntent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback stops this instance from calling the host again and means a
        // new session needs startPay.
        sCreateOrderCallback = null;
        sAmount = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当一个界面暂停后如果重新进入界面，支付结果需要确认
        if (mHasClickPay && sCreateOrderCallback != null) {
            sCreateOrderCallback.onResume(mHasStatus, this);
        }
    }

    /**
     * Marks exactly one of the three check marks for mPayWay; an unknown value leaves them
     * unchanged.
     */
    private void changePaymentWay() {
        switch (mPayWay) {
            case CreateOrderCallback.PAYWAY_ALIPAY: {
                mImageViewWeixin.setSelected(false);
                mImageViewZhifubao.setSelected(true);
                mImageViewUnionPay.setSelected(false);
                break;
            }
            case CreateOrderCallback.PAYWAY_WEIXIN: {
                mImageViewWeixin.setSelected(true);
                mImageViewZhifubao.setSelected(false);
                mImageViewUnionPay.setSelected(false);
                break;
            }
            case CreateOrderCallback.PAYWAY_UNIONPAY: {
                mImageViewWeixin.setSelected(false);
                mImageViewZhifubao.setSelected(false);
                mImageViewUnionPay.setSelected(true);
                break;
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and that button hides
     * the loading view and re-enables pay.
     */
    private void showMessageDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mLinearLayoutLoading.setVisibility(View.INVISIBLE);
                        mButtonPay.setEnabled(true);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * PAYWAY_WEIXIN uses the WeChat SDK check with sWxAppID, PAYWAY_ALIPAY tests whether any
     * activity resolves an alipays view intent, PAYWAY_UNIONPAY is always treated as present, and
     * any other value returns false.
     */
    private boolean checkAppInstalled() {
        if (CreateOrderCallback.PAYWAY_WEIXIN.equals(mPayWay)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, sWxAppID);
            return wxapi.isWXAppInstalled();

        } else if (CreateOrderCallback.PAYWAY_ALIPAY.equals(mPayWay)) {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(getApplicationContext().getPackageManager());

            return componentName != null;

        } else if (CreateOrderCallback.PAYWAY_UNIONPAY.equals(mPayWay)) {
            return true;
        }

        return false;
    }

    /**
     * Display name used in dialog messages; an unknown way yields an empty string.
     */
    private String getPayWayText() {
        switch (mPayWay) {
            case CreateOrderCallback.PAYWAY_ALIPAY:
                return "支付宝";
            case CreateOrderCallback.PAYWAY_WEIXIN:
                return "微信";
            case CreateOrderCallback.PAYWAY_UNIONPAY:
                return "云闪付";
        }
        return "";
    }
}
