// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

/**
 * A file message (extras "message" and "fileMessage"): its name and size over a button that
 * downloads the file and opens the copy (openFile).
 */
public class FilePreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Message message = getIntent().getParcelableExtra("message");
        FileMessage file = getIntent().getParcelableExtra("fileMessage");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(file.getName() + "\n" + Formatter.formatFileSize(this, file.getSize()));
        root.addView(name);
        Button open = new Button(this);
        open.setText(android.R.string.ok);
        open.setOnClickListener(v -> IMCenter.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
            @Override
            public void onSuccess(Message m) {
                openFile(file.getName(), ((FileMessage) m.getContent()).getLocalPath());
            }

            @Override
            public void onProgress(Message m, int progress) {
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                Toast.makeText(FilePreviewActivity.this, String.valueOf(code), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCanceled(Message m) {
            }
        }));
        root.addView(open);
        setContentView(root);
    }

    /** Hands the downloaded file to a viewer for its type. */
    protected void openFile(String fileName, Uri fileSavePath) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName));
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(fileSavePath, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
