/*
 * Opens the dialler with the number filled in. ACTION_DIAL leaves placing the call to the user.
 */
package com.telmero.mcop.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialler with a number. */
public class PhoneCallUtils {
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
