// Stands in for RongCloud's IM cloud: tokens, sessions, private/group/chat-room messages and conversations, in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Mounted at /im/. Every call is a POST of a JSON object; the answer is JSON with "code" (200 done, 400 bad
 * request, 401 unknown token or session, 403 not in the chat room, 409 session replaced by a newer connect).
 * <pre>
 * connect        {token}                                  -> {userId, session}; a new connect ends the user's older session
 * poll           {session}                                -> {messages: [...]} not yet handed to this user (offline ones too)
 * send           {session, conversationType, targetId, objectName, content, extra} -> {messageId, sentTime}
 * history        {session, conversationType, targetId}    -> {messages: [...]} of that conversation, oldest first
 * conversations  {session}                                -> {conversations: [latest message of each]} newest first
 * remove         {session, conversationType, targetId}    -> {} the conversation leaves the list until its next message
 * chatroom/join  {session, roomId}   chatroom/quit {session, roomId}   logout {session}
 * </pre>
 * A message: {messageId, senderUserId, conversationType (PRIVATE|GROUP|CHATROOM), targetId (as the reader sees it:
 * the other user for PRIVATE, else the group or room), objectName, content (the content's JSON as a string), extra,
 * sentTime}. GROUP messages reach every known user but the sender; CHATROOM ones the room's members since joining.
 * Tests: {@link #register} hands out a user's token, {@link #post} sends as a patient, {@link #messagesFrom} shows
 * what a user sent.
 */
public class ImService implements HttpHandler {
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, String> currentSession = new HashMap<>();
    private static final Map<String, Long> delivered = new HashMap<>();
    private static final Map<String, Long> removedAt = new HashMap<>();
    private static final Map<String, Map<String, Long>> rooms = new HashMap<>();
    private static final List<JsonObject> messages = new ArrayList<>();
    private static long lastId;

    /** The user's token; the same user always gets the same token. */
    public static synchronized String register(String userId) {
        return tokens.computeIfAbsent(userId, id -> UUID.randomUUID().toString().replace("-", ""));
    }

    /** Sends a message as fromUserId; conversationType is PRIVATE, GROUP or CHATROOM; contentJson is the content's JSON. */
    public static synchronized long post(String fromUserId, String toUserId, String conversationType, String objectName,
                                         String contentJson, String extra) {
        register(fromUserId);
        JsonObject message = new JsonObject();
        message.addProperty("messageId", ++lastId);
        message.addProperty("senderUserId", fromUserId);
        message.addProperty("conversationType", conversationType);
        message.addProperty("targetId", toUserId);
        message.addProperty("objectName", objectName);
        message.addProperty("content", contentJson);
        if (extra != null) {
            message.addProperty("extra", extra);
        }
        message.addProperty("sentTime", System.currentTimeMillis());
        messages.add(message);
        return lastId;
    }

    /** Copies of the messages fromUserId sent, oldest first, in the wire form above (targetId as the sender named it). */
    public static synchronized List<JsonObject> messagesFrom(String fromUserId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : messages) {
            if (message.get("senderUserId").getAsString().equals(fromUserId)) {
                list.add(message.deepCopy());
            }
        }
        return list;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.indexOf("/im/") + 4);
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(name, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = code(400);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized JsonObject answer(String name, JsonObject request) {
        if (name.equals("connect")) {
            return connect(string(request, "token"));
        }
        String session = string(request, "session");
        String user = session == null ? null : sessions.get(session);
        if (user == null) {
            return code(401);
        }
        if (!session.equals(currentSession.get(user))) {
            return code(409);
        }
        String type = string(request, "conversationType");
        String targetId = string(request, "targetId");
        switch (name) {
            case "poll":
                return poll(user);
            case "send":
                return send(user, type, targetId, request);
            case "history":
                return history(user, type, targetId);
            case "conversations":
                return conversations(user);
            case "remove":
                removedAt.put(user + "|" + type + "|" + targetId, lastId);
                return code(200);
            case "chatroom/join":
                rooms.computeIfAbsent(string(request, "roomId"), id -> new HashMap<>()).putIfAbsent(user, lastId);
                return code(200);
            case "chatroom/quit":
                rooms.getOrDefault(string(request, "roomId"), new HashMap<>()).remove(user);
                return code(200);
            case "logout":
                sessions.remove(session);
                currentSession.remove(user);
                return code(200);
            default:
                return code(400);
        }
    }

    private static JsonObject connect(String token) {
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            if (entry.getValue().equals(token)) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, entry.getKey());
                currentSession.put(entry.getKey(), session);
                JsonObject answer = code(200);
                answer.addProperty("userId", entry.getKey());
                answer.addProperty("session", session);
                return answer;
            }
        }
        return code(401);
    }

    private static JsonObject poll(String user) {
        long after = delivered.getOrDefault(user, 0L);
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            long id = message.get("messageId").getAsLong();
            if (id > after && !sender(message).equals(user) && reaches(message, user)) {
                list.add(asSeenBy(message, user));
            }
        }
        delivered.put(user, lastId);
        JsonObject answer = code(200);
        answer.add("messages", list);
        return answer;
    }

    private static JsonObject send(String user, String type, String targetId, JsonObject request) {
        if (type == null || targetId == null || string(request, "objectName") == null || string(request, "content") == null) {
            return code(400);
        }
        if (type.equals("CHATROOM") && !rooms.getOrDefault(targetId, new HashMap<>()).containsKey(user)) {
            return code(403);
        }
        long id = post(user, targetId, type, string(request, "objectName"), string(request, "content"), string(request, "extra"));
        JsonObject answer = code(200);
        answer.addProperty("messageId", id);
        answer.addProperty("sentTime", messages.get(messages.size() - 1).get("sentTime").getAsLong());
        return answer;
    }

    private static JsonObject history(String user, String type, String targetId) {
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            if (seenIn(message, user, type, targetId)) {
                list.add(asSeenBy(message, user));
            }
        }
        JsonObject answer = code(200);
        answer.add("messages", list);
        return answer;
    }

    private static JsonObject conversations(String user) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject message : messages) {
            String type = message.get("conversationType").getAsString();
            if (!type.equals("CHATROOM") && (sender(message).equals(user) || reaches(message, user))) {
                JsonObject seen = asSeenBy(message, user);
                String key = user + "|" + type + "|" + seen.get("targetId").getAsString();
                latest.remove(key);
                latest.put(key, seen);
            }
        }
        JsonArray list = new JsonArray();
        List<String> keys = new ArrayList<>(latest.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            JsonObject message = latest.get(keys.get(i));
            if (message.get("messageId").getAsLong() > removedAt.getOrDefault(keys.get(i), 0L)) {
                list.add(message);
            }
        }
        JsonObject answer = code(200);
        answer.add("conversations", list);
        return answer;
    }

    private static boolean reaches(JsonObject message, String user) {
        String target = message.get("targetId").getAsString();
        switch (message.get("conversationType").getAsString()) {
            case "PRIVATE":
                return target.equals(user);
            case "GROUP":
                return tokens.containsKey(user);
            default:
                Long joined = rooms.getOrDefault(target, new HashMap<>()).get(user);
                return joined != null && message.get("messageId").getAsLong() > joined;
        }
    }

    private static boolean seenIn(JsonObject message, String user, String type, String targetId) {
        if (!message.get("conversationType").getAsString().equals(type)) {
            return false;
        }
        if (type.equals("PRIVATE")) {
            String to = message.get("targetId").getAsString();
            return sender(message).equals(user) && to.equals(targetId) || sender(message).equals(targetId) && to.equals(user);
        }
        return message.get("targetId").getAsString().equals(targetId);
    }

    /** For a private message the reader's target is the other user. */
    private static JsonObject asSeenBy(JsonObject message, String user) {
        JsonObject copy = message.deepCopy();
        if (message.get("conversationType").getAsString().equals("PRIVATE") && !sender(message).equals(user)) {
            copy.addProperty("targetId", sender(message));
        }
        return copy;
    }

    private static String sender(JsonObject message) {
        return message.get("senderUserId").getAsString();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static JsonObject code(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }
}
