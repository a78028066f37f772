// Stand-in for BGAQRCode-Android (not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Map;

/**
 * The scanner view. The camera is not here: startCamera reports that no camera could be opened and
 * no frame is ever decoded; decodeQRCode reads a picture's QR code with ZXing core (ScanUtil's reader).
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

    /**
     * Only stores the type and drops the hints; the library hands both to its decoder.
     */
    public void setType(BarcodeType type, Map<?, ?> hints) { barcodeType = type; }

    public void changeToScanQRCodeStyle() { setType(BarcodeType.TWO_DIMENSION, null); }

    public void changeToScanBarcodeStyle() { setType(BarcodeType.ONE_DIMENSION, null); }

    /**
     * Never opens a camera and always reports the open error, where the library starts the
     * preview.
     */
    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() { scanBoxView.setVisibility(View.GONE); }

    /**
     * Empty here, so no frame is ever scanned, unlike the library.
     */
    public void startSpot() { }

    public void startSpotAndShowRect() { scanBoxView.setVisibility(View.VISIBLE); }

    public void openFlashlight() { }

    public void closeFlashlight() { }

    /** Decodes off the main thread, then hands the text, or null when none is found, to the delegate on it. */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            HmsScan[] scans = bitmap == null ? new HmsScan[0] : ScanUtil.decodeWithBitmap(getContext(), bitmap, null);
            String result = scans.length == 0 ? null : scans[0].originalValue;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    public void onDestroy() { delegate = null; }
}
