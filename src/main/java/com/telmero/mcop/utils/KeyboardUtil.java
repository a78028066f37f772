/*
 * Hides the soft keyboard through InputMethodManager, using only the window token of the given
 * view.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard shown for the window of view. */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        // Any view attached to the same window works, because only its window token is passed on.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
