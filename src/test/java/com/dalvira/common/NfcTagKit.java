/*
 * Builds NFC tags for Robolectric tests the way the framework builds a discovered NDEF tag, and
 * shadows the tag service so the app can connect, write and close. Call nfcOn first so the app
 * finds an enabled adapter, then build a tag with tag and hand it to a screen with touch.
 * ShadowNdef stores each accepted write in WRITTEN, keyed by the tag id as lowercase hex without
 * leading zeros. written reads that map back with the same key. Tag ids therefore link the write
 * path and the read path, and each test uses a different id.
 */
package com.dalvira.common;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a device's NFC tag. The tag is built as the framework builds a discovered one (an
 * NDEF tag whose extras hold its message); the framework's tag service, absent under Robolectric,
 * is played by the shadows below: connecting and closing, and a write that the tag keeps.
 * Classes using them: @Config(shadows = {NfcTagKit.ShadowTagTechnology.class, NfcTagKit.ShadowNdef.class}).
 */
final class NfcTagKit {

    /** tag id (hex) -> the message last written to that tag */
    static final Map<String, NdefMessage> WRITTEN = new HashMap<>();

    /**
     * Only static helpers and the shadow classes live here, so the class is never instantiated.
     */
    private NfcTagKit() {
    }

    /** The phone has NFC, switched on. */
    static NfcAdapter nfcOn() {
        // Both the package manager's NFC feature and the shadow's hardware flag are set before the
        // adapter is fetched, so the app's own NFC checks see a device with NFC.
        ApplicationClass app = ApplicationClass.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A writable NDEF tag (Type 2, 144 bytes) with this id holding message. */
    static Tag tag(String idHex, NdefMessage message) {
        return tag(idHex, message, true);
    }

    /** The same, read-only unless writable. */
    static Tag tag(String idHex, NdefMessage message, boolean writable) {
        // These extras are what Ndef reads for its maximum size, writability and type. The
        // 144-byte limit is what ShadowNdef checks writes against.
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 144);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, writable ? Ndef.NDEF_MODE_READ_WRITE : Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // new BigInteger(idHex, 16).toByteArray() keeps "04a1b2c3d4e532" as seven bytes starting
        // with 0x04. A first hex digit of 8 or above would gain an extra leading zero byte for the
        // sign.
        return Tag.createMockTag(new BigInteger(idHex, 16).toByteArray(), new int[]{TagTechnology.NDEF},
                new Bundle[]{ndef}, 0L);
    }

    /**
     * The tag is held to the phone while screen is in front: the system fires the screen's
     * foreground-dispatch intent with the tag, which reaches the (singleTop) screen's onNewIntent.
     */
    static void touch(ActivityController<?> screen, Tag tag) {
        // The screen must already have enabled foreground dispatch. The shadow adapter records the
        // PendingIntent passed then, and its saved Intent is copied so the tag extra is added to a
        // fresh Intent.
        PendingIntent dispatch = shadowOf(NfcAdapter.getDefaultAdapter(screen.get())).getIntent();
        screen.newIntent(new Intent(shadowOf(dispatch).getSavedIntent()).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    /** What was last written to tag, or null. */
    static NdefMessage written(Tag tag) {
        // This uses the same key as ShadowNdef.writeNdefMessage. For example, id bytes 04 a1 b2 c3
        // d4 e5 32 become "4a1b2c3d4e532", because the leading zero is dropped. A tag nothing was
        // written to gives null.
        return WRITTEN.get(new BigInteger(1, tag.getId()).toString(16));
    }

    /** The tag service's connect and close for any tag technology. */
    @Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
    public static class ShadowTagTechnology {
        /**
         * Robolectric injects the real BasicTagTechnology instance that this shadow stands in for.
         */
        @RealObject
        private Object real;

        /**
         * Marks the tag as connected to the technology this object was opened for, read from the
         * private field mSelectedTechnology. Ndef uses this connect too, since ShadowNdef extends
         * this shadow.
         */
        @Implementation
        protected void connect() throws IOException {
            ((TagTechnology) real).getTag().setConnectedTechnology(
                    ReflectionHelpers.<Integer>getField(real, "mSelectedTechnology"));
        }

        /**
         * Clears the connected technology, so a later write without a new connect fails the check
         * in writeNdefMessage.
         */
        @Implementation
        protected void close() throws IOException {
            ((TagTechnology) real).getTag().setTechnologyDisconnected();
        }
    }

    /** The tag service's NDEF write: the tag keeps the message when it fits. */
    @Implements(Ndef.class)
    public static class ShadowNdef extends ShadowTagTechnology {
        /**
         * Typed as Ndef so getMaxSize and getTag can be called directly.
         */
        @RealObject
        private Ndef real;

        /**
         * Accepts a write only after connect and only if the message fits. A message that passes
         * both checks replaces any earlier message stored for the same tag.
         */
        @Implementation
        protected void writeNdefMessage(NdefMessage message) throws IOException {
            // This mirrors the framework's refusal to write before connect().
            if (real.getTag().getConnectedTechnology() != TagTechnology.NDEF) {
                throw new IllegalStateException("Call connect() first!");
            }
            // The message's serialized length is compared with EXTRA_NDEF_MAXLENGTH. For example,
            // 145 bytes against the limit of 144 throws, and exactly 144 is accepted.
            if (message.toByteArray().length > real.getMaxSize()) {
                throw new IOException("Tag too small");
            }
            WRITTEN.put(new BigInteger(1, real.getTag().getId()).toString(16), message);
        }
    }
}
