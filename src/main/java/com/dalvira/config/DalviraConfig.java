package com.dalvira.config;

import java.util.UUID;

/**
 * Fixed BLE settings of the app's products.
 */
public class DalviraConfig {
    /**
     * The extra services ApplicationClass hands the BLE library's options: the 0000fff0 service of
     * the Bluetooth-only products (BtManager names it, with its fff1/fff2 characteristics, on each
     * call).
     */
    public static final UUID[] UuidExtras = {
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    };
}
