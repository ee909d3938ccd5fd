// Stands in for RongCloud IMLib's RongIMClient: connects to the IM service (stubs/server ImService), sends, polls and hands out messages.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Every call is a JSON POST to BASE_URL + name; answers carry "code" (200 = done). Requests run one
 * at a time in call order; a poll thread asks for new messages every 500 ms while connected.
 * Callbacks and listeners run on the main thread.
 */
public class RongIMClient {
    public static final String BASE_URL = "https://im.rongcloud.example/im/";
    private static final long POLL_MILLIS = 500;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final List<OnReceiveMessageListener> kitListeners = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(HQVoiceMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService requests = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-requests");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String session;
    private volatile String currentUserId;
    private volatile Thread poller;
    private volatile int connectAttempt;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Reads the class's {@link MessageTag} so messages with that object name arrive as that class. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Listeners of the kit; they hear a message before the app's listener, and one returning true stops it there. */
    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        kitListeners.add(listener);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        instance.stopPolling();
        int attempt = ++instance.connectAttempt;
        instance.status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        instance.call("connect", new String[]{"token", token}, new Answer() {
            @Override
            void ok(JSONObject body) throws JSONException {
                if (attempt != instance.connectAttempt) {
                    return;
                }
                instance.session = body.getString("session");
                instance.currentUserId = body.getString("userId");
                instance.startPolling();
                instance.status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    // This stub keeps no local database, so DATABASE_OPEN_SUCCESS is reported only
                    // once the server accepts the token, right before onSuccess. A failed connect
                    // never reports it.
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(instance.currentUserId);
                }
            }

            @Override
            void failed(ErrorCode code) {
                if (attempt != instance.connectAttempt) {
                    return;
                }
                instance.status(code == ErrorCode.RC_NET_UNAVAILABLE
                        ? ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE
                        : ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                if (callback != null) {
                    // Every failure other than a lost network is reported here as
                    // RC_CONN_TOKEN_INCORRECT, whereas the SDK's ConnectionErrorCode names many
                    // separate causes.
                    callback.onError(code == ErrorCode.RC_NET_UNAVAILABLE
                            ? ConnectionErrorCode.RC_NET_UNAVAILABLE : ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        String old = session;
        connectAttempt++;
        stopPolling();
        session = null;
        currentUserId = null;
        if (old != null) {
            call("logout", new String[]{"session", old}, null);
        }
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * pushContent and pushData are ignored here and never reach the server, while the SDK uses
     * them for the push notification.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(currentUserId);
        message.setObjectName(objectNameOf(message.getContent()));
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) {
            // onAttached sees the message with messageId still 0, because this stub stores nothing
            // locally. The SDK has already saved the message and given it a local id at this
            // point.
            callback.onAttached(message);
        }
        call("send", new String[]{"session", session, "conversationType", message.getConversationType().name(),
                "targetId", message.getTargetId(), "objectName", message.getObjectName(),
                "content", encode(message.getContent()), "extra", message.getExtra()}, new Answer() {
            @Override
            void ok(JSONObject body) throws JSONException {
                message.setMessageId(body.getLong("messageId"));
                message.setSentTime(body.getLong("sentTime"));
                message.setSentStatus(Message.SentStatus.SENT);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            void failed(ErrorCode code) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    callback.onError(message, code);
                }
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call("remove", new String[]{"session", session, "conversationType", type.name(), "targetId", targetId}, new Answer() {
            @Override
            void ok(JSONObject body) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            void failed(ErrorCode code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    /** The user's conversations, newest first, each with its latest message. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        call("conversations", new String[]{"session", session}, new Answer() {
            @Override
            void ok(JSONObject body) throws JSONException {
                List<Conversation> list = new ArrayList<>();
                JSONArray array = body.getJSONArray("conversations");
                for (int i = 0; i < array.length(); i++) {
                    Message latest = toMessage(array.getJSONObject(i));
                    if (latest != null) {
                        list.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest));
                    }
                }
                callback.onSuccess(list);
            }

            @Override
            void failed(ErrorCode code) {
                callback.onError(code);
            }
        });
    }

    /** All messages of one conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        // The whole conversation arrives in one answer with no paging, unlike the SDK's
        // getHistoryMessages, which takes an oldest message id and a count.
        call("history", new String[]{"session", session, "conversationType", type.name(), "targetId", targetId}, new Answer() {
            @Override
            void ok(JSONObject body) throws JSONException {
                callback.onSuccess(toMessages(body.getJSONArray("messages")));
            }

            @Override
            void failed(ErrorCode code) {
                callback.onError(code);
            }
        });
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        // defMessageCount is ignored, so joining delivers no earlier room messages, whereas the
        // SDK pulls that many recent ones on join.
        call("chatroom/join", new String[]{"session", session, "roomId", chatRoomId}, operation(callback));
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        call("chatroom/quit", new String[]{"session", session, "roomId", chatRoomId}, operation(callback));
    }

    private static Answer operation(OperationCallback callback) {
        return new Answer() {
            @Override
            void ok(JSONObject body) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            void failed(ErrorCode code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        };
    }

    public static String objectNameOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass().getName() + " has no @MessageTag");
        }
        return tag.value();
    }

    /** The content's own JSON, with the extra and user info every content carries added when it left them out. */
    private static String encode(MessageContent content) {
        try {
            JSONObject json = new JSONObject(new String(content.encode(), StandardCharsets.UTF_8));
            if (!json.has("extra") && content.getExtra() != null) {
                json.put("extra", content.getExtra());
            }
            UserInfo user = content.getUserInfo();
            if (!json.has("user") && user != null) {
                json.put("user", new JSONObject().put("id", user.getUserId()).put("name", user.getName())
                        .put("portrait", user.getPortraitUri() == null ? null : user.getPortraitUri().toString()));
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MessageContent decode(String objectName, String data) throws JSONException {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(objectName);
        }
        if (type == null) {
            Log.w("RongIMClient", "unregistered message type " + objectName);
            return null;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) data.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
        JSONObject json = new JSONObject(data);
        if (content.getExtra() == null && !json.isNull("extra")) {
            content.setExtra(json.getString("extra"));
        }
        JSONObject user = json.optJSONObject("user");
        if (content.getUserInfo() == null && user != null) {
            String portrait = user.isNull("portrait") ? null : user.getString("portrait");
            content.setUserInfo(new UserInfo(user.isNull("id") ? null : user.getString("id"), user.isNull("name") ? null : user.getString("name"),
                    portrait == null ? null : android.net.Uri.parse(portrait)));
        }
        return content;
    }

    private static Message toMessage(JSONObject json) throws JSONException {
        MessageContent content = decode(json.getString("objectName"), json.getString("content"));
        if (content == null) {
            return null;
        }
        Message message = Message.obtain(json.getString("targetId"),
                Conversation.ConversationType.valueOf(json.getString("conversationType")), content);
        message.setMessageId(json.getLong("messageId"));
        message.setSenderUserId(json.getString("senderUserId"));
        message.setObjectName(json.getString("objectName"));
        message.setExtra(json.isNull("extra") ? null : json.getString("extra"));
        message.setSentTime(json.getLong("sentTime"));
        message.setSentStatus(Message.SentStatus.SENT);
        return message;
    }

    private static List<Message> toMessages(JSONArray array) throws JSONException {
        List<Message> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Message message = toMessage(array.getJSONObject(i));
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    private void startPolling() {
        // each poller asks with the session it was started for: an older one left asleep gets a 409, not the new messages
        String polled = session;
        Thread thread = new Thread(() -> poll(polled), "im-poll");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void stopPolling() {
        poller = null;
    }

    private void poll(String session) {
        boolean networkLost = false;
        while (poller == Thread.currentThread()) {
            try {
                Thread.sleep(POLL_MILLIS);
                JSONObject body = post("poll", new String[]{"session", session});
                if (poller != Thread.currentThread()) {
                    return;
                }
                if (networkLost) {
                    networkLost = false;
                    status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                int code = body.getInt("code");
                if (code != 200) {
                    stopPolling();
                    this.session = null;
                    status(code == ErrorCode.KICKED_OFFLINE.code
                            ? ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                            : ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    return;
                }
                List<Message> messages = toMessages(body.getJSONArray("messages"));
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    int left = messages.size() - 1 - i;
                    onMain(() -> dispatch(message, left));
                }
            } catch (IOException e) {
                if (!networkLost) {
                    networkLost = true;
                    status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
            } catch (InterruptedException | JSONException e) {
                Log.e("RongIMClient", "poll stopped", e);
                return;
            }
        }
    }

    private static void dispatch(Message message, int left) {
        for (OnReceiveMessageListener listener : kitListeners) {
            if (listener.onReceived(message, left)) {
                return;
            }
        }
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, left);
        }
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        onMain(() -> {
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(status);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private JSONObject post(String name, String[] fields) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            json.put(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(BASE_URL + name)
                .post(RequestBody.create(JSON, json.toString())).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Runs the request in turn and answers on the main thread. */
    private void call(String name, String[] fields, Answer answer) {
        requests.execute(() -> {
            JSONObject body;
            try {
                body = post(name, fields);
            } catch (IOException | JSONException e) {
                Log.e("RongIMClient", name + " failed", e);
                if (answer != null) {
                    onMain(() -> answer.failed(ErrorCode.RC_NET_UNAVAILABLE));
                }
                return;
            }
            if (answer == null) {
                return;
            }
            onMain(() -> {
                int code = body.optInt("code");
                if (code != 200) {
                    answer.failed(ErrorCode.of(code));
                    return;
                }
                try {
                    answer.ok(body);
                } catch (JSONException e) {
                    answer.failed(ErrorCode.UNKNOWN);
                }
            });
        });
    }

    private abstract static class Answer {
        abstract void ok(JSONObject body) throws JSONException;

        abstract void failed(ErrorCode code);
    }

    /**
     * Only six codes exist here, and any other server code collapses to UNKNOWN. The SDK's
     * ErrorCode has many more values.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(-1), PARAMETER_ERROR(400), NOT_CONNECTED(401), NOT_IN_CHATROOM(403),
        KICKED_OFFLINE(409), UNKNOWN(500);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        static ErrorCode of(int code) {
            for (ErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages of the same batch follow this one. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            /**
             * Only five states exist here, while the SDK reports further ones, such as a rejected
             * token or a blocked user.
             */
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
