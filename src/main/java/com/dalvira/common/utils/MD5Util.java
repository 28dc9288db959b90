/*
 * Turns a password into lower-case hex MD5 text.
 */
package com.dalvira.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * The password as the server stores it: the MD5 digest of the UTF-8 text, written as 32
     * lower-case hex digits.
     */
    public static String md5Password(String password) {
        try {
            // MD5 always yields 16 bytes. A null password throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The high nibble comes first, then the low one, and a zero nibble still writes
                // '0'. For example, byte 0x0f becomes "0f", so the result is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to support MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
