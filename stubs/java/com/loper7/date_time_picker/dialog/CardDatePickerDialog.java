// Stand-in for loper7 DateTimePicker's CardDatePickerDialog (not served by any registry): only the members this app calls.
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.List;

/** A dialog with a platform date picker in the given layout; confirming hands the chosen day (ms) to the listener. */
public class CardDatePickerDialog {
    public interface OnChoose { void onChoose(long millisecond); }

    private final AlertDialog dialog;

    private CardDatePickerDialog(Builder b) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(b.context).inflate(b.layout, null, false);
        DatePicker picker = new DatePicker(b.context);
        Calendar c = Calendar.getInstance();
        if (b.defaultTime > 0) c.setTimeInMillis(b.defaultTime);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);
        dialog = new AlertDialog.Builder(b.context).setTitle(b.title).setView(root)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (b.onChoose != null) b.onChoose.onChoose(chosen.getTimeInMillis());
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    public static Builder builder(Context context) { return new Builder(context); }

    public void show() { dialog.show(); }

    public static class Builder {
        final Context context;
        long defaultTime;
        int layout;
        String title;
        OnChoose onChoose;

        Builder(Context context) { this.context = context; }

        public Builder setDefaultTime(long millisecond) { defaultTime = millisecond; return this; }

        public Builder setPickerLayout(int layoutId) { layout = layoutId; return this; }

        public Builder setTitle(String title) { this.title = title; return this; }

        /**
         * Labels, the back-to-now button, the focus-date line and the theme colour are all ignored
         * here, unlike the library dialog, which shows and colours them.
         */
        public Builder setLabelText(String year, String month, String day) { return this; }

        public Builder showBackNow(boolean show) { return this; }

        public Builder showFocusDateInfo(boolean show) { return this; }

        public Builder setThemeColor(int color) { return this; }

        /** Year, month and day (0, 1, 2) are what the platform picker shows. */
        public Builder setDisplayType(List<Integer> types) { return this; }

        public Builder setOnChoose(OnChoose listener) { onChoose = listener; return this; }

        public CardDatePickerDialog build() { return new CardDatePickerDialog(this); }
    }
}
