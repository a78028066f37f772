package com.telmero.mcop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialler with a number. */
public class PhoneCallUtils {
    public static void callPhone(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
