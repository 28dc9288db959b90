/*
 * Runs the app's BLE connections as a singleton. connectDevice connects, enables notifications on
 * the device's read characteristic and routes each incoming byte to the parser for its product
 * type; connection changes are posted as events. writeData sends commands on the write
 * characteristic, connecting first if needed and resuming the write once notifications are on.
 * Writes are paced through objectLock, and muscle-device writes repeat through a per-array counter
 * in countDown that incoming muscle notifications reset. Parsers post complete frames to EventBus,
 * so results reach listeners as events rather than as return values.
 */
package com.dalvira.common.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.dalvira.bluetooth.blelibrary.ble.Ble;
import com.dalvira.bluetooth.blelibrary.ble.BleLog;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleConnectCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleNotifyCallback;
import com.dalvira.bluetooth.blelibrary.ble.callback.BleWriteCallback;
import com.dalvira.bluetooth.blelibrary.ble.model.BleDevice;
import com.dalvira.bluetooth.blelibrary.ble.utils.ByteUtils;
import com.dalvira.common.contreal.DevicelistBean;
import com.dalvira.common.event.BluedateEvent;
import com.dalvira.common.event.MuscledataEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BtManager {
    private final String TAG = BtManager.class.getName();
    /**
     * A no-argument Handler binds to the looper of the thread that builds the singleton, so the
     * muscle write retries run on that thread; building it on a thread without a looper throws.
     */
    private Handler mHandler = new Handler();
    /**all of bluetooth device about control and connect**/
    private final String BLOOD_DEVICE="A12-BM01-WTUS";
    private final String MUSCLE_DEVICE="A13-PM03-WTUS";


    public static final String CONNECT="connect";
    public static final String DISCONNECT="disconnect";
    private final Object objectLock = new Object();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static BtManager sInstance = null;

    private BtManager(){}
    private Ble<BleDevice> ble = Ble.getInstance();
    /**
     * Only stored and exposed here; release() empties both collections.
     */
    private List<DevicelistBean> deviceList = new ArrayList<>();
    private HashMap<String, BleDevice> myDevice = new HashMap<>();

    private PraseDataUtils praseDataUtils = new PraseDataUtils();
    private MusclePraseDataUtils musclePraseDataUtils = new MusclePraseDataUtils();

    public static BtManager getInstance(){

        if (sInstance == null) {
            synchronized (BtManager.class) {
                if (sInstance == null) {
                    sInstance = new BtManager();
                }
            }
        }
        return sInstance;
    }

    public List<DevicelistBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DevicelistBean> deviceList) {
        this.deviceList = deviceList;
    }

    public HashMap<String, BleDevice> getMyDevice() {
        return myDevice;
    }

    public void setMyDevice(HashMap<String, BleDevice> myDevice) {
        this.myDevice = myDevice;
    }


    /**
     * Starts an asynchronous connect and returns at once; it does nothing for a null or already
     * connected device. The callback's getState runs only after notifications are enabled, which
     * is what writeData relies on to resume a write.
     */
    public void connectDevice(BleDevice dalviraDevice, BtConnectCallback connectCallback){

        if (dalviraDevice == null){
            return;
        }

        // connection state 2: connected, 0: disconnected
        if(dalviraDevice.getConnectionState() == BleDevice.CONNECTED){
            return;
        }

        // Both product branches assign the same UUIDs as these defaults, so every device notifies
        // through service fff0 and characteristic fff1.
        String serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
        String readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
        String writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";

        if (BLOOD_DEVICE.equals(dalviraDevice.get("producttype"))){
            serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
            readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
            writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";
        }else if (MUSCLE_DEVICE.equals(dalviraDevice.get("producttype"))){
            serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
            readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
            writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";
        }
        // Effectively final copies so the anonymous callbacks can capture them.
        String finalServiceUUID = serviceUUID;
        String finalReadUUID = readUUID;
        ble.connect(dalviraDevice, new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectFailed(BleDevice bleDevice, int state) {
                super.onConnectFailed(bleDevice, state);
            }

            @Override
            public void onConnectCancel(BleDevice bleDevice) {
                super.onConnectCancel(bleDevice);
            }

            @Override
            public void onConnectionChanged(BleDevice device) {
                // The type is read from the dalviraDevice passed to connectDevice, while the state
                // comes from the callback's device.
                if (BLOOD_DEVICE.equals(dalviraDevice.get("producttype"))){
                    if (device.getConnectionState() == BleDevice.CONNECTED) {
                        EventBus.getDefault().post(new BluedateEvent(CONNECT));
                    }
                    else  if (device.getConnectionState() == BleDevice.DISCONNECT){
                        EventBus.getDefault().post(new BluedateEvent(DISCONNECT));
                    }
                }
                else if (MUSCLE_DEVICE.equals(dalviraDevice.get("producttype"))){
                    if (device.getConnectionState() == BleDevice.CONNECTED) {
                        EventBus.getDefault().post(new MuscledataEvent(CONNECT));
                    }
                    else  if (device.getConnectionState() == BleDevice.DISCONNECT){
                        EventBus.getDefault().post(new MuscledataEvent(DISCONNECT));
                    }
                }
            }

            @Override
            public void onReady(BleDevice device) {
                super.onReady(device);
                if(device.getConnectionState() == BleDevice.CONNECTED){
                    // Notifications are enabled only once the link is ready and connected; all
                    // data from the device arrives through onChanged below.
                    ble.enableNotifyByUuid(dalviraDevice, true, UUID.fromString(finalServiceUUID), UUID.fromString(finalReadUUID), new BleNotifyCallback<BleDevice>() {
                        @Override
                        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {

                                if (characteristic.getValue() == null || characteristic.getValue().length == 0) {
                                    return;
                                }
                            if(BLOOD_DEVICE.equals(dalviraDevice.get("producttype"))){
                                String data = ByteUtils.toHexStringMc(characteristic.getValue());
                                data=data.toUpperCase();
                                BleLog.e(TAG, "configBle - onChanged==data:" +  data);
                                // Bytes go one at a time into the blood parser, which posts a
                                // BluedateEvent for each frame it completes, so a frame may span
                                // several notifications.
                                for (byte abyte : characteristic.getValue()) {
                                    praseDataUtils.buffData(abyte);
                                }
                            }else if (MUSCLE_DEVICE.equals(dalviraDevice.get("producttype"))){
                                String data = ByteUtils.toHexStringMc(characteristic.getValue());
                                BleLog.e(TAG, "configBle - onChanged==data:" +  data);
                                // Any muscle notification empties every retry counter, so
                                // writeData(device, data, num) restarts its count from zero for
                                // all arrays.
                                countDown.clear();
                                for (byte abyte : characteristic.getValue()) {
                                    musclePraseDataUtils.buffData(abyte);
                                }
                            }
                        }

                        @Override
                        public void onNotifySuccess(BleDevice device) {
                            super.onNotifySuccess(device);
                            if(BLOOD_DEVICE.equals(dalviraDevice.get("producttype"))){

                                // The blood connect command goes out three times in a row; each
                                // writeData call first waits on objectLock, so the copies are
                                // spaced rather than sent back to back.
                                byte[] connectCommand = new byte[]{(byte) 0xfd, (byte) 0xfd, (byte) 0xfa, (byte) 0x04, (byte) 0x0D, (byte) 0x0A};
                                writeData(dalviraDevice, connectCommand);
                                writeData(dalviraDevice, connectCommand);
                                writeData(dalviraDevice, connectCommand);
                            }

                            // Called for every product type once notify is on; writeData passes a
                            // callback here that repeats the write it could not send while
                            // disconnected.
                            connectCallback.getState(device);
                            BleLog.e(TAG, "configBle - onNotifySuccess==uuid:" +  device.getBleAddress());
                        }

                        @Override
                        public void onNotifyFailed(BleDevice device, int state) {
                            super.onNotifyFailed(device, state);
                            BleLog.e(TAG, "configBle - onNotifyFailed==uuid:" + state);
                        }
                    });

                }
            }
        });
    }
    /**
     * Retry counts keyed by byte[]; arrays hash by identity, so only calls passing the same array
     * object share a count.
     */
    private HashMap<byte[],Integer> countDown = new HashMap<>();
    /**
     * The num argument is ignored and overwritten. Successive calls with one array store counts 1,
     * 2 and 3, writing each time; the fourth call finds 3, which exceeds 2, removes the entry and
     * writes nothing, so a fifth call starts again at 1.
     */
    public void writeData(BleDevice dalviraDevice, byte[] data , int num) {

        Integer count = countDown.get(data);
        if(count == null){
            countDown.put(data,0);
        }else{
            if(count > 2){
                countDown.remove(data);
                BleLog.e(TAG ,"thirdly no response ,stop write try");
                return;
            }
        }
        count = countDown.get(data);
        num = count + 1;
        countDown.put(data,num);
        writeData(dalviraDevice ,data);


    }

    /**
     * Writes on characteristic fff2 of service fff0, the same for both product types. A
     * disconnected device is connected first, and the write is repeated from getState once
     * notifications are on.
     */
    public void writeData(BleDevice dalviraDevice, byte[] data) {

        String serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
        String readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
        String writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";

        if (BLOOD_DEVICE.equals(dalviraDevice.get("producttype"))){
            serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
            readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
            writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";
        }else if (MUSCLE_DEVICE.equals(dalviraDevice.get("producttype"))){
            serviceUUID="0000fff0-0000-1000-8000-00805f9b34fb";
            readUUID="0000fff1-0000-1000-8000-00805f9b34fb";
            writeUUID="0000fff2-0000-1000-8000-00805f9b34fb";
        }

        if(dalviraDevice.getConnectionState() != BleDevice.CONNECTED){
            connectDevice(dalviraDevice, new BtConnectCallback() {
                @Override
                public void getState(BleDevice device) {
                    writeData(dalviraDevice,data);
                }
            });
        }
        else {
            // Waits at most 30 ms, or until a write callback calls notifyAll, before writing; wait
            // releases objectLock meanwhile, so callbacks of earlier writes can take it.
            synchronized (objectLock) {
                try {
                    objectLock.wait(30);
                } catch (InterruptedException e) {
                }

                ble.writeByUuid(dalviraDevice, data, UUID.fromString(serviceUUID), UUID.fromString(writeUUID),  new BleWriteCallback<BleDevice>() {

                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        BleLog.e(TAG, "writeByUuid - onWriteSuccess==data:" + ByteUtils.toHexStringMc(characteristic.getValue()));
                        synchronized (objectLock) {
                            // Wakes any writer waiting in the 30 ms pause so the next write goes
                            // out without the full delay.
                            objectLock.notifyAll();

                        }
                        // Only muscle writes repeat: 10 ms after each success the same array is
                        // resent through the counting overload. Starting from a direct write,
                        // three repeats follow and the fourth counting call stops the chain,
                        // unless a muscle notification clears countDown and the count starts over.
                        if (MUSCLE_DEVICE.equals(dalviraDevice.get("producttype"))){
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BleLog.e(TAG, "No response, try writeByUuid data :" + ByteUtils.toHexStringMc(characteristic.getValue()));
                                    writeData(dalviraDevice,data,1);
                                }
                            },10);
                        }


                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int state) {
                        super.onWriteFailed(device, state);
                        // A failed write also wakes waiting writers, the same as a success.
                        synchronized (objectLock) {
                            objectLock.notifyAll();
                        }
                    }
                });
            }

        }

    }


    /**
     * Empties the cached collections and disconnects every device before releasing the Ble
     * instance.
     */
    public void release(){
        deviceList.clear();
        myDevice.clear();
        if (ble != null) {
            ble.disconnectAll();
            ble.released();
        }
    }
}
