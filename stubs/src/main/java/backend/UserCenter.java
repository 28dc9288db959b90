/*
 * Part of the back-end stand-in (see BackendServer): the main screen's and the user centre's
 * calls. The account's bound devices (from server.devices), its push and nearby-discovery
 * switches, the app languages and the account's language, the messages devices send (kept per
 * device, unread ones raise the account's deviceMessageFlag), promotions (a new one raises every
 * account's promotionMessageFlag) and the app's feature logs; message lists are pages of the
 * app's LoglsitBean {records}.
 *
 * A device sends a message with POST /api/module/message {"mac", "title", "content"}, no sign-in
 * (the device is not a user), as a module registers; 404 when no account has it bound.
 * Promotions are the operator's: publish(title, content) on the running server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserCenter {

    /** code -> name, in the order the language list shows them */
    private static final Map<String, String> LANGUAGES = new LinkedHashMap<>();

    static {
        LANGUAGES.put("en", "English");
        LANGUAGES.put("zh", "中文");
        LANGUAGES.put("ja", "日本語");
    }

    /** One message, promotion or feature log, as a LoglsitBean record. */
    private static class Record {
        String title;
        String content;
        String updateTime;
        /** a feature log's app version */
        transient String versionNumber;
        /** a device message was read */
        transient boolean read;

        Record(String title, String content) {
            this.title = title;
            this.content = content;
            updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        }
    }

    private static UserCenter running;

    private final BackendServer server;
    /** deviceId -> its messages, oldest first */
    private final Map<String, List<Record>> messages = new HashMap<>();
    private final List<Record> promotions = new ArrayList<>();
    private final List<Record> logs = new ArrayList<>();

    UserCenter(BackendServer server) {
        this.server = server;
        log("0.9.0", "First release", "Add Bluetooth and Wi-Fi devices, see them on the main screen, and manage your account.");
        log("0.9.5", "Inbox", "Messages from your devices and our promotions now arrive in the inbox.");
        log("1.0", "Languages", "The app can be switched to Chinese or Japanese in Settings.");
        log("1.1", "Device groups", "Put your devices into rooms on the main screen.");
        promotions.add(new Record("Welcome to Dalvira",
                "Thank you for joining. Find our newest products in the shop."));
        running = this;
    }

    void register() {
        server.route("GET", "device/list", this::deviceList);
        server.route("POST", "user/pushMessage", this::pushMessage);
        server.route("POST", "user/discoverDevice", this::discoverDevice);
        server.route("GET", "language/list", this::languageList);
        server.route("POST", "user/setLanguage", this::setLanguage);
        server.route("POST", "module/message", this::moduleMessage);
        server.route("GET", "message/devices", this::messageDevices);
        server.route("POST", "message/list", this::messageList);
        server.route("POST", "promotion/list", this::promotionList);
        server.route("POST", "log/list", this::logList);
    }

    /** The operator publishes a promotion: every account gets the red dot. */
    public static void publish(String title, String content) {
        UserCenter center = running;
        synchronized (center.server) {
            center.promotions.add(new Record(title, content));
            for (Accounts.Account account : center.server.accounts.all()) {
                account.promotionMessageFlag = true;
            }
        }
    }

    /** [{id, name (the MAC), nickname}] of the account's bound devices. */
    private Object deviceList(BackendServer.Call call) throws BackendServer.Fail {
        JsonArray list = new JsonArray();
        for (Devices.Device device : server.devices.of(server.accounts.signedIn(call))) {
            list.add(deviceJson(device));
        }
        return list;
    }

    /** {pushMessageFlag} */
    private Object pushMessage(BackendServer.Call call) throws BackendServer.Fail {
        server.accounts.signedIn(call).pushMessageFlag = call.bool("pushMessageFlag");
        return "";
    }

    /** {discoverDeviceFlag} */
    private Object discoverDevice(BackendServer.Call call) throws BackendServer.Fail {
        server.accounts.signedIn(call).discoverDeviceFlag = call.bool("discoverDeviceFlag");
        return "";
    }

    /** [{code, name}] */
    private Object languageList(BackendServer.Call call) throws BackendServer.Fail {
        server.accounts.signedIn(call);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> language : LANGUAGES.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("code", language.getKey());
            item.addProperty("name", language.getValue());
            list.add(item);
        }
        return list;
    }

    /** {language}: one of the list's codes. */
    private Object setLanguage(BackendServer.Call call) throws BackendServer.Fail {
        Accounts.Account account = server.accounts.signedIn(call);
        String language = call.str("language");
        if (!LANGUAGES.containsKey(language)) {
            throw new BackendServer.Fail(400, "Unknown language");
        }
        account.language = language;
        return "";
    }

    /** {mac, title, content} from a bound device: kept unread, its account gets the red dot. */
    private Object moduleMessage(BackendServer.Call call) throws BackendServer.Fail {
        Devices.Device device = server.devices.byMac(Devices.mac(call));
        Accounts.Account account = device == null ? null : server.accounts.get(device.owner);
        if (account == null) {
            throw new BackendServer.Fail(404, "Device not bound");
        }
        messages.computeIfAbsent(device.deviceId, k -> new ArrayList<>())
                .add(new Record(call.str("title"), call.str("content")));
        account.deviceMessageFlag = true;
        return null;
    }

    /** The account's devices that have messages, as the device list has them. */
    private Object messageDevices(BackendServer.Call call) throws BackendServer.Fail {
        JsonArray list = new JsonArray();
        for (Devices.Device device : server.devices.of(server.accounts.signedIn(call))) {
            if (messages.containsKey(device.deviceId)) {
                list.add(deviceJson(device));
            }
        }
        return list;
    }

    /** {deviceId, size, current}: a page of the device's messages, newest first; they are read now. */
    private Object messageList(BackendServer.Call call) throws BackendServer.Fail {
        Accounts.Account account = server.accounts.signedIn(call);
        Devices.Device device = server.devices.owned(account, call.str("deviceId"));
        List<Record> list = messages.getOrDefault(device.deviceId, new ArrayList<>());
        for (Record record : list) {
            record.read = true;
        }
        account.deviceMessageFlag = false;
        for (Devices.Device other : server.devices.of(account)) {
            for (Record record : messages.getOrDefault(other.deviceId, new ArrayList<>())) {
                account.deviceMessageFlag |= !record.read;
            }
        }
        return page(list, call);
    }

    /** {size, current}: a page of the promotions, newest first; the account has seen them now. */
    private Object promotionList(BackendServer.Call call) throws BackendServer.Fail {
        server.accounts.signedIn(call).promotionMessageFlag = false;
        return page(promotions, call);
    }

    /** {versionNumber, size, current}: a page of the logs of that version and older (all without one). */
    private Object logList(BackendServer.Call call) throws BackendServer.Fail {
        server.accounts.signedIn(call);
        String version = call.str("versionNumber");
        List<Record> list = new ArrayList<>();
        for (Record record : logs) {
            if (version.isEmpty() || compareVersions(record.versionNumber, version) <= 0) {
                list.add(record);
            }
        }
        return page(list, call);
    }

    // ---- helpers ----

    private void log(String version, String title, String content) {
        Record record = new Record(title, content);
        record.versionNumber = version;
        logs.add(record);
    }

    private static JsonObject deviceJson(Devices.Device device) {
        JsonObject item = new JsonObject();
        item.addProperty("id", device.deviceId);
        item.addProperty("name", device.mac);
        item.addProperty("nickname", device.nickName);
        item.addProperty("productId", device.productId);
        item.addProperty("productName", device.productName);
        item.addProperty("pic", device.pic);
        return item;
    }

    /** Page current (from 1) of size records, newest first. */
    private static JsonObject page(List<Record> all, BackendServer.Call call) throws BackendServer.Fail {
        int size = Math.max(1, number(call, "size", 10));
        int current = Math.max(1, number(call, "current", 1));
        List<Record> newest = new ArrayList<>(all);
        Collections.reverse(newest);
        int from = Math.min(newest.size(), (current - 1) * size);
        JsonObject page = new JsonObject();
        page.add("records", BackendServer.GSON.toJsonTree(newest.subList(from, Math.min(newest.size(), from + size))));
        return page;
    }

    private static int number(BackendServer.Call call, String key, int otherwise) throws BackendServer.Fail {
        try {
            return call.json().has(key) ? call.json().get(key).getAsInt() : otherwise;
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, "Bad request");
        }
    }

    /** Compares dotted version numbers part by part ("1.10.0" is after "1.9.2"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
