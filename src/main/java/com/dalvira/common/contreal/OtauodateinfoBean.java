/*
 * Gson fills the private fields, and there are no setters. A missing upgradeFlag reads as false,
 * and a missing createTime as 0.
 */
package com.dalvira.common.contreal;

/**
 * A device's firmware state (Gson bean, field names as in the JSON): the version it runs and, when
 * upgradeFlag is set, the newer release's date (ms) and description.
 */
public class OtauodateinfoBean {
    private boolean upgradeFlag;
    private String currentVersion;
    /**
     * Held as a long so millisecond times beyond the int range fit.
     */
    private long createTime;
    private String description;

    public boolean isUpgradeFlag() {
        return upgradeFlag;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }
}
