/*
 * Holds page path strings as constants, plus two mutable static fields that every caller in the
 * process shares.
 */
package com.dalvira.common.contreal;

public class Controus {
    public static final String Caidanxiangqing="pages/index/index";
    public static final String Shuomingshu="pages/instructions/instructions";
    public static final String Deviceinfo="pages/device/device";
    public static final String BAOXIU="pages/warranty/index";
    public static final String Privacy = "pages/privacy/privacy";
    public static final String Terms = "pages/policy/policy";
    public static final String Googlemessage="pages/commands/commands";
    public static final String Thirdservices="pages/commands/thirdApp";
    public static final String togoogle="pages/commands/googlehome";
    public static final String toalexa="pages/commands/alexa";
    public static final String faceback = "pages/feedback/index";
    public static final String myfaceback  = "pages/feedback/record";

    /**
     * Null until some caller assigns it, so any reader must handle null.
     */
    public static String pushid  = null;

    /**
     * Starts as "en" and stays so until reassigned; because it is not final, one write changes the
     * value for every reader.
     */
    public static String languagecode  = "en";


}
