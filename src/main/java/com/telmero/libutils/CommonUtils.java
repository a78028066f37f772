/*
 * Holds a helper that closes the soft keyboard.
 */
package com.telmero.libutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {
    /** Closes the soft keyboard of the activity's focused view, if one is open. */
    public static void hideKeyboard(Activity activity) {
        // The focused view supplies the window token the input method needs; with no focus there
        // is none, so nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
