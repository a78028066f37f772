// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Kit-level conversation operations, done by the IM client. */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    /** The kit's conversation list, told when a conversation is removed, pinned or muted here. */
    private final List<Runnable> conversationObservers = new ArrayList<>();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        changed();
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
        changed();
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
        changed();
    }

    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().syncConversationReadStatus(type, targetId, timestamp, callback);
    }

    /** Uploads the media to the file server, then sends the message with its URL. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback);
    }

    /**
     * Fetches the media URL into the media cache (java.io.tmpdir, the app's cache folder on a device)
     * under the URL's last segment; on success the content's local path is that file.
     */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        MediaMessageContent content = (MediaMessageContent) message.getContent();
        Handler main = new Handler(Looper.getMainLooper());
        // This stub never calls onProgress or onCanceled; it only reports success or failure once
        // the whole file is copied, unlike RongCloud, whose media downloads report progress as
        // they go.
        new Thread(() -> {
            File file = new File(System.getProperty("java.io.tmpdir"), "rong_media/" + content.getMediaUrl().getLastPathSegment());
            try (InputStream in = new URL(content.getMediaUrl().toString()).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> {
                    content.setLocalPath(Uri.fromFile(file));
                    callback.onSuccess(message);
                });
            } catch (Exception e) {
                main.post(() -> callback.onError(message, RongIMClient.ErrorCode.UNKNOWN));
            }
        }, "im-download").start();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** The kit's own watchers of the connection, besides the one listener the app sets. */
    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().addKitConnectionStatusListener(listener, true);
    }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().addKitConnectionStatusListener(listener, false);
    }

    public void addConversationObserver(Runnable observer, boolean add) {
        conversationObservers.remove(observer);
        if (add) {
            conversationObservers.add(observer);
        }
    }

    private void changed() {
        for (Runnable r : new ArrayList<>(conversationObservers)) {
            r.run();
        }
    }

    public enum VoiceMessageType {
        Ordinary, HighQuality
    }
}
