/*
 * Part of the back-end stand-in (see BackendServer): a bound device's centre. Firmware (the
 * version each device runs, the newest release per product, the update), device info, the Wi-Fi
 * signal, commands sent to a device, and the Socket.IO endpoint (/socket.io/, see SocketIo) the
 * app opens per device: connect with the "token" header and auth {deviceId}; the event
 * "message" "999999" is answered with "message" {"wifiSignal": dBm}.
 *
 * A device's module reports its Wi-Fi signal with POST /api/module/report {"mac", "wifiSignal"}
 * and no sign-in (like module/register): 404 "Unknown device" for a MAC no account has bound.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DeviceCentre implements SocketIo.Listener {

    /** The firmware a device runs until it is updated. */
    static final String FACTORY_VERSION = "1.0.0";

    /** A firmware release. */
    private static class Release {
        final String version;
        /** release date, ms */
        final long createTime;
        final String description;

        Release(String version, LocalDate date, String description) {
            this.version = version;
            this.createTime = date.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
            this.description = description;
        }
    }

    /** product number -> its newest firmware */
    private static final Map<String, Release> RELEASES = new HashMap<>();

    static {
        RELEASES.put("B21-HF01-WTUS", new Release("1.2.0", LocalDate.of(2024, 3, 5),
                "Reconnects to Wi-Fi faster after a power cut."));
        RELEASES.put("B22-LX01-WTUS", new Release("1.1.3", LocalDate.of(2023, 11, 20),
                "Keeps the water temperature steadier."));
    }

    private final BackendServer server;
    /** deviceId -> the firmware version it runs, once updated */
    private final Map<String, String> versions = new HashMap<>();
    /** lower-case MAC -> the Wi-Fi signal its module last reported (dBm) */
    private final Map<String, Integer> signals = new HashMap<>();
    /** deviceId -> the commands sent to it, oldest first */
    private final Map<String, List<JsonObject>> commands = new HashMap<>();

    DeviceCentre(BackendServer server) {
        this.server = server;
    }

    void register(HttpServer http) {
        server.route("POST", "device/otaInfo", this::otaInfo);
        server.route("POST", "device/otaUpdate", this::otaUpdate);
        server.route("POST", "device/info", this::info);
        server.route("POST", "device/wifiStrong", this::wifiStrong);
        server.route("POST", "device/command", this::command);
        server.route("POST", "module/report", this::report);
        http.createContext("/socket.io/", new SocketIo(this)::handle);
    }

    /** {deviceId}: {upgradeFlag, currentVersion[, createTime, description of the newer release]}. */
    private Object otaInfo(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = device(call);
        String current = versions.getOrDefault(device.deviceId, FACTORY_VERSION);
        Release release = RELEASES.get(device.productId);
        JsonObject answer = new JsonObject();
        boolean newer = release != null && !release.version.equals(current);
        answer.addProperty("upgradeFlag", newer);
        answer.addProperty("currentVersion", current);
        if (newer) {
            answer.addProperty("createTime", release.createTime);
            answer.addProperty("description", release.description);
        }
        return answer;
    }

    /** {deviceId}: the device takes the newer release (400 when it runs the newest). */
    private Object otaUpdate(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = device(call);
        Release release = RELEASES.get(device.productId);
        if (release == null || release.version.equals(versions.getOrDefault(device.deviceId, FACTORY_VERSION))) {
            throw new BackendServer.Fail(400, "The firmware is up to date");
        }
        versions.put(device.deviceId, release.version);
        return null;
    }

    /** {deviceId}: {wifiName, name (the MAC), bluetooth (what its Bluetooth name contains), deviceId}. */
    private Object info(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = device(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("wifiName", device.wifiName);
        answer.addProperty("name", device.mac.toUpperCase(Locale.ROOT).replaceAll("(..)(?!$)", "$1:"));
        DeviceApi.Product product = DeviceApi.product(device.productId);
        if (product != null) {
            answer.addProperty("bluetooth", product.bluetooth);
        }
        answer.addProperty("deviceId", device.deviceId);
        return answer;
    }

    /** {deviceId}: the signal its module last reported (404 before any). */
    private Object wifiStrong(BackendServer.Call call) throws BackendServer.Fail {
        Integer signal = signals.get(device(call).mac);
        if (signal == null) {
            throw new BackendServer.Fail(404, "The device has not reported its signal");
        }
        return signal;
    }

    /** {deviceId, data (a JSON object as text)}: queued for the device. */
    private Object command(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = device(call);
        JsonElement data;
        try {
            data = JsonParser.parseString(call.str("data"));
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null || !data.isJsonObject()) {
            throw new BackendServer.Fail(400, "Bad command");
        }
        commands.computeIfAbsent(device.deviceId, id -> new ArrayList<>()).add(data.getAsJsonObject());
        return null;
    }

    /** {mac, wifiSignal} from the module, no sign-in. */
    private Object report(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = server.devices.byMac(Devices.mac(call));
        if (device == null) {
            throw new BackendServer.Fail(404, "Unknown device");
        }
        try {
            signals.put(device.mac, call.json().get("wifiSignal").getAsInt());
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, "Bad request");
        }
        return null;
    }

    /** The signed-in account's device named by "deviceId" (404 otherwise). */
    private Devices.Device device(BackendServer.Call call) throws BackendServer.Fail {
        return server.devices.owned(server.accounts.signedIn(call), call.str("deviceId"));
    }

    // ---- the socket ----

    @Override
    public void connect(SocketIo.Session session, BackendServer.Call call, JsonObject auth) throws BackendServer.Fail {
        synchronized (server) {
            JsonElement deviceId = auth.get("deviceId");
            session.data = server.devices.owned(server.accounts.signedIn(call),
                    deviceId == null ? "" : deviceId.getAsString()).deviceId;
        }
    }

    @Override
    public void event(SocketIo.Session session, String name, JsonArray args) {
        if (!"message".equals(name) || args.size() == 0 || !"999999".equals(args.get(0).getAsString())) {
            return;
        }
        Integer signal;
        synchronized (server) {
            Devices.Device device = server.devices.byId.get((String) session.data);
            signal = device == null ? null : signals.get(device.mac);
        }
        if (signal != null) {
            JsonObject message = new JsonObject();
            message.addProperty("wifiSignal", signal);
            session.emit("message", message.toString());
        }
    }
}
