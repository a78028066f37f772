// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM client kept in memory: conversations and messages are stored per user id, the current user
 * is the one whose token was last connected. Callbacks run on the main thread, after the call.
 * Messages travel through the navigation server (setServerInfo): sent ones are posted to
 * /im/send, and while connected a background thread polls /im/receive every half second; a token
 * the server no longer takes (a newer login elsewhere) ends the connection as kicked out.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    /**
     * Conversations and messages live only in these static maps, so they are lost when the process
     * ends; the RongCloud SDK keeps them in a local database per user, which is what
     * onDatabaseOpened reports on.
     */
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new HashMap<>();
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new ArrayList<>();
    private static final List<ConnectionStatusListener> KIT_STATUS_LISTENERS = new ArrayList<>();
    private static ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    /** Registered content classes by object name, for decoding incoming messages. */
    static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();

    static {
        registerMessageType(Arrays.asList(io.rong.message.TextMessage.class, io.rong.message.ImageMessage.class,
                io.rong.message.FileMessage.class, io.rong.message.RichContentMessage.class,
                io.rong.imlib.location.message.LocationMessage.class));
    }
    static String naviServer;
    static String fileServer;
    private static android.content.Context appContext;
    private static ConnectionStatusListener connectionStatusListener;
    private static int nextMessageId = 1;

    private String currentUserId;
    private String token;
    private SyncConversationReadStatusListener syncReadStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The app, whose content resolver reads the media that sendMediaMessage uploads. */
    public static void init(android.content.Context context) {
        appContext = context.getApplicationContext();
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
        // The user id is read from the token's own text here; in the RongCloud SDK the token is
        // opaque and the user id passed to onSuccess comes from the server that checks it.
        String userId = token == null ? "" : token.split("@", 2)[0].trim();
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            if (userId.isEmpty()) {
                setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            INSTANCE.currentUserId = userId;
            INSTANCE.token = token;
            // No database is opened in this stub: success is always reported, just before
            // CONNECTED.
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
            if (naviServer != null && !naviServer.isEmpty()) {
                // Receiving works by HTTP polling on a daemon thread; the RongCloud SDK instead
                // keeps a long-lived connection to its own servers.
                Thread poll = new Thread(() -> poll(token), "im-receive");
                poll.setDaemon(true);
                poll.start();
            }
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
        token = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Adds (add true) or removes a kit-side connection watcher. */
    public void addKitConnectionStatusListener(ConnectionStatusListener listener, boolean add) {
        KIT_STATUS_LISTENERS.remove(listener);
        if (add) {
            KIT_STATUS_LISTENERS.add(listener);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setSyncConversationReadStatusListener(SyncConversationReadStatusListener listener) {
        // This stub stores the listener but never calls it, so reads on other devices are never
        // reported; in the RongCloud SDK it is called when another device marks a conversation
        // read.
        syncReadStatusListener = listener;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(conversations(currentUserId).values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, list);
    }

    /** Newest first: up to count conversations of the given types whose last message is older than timestamp (0: from the newest). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timestamp, int count, ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations(currentUserId).values()) {
            if (Arrays.asList(types).contains(c.getConversationType()) && (timestamp == 0 || c.getSentTime() < timestamp)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, list.size() > count ? new ArrayList<>(list.subList(0, count)) : list);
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
        success(callback, newest(type, targetId, count, m -> oldestMessageId <= 0 || m.getMessageId() < oldestMessageId));
    }

    /** The current user's messages (of one conversation, when type is given) that keep accepts, newest first, up to count. */
    private List<Message> newest(ConversationType type, String targetId, int count, java.util.function.Predicate<Message> keep) {
        List<Message> result = new ArrayList<>();
        List<Message> all = messages(currentUserId);
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = all.get(i);
            if ((type == null || m.getConversationType() == type && Objects.equals(m.getTargetId(), targetId)) && keep.test(m)) {
                result.add(m);
            }
        }
        return result;
    }

    /** One result per conversation of these types with messages of these object names that match the keyword; its conversation carries the newest match. */
    public void searchConversations(String keyword, ConversationType[] types, String[] objectNames, ResultCallback<List<SearchConversationResult>> callback) {
        Map<String, SearchConversationResult> found = new LinkedHashMap<>();
        for (Message m : matches(null, null, keyword)) {
            if (Arrays.asList(types).contains(m.getConversationType()) && Arrays.asList(objectNames).contains(m.getObjectName())) {
                SearchConversationResult r = found.get(key(m.getConversationType(), m.getTargetId()));
                if (r == null) {
                    Conversation c = new Conversation();
                    c.setConversationType(m.getConversationType());
                    c.setTargetId(m.getTargetId());
                    c.setLatestMessage(m.getContent());
                    c.setSentTime(m.getSentTime());
                    found.put(key(m.getConversationType(), m.getTargetId()), r = new SearchConversationResult());
                    r.setConversation(c);
                }
                r.setMatchCount(r.getMatchCount() + 1);
            }
        }
        success(callback, new ArrayList<>(found.values()));
    }

    /** The conversation's messages that match the keyword, newest first: up to count (0: all) sent before beginTime (0: from the newest). An empty keyword is an error. */
    public void searchMessages(ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        if (keyword == null || keyword.isEmpty()) {
            post(() -> callback.onError(ErrorCode.UNKNOWN));
            return;
        }
        List<Message> result = matches(type, targetId, keyword);
        result.removeIf(m -> beginTime > 0 && m.getSentTime() >= beginTime);
        success(callback, count > 0 && result.size() > count ? result.subList(0, count) : result);
    }

    /** The current user's messages (of one conversation, when type is given) with a searchable word containing the keyword, newest first. */
    private List<Message> matches(ConversationType type, String targetId, String keyword) {
        return newest(type, targetId, Integer.MAX_VALUE, m -> {
            List<String> words = m.getContent().getSearchableWord();
            return words != null && words.stream().anyMatch(w -> w != null && w.contains(keyword));
        });
    }

    /** Newest first: up to count messages with one of the object names, sent before dataTime (FRONT). */
    public void getHistoryMessages(ConversationType type, String targetId, List<String> objectNames, long dataTime, int count,
                                   RongCommonDefine.GetMessageDirection direction, ResultCallback<List<Message>> callback) {
        // The direction argument is ignored: only messages sent at or before dataTime are
        // returned. The RongCloud SDK also accepts BEHIND, which returns later messages.
        success(callback, newest(type, targetId, count, m -> objectNames.contains(m.getObjectName()) && m.getSentTime() <= dataTime));
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        List<Integer> ids = new ArrayList<>();
        for (int id : messageIds) {
            ids.add(id);
        }
        success(callback, messages(currentUserId).removeIf(m -> ids.contains(m.getMessageId())));
    }

    /** Stores the message as sent by the current user and posts it to the server, which relays it to the recipients. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // The pushContent and pushData arguments are ignored here, because this stub sends no push
        // notifications; the RongCloud SDK uses them for the offline push that the recipient
        // receives.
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
        String relayToken = token;
        new Thread(() -> {
            boolean sent = naviServer == null || naviServer.isEmpty();
            try {
                if (!sent) {
                    JSONObject body = new JSONObject().put("conversationType", message.getConversationType().getValue())
                            .put("targetId", message.getTargetId()).put("objectName", message.getObjectName()).put("uId", message.getUId())
                            .put("content", new String(message.getContent().encode(), StandardCharsets.UTF_8));
                    sent = request("POST", "/im/send?token=" + relayToken, body.toString()).optInt("code") == 10000;
                }
            } catch (IOException | JSONException e) {
                sent = false;
            }
            boolean ok = sent;
            post(() -> {
                message.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                if (callback != null && ok) {
                    callback.onSuccess(message);
                } else if (callback != null) {
                    // Every failure is reported as ErrorCode.UNKNOWN, the only code this stub
                    // defines; the RongCloud SDK reports a specific error code for each cause.
                    callback.onError(message, ErrorCode.UNKNOWN);
                }
            });
        }, "im-send").start();
    }

    /**
     * Uploads the media at the content's local path to the file server (POST /im/file, the bytes as
     * the body), sets the URL it answers as the media URL, then sends the message. Media that has a
     * URL already (a forwarded file) is sent as it is.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        io.rong.imlib.model.MediaMessageContent media = (io.rong.imlib.model.MediaMessageContent) message.getContent();
        if (media.getMediaUrl() != null) {
            sendMessage(message, pushContent, pushData, callback);
            return;
        }
        String uploadToken = token;
        new Thread(() -> {
            try (InputStream in = appContext.getContentResolver().openInputStream(media.getLocalPath())) {
                HttpURLConnection c = (HttpURLConnection) new URL(fileServer + "/im/file?token=" + uploadToken + "&name="
                        + java.net.URLEncoder.encode(media.getLocalPath().getLastPathSegment(), "UTF-8")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    in.transferTo(out);
                }
                JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                String url = fileServer + reply.getJSONObject("result").getString("url");
                post(() -> {
                    media.setMediaUrl(android.net.Uri.parse(url));
                    sendMessage(message, pushContent, pushData, callback);
                });
            } catch (IOException | JSONException | RuntimeException e) {
                post(() -> {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) {
                        callback.onError(message, ErrorCode.UNKNOWN);
                    }
                });
            }
        }, "im-upload").start();
    }

    /** Tells the other side that the current user is typing a message of this object name (relayed as RC:TypSts). */
    public void sendTypingStatus(ConversationType type, String targetId, String typingContentType) {
        String relayToken = token;
        new Thread(() -> {
            try {
                request("POST", "/im/send?token=" + relayToken, new JSONObject().put("conversationType", type.getValue()).put("targetId", targetId)
                        .put("objectName", "RC:TypSts").put("content", new JSONObject().put("typingContentType", typingContentType).toString()).toString());
            } catch (IOException | JSONException ignored) {
                // a lost typing status is not reported
            }
        }, "im-typing").start();
    }

    /** Polls the server for the user's messages while this token is the connected one. */
    private static void poll(String token) {
        while (token.equals(INSTANCE.token)) {
            try {
                JSONObject reply = request("GET", "/im/receive?token=" + token, null);
                if (reply.optInt("code") != 10000) {
                    post(() -> {
                        if (token.equals(INSTANCE.token)) {
                            INSTANCE.token = null;
                            setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        }
                    });
                    return;
                }
                JSONArray list = reply.getJSONObject("result").getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    Message m = decode(list.getJSONObject(i));
                    if (m != null) {
                        post(() -> {
                            if (token.equals(INSTANCE.token)) {
                                m.setMessageId(nextMessageId++);
                                store(INSTANCE.currentUserId, m, true);
                            }
                        });
                    }
                }
                Thread.sleep(500);
            } catch (IOException | JSONException e) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A relayed message; one of an unregistered type has no content, only its object name. */
    private static Message decode(JSONObject o) throws JSONException {
        Class<? extends MessageContent> type = MESSAGE_TYPES.get(o.getString("objectName"));
        try {
            MessageContent content = type == null ? null : type.getConstructor(byte[].class).newInstance(o.getString("content").getBytes(StandardCharsets.UTF_8));
            Message m = Message.obtain(o.getString("targetId"), ConversationType.setValue(o.getInt("conversationType")), content);
            m.setObjectName(o.getString("objectName"));
            m.setSenderUserId(o.getString("senderUserId"));
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setSentStatus(Message.SentStatus.RECEIVED);
            m.setSentTime(o.getLong("sentTime"));
            m.setReceivedTime(System.currentTimeMillis());
            m.setUId(o.optString("uId"));
            return m;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static JSONObject request(String method, String path, String body) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(naviServer + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }

    public void getConversation(ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        success(callback, conversations(currentUserId).get(key(type, targetId)));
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
        // Only the local unread count is reset; unlike the RongCloud SDK, nothing is sent to the
        // user's other devices.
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

    /**
     * Adds the message; a received one of a counted type (MessageTag.ISCOUNTED) is unread. One of
     * an unregistered type (no content) is not kept: the receive listeners only hear of it.
     */
    private static void store(String userId, Message message, boolean received) {
        if (message.getContent() != null) {
            messages(userId).add(message);
            Conversation c = conversation(userId, message.getConversationType(), message.getTargetId());
            c.setLatestMessage(message.getContent());
            c.setSentTime(message.getSentTime());
            MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
            if (received && tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        if (received && userId.equals(INSTANCE.currentUserId)) {
            for (OnReceiveMessageWrapperListener l : new ArrayList<>(RECEIVE_LISTENERS)) {
                // The left count is always 0 and offline is always false, because each polled
                // message is delivered on its own; the RongCloud SDK sets left to the number of
                // messages still waiting in the batch and sets offline for messages held while the
                // user was away.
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
        RongIMClient.status = status;
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(status));
        }
        for (ConnectionStatusListener l : new ArrayList<>(KIT_STATUS_LISTENERS)) {
            post(() -> l.onChanged(status));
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
            CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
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
