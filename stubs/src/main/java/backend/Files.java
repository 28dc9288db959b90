/*
 * Part of the back-end stand-in (see BackendServer): files it stores and serves under /files/
 * (avatars).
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
    private int counter;

    /** Stores the bytes and returns the new file's name. */
    String store(String prefix, String extension, String contentType, byte[] bytes) {
        String name = newName(prefix, extension);
        stored.put(name, new Stored(contentType, bytes));
        return name;
    }

    Stored get(String name) {
        return stored.get(name);
    }

    private String newName(String prefix, String extension) {
        counter++;
        return prefix + "-" + counter + "-" + Long.toHexString(RANDOM.nextInt() & 0xffffffffL) + "." + extension;
    }
}
