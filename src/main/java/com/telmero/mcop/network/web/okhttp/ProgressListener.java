/*
 * Callback that reports progress as a current amount against a total.
 */
package com.telmero.mcop.network.web.okhttp;

public interface ProgressListener {
    void onProgress(long current, long total);
}
