/*
 * Holds the app's fixed product table in static fields, built when the class loads. DEVICES is the
 * source, and the static block derives the product-number-to-network-type map from it. The block
 * also fills in the one product that has LX step animations. ANIMAL groups the shared animation
 * asset names.
 */
package com.dalvira.config;

import com.dalvira.common.R;
import com.dalvira.common.contreal.DalviraAnimalBean;
import com.dalvira.common.contreal.DalviraDeviceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the app can add, as data. ApplicationClass.initDevice() hands them to DeviceManager;
 * the server's catalogue lists the same product numbers. Animations are asset names under assets/.
 */
public class DalviraDeviceManager {

    public static final DalviraAnimalBean ANIMAL = new DalviraAnimalBean("anim_ble_search.json",
            "anim_load.json", "anim_link.json", "anim_nfc_connect.json", "");

    /**
     * Product numbers here must match the server's catalogue, since they are the keys of both maps
     * below.
     */
    public static final DalviraDeviceBean[] DEVICES = {
            // blood-pressure monitor, Bluetooth only
            new DalviraDeviceBean("A12-BM01-WTUS", 3, "1,1", "anim_add.json", "device_step", false,
                    false, "", R.drawable.device_reset),
            // muscle stimulator, Bluetooth only
            new DalviraDeviceBean("A13-PM03-WTUS", 3, "100", "anim_add.json", "device_step", true,
                    false, "", R.drawable.device_reset),
            // Wi-Fi through an HF module, or by NFC tag
            new DalviraDeviceBean("B21-HF01-WTUS", 1, "1,1", "anim_add.json", "device_step", true,
                    true, "anim_nfc.json", R.drawable.device_reset),
            // Wi-Fi through an LX module
            new DalviraDeviceBean("B22-LX01-WTUS", 2, "3", "anim_add.json", "device_step", false,
                    false, "", R.drawable.device_reset),
    };

    /**
     * Product number -> net config type (see DalviraDeviceBean).
     */
    public static final Map<String, Integer> DEVICE_NET_MODE_CONFIG = new HashMap<>();

    /**
     * Product number -> the three LX provisioning steps' animations, comma separated.
     */
    public static final Map<String, String> DEVICE_CONNECT_ANIMAIL_CONFIG = new HashMap<>();

    static {
        // The static block comes after DEVICES and both maps in the text, so all three already
        // exist when it runs. If two entries share a product number, HashMap.put keeps the later
        // one.
        for (DalviraDeviceBean device : DEVICES) {
            DEVICE_NET_MODE_CONFIG.put(device.getProductNo(), device.getNetConfigType());
        }
        // Only B22-LX01-WTUS gets step animations. A lookup for any other product number returns
        // null.
        DEVICE_CONNECT_ANIMAIL_CONFIG.put("B22-LX01-WTUS", "anim_step1.json,anim_step2.json,anim_step3.json");
    }
}
