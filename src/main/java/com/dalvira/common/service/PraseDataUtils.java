/*
 * Reassembles blood-pressure frames from a byte stream: buffData queues each byte and saveData
 * moves queued bytes into a 40-byte buffer that resyncs on the FD FD header. A frame ends at a 0D
 * 0A trailer once at least five bytes are held, and useOutBuff posts it as uppercase hex in a
 * BluedateEvent without any checksum test.
 */
package com.dalvira.common.service;

import android.util.Log;

import com.dalvira.bluetooth.blelibrary.ble.utils.ByteUtils;
import com.dalvira.common.event.BluedateEvent;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

public class PraseDataUtils {

    byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private int dataMaxSize = 20;
    private int buffSize = dataMaxSize * 2;
    private byte[] header = {(byte) 0xfd, (byte) 0xfd};
    private byte[] end = {(byte) 0x0d, (byte) 0x0a};
    private byte[] outBuff; // 用于记录合成的数组


    /**
     * @param oneByte 用于记录传入的单字节数据
     */
    public void buffData(byte oneByte) {
        if (byteQueue == null)
            byteQueue = new ConcurrentLinkedQueue<>(); // 初始化一个队列、用于缓存接收到的字节流
        byteQueue.offer(oneByte); // 将字节入列

        saveData();
    }

    /**
     * 将拿到的可用数据进行使用
     *
     * @param outBuff 传入用于使用的数组
     */
    private void useOutBuff(byte[] outBuff) {
        Log.e("收到数据：", Arrays.toString(outBuff));
        String data = ByteUtils.toHexStringMc(outBuff);
        data=data.toUpperCase();
        EventBus.getDefault().post(new BluedateEvent(data.toUpperCase()));
    }

    private Queue<Byte> byteQueue = new ConcurrentLinkedQueue<>(); // 创建一个多线程队列
    private byte[] checkData = new byte[buffSize]; // 缓存用于检测的数据、buff大小
    private int checkIndex = 0; // 检测数组的有效索引

    public synchronized void saveData() {
        while (!byteQueue.isEmpty()) {
            Byte data = byteQueue.poll();
            // A byte that would pass 40 is dropped along with the partial frame; the call returns,
            // and later queued bytes wait for the next call.
            if (data == null || checkIndex + 1 > buffSize) {
                checkData = new byte[buffSize];
                checkIndex = 0;
                return;
            }
            checkData[checkIndex++] = data;
            // Only slot 0 can mismatch while filling, so the shift just discards the lone byte.
            if (checkData[0] != header[0]) {
                System.arraycopy(checkData, 1, checkData, 0, checkIndex - 1);
                checkData[checkIndex - 1] = 0;
                checkIndex -= 1;
                continue;
            }
            // FD followed by anything but FD drops both bytes.
            if (checkData.length <= 1 || checkData[1] != header[1]) {
                if (checkIndex > 1) {
                    checkData = new byte[buffSize];
                    checkIndex = 0;
                }
                continue;
            }
            // A frame ends at the first 0D 0A that leaves it at least five bytes long, e.g. FD FD
            // 03 0D 0A is posted as FDFD030D0A.
            if (checkIndex > 4 && checkData[checkIndex - 2] == end[0] && checkData[checkIndex - 1] == end[1]) {
                outBuff = new byte[checkIndex]; // 生成一个合成数组
                System.arraycopy(checkData, 0, outBuff, 0, checkIndex);
                useOutBuff(outBuff);
                checkIndex = 0; // 置零后续则舍弃
            }
        }
    }


}
