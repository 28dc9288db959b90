/*
 * Stands in for the HF provisioning kit's listener interface (see HFLink).
 */
package com.dalvira.bluetooth.hf;

public interface OnLinkListener {

    void onModuleLinked(LinkedModule module);

    void onModuleLinkTimeOut();

    void onFinished();

    void onError(LinkErrBean linkErrBean);

    void onProgress();
}
