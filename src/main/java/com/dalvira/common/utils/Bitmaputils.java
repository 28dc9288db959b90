/*
 * Small static helpers: a cache-busting image address and a JPEG Base64 string made from a Bitmap.
 */
package com.dalvira.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Bitmaputils {
    /**
     * The image address with the current time appended as its query, so an avatar replaced at
     * the same address is fetched again instead of coming from a cache.
     */
    public static String gettimelly(String url) {
        // This assumes url has no query yet. An address that already has one gets a second "?".
        return url + "?" + System.currentTimeMillis();
    }

    /** The bitmap as JPEG, Base64 encoded without line breaks or a data: prefix; null for null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 means no extra lossy shrinking, so the string can be large for big bitmaps.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
