/*
 * Stands in for the app's back end (the API under /api/, the H5 pages under /h5/, and the files it
 * serves under /files/). A small HTTP server over the JDK's com.sun.net.httpserver and Gson, with
 * all state in memory. Run it with `java backend.BackendServer [port]` (default 8080, bound to
 * 127.0.0.1); tests call start(0) / stop() in-process and read the bound port.
 *
 * Every API answer is HTTP 200 with the JSON {code, msg, data[, result]}; code 200 is success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    private static BackendServer running;

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Outbox outbox = new Outbox();
    final Files files = new Files();
    final Accounts accounts;
    final Devices devices = new Devices();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int bound = start(port);
        System.out.println("Back-end stand-in listening on http://127.0.0.1:" + bound
                + "/ (API /api/, H5 /h5/)");
    }

    /**
     * Starts a fresh server (empty state) on 127.0.0.1; port 0 picks a free one. Returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            stop();
        }
        running = new BackendServer(port);
        running.http.start();
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized int port() {
        return running == null ? -1 : running.http.getAddress().getPort();
    }

    /**
     * The newest code mailed to email for bizType (REGISTER, CLOSE_ACCOUNT; for FORGET_PASSWORD the
     * reset link), or null if none was sent.
     */
    public static String lastCode(String email, String bizType) {
        BackendServer server = running;
        if (server == null) {
            return null;
        }
        synchronized (server) {
            return server.outbox.lastCode(email, bizType);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/h5/", H5Pages::handle);
        http.createContext("/files/", this::files);
        accounts = new Accounts(this);
        accounts.register();
        http.createContext("/h5/password", accounts::passwordPage);
        new Feedback(this).register();
        new DeviceApi(this).register();
        new DeviceCentre(this).register(http);
        new UserCenter(this).register();
    }

    // ---- API routing ----

    /** One API call: returns the answer's data, or throws Fail. */
    interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A failure answer: {code, msg[, result]}. */
    static class Fail extends Exception {
        final int code;
        final JsonElement result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    /** Adds a call, e.g. route("POST", "user/login", ...) for POST /api/user/login. */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(exchange, readAll(exchange.getRequestBody()));
            JsonObject answer = new JsonObject();
            synchronized (this) {
                try {
                    Object data = route.handle(call);
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "success");
                    if (data != null) {
                        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                    }
                } catch (Fail fail) {
                    answer.addProperty("code", fail.code);
                    answer.addProperty("msg", fail.getMessage());
                    if (fail.result != null) {
                        answer.add("result", fail.result);
                    }
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What a route reads from a request. */
    static class Call {
        final HttpExchange exchange;
        final byte[] body;
        private JsonObject json;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON body's fields (an empty object when there is none). */
        JsonObject json() throws Fail {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, "Bad request");
                }
            }
            return json;
        }

        /** A JSON field as text, "" when missing. */
        String str(String key) throws Fail {
            JsonElement value = json().get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        boolean bool(String key) throws Fail {
            JsonElement value = json().get(key);
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        }

        /** The form-data part named name of a multipart body, or null. */
        byte[] part(String name) {
            return Multipart.part(header("Content-Type"), body, name);
        }

        /** "http://host:port" as the client reached this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }
    }

    // ---- files (avatars): GET serves them ----

    private void files(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            Files.Stored stored;
            synchronized (this) {
                stored = files.get(name);
            }
            if (stored == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, stored.contentType, stored.bytes);
            }
        } else {
            send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    // ---- helpers ----

    static Map<String, String> query(HttpExchange exchange) {
        return fields(exchange.getRequestURI().getRawQuery());
    }

    /** The fields of a query or a form body, name=value&amp;... (none when raw is null). */
    static Map<String, String> fields(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
