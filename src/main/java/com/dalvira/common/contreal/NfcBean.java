package com.dalvira.common.contreal;

/**
 * What the NFC screen read from a tag's records.
 */
public class NfcBean {
    /**
     * The tag holds a Wi-Fi credential (a WSC record).
     */
    public boolean haveWifiBean;
    /**
     * A URI record's full URI.
     */
    public String url;
    /**
     * A text record's text: "bind/&lt;state&gt;/&lt;mac&gt;" on a device's tag.
     */
    public String text;
}
