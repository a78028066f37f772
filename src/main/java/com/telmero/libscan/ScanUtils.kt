/*
 * Renders text as a QR code bitmap of the given size through HMS Scan Kit. The code is black on
 * white, with a margin of 3 and an optional logo. If encoding fails, the error is logged and the
 * result is null.
 */
package com.telmero.libscan

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan

object ScanUtils {

    fun createQRCode(content: String?, logo: Bitmap?, width: Int, height: Int): Bitmap? {
        val hmsBuildBitmapOption = HmsBuildBitmapOption.Creator()
            .setBitmapBackgroundColor(Color.WHITE)
            .setBitmapColor(Color.BLACK)
            .setBitmapMargin(3)
            .setQRLogoBitmap(logo)
            .create()
        // Only WriterException is caught here, so any other exception from buildBitmap reaches the
        // caller.
        return try {
            //generate bitmap
            val bitmap = ScanUtil.buildBitmap(
                content,
                HmsScan.QRCODE_SCAN_TYPE,
                width,
                height,
                hmsBuildBitmapOption
            )
            bitmap
        } catch (e: WriterException) {
            Log.w("buildBitmap", e)
            null
        }
    }
}
