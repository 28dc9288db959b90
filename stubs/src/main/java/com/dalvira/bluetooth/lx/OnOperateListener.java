/*
 * Stands in for the LX kit's listener interface (see LXLink).
 */
package com.dalvira.bluetooth.lx;

public interface OnOperateListener {

    void onPostCustomDataResult(String data, int code);

    void onReceiveCustomData(String data);

    void onError(OpreatErrBean opreatErrBean);

    void onServicesDiscovered();

    void onPostConfigureParams(int code);
}
