/*
 * Gson fills the private fields from the catalogue JSON, and only getters exist. DeviceinfoAdapter
 * reads name and picture for its rows.
 */
package com.dalvira.common.contreal;

/**
 * One product of the server's catalogue (Gson bean, field names as in the JSON).
 */
public class DeviceinfoBean {
    /**
     * The product number, the key of the app's product configuration.
     */
    private String model;
    private String name;
    /**
     * Has a getter, but none of the adapters shown reads it.
     */
    private String typeName;
    /**
     * What the product's advertised Bluetooth name contains.
     */
    private String bluetooth;
    /**
     * URL of the product's picture.
     */
    private String picture;

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getPicture() {
        return picture;
    }
}
