/*
 * Static helpers: a counting wrapper around BtManager writes and a byte-to-hex formatter.
 */
package com.dalvira.common.service;

import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;

import java.util.HashMap;

public class TempUtils {

    /**
     * The num argument is overwritten. With one array, counts 1, 2 and 3 are stored with a write
     * each; the fourth call finds 3, resets it to 0 and writes nothing, so the fifth call writes
     * again, giving three writes in every four calls.
     */
    public static void writeData(BleDevice dalviraDevice, byte[] data ,int num) {

        Integer count = countDown.get(data);
        if(count == null){
            countDown.put(data,0);
        }else{
            if(count > 2){
                countDown.put(data,0);
                return;
            }
        }
        count = countDown.get(data);
        num = count + 1;
        countDown.put(data,num);


        BtManager.getInstance().writeData(dalviraDevice ,data);


    }
    /**
     * Static, so counts are shared by all callers; keys are arrays compared by identity.
     */
    private static HashMap<byte[],Integer> countDown = new HashMap<>();

    /**
     * 将字节数组转16进制字符串
     *
     * @param byteArray 字节数据
     * @return java.lang.String
     */
    public static String toHexStringMc(byte[] byteArray) {

        // Null or empty input throws; each byte becomes two lowercase hex digits, zero-padded,
        // e.g. 0x0A gives 0a.
        if (byteArray == null || byteArray.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            if ((byteArray[i] & 0xff) < 0x10)//0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }

        return hexString.toString().toLowerCase();
    }


}
