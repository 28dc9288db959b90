package com.dalvira.config;

import java.util.UUID;

/**
 * Fixed BLE settings of the app's products.
 */
public class DalviraConfig {
    /**
     * Services the BLE library looks for on a connected device besides the main one ApplicationClass
     * sets: the 0000fff0 service of the Bluetooth-only products (BtManager reads and writes its
     * fff1/fff2 characteristics).
     */
    public static final UUID[] UuidExtras = {
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    };
}
