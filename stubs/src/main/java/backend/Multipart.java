/*
 * Part of the back-end stand-in (see BackendServer): reads one part of a multipart/form-data body.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {

    private Multipart() {
    }

    /** The bytes of the part whose Content-Disposition names it name, or null. */
    static byte[] part(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return null;
        }
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // skip the line break after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) {
                return null;
            }
            int headersEnd = indexOf(body, headEnd, partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"" + name + "\"")) {
                    // the content runs to the line break before the next delimiter
                    return Arrays.copyOfRange(body, headersEnd + headEnd.length, next - 2);
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
