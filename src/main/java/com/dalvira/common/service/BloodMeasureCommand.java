/*
 * Holds fixed blood-pressure protocol values: raw byte commands and measurement error frames as
 * uppercase hex. The error strings carry the FD FD header and 0D 0A trailer that PraseDataUtils
 * frames on, in the uppercase hex it posts, so posted strings can be compared with them by
 * equality.
 */
package com.dalvira.common.service;

public class BloodMeasureCommand {
    public static final String CONNECT_SUCCESS = "a5";
    public static byte[] BLOOD_RESULT_RESPONSE = new byte[]{
            (byte)0xfd, (byte)0xfd, (byte)0xfa, (byte)0x60, (byte)0x0d, (byte)0x0a
    };
    public static final byte[] REQUEST_SYNC_HIS = new byte[]{
             (byte)0xff, (byte)0xef, (byte)0x02, (byte)0x82, (byte)0x80
    };
    /**
     * 测量错误码
     */
    public static String BLOOD_ERR_1 = "FDFDFD0E0D0A";
    public static String BLOOD_ERR_2 = "FDFDFD010D0A";
    public static String BLOOD_ERR_3 = "FDFDFD020D0A";
    public static String BLOOD_ERR_4 = "FDFDFD030D0A";
    public static String BLOOD_ERR_5 = "FDFDFD050D0A";
    public static String BLOOD_ERR_6 = "FDFDFD0C0D0A";
    public static String BLOOD_ERR_7 = "FDFDFD0B0D0A";
}
