/*
 * Routes links from the web view: a URL it can load goes back to the page, any other scheme goes
 * to an outside app, and a missing app only prints its stack trace.
 */
package com.telmero.mcop.activity.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

/** Starts a page's mail or phone link; without an app that handles it, the link does nothing. */
internal fun Context.startIfHandled(intent: Intent) {
    // Only ActivityNotFoundException is caught; any other failure of startActivity reaches the
    // caller.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/** A link the web view can load goes to [load]; one of another scheme goes to the app that handles it, if any. */
internal fun Context.openLink(url: String?, uri: Uri?, load: (String) -> Unit) {
    // isValidUrl is false for null or empty text, so url!! only ever runs on a non-null value.
    if (URLUtil.isValidUrl(url)) {
        load(url!!)
    } else {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
