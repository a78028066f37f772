// Stand-in for Huawei HMS Scan Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * The scanner and the code encoder are engines of the SDK that is not here. startScan asks for
 * a scanner activity by action (its result carries SCAN_RESULT_CODE and the HmsScan under
 * SCAN_RESULT) and answers whether one was started; buildBitmap always fails.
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

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options) throws WriterException {
        throw new WriterException("no code encoder available");
    }
}
