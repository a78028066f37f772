/*
 * Inflates one layout at construction and shows it as the sheet's content.
 */
package com.telmero.mcop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet showing the given layout; subclasses wire the views of mInflate. */
public class BaseBottomSheetDialog extends BottomSheetDialog {
    protected View mInflate;

    public BaseBottomSheetDialog(Context context, int layoutResId) {
        super(context);
        // Inflated without a parent, so the root's layout_ attributes are not applied; the view
        // exists before any subclass constructor body runs.
        mInflate = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(mInflate);
    }

    public void close() {
        dismiss();
    }
}
