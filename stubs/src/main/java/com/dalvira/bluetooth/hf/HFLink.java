/*
 * Stands in for the HF Wi-Fi module's BLE provisioning kit (HFLink) together with the module it
 * talks to. Over an open BLE link (Ble.connect) the kit hands the module the Wi-Fi SSID, password
 * and the app's device token; the module confirms (onModuleLinked, then onFinished), joins the
 * Wi-Fi, which takes JOIN_MILLIS, and registers with the server under the token:
 * POST <api base>module/register {"token", "mac", "productId"} with no sign-in. Until then the
 * app's bind under the token answers 704. A refused token or an unreachable server is reported
 * as onError. Listener calls arrive on the main thread.
 */
package com.dalvira.bluetooth.hf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HFLink {
    /**
     * How long the module takes to join the Wi-Fi network before it registers with the server.
     */
    private static final long JOIN_MILLIS = 3000;

    private static final HFLink INSTANCE = new HFLink();

    /**
     * Raised by every configBle and releaseHFLink; reports of an earlier run are dropped.
     */
    private volatile int session;

    public static HFLink getInstance() {
        return INSTANCE;
    }

    /**
     * Provisions the module behind device, which must be connected. Called on a worker thread.
     */
    public void configBle(Activity activity, BleDevice device, String ssid, String password, String token,
                          OnLinkListener listener) {
        final int current = ++session;
        Handler main = new Handler(Looper.getMainLooper());
        if (!device.isConnected() || TextUtils.isEmpty(ssid)) {
            report(main, current, () -> listener.onError(new LinkErrBean(
                    device.isConnected() ? "No Wi-Fi network given" : "The module's BLE link is down")));
            return;
        }
        String mac = moduleMac(device);
        String productId = device.get("producttype");
        report(main, current, listener::onProgress);
        report(main, current, () -> listener.onModuleLinked(new LinkedModule(mac, mac, null)));
        report(main, current, listener::onFinished);
        main.postDelayed(() -> ThreadPoolManager.getInstance().execute(() -> {
            if (current != session) {
                return;
            }
            String error = register(token, mac, productId);
            if (error != null) {
                report(main, current, () -> listener.onError(new LinkErrBean(error)));
            }
        }), JOIN_MILLIS);
    }

    /**
     * Ends the current run: nothing more is reported and the module does not register.
     */
    public void releaseHFLink() {
        session++;
    }

    private void report(Handler main, int current, Runnable call) {
        main.post(() -> {
            if (current == session) {
                call.run();
            }
        });
    }

    /**
     * The MAC the module registers under: the device's "devicemac" extra (the 12 hex digits its
     * name ends in), else its Bluetooth address without separators.
     */
    static String moduleMac(BleDevice device) {
        String mac = device.get("devicemac");
        if (TextUtils.isEmpty(mac)) {
            mac = device.getBleAddress().replace(":", "");
        }
        return mac.toLowerCase();
    }

    /**
     * The module's registration with the server; null when joined, else why not.
     */
    static String register(String token, String mac, String productId) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("mac", mac);
        body.addProperty("productId", productId);
        Request request = new Request.Builder().url(BaseUrlManager.getInstance().getBaseUrl() + "module/register")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.get("code").getAsInt() == 200 ? null : answer.get("msg").getAsString();
        } catch (IOException | RuntimeException e) {
            return "Server unreachable: " + e.getMessage();
        }
    }
}
