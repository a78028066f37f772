// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * IM client kept in memory: conversations and messages are stored per user id, the current user
 * is the one whose token was last connected. Callbacks run on the main thread, after the call.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new HashMap<>();
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new ArrayList<>();
    /** Registered content classes by object name, for decoding incoming messages. */
    static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    static String naviServer;
    static String fileServer;
    private static ConnectionStatusListener connectionStatusListener;
    private static int nextMessageId = 1;

    private String currentUserId;
    private SyncConversationReadStatusListener syncReadStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
        RongIMClient.fileServer = fileServer;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null) {
                MESSAGE_TYPES.put(tag.value(), type);
            }
        }
    }

    /**
     * The token names its user: the user id is the text before the first '@' (a token "10002" or
     * "10002@im" is user 10002). An empty token is refused as incorrect.
     */
    public static void connect(String token, ConnectCallback callback) {
        String userId = token == null ? "" : token.split("@", 2)[0].trim();
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            if (userId.isEmpty()) {
                setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            INSTANCE.currentUserId = userId;
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !RECEIVE_LISTENERS.contains(listener)) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setSyncConversationReadStatusListener(SyncConversationReadStatusListener listener) {
        syncReadStatusListener = listener;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(conversations(currentUserId).values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, list);
    }

    /** Unread messages of the given types; without containBlocked, do-not-disturb chats are left out. */
    public void getUnreadCount(ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        int count = 0;
        for (Conversation c : conversations(currentUserId).values()) {
            if (Arrays.asList(types).contains(c.getConversationType())
                    && (containBlocked || c.getNotificationStatus() != ConversationNotificationStatus.DO_NOT_DISTURB)) {
                count += c.getUnreadMessageCount();
            }
        }
        success(callback, count);
    }

    /** Newest first: up to count messages older than oldestMessageId (-1 or 0: from the newest). */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        List<Message> all = messages(currentUserId);
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = all.get(i);
            if (m.getConversationType() == type && Objects.equals(m.getTargetId(), targetId)
                    && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                result.add(m);
            }
        }
        success(callback, result);
    }

    /** Stores the message as sent by the current user; a private chat also lands, unread, with its target. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String sender = currentUserId;
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        message.setUId(UUID.randomUUID().toString());
        message.setSentStatus(Message.SentStatus.SENDING);
        store(sender, message, false);
        if (callback != null) {
            callback.onAttached(message);
        }
        post(() -> {
            message.setSentStatus(Message.SentStatus.SENT);
            String recipient = message.getTargetId();
            if (message.getConversationType() == ConversationType.PRIVATE && sender != null && recipient != null && !recipient.equals(sender)) {
                Message copy = Message.obtain(sender, ConversationType.PRIVATE, message.getContent());
                copy.setSenderUserId(sender);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setSentStatus(Message.SentStatus.RECEIVED);
                copy.setSentTime(message.getSentTime());
                copy.setReceivedTime(System.currentTimeMillis());
                copy.setMessageId(nextMessageId++);
                copy.setUId(message.getUId());
                store(recipient, copy, true);
            }
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
    }

    /** Removes the conversation from the list; its messages stay. */
    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = conversations(currentUserId).remove(key(type, targetId)) != null;
        success(callback, removed);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, ConversationNotificationStatus status,
                                                  ResultCallback<ConversationNotificationStatus> callback) {
        Conversation c = conversations(currentUserId).get(key(type, targetId));
        if (c != null) {
            c.setNotificationStatus(status);
        }
        success(callback, status);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        Conversation c = needCreate ? conversation(currentUserId, type, targetId)
                : conversations(currentUserId).get(key(type, targetId));
        if (c != null) {
            c.setTop(isTop);
        }
        success(callback, c != null);
    }

    /** Marks the conversation as read (here, or as reported read on another device). */
    public void syncConversationReadStatus(ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        Conversation c = conversations(currentUserId).get(key(type, targetId));
        if (c != null) {
            c.setUnreadMessageCount(0);
        }
        success(callback);
    }

    /** Deletes the conversation's messages sent at or before recordTime (0: all of them). */
    public void cleanHistoryMessages(ConversationType type, String targetId, long recordTime, boolean cleanRemote,
                                     OperationCallback callback) {
        for (Iterator<Message> it = messages(currentUserId).iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.getConversationType() == type && Objects.equals(m.getTargetId(), targetId)
                    && (recordTime == 0 || m.getSentTime() <= recordTime)) {
                it.remove();
            }
        }
        Conversation c = conversations(currentUserId).get(key(type, targetId));
        if (c != null) {
            c.setLatestMessage(null);
            c.setUnreadMessageCount(0);
        }
        success(callback);
    }

    /** The in-memory store is also the server copy here, so this cleans the same history. */
    public void cleanRemoteHistoryMessages(ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        cleanHistoryMessages(type, targetId, recordTime, true, callback);
    }

    /** Adds the message; a received one of a counted type (MessageTag.ISCOUNTED) is unread. */
    private static void store(String userId, Message message, boolean received) {
        messages(userId).add(message);
        Conversation c = conversation(userId, message.getConversationType(), message.getTargetId());
        c.setLatestMessage(message.getContent());
        c.setSentTime(message.getSentTime());
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (received && tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        if (received && userId.equals(INSTANCE.currentUserId)) {
            for (OnReceiveMessageWrapperListener l : new ArrayList<>(RECEIVE_LISTENERS)) {
                l.onReceived(message, 0, false, false);
            }
        }
    }

    private static Map<String, Conversation> conversations(String userId) {
        Map<String, Conversation> map = CONVERSATIONS.get(userId);
        if (map == null) {
            CONVERSATIONS.put(userId, map = new LinkedHashMap<>());
        }
        return map;
    }

    private static List<Message> messages(String userId) {
        List<Message> list = MESSAGES.get(userId);
        if (list == null) {
            MESSAGES.put(userId, list = new ArrayList<>());
        }
        return list;
    }

    private static Conversation conversation(String userId, ConversationType type, String targetId) {
        Map<String, Conversation> map = conversations(userId);
        Conversation c = map.get(key(type, targetId));
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
            map.put(key(type, targetId), c);
        }
        return c;
    }

    private static String key(ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(status));
        }
    }

    private static <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private static void success(OperationCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        UNKNOWN(-1);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNCONNECTED
        }
    }

    public interface SyncConversationReadStatusListener {
        void onSyncConversationReadStatus(ConversationType type, String targetId);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
