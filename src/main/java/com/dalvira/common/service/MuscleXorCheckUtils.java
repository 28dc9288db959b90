/*
 * Validates muscle-device frames given as hex text. After spaces are removed and the text is
 * uppercased, a frame must start with FFFD, have at least 10 hex characters, and end in a byte
 * equal to the XOR of every byte between the header and that last one. For example, FFFD020A08
 * passes, since 02 XOR 0A is 08.
 */
package com.dalvira.common.service;

import android.text.TextUtils;

import com.dalvira.baselib.utils.DalviraLog;

public class MuscleXorCheckUtils {

    private static final String TAG = "XorCheckUtils";

    public boolean checkResponse(String response) {
        DalviraLog.e(TAG, "response：" + response);

        if(TextUtils.isEmpty(response)){
            DalviraLog.e(TAG, "空包");
            return false;
        }
        response=response.replaceAll(" ","");
        response=response.toUpperCase();

        if(!response.startsWith("FFFD")){
            DalviraLog.e(TAG, "不合规包头");
            return false;
        }
        if(response.length()<10){
            DalviraLog.e(TAG, "包长度不对");
            return false;
        }
        // The 10-character minimum leaves at least two bytes here, so getXor never sees an empty
        // array.
        String checkData = response.substring(4, response.length() - 2);
        String xorData = response.substring(response.length() - 2);
        String result=Byte2Hex(getXor(hexStrToByte(checkData)));




        if(TextUtils.isEmpty(xorData) || TextUtils.isEmpty(result) || !xorData.equals(result)){
            DalviraLog.e(TAG, "checkData：" + checkData);
            DalviraLog.e(TAG, "xorData：" + xorData);
            DalviraLog.e(TAG, "result：" + result);
            DalviraLog.e(TAG, "XOR 校验错误");
            return false;
        }
        return true;
    }


    /**
     * For a Byte, %02x formats the unsigned value as two digits, e.g. (byte) 0xA3 gives A3.
     */
    public String Byte2Hex(Byte inByte) {
        return String.format("%02x",inByte).toUpperCase();
    }

    //传入byte数组，返回异或值
    public byte getXor(byte[] datas) {
        byte temp = datas[0];
        for (int i = 1; i < datas.length; i++) {  //因为数组里的第0个值已经开始异或了，所以循环从1开始
            temp = (byte) (temp ^ datas[i]);
        }
        return temp;
    }



    /**
     * Only uppercase digits are looked up, which checkResponse ensures; an odd trailing character
     * is ignored.
     */
    public byte[] hexStrToByte(String hexstr){
        int len = (hexstr.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hexstr.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(achar[pos]) << 4 | (byte) "0123456789ABCDEF".indexOf(achar[pos + 1]));
        }
        return result;
    }
}
