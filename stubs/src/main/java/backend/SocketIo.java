/*
 * Part of the back-end stand-in (see BackendServer): a minimal Socket.IO server (protocol v5 over
 * Engine.IO v4, the versions socket.io-client 2.x speaks) on the HTTP long-polling transport
 * only, served at /socket.io/ of the JDK HTTP server; clients are told transports = polling.
 * Default namespace, text packets, events without acknowledgements. What the sockets are for is
 * the Listener's (DeviceCentre: a device's Wi-Fi signal).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class SocketIo {

    static final int PING_INTERVAL = 25000;
    private static final char SEPARATOR = 0x1e;

    /** What the sockets do. */
    interface Listener {
        /**
         * A client asks to connect: call is the HTTP request carrying the CONNECT packet, auth its
         * payload. Fails to refuse (the client gets connect_error with the message).
         */
        void connect(Session session, BackendServer.Call call, JsonObject auth) throws BackendServer.Fail;

        /** An event the client emitted, with its arguments. */
        void event(Session session, String name, JsonArray args);
    }

    /** One Engine.IO session (one client socket). */
    static class Session {
        final String sid = UUID.randomUUID().toString().replace("-", "");
        /** what the Listener keeps for this socket */
        Object data;
        private final List<String> queue = new ArrayList<>();
        private HttpExchange waiting;

        /** Emits event with string arguments to this client. */
        void emit(String event, String... args) {
            JsonArray packet = new JsonArray();
            packet.add(event);
            for (String arg : args) {
                packet.add(arg);
            }
            send("42" + packet);
        }

        private synchronized void send(String packet) {
            queue.add(packet);
            flush();
        }

        /** Answers the waiting poll with what is queued, if both are there. */
        private synchronized void flush() {
            if (waiting != null && !queue.isEmpty()) {
                answer(waiting, String.join(String.valueOf(SEPARATOR), queue));
                waiting = null;
                queue.clear();
            }
        }
    }

    private final Listener listener;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService pings = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "socket.io pings");
        thread.setDaemon(true);
        return thread;
    });

    SocketIo(Listener listener) {
        this.listener = listener;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = BackendServer.query(exchange);
        // A bad EIO value and a transport other than polling both get code 3 here. An Engine.IO
        // server answers an unsupported version with code 5 and an unknown transport with code 0,
        // and it accepts websocket.
        if (!"4".equals(query.get("EIO")) || !"polling".equals(query.get("transport"))) {
            BackendServer.send(exchange, 400, "application/json", error(3, "Bad request"));
            return;
        }
        String sid = query.get("sid");
        String method = exchange.getRequestMethod();
        if (sid == null && "GET".equals(method)) {
            Session session = new Session();
            sessions.put(session.sid, session);
            JsonObject open = new JsonObject();
            open.addProperty("sid", session.sid);
            open.add("upgrades", new JsonArray());
            open.addProperty("pingInterval", PING_INTERVAL);
            open.addProperty("pingTimeout", 20000);
            open.addProperty("maxPayload", 1000000);
            answer(exchange, "0" + open);
            return;
        }
        Session session = sid == null ? null : sessions.get(sid);
        if (session == null) {
            BackendServer.send(exchange, 400, "application/json", error(1, "Session ID unknown"));
        } else if ("GET".equals(method)) {
            poll(session, exchange);
        } else if ("POST".equals(method)) {
            byte[] body = BackendServer.readAll(exchange.getRequestBody());
            BackendServer.Call call = new BackendServer.Call(exchange, body);
            for (String packet : new String(body, StandardCharsets.UTF_8).split(String.valueOf(SEPARATOR))) {
                packet(session, call, packet);
            }
            answer(exchange, "ok");
        } else {
            BackendServer.send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    /** A long poll: answered at once when packets are queued, else held until one is or a ping is due. */
    private void poll(Session session, HttpExchange exchange) {
        synchronized (session) {
            // An earlier poll still held is answered with a noop and the session goes on with the
            // new poll. An Engine.IO server instead treats overlapping polls as an error: it
            // answers the new poll with 400 and closes the transport.
            if (session.waiting != null) {
                answer(session.waiting, "6");
            }
            session.waiting = exchange;
            session.flush();
        }
        pings.schedule(() -> {
            synchronized (session) {
                if (session.waiting == exchange) {
                    session.send("2");
                }
            }
        }, PING_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * One Engine.IO packet from the client. "1" closes the session and answers its waiting poll at
     * once; "41" leaves the namespace only, so events are no longer handed on.
     */
    private void packet(Session session, BackendServer.Call call, String packet) {
        // All other packets are dropped, including the pong "3", and a session is removed only by
        // "1". An Engine.IO server closes a session whose pong has not come within pingInterval
        // plus pingTimeout.
        if (packet.startsWith("1")) {
            sessions.remove(session.sid);
            session.send("6");
        } else if (packet.startsWith("40")) {
            String payload = packet.substring(2);
            try {
                JsonElement auth = payload.isEmpty() ? new JsonObject() : JsonParser.parseString(payload);
                listener.connect(session, call, auth.getAsJsonObject());
                JsonObject connected = new JsonObject();
                connected.addProperty("sid", session.sid);
                session.send("40" + connected);
            } catch (BackendServer.Fail fail) {
                JsonObject refused = new JsonObject();
                refused.addProperty("message", fail.getMessage());
                session.send("44" + refused);
            } catch (RuntimeException e) {
                session.send("44{\"message\":\"Bad connect packet\"}");
            }
        } else if (packet.startsWith("41")) {
            session.data = null;
        } else if (packet.startsWith("42") && session.data != null) {
            try {
                JsonArray event = JsonParser.parseString(packet.substring(2)).getAsJsonArray();
                String name = event.remove(0).getAsString();
                listener.event(session, name, event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void answer(HttpExchange exchange, String body) {
        try {
            BackendServer.send(exchange, 200, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the client has gone; its session ends with its ping timeout
        }
    }

    private static byte[] error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error.toString().getBytes(StandardCharsets.UTF_8);
    }
}
