/*
 * Fills a lookup table when the class loads.
 */
package com.dalvira.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The URI prefixes an NFC URI record's first byte stands for (NFC Forum URI record type).
 */
public class UriPrefix {
    public static final Map<Byte, String> URI_PREFIX_MAP = new HashMap<>();

    static {
        String[] prefixes = {"", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
                "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://", "ftp://",
                "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:", "sips:", "tftp:",
                "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://", "file://", "urn:epc:id:",
                "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:", "urn:nfc:"};
        for (int i = 0; i < prefixes.length; i++) {
            // The cast keeps every key within one byte; the array is far shorter than 128. Lookups
            // must use a Byte key, because an Integer key will not match.
            URI_PREFIX_MAP.put((byte) i, prefixes[i]);
        }
    }
}
