/*
 * Has getters only, and values come from the five-argument constructor. The no-argument
 * constructor leaves every name empty, so each screen keeps its own animation.
 */
package com.dalvira.common.contreal;

/**
 * The Lottie assets (file names under assets/) the add-device screens share. An empty name keeps
 * the screen's own animation.
 */
public class DalviraAnimalBean {
    /**
     * The empty defaults keep the no-argument bean free of null names.
     */
    private String bleSearchAnimJson = "";
    private String loadAnimJson = "";
    private String linkAnimJson = "";
    private String nfcConnectAnimJson = "";
    /**
     * Comma list of the three LX provisioning steps' animations.
     */
    private String stepFirstAnimJson = "";

    /**
     * The bean used when no animations are configured; every field stays an empty string.
     */
    public DalviraAnimalBean() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order. Passing null replaces the
     * empty default with null.
     */
    public DalviraAnimalBean(String bleSearchAnimJson, String loadAnimJson, String linkAnimJson,
                             String nfcConnectAnimJson, String stepFirstAnimJson) {
        this.bleSearchAnimJson = bleSearchAnimJson;
        this.loadAnimJson = loadAnimJson;
        this.linkAnimJson = linkAnimJson;
        this.nfcConnectAnimJson = nfcConnectAnimJson;
        this.stepFirstAnimJson = stepFirstAnimJson;
    }

    public String getBleSearchAnimJson() {
        return bleSearchAnimJson;
    }

    public String getLoadAnimJson() {
        return loadAnimJson;
    }

    public String getLinkAnimJson() {
        return linkAnimJson;
    }

    public String getNfcConnectAnimJson() {
        return nfcConnectAnimJson;
    }

    public String getStepFirstAnimJson() {
        return stepFirstAnimJson;
    }
}
