/*
 * Starts the in-JVM backend on a free loopback port and points the app at it through the
 * "dalvira.server" system property. It also offers direct API calls and account set-up for tests.
 * call always goes through start, so every request both makes sure a server is running and uses
 * its current port. await bridges the two threads of control: answers arrive on network threads
 * while their callbacks run on the Robolectric main looper, so it idles that looper repeatedly
 * until the test's condition holds. signedIn chains register, login and a preferences write,
 * leaving the app's storage looking as if the user had signed in.
 */
package com.dalvira.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.utils.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test helper: the server stand-in on loopback (one per test class loader, its state kept, so
 * tests use their own e-mails), the app's server setting pointed at it, and waiting for answers
 * that arrive from the network threads.
 */
public final class TestServer {

    /**
     * This is 0 until the first start, and afterwards it is the port BackendServer reported.
     */
    private static int port;

    private TestServer() {
    }

    /** Starts the server stand-in once and points BaseUrlManager's setting at it. */
    public static synchronized String start() throws IOException {
        // The server is started again when nothing has been started yet or when BackendServer now
        // reports a different port. Passing 0 lets the system choose a free port.
        if (port == 0 || BackendServer.port() != port) {
            port = BackendServer.start(0);
        }
        String origin = "http://127.0.0.1:" + port;
        // The property is written on every call, so each test that calls start points the app at
        // the running server.
        System.setProperty("dalvira.server", origin);
        return origin;
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because network threads run in real time while the
        // main looper is only idled.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets posted callbacks update views or preferences before the condition
            // is read. A condition that is already true returns after one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives network threads time to post their answers before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One API call straight to the server (not through the app): the answer's JSON. */
    public static JsonObject call(String path, JsonObject body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(start() + "/api/" + path);
        // Without a token the request goes unauthenticated, which is how the tests make
        // device-side calls such as module/register.
        if (token != null) {
            request.header("token", token);
        }
        // With no body the builder's default GET is sent. With a body, the JSON is POSTed.
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), body.toString()));
        }
        // try-with-resources closes the response. The body must be a JSON object, or
        // getAsJsonObject throws.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** An e-mail account made on the server with the code from its outbox. */
    public static void register(String email, String password, boolean consent) throws IOException {
        JsonObject code = new JsonObject();
        code.addProperty("email", email);
        code.addProperty("bizType", "REGISTER");
        call("user/sendCode", code, null);
        JsonObject register = new JsonObject();
        register.addProperty("email", email);
        register.addProperty("bizType", "REGISTER");
        // The verification code is read from the server's own record of the code it just sent for
        // this e-mail and purpose, so sendCode must come first.
        register.addProperty("resultVerifyCode", BackendServer.lastCode(email, "REGISTER"));
        // The same MD5Util.md5Password hash is used at login, so the stored and the offered
        // passwords match.
        register.addProperty("password", MD5Util.md5Password(password));
        register.addProperty("privacyFlag", consent);
        call("user/register", register, null);
    }

    /** The server's answer to a sign-in with consent. */
    public static JsonObject login(String email, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", MD5Util.md5Password(password));
        login.addProperty("privacyFlag", true);
        return call("user/login", login, null);
    }

    /**
     * An e-mail account made on the server (consent given) and signed in as the app stores it in
     * "myshared". Returns the token.
     */
    public static String signedIn(String email, String password) throws IOException {
        register(email, password, true);
        JsonObject data = login(email, password).getAsJsonObject("data");
        String token = data.get("token").getAsString();
        // These are the keys the app reads for its signed-in user. commit writes them
        // synchronously, so screens built right after see them.
        DalviraUtils.getSpEdit().putString("username", email).putString("usertoken", token)
                .putString("nickname", data.get("nickName").getAsString()).commit();
        return token;
    }
}
