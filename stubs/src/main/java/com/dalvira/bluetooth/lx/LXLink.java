/*
 * Stands in for the LX Wi-Fi module's BLE kit (LXLink) together with the module it talks to.
 * linkToLX opens the BLE link (Ble.connect) and reports onServicesDiscovered once the module is
 * ready. connectwifi hands the module the app's device token, the SSID and the password: the
 * module answers with its MAC (onReceiveCustomData) and the kit reports the settings posted
 * (onPostCustomDataResult(mac, 0); -1002 when the link is down, so the caller relinks). The
 * module then joins the Wi-Fi, which takes JOIN_MILLIS, and registers with the server under the
 * token: POST <api base>module/register {"token", "mac", "productId"} with no sign-in. Until then
 * the app's bind under the token answers 704. A refused token or an unreachable server is
 * reported as onError with code -9999. Listener calls arrive on the main thread.
 */
package com.dalvira.bluetooth.lx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvira.baselib.http.BaseUrlManager;
import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleConnectCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LXLink {
    /**
     * How long the module takes to join the Wi-Fi network before it registers with the server.
     */
    private static final long JOIN_MILLIS = 3000;
    /**
     * onError code: the module could not register with the server.
     */
    private static final int ERR_REGISTER = -9999;
    /**
     * onPostCustomDataResult code: the settings could not be posted, the link is down.
     */
    private static final int POST_LINK_DOWN = -1002;

    private static final LXLink INSTANCE = new LXLink();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Raised by every linkToLX and release; reports of an earlier link are dropped.
     */
    private volatile int session;
    private BleDevice device;
    private OnOperateListener listener;

    public static LXLink getInstance() {
        return INSTANCE;
    }

    public void linkToLX(Activity activity, BleDevice device, OnOperateListener listener) {
        final int current = ++session;
        this.device = device;
        this.listener = listener;
        Ble.<BleDevice>getInstance().connect(device, new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectionChanged(BleDevice device) {
            }

            @Override
            public void onReady(BleDevice device) {
                if (current == session) {
                    listener.onServicesDiscovered();
                }
            }

            @Override
            public void onConnectFailed(BleDevice device, int errorCode) {
                if (current == session) {
                    listener.onError(new OpreatErrBean(errorCode));
                }
            }
        });
    }

    public void connectwifi(byte[] token, String ssid, String password) {
        final int current = session;
        BleDevice device = this.device;
        OnOperateListener listener = this.listener;
        Handler main = new Handler(Looper.getMainLooper());
        if (device == null || !device.isConnected()) {
            report(main, current, () -> listener.onPostCustomDataResult("", POST_LINK_DOWN));
            return;
        }
        String mac = device.get("devicemac");
        if (TextUtils.isEmpty(mac)) {
            mac = device.getBleAddress().replace(":", "");
        }
        String moduleMac = mac.toLowerCase();
        String productId = device.get("producttype");
        report(main, current, () -> listener.onReceiveCustomData(moduleMac));
        report(main, current, () -> listener.onPostCustomDataResult(moduleMac, 0));
        main.postDelayed(() -> executor.execute(() -> {
            if (current == session && !register(new String(token, StandardCharsets.UTF_8), moduleMac, productId)) {
                report(main, current, () -> listener.onError(new OpreatErrBean(ERR_REGISTER)));
            }
        }), JOIN_MILLIS);
    }

    /**
     * Ends the current link's reports; the module does not register.
     */
    public void release() {
        session++;
        device = null;
        listener = null;
    }

    private void report(Handler main, int current, Runnable call) {
        main.post(() -> {
            if (current == session) {
                call.run();
            }
        });
    }

    /**
     * The module's registration with the server: true when joined.
     */
    private static boolean register(String token, String mac, String productId) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("mac", mac);
        body.addProperty("productId", productId);
        Request request = new Request.Builder().url(BaseUrlManager.getInstance().getBaseUrl() + "module/register")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt() == 200;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
