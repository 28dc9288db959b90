/*
 * One static helper that turns a byte array into hex text.
 */
package com.dalvira.bluetooth.blelibrary.ble.utils;

/**
 * Byte helpers.
 */
public class ByteUtils {

    /**
     * Lower-case hex, two digits a byte, no separators: {0x0A, 0xFF} gives "0aff".
     */
    public static String toHexStringMc(byte[] bytes) {
        // The capacity of two chars per byte avoids regrowing the builder. A null array throws
        // here.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xff keeps a negative byte from printing as a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
