/*
 * Part of the back-end stand-in (see BackendServer): the devices the accounts have bound, shared by
 * the device calls (adding, the main screen's list, the device centre).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Devices {

    static class Device {
        String deviceId;
        String mac;
        String nickName;
        String productId;
        /** the catalogue's typeName, name and picture URL of productId (null when not known) */
        String productType;
        String productName;
        String pic;
        /** the Wi-Fi network it was set up on (Wi-Fi devices) */
        String wifiName;
        /** lower-case e-mail of the account it is bound to, null when unbound */
        String owner;
    }

    /** deviceId -> device */
    final Map<String, Device> byId = new LinkedHashMap<>();

    Device byMac(String mac) {
        for (Device device : byId.values()) {
            if (device.mac != null && device.mac.equalsIgnoreCase(mac)) {
                return device;
            }
        }
        return null;
    }

    List<Device> of(String owner) {
        List<Device> list = new ArrayList<>();
        for (Device device : byId.values()) {
            if (owner.equals(device.owner)) {
                list.add(device);
            }
        }
        return list;
    }
}
