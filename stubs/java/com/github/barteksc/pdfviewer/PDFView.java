// Stand-in for AndroidPdfViewer (not served by any registry): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A PDF view that reads the document and counts its pages; it draws no pages (no renderer here). */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Reads the stream off the main thread, then reports the page count or the failure on it. */
        public void load() {
            new Thread(() -> {
                try (InputStream in = stream) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                    if (!text.startsWith("%PDF-")) throw new IOException("not a PDF document");
                    int pages = 0;
                    // Pages are counted in the raw bytes: each /Type /Page not followed by a
                    // letter counts, so /Pages nodes don't. Page objects inside compressed object
                    // streams are missed, where AndroidPdfViewer reports the real count.
                    for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
                    final int count = pages;
                    post(() -> { if (onLoad != null) onLoad.loadComplete(count); });
                } catch (IOException e) {
                    post(() -> { if (onError != null) onError.onError(e); });
                }
            }).start();
        }
    }
}
