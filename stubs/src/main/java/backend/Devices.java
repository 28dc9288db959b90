/*
 * Part of the back-end stand-in (see BackendServer): the devices the accounts have bound, shared by
 * the device calls (adding, the main screen's list, the device centre).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Devices {

    static class Device {
        String deviceId;
        String mac;
        String nickName;
        String productId;
        /** the catalogue's name and picture URL of productId (null when not known) */
        String productName;
        String pic;
        /** the Wi-Fi network it was set up on (Wi-Fi devices) */
        String wifiName;
        /** owner() of the account it is bound to (unbinding drops the device) */
        String owner;
    }

    /** deviceId -> device */
    final Map<String, Device> byId = new LinkedHashMap<>();

    /** What a device's owner field names the account by: its e-mail, lower-case. */
    static String owner(Accounts.Account account) {
        return Accounts.key(account.email);
    }

    /** The body's "mac" as lower-case hex digits, separators dropped (400 when missing). */
    static String mac(BackendServer.Call call) throws BackendServer.Fail {
        String mac = call.str("mac").replace(":", "").replace("-", "").toLowerCase(Locale.ROOT);
        if (mac.isEmpty()) {
            throw new BackendServer.Fail(400, "Bad request");
        }
        return mac;
    }

    /** The account's device with this id (404 otherwise). */
    Device owned(Accounts.Account account, String deviceId) throws BackendServer.Fail {
        Device device = byId.get(deviceId);
        if (device == null || !owner(account).equals(device.owner)) {
            throw new BackendServer.Fail(404, "Device not found");
        }
        return device;
    }

    Device byMac(String mac) {
        for (Device device : byId.values()) {
            if (device.mac != null && device.mac.equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }

    List<Device> of(Accounts.Account account) {
        List<Device> list = new ArrayList<>();
        for (Device device : byId.values()) {
            if (owner(account).equals(device.owner)) {
                list.add(device);
            }
        }
        return list;
    }
}
