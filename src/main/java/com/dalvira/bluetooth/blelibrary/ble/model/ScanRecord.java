/*
 * Walks raw advertising bytes once, left to right, and keeps only the manufacturer-specific blocks
 * in a SparseArray keyed by company id. The constructor is private, so parseFromBytes is the only
 * way to get an instance.
 */
package com.dalvira.bluetooth.blelibrary.ble.model;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * A parsed BLE advertising record: the manufacturer-specific data blocks, keyed by company id.
 */
public class ScanRecord {
    private static final int TYPE_MANUFACTURER_SPECIFIC_DATA = 0xff;

    private final SparseArray<byte[]> manufacturerSpecificData;

    private ScanRecord(SparseArray<byte[]> manufacturerSpecificData) {
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    /**
     * Company id -> the block's bytes after the id.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    /**
     * Reads the record's length-type-data structures (a length byte counting the type byte and the
     * data); a zero length ends the record. A manufacturer block starts with its 2-byte company id,
     * low byte first. Null for a null record; a truncated structure ends the parse.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int pos = 0;
        while (pos < scanRecord.length) {
            // The & 0xff reads the length as 0 to 255; without it a byte above 127 would turn
            // negative.
            int length = scanRecord[pos++] & 0xff;
            // Example: a length byte at index 0 with value 4 means the structure covers bytes 1 to
            // 4, so the array needs at least 5 bytes. A shorter array stops the loop here, and
            // blocks read before this point are kept.
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos] & 0xff;
            // A length of at least 3 guarantees that the type byte and both id bytes exist. A
            // block of exactly 3 stores an empty data array.
            if (type == TYPE_MANUFACTURER_SPECIFIC_DATA && length >= 3) {
                // Example: id bytes 0x4C then 0x00 give company id 0x004C.
                int companyId = ((scanRecord[pos + 2] & 0xff) << 8) | (scanRecord[pos + 1] & 0xff);
                // A later block with the same company id replaces the earlier one in the array.
                manufacturerData.put(companyId, Arrays.copyOfRange(scanRecord, pos + 3, pos + length));
            }
            // pos sits on the type byte, so adding length lands on the next length byte.
            pos += length;
        }
        return new ScanRecord(manufacturerData);
    }
}
