/*
 * LanguageAdapter shows name and ticks the entry whose code equals its checked code.
 */
package com.dalvira.common.contreal;

/**
 * One language of the server's list: its code ("en", "zh", "ja") and the name shown for it.
 */
public class LanguageBean {

    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
