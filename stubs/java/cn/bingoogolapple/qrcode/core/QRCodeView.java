// Stand-in for BGAQRCode-Android (not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The scanner view. The camera and the decoding engines are not here: startCamera reports that no
 * camera could be opened, and no frame or picture is ever decoded, so codes reach the Delegate only
 * from whatever plays the camera.
 */
public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    protected BarcodeType barcodeType = BarcodeType.TWO_DIMENSION;
    private final ScanBoxView scanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    public ScanBoxView getScanBoxView() { return scanBoxView; }

    public void setType(BarcodeType type, Map<?, ?> hints) { barcodeType = type; }

    public void changeToScanQRCodeStyle() { setType(BarcodeType.TWO_DIMENSION, null); }

    public void changeToScanBarcodeStyle() { setType(BarcodeType.ONE_DIMENSION, null); }

    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() { scanBoxView.setVisibility(View.GONE); }

    public void startSpot() { }

    public void startSpotAndShowRect() { scanBoxView.setVisibility(View.VISIBLE); }

    public void openFlashlight() { }

    public void closeFlashlight() { }

    public void decodeQRCode(String picturePath) { }

    public void onDestroy() { delegate = null; }
}
