/*
 * Builds and writes a two-record NDEF message for a device's NFC tag. generateNdefMessage packs
 * the Wi-Fi credential as length-prefixed attributes written by tlv. It nests those attributes
 * inside one outer attribute and pairs that MIME record with an English text record holding the
 * token. writeTag then puts the message on a Tag: it writes directly when the tag already speaks
 * NDEF and formats it with the message when it can only be formatted. Both methods are static and
 * keep no state, so callers build the message once and may retry writeTag with a new Tag.
 */
package com.dalvira.common.nfc;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.TagTechnology;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a device's NFC tag: the Wi-Fi network as a WSC credential record
 * ("application/vnd.wfa.wsc", as the NFC screen reads it back) and the device token as a text record.
 */
public class NfcUtils {

    /**
     * network.ssid must be non-null, because getBytes is called on it, while a null key is written
     * as an empty value. The attributes are first collected in credential, and then the whole
     * credential is wrapped as the value of attribute 0x100e in payload.
     */
    public static NdefMessage generateNdefMessage(String token, WifiNetwork network) {
        ByteArrayOutputStream credential = new ByteArrayOutputStream();
        tlv(credential, 0x1026, new byte[]{1});
        tlv(credential, 0x1045, network.ssid.getBytes(StandardCharsets.UTF_8));
        // The auth code is written big-endian in two bytes. OPEN (0x0001) gives the value bytes 00
        // 01, and tlv emits 10 03 00 02 00 01.
        tlv(credential, 0x1003, new byte[]{(byte) (network.authType.code >> 8), (byte) network.authType.code});
        tlv(credential, 0x1027, (network.key == null ? "" : network.key).getBytes(StandardCharsets.UTF_8));
        tlv(credential, 0x1020, new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        tlv(payload, 0x100e, credential.toByteArray());
        return new NdefMessage(NdefRecord.createMime("application/vnd.wfa.wsc", payload.toByteArray()),
                NdefRecord.createTextRecord("en", token));
    }

    /**
     * Writes message to the tag (formatting it first when it is blank); false when the tag is not
     * writable, too small or gone.
     */
    public static boolean writeTag(NdefMessage message, Tag tag) {
        // technology is assigned before connect, so the finally block still closes the tag when
        // connect itself throws.
        TagTechnology technology = null;
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                technology = ndef;
                ndef.connect();
                // The size check compares the tag's capacity with the full encoded message length.
                // The formatting branch below has no such check.
                if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                    return false;
                }
                ndef.writeNdefMessage(message);
                return true;
            }
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                technology = formatable;
                formatable.connect();
                formatable.format(message);
                return true;
            }
            return false;
        } catch (IOException | FormatException e) {
            return false;
        } finally {
            if (technology != null) {
                try {
                    technology.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A WSC attribute: 2-byte id, 2-byte length, value. */
    private static void tlv(ByteArrayOutputStream out, int id, byte[] value) {
        out.write(id >> 8);
        out.write(id);
        out.write(value.length >> 8);
        out.write(value.length);
        // The length takes two bytes, so a value is described correctly only up to 65535 bytes.
        // write(int) keeps just the low 8 bits of each shifted number.
        out.write(value, 0, value.length);
    }
}
