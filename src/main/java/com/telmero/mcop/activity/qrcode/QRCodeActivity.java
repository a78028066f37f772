/*
 * A QR code scanning screen built on ZXingView. The camera and recognition start in onStart each
 * time the screen becomes visible, stop in onStop, and the view is released in onDestroy. Each
 * decoded code is logged and shown in the title, the phone vibrates, and recognition restarts for
 * the next code. A brightness callback adds or removes a low-light hint in the scan box's tip
 * text. BaseActivity takes the layout from getContentViewResId.
 */
package com.telmero.mcop.activity.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.telmero.mcop.R;
import com.telmero.mcop.activity.BaseActivity;
import com.telmero.mcop.utils.LogUtil;
import com.telmero.mcop.utils.StringUtil;

/*二维码扫描页面*/
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Assigned in initZXingView during onStart and then used by onStop, onDestroy and the scan
     * callbacks.
     */
    private ZXingView mZXingView;

    /**
     * 初始化数据
     *
     * @param saveInstanceState 保存的参数
     */
    @Override
    public void init(Bundle saveInstanceState) {
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initZXingView();
    }

    public void initData() {
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("deviceId");
    }

    public void initZXingView() {
        //ZXingView是QRCodeView的子对象
        mZXingView = findViewById(R.id.zxingview);
        //当前类实现了QRCodeView的代理对象QRCodeView.Delegate
        mZXingView.setDelegate(this);
        //扫码框的区域是否与识别区域一致，true时扫码框内才可识别扫描内容
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        //指定扫码类型，此处为二维码
        mZXingView.setType(BarcodeType.ONLY_QR_CODE, null);
        mZXingView.startCamera();
        //显示扫描框并开始识别
        mZXingView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        // The camera is stopped before the superclass onStop, so the preview is released each time
        // the screen is hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }


    /*处理扫描以后返回的结果*/
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.i("示例应用", "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();
        // Restarts recognition so more codes can be scanned without reopening the screen.
        mZXingView.startSpot();
    }

    //震动提示
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // When StringUtil reports the tip as empty, it is replaced with "" so the contains and
        // concatenation calls below work on a real string.
        if (StringUtil.isEmpty(tipText)) {
            tipText = "";
        }
        if (isDark) {
            // The contains check stops repeated dark callbacks from adding the hint twice. For
            // example, "Align code" becomes "Align code" plus the hint once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Removes everything from the hint onward, turning "Align code" plus the hint back
                // into "Align code".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.e("示例应用","打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanning restarts after any returned result, whatever the request code.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_qrcode;
    }
}
