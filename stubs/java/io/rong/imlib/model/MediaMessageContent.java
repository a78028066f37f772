// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;

/** Content whose media lives at a URL (mMediaUrl) or, before upload, at a local path. */
public abstract class MediaMessageContent extends MessageContent {
    private Uri mMediaUrl;
    private Uri mLocalPath;

    public Uri getMediaUrl() {
        return mMediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        mMediaUrl = mediaUrl;
    }

    public Uri getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(Uri localPath) {
        mLocalPath = localPath;
    }
}
