// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.interactiveliveness.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Asks whether to leave the detection; the confirm button runs the given listener. */
public class ExitDialog extends AlertDialog {
    ExitDialog(Context context, View.OnClickListener confirm) {
        super(context);
        setMessage(context.getString(android.R.string.dialog_alert_title));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> confirm.onClick(null));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> { });
    }

    public static class ExitDialogBuilder {
        private final Context context;
        private View.OnClickListener confirm;

        public ExitDialogBuilder(Context context) { this.context = context; }
        public ExitDialogBuilder setConfirmListener(View.OnClickListener confirm) { this.confirm = confirm; return this; }
        public ExitDialog build() { return new ExitDialog(context, confirm); }
    }
}
