/*
 * Part of the back-end stand-in (see BackendServer): the product catalogue, device tokens, Wi-Fi
 * modules registering under a token, and binding, unbinding and naming devices (kept in
 * server.devices).
 *
 * A Wi-Fi module being set up is handed a token by the app (GET device/token) and, once on the
 * network, calls POST /api/module/register {"token", "mac"[, "productId"]} with no sign-in (the
 * module is not a user): 200 when the token is one this server handed out, 404 "Unknown token"
 * otherwise. Binding under the token (POST device/bind) answers 704 until that has happened.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class DeviceApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A catalogue product; model is the product number the app's configuration is keyed by. */
    static class Product {
        final String model;
        final String name;
        final String typeName;
        /** what the product's advertised Bluetooth name contains */
        final String bluetooth;
        final int colour;
        /** file name of its picture under /files/ */
        String picture;

        Product(String model, String name, String typeName, String bluetooth, int colour) {
            this.model = model;
            this.name = name;
            this.typeName = typeName;
            this.bluetooth = bluetooth;
            this.colour = colour;
        }
    }

    static final Product[] PRODUCTS = {
            new Product("A12-BM01-WTUS", "Blood Pressure Monitor", "BLOOD_PRESSURE", "Bluetooth BP", 0xE53935),
            new Product("A13-PM03-WTUS", "Muscle Stimulator", "MUSCLE", "NEK-PM03", 0x43A047),
            new Product("B21-HF01-WTUS", "Smart Plug", "PLUG", "DV-HF", 0x1E88E5),
            new Product("B22-LX01-WTUS", "Smart Kettle", "KETTLE", "DV-LX", 0xFB8C00),
    };

    /** What a device token stands for: the account that asked for it, and the module that registered. */
    private static class Token {
        final String owner;
        String mac;
        String productId;

        Token(String owner) {
            this.owner = owner;
        }
    }

    private final BackendServer server;
    /** device token -> its state */
    private final Map<String, Token> tokens = new HashMap<>();
    private int counter;

    DeviceApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        for (Product product : PRODUCTS) {
            product.picture = server.files.store("product", "png", "image/png", png(product.colour));
        }
        server.route("GET", "device/products", this::products);
        server.route("POST", "device/isBind", this::isBind);
        server.route("POST", "device/bindBluetooth", this::bindBluetooth);
        server.route("GET", "device/token", this::token);
        server.route("POST", "module/register", this::moduleRegister);
        server.route("POST", "device/bind", this::bind);
        server.route("POST", "device/unbind", this::unbind);
        server.route("POST", "device/rename", this::rename);
    }

    /** The catalogue: [{model, name, typeName, bluetooth, picture}]. */
    private Object products(BackendServer.Call call) {
        JsonArray list = new JsonArray();
        for (Product product : PRODUCTS) {
            JsonObject item = new JsonObject();
            item.addProperty("model", product.model);
            item.addProperty("name", product.name);
            item.addProperty("typeName", product.typeName);
            item.addProperty("bluetooth", product.bluetooth);
            item.addProperty("picture", call.origin() + "/files/" + product.picture);
            list.add(item);
        }
        return list;
    }

    /** {mac}: 703 when another account has it bound. */
    private Object isBind(BackendServer.Call call) throws BackendServer.Fail {
        String owner = owner(call);
        checkNotElsewhere(server.devices.byMac(Devices.mac(call)), owner);
        return null;
    }

    /** {mac}: binds a Bluetooth-only device (703 when another account has it). */
    private Object bindBluetooth(BackendServer.Call call) throws BackendServer.Fail {
        return connected(bindTo(call, owner(call), Devices.mac(call), null));
    }

    /** A new device token for this account. */
    private Object token(BackendServer.Call call) throws BackendServer.Fail {
        String owner = owner(call);
        String token = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        tokens.put(token, new Token(owner));
        return token;
    }

    /** {token, mac[, productId]} from the module, no sign-in. */
    private Object moduleRegister(BackendServer.Call call) throws BackendServer.Fail {
        Token token = tokens.get(call.str("token"));
        if (token == null) {
            throw new BackendServer.Fail(404, "Unknown token");
        }
        token.mac = Devices.mac(call);
        String productId = call.str("productId");
        token.productId = productId.isEmpty() ? null : productId;
        return null;
    }

    /** {token, ssid, zoneOffset}: binds the module that registered with the token (704 until then). */
    private Object bind(BackendServer.Call call) throws BackendServer.Fail {
        String owner = owner(call);
        Token token = tokens.get(call.str("token"));
        if (token == null || !token.owner.equals(owner)) {
            throw new BackendServer.Fail(404, "Unknown token");
        }
        if (token.mac == null) {
            throw new BackendServer.Fail(704, "The device is not online yet");
        }
        Devices.Device device = bindTo(call, owner, token.mac, token.productId);
        device.wifiName = call.str("ssid");
        return connected(device);
    }

    /** {mac}: the device was reset, so it is bound to no account any more. */
    private Object unbind(BackendServer.Call call) throws BackendServer.Fail {
        owner(call);
        Devices.Device device = server.devices.byMac(Devices.mac(call));
        if (device != null) {
            server.devices.byId.remove(device.deviceId);
        }
        return null;
    }

    /** {deviceId, nickName}: names one of this account's devices. */
    private Object rename(BackendServer.Call call) throws BackendServer.Fail {
        Accounts.Account account = server.accounts.signedIn(call);
        String name = call.str("nickName").trim();
        if (name.isEmpty() || name.length() > 128) {
            throw new BackendServer.Fail(400, "The name must have 1 to 128 characters");
        }
        server.devices.owned(account, call.str("deviceId")).nickName = name;
        return null;
    }

    // ---- helpers ----

    private String owner(BackendServer.Call call) throws BackendServer.Fail {
        return Devices.owner(server.accounts.signedIn(call));
    }

    /** The catalogue's product with this number, or null. */
    static Product product(String model) {
        for (Product product : PRODUCTS) {
            if (product.model.equals(model)) {
                return product;
            }
        }
        return null;
    }

    private static void checkNotElsewhere(Devices.Device device, String owner) throws BackendServer.Fail {
        if (device != null && !device.owner.equals(owner)) {
            throw new BackendServer.Fail(703, "This device is bound to another account");
        }
    }

    private Devices.Device bindTo(BackendServer.Call call, String owner, String mac, String productId) throws BackendServer.Fail {
        Devices.Device device = server.devices.byMac(mac);
        checkNotElsewhere(device, owner);
        if (device == null) {
            device = new Devices.Device();
            device.deviceId = String.valueOf(++counter);
            device.mac = mac;
            server.devices.byId.put(device.deviceId, device);
        }
        device.owner = owner;
        Product product = product(productId);
        if (product != null) {
            device.productId = product.model;
            device.productName = product.name;
            device.pic = call.origin() + "/files/" + product.picture;
        }
        if (device.nickName == null) {
            device.nickName = device.productName != null ? device.productName : mac.toUpperCase(Locale.ROOT);
        }
        return device;
    }

    /** The bind answer: the device's id under both names the app reads. */
    private static JsonObject connected(Devices.Device device) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", device.deviceId);
        answer.addProperty("deviceId", device.deviceId);
        return answer;
    }

    /** A 64 x 64 PNG of one colour (0xRRGGBB). */
    private static byte[] png(int colour) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, colour);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
