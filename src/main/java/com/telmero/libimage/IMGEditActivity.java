/*
 * Runs without a screen: on creation it copies the bytes behind the given Uri into the given file
 * path, sets the result and finishes at once.
 */
package com.telmero.libimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picture editor's entry: takes IMAGE_URI and writes the picture to IMAGE_SAVE_PATH, then
 * answers RESULT_OK with the saved file's Uri (RESULT_CANCELED when it cannot be read or written).
 */
public class IMGEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra("IMAGE_URI");
        File target = new File(getIntent().getStringExtra("IMAGE_SAVE_PATH"));
        // A null stream from openInputStream fails at transferTo and lands in the catch, giving
        // RESULT_CANCELED; an existing target file is truncated and overwritten.
        try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
