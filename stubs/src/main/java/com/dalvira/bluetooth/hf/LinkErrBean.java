/*
 * Stands in for the HF provisioning kit's error report (see HFLink): what went wrong.
 */
package com.dalvira.bluetooth.hf;

public class LinkErrBean {
    public String msg;

    public LinkErrBean(String msg) {
        this.msg = msg;
    }
}
