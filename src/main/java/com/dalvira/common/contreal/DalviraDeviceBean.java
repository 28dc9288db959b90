/*
 * Describes how one product is added. The net config type picks the setup route, and the string
 * fields name the hint layouts, animations and string resources that the screens look up. There
 * are no setters, so values arrive only through the nine-argument constructor.
 */
package com.dalvira.common.contreal;

/**
 * One product's add-device configuration, keyed by its product number. The empty bean (an unknown
 * product) has net config type 0, which no setup route takes.
 */
public class DalviraDeviceBean {
    /**
     * Null in the empty bean, unlike the string fields below, which default to empty.
     */
    private String productNo;
    /**
     * 1: Wi-Fi through an HF module, 2: Wi-Fi through an LX module, 3: Bluetooth only.
     */
    private int netConfigType;
    /**
     * Comma list; the first field picks the add screen's hint layout (1, 2, 3, 100), for 1 the
     * second is the suffix of the tv_pressdevice1X / tv_pressdevice2X strings.
     */
    private String addTopHint = "";
    private String addAnimJson = "";
    /**
     * Base name of the step strings: itself, _add, _ble, _wifi, _net, and the _button mipmap.
     */
    private String netStepStr = "";
    /**
     * The result screen shows the _ble/_wifi/_net string alone instead of the generic hints.
     */
    private boolean openCustomNetHint;
    private boolean supportNfc;
    private String nfcAnimJson = "";
    /**
     * A resource id. It stays 0 in the empty bean, which names no resource.
     */
    private int resetProductImg;

    /**
     * Gives the empty bean: productNo null, every string empty, both booleans false, and
     * netConfigType 0.
     */
    public DalviraDeviceBean() {
    }

    /**
     * The int netConfigType is second, and the two booleans sit between string arguments. Swapping
     * two arguments of the same type still compiles, so check the order here when adding a
     * product.
     */
    public DalviraDeviceBean(String productNo, int netConfigType, String addTopHint, String addAnimJson,
                             String netStepStr, boolean openCustomNetHint, boolean supportNfc,
                             String nfcAnimJson, int resetProductImg) {
        this.productNo = productNo;
        this.netConfigType = netConfigType;
        this.addTopHint = addTopHint;
        this.addAnimJson = addAnimJson;
        this.netStepStr = netStepStr;
        this.openCustomNetHint = openCustomNetHint;
        this.supportNfc = supportNfc;
        this.nfcAnimJson = nfcAnimJson;
        this.resetProductImg = resetProductImg;
    }

    public String getProductNo() {
        return productNo;
    }

    public int getNetConfigType() {
        return netConfigType;
    }

    public String getAddTopHint() {
        return addTopHint;
    }

    public String getAddAnimJson() {
        return addAnimJson;
    }

    public String getNetStepStr() {
        return netStepStr;
    }

    public boolean isOpenCustomNetHint() {
        return openCustomNetHint;
    }

    public boolean isSupportNfc() {
        return supportNfc;
    }

    public String getNfcAnimJson() {
        return nfcAnimJson;
    }

    public int getResetProductImg() {
        return resetProductImg;
    }
}
