// Stand-in for CheckVersionLib by AlexLiuSheng (not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Supplies the "new version" dialog. Its views with the ids versionchecklib_version_dialog_commit
 * and versionchecklib_version_dialog_cancel start the download and cancel.
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
