// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * An image message (extra "message"), downloaded and shown whole. A long press reads a QR code in
 * the picture and hands its text to scanResult.
 */
public class PicturePagerActivity extends AppCompatActivity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub shows only the one message's picture, unlike RongCloud's PicturePagerActivity,
        // which lets the user swipe between the conversation's images.
        ImageView image = new ImageView(this);
        setContentView(image);
        image.setOnLongClickListener(v -> {
            HmsScan[] codes = bitmap == null ? new HmsScan[0] : ScanUtil.decodeWithBitmap(this, bitmap, null);
            if (codes.length > 0) {
                scanResult(codes[0].originalValue);
            }
            return true;
        });
        IMCenter.getInstance().downloadMediaMessage(getIntent().getParcelableExtra("message"), new IRongCallback.IDownloadMediaMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                bitmap = BitmapFactory.decodeFile(((ImageMessage) message.getContent()).getLocalPath().getPath());
                image.setImageBitmap(bitmap);
            }

            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
            }

            @Override
            public void onCanceled(Message message) {
            }
        });
    }

    /** The text of a QR code read in the picture. */
    protected void scanResult(String code) {
    }
}
