/*
 * One shared instance builds the API, H5 and socket bases by appending a fixed path to the server
 * property.
 */
package com.dalvira.baselib.http;

/**
 * Where the server is. The system property "dalvira.server" names it, without a trailing "/"
 * (default http://127.0.0.1:8080, this machine); it is read on every call, so a test can point
 * the app at its own server.
 */
public class BaseUrlManager {
    private static final String SERVER_PROPERTY = "dalvira.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";
    private static final BaseUrlManager INSTANCE = new BaseUrlManager();

    private BaseUrlManager() {
    }

    public static BaseUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * System.getProperty returns the default when the property is unset. A value ending in "/"
     * would give a double slash in both bases.
     */
    private String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * API base, e.g. http://127.0.0.1:8080/api/ (ends with "/").
     */
    public String getBaseUrl() {
        return getServer() + "/api/";
    }

    /**
     * H5 pages' base, e.g. http://127.0.0.1:8080/h5/ (ends with "/").
     */
    public String getmBaseH5Url() {
        return getServer() + "/h5/";
    }

    /**
     * The bare server, with no path and no trailing slash.
     */
    public String getSocketUrl() {
        return getServer();
    }
}
