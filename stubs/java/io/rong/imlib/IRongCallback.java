// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface IDownloadMediaMessageCallback {
        void onSuccess(Message message);

        void onProgress(Message message, int progress);

        void onError(Message message, RongIMClient.ErrorCode code);

        void onCanceled(Message message);
    }

    /** For media messages; the app only passes null. */
    interface ISendMediaMessageCallback extends ISendMessageCallback {
    }
}
