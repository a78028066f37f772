/*
 * Keeps one process-wide Rect that callers set and read through getInstance; it is stored as given
 * and stays null until setRect is called.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.graphics.Rect;

public class RectHolder {
    private static RectHolder instance = new RectHolder();
    private Rect rect;

    private RectHolder() {
    }

    public static RectHolder getInstance() {
        return instance;
    }

    public Rect getRect() {
        return this.rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
