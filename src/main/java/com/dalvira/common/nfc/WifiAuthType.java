/*
 * Holds the 16-bit code that NfcUtils writes big-endian into attribute 0x1003; OPEN is the only
 * constant.
 */
package com.dalvira.common.nfc;

/**
 * Wi-Fi authentication types as a WSC credential names them (attribute 0x1003).
 */
public enum WifiAuthType {
    OPEN(0x0001);

    final int code;

    WifiAuthType(int code) {
        this.code = code;
    }
}
