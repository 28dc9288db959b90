/*
 * Reassembles muscle-device frames from a byte stream: buffData queues each byte and saveData
 * moves queued bytes into a 40-byte buffer that resyncs on the FF FD header. A frame is complete
 * when the buffer holds its length byte plus three, and useOutBuff posts it as uppercase hex only
 * if the XOR check passes.
 */
package com.dalvira.common.service;

import android.util.Log;

import com.dalvira.bluetooth.blelibrary.ble.utils.ByteUtils;
import com.dalvira.common.event.MuscledataEvent;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

public class MusclePraseDataUtils {

    byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    } // 自定义数组合并方法

    private int dataMaxSize = 20;
    private int buffSize = dataMaxSize * 2;
    private byte[] header = {(byte) 0xff, (byte) 0xfd};
    private byte[] outBuff; // 用于记录合成的数组

    /**
     * @param oneByte 用于记录传入的单字节数据
     */
    public void buffData(byte oneByte) {
        if (byteQueue == null)  byteQueue = new ConcurrentLinkedQueue<>(); // 初始化一个队列、用于缓存接收到的字节流
        byteQueue.offer(oneByte); // 将字节入列
        saveData();
    }

    /**
     * 将拿到的可用数据进行使用
     * @param outBuff 传入用于使用的数组 判断校验结果
     */
    private void useOutBuff(byte[] outBuff) {
        Log.e("收到数据：", Arrays.toString(outBuff));
        String data = ByteUtils.toHexStringMc(outBuff);
        data=data.toUpperCase();
        /**
         * 数据校验
         */
        if(xorCheckUtils.checkResponse(data)){
            Log.e("广播数据：", data.toUpperCase());
            EventBus.getDefault().post(new MuscledataEvent(data.toUpperCase()));

        }
    }

    private Queue<Byte> byteQueue = new ConcurrentLinkedQueue<>(); // 创建一个多线程队列
    private byte[] checkData = new byte[buffSize]; // 缓存用于检测的数据、buff大小
    private int checkIndex = 0; // 检测数组的有效索引
    private MuscleXorCheckUtils xorCheckUtils=new MuscleXorCheckUtils();

    /**
     * Synchronized so bytes fed from several threads are moved into the buffer by one caller at a
     * time.
     */
    public synchronized void saveData() {
        while (!byteQueue.isEmpty()) {
            Byte data = byteQueue.poll();
            // When a byte would go past 40, the partial frame and that byte are dropped and the
            // call returns, leaving any remaining queued bytes for the next call.
            if (data == null || checkIndex + 1 > buffSize ) {
                checkData = new byte[buffSize];
                checkIndex = 0;
                return;
            }
            checkData[checkIndex++] = data;
            // Only slot 0 can mismatch here while the buffer is being filled, so the shift just
            // drops the lone byte and empties the buffer.
            if (checkData[0] != header[0]) {
                System.arraycopy(checkData, 1, checkData, 0, checkIndex - 1);
                checkData[checkIndex - 1] = 0;
                checkIndex -= 1;
                continue;
            }
            // A first byte of FF followed by anything but FD drops both bytes and starts a fresh
            // buffer.
            if (checkData.length <= 1 || checkData[1] != header[1]) {
                if (checkIndex > 1) {
                    checkData = new byte[buffSize];
                    checkIndex = 0;
                }
                continue;
            }
            // The third byte is the length, read signed. A frame ends when the buffer holds length
            // + 3 bytes, e.g. length 3 gives FF FD 03 plus three more bytes, six in all; with at
            // least five bytes required and 40 at most, only lengths 2 to 37 can complete.
            if (checkIndex >= 3) {
                int pLength = checkData[2];
                if (checkIndex > 4 && checkIndex - 1 == pLength+3-1) {
                    outBuff = new byte[checkIndex]; // 生成一个合成数组
                    System.arraycopy(checkData, 0, outBuff, 0, checkIndex);
                    useOutBuff(outBuff);
                    checkIndex = 0; // 置零后续则舍弃
                }
            }
        }
    }


}
