/*
 * Part of the back-end stand-in (see BackendServer): files it stores and serves under /files/
 * (avatars), and one-time signed upload slots that take a PUT, as a storage bucket's pre-signed
 * URL would.
 */
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class Files {

    private static final SecureRandom RANDOM = new SecureRandom();

    static class Stored {
        final String contentType;
        final byte[] bytes;

        Stored(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, Stored> stored = new HashMap<>();
    /** name -> signature of an upload slot not yet used */
    private final Map<String, String> slots = new HashMap<>();
    private int counter;

    /** Stores the bytes and returns the new file's name. */
    String store(String prefix, String extension, String contentType, byte[] bytes) {
        String name = newName(prefix, extension);
        stored.put(name, new Stored(contentType, bytes));
        return name;
    }

    /** Opens an upload slot; returns {name, signature}. */
    String[] newSlot(String prefix, String extension) {
        String name = newName(prefix, extension);
        String signature = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        slots.put(name, signature);
        return new String[]{name, signature};
    }

    /** Takes a PUT to a slot when the signature matches; the slot is then used up. */
    boolean putSigned(String name, String signature, String contentType, byte[] bytes) {
        String expected = slots.get(name);
        if (expected == null || !expected.equals(signature) || bytes.length == 0) {
            return false;
        }
        slots.remove(name);
        stored.put(name, new Stored(contentType == null ? "application/octet-stream" : contentType, bytes));
        return true;
    }

    Stored get(String name) {
        return stored.get(name);
    }

    private String newName(String prefix, String extension) {
        counter++;
        return prefix + "-" + counter + "-" + Long.toHexString(RANDOM.nextInt() & 0xffffffffL) + "." + extension;
    }
}
