// Stand-in for Huawei HMS Scan Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * The scanner and the code encoder are engines of the SDK that is not here. startScan asks for
 * a scanner activity by action (its result carries SCAN_RESULT_CODE and the HmsScan under
 * SCAN_RESULT) and answers whether one was started; decodeWithBitmap reads a picture's QR code;
 * buildBitmap always fails.
 */
public class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SCANNER = 1;
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.SCAN";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        try {
            activity.startActivityForResult(new Intent(ACTION_SCAN).setPackage(activity.getPackageName()), requestCode);
            return SUCCESS;
        } catch (ActivityNotFoundException e) {
            return ERROR_NO_SCANNER;
        }
    }

    /** Reads the QR code in the picture (with ZXing's reader); none found gives an empty array. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // The options are ignored here and only a QR code is read, while Scan Kit reads the
            // code types the options name.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            return new HmsScan[]{new HmsScan(HmsScan.QRCODE_SCAN_TYPE, result.getText())};
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
    }

    /**
     * Always throws here, unlike Scan Kit, which draws a code image of the content at the asked
     * size.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options) throws WriterException {
        throw new WriterException("no code encoder available");
    }
}
