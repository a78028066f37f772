// Stand-in for BGAQRCode-Android (not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** The frame drawn over the preview, with its hint text. */
public class ScanBoxView extends View {
    private String tipText = "";
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() { return tipText; }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Only stored; nothing here limits decoding to the box.
     */
    public void setOnlyDecodeScanBoxArea(boolean only) { onlyDecodeScanBoxArea = only; }
}
