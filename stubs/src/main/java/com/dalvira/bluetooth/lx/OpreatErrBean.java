/*
 * Stands in for the LX kit's error report (see LXLink): its code.
 */
package com.dalvira.bluetooth.lx;

public class OpreatErrBean {
    public int code;

    public OpreatErrBean(int code) {
        this.code = code;
    }
}
