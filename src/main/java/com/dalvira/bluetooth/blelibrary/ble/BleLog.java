/*
 * Logs at error level under Options' tag only while Options' log flag is set; otherwise nothing is
 * written.
 */
package com.dalvira.bluetooth.blelibrary.ble;

import android.util.Log;

/**
 * The library's log. Writes only while Options' log flag is on, under Options' log tag; the
 * caller's tag goes in front of the message.
 */
public class BleLog {

    public static void e(String tag, String msg) {
        Options options = Ble.options();
        if (options.isLogBleEnable()) {
            Log.e(options.getLogTAG(), tag + ": " + msg);
        }
    }
}
