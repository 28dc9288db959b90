/*
 * Holds the shared dialog builders for device screens. Each one shows at once on the given
 * Activity and reports the chosen button to the caller's listener.
 */
package com.dalvira.common.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dalvira.common.R;

/**
 * Dialogs the device screens share.
 */
public class DialogUtils {

    public interface OnDialogClickListener {
        void sure();

        void cancel();
    }

    /**
     * The device whose tag was read is being set up right now.
     */
    public static void showNfcConflictDialog(Activity activity, OnDialogClickListener listener) {
        // The listener is called only from the two buttons. Closing the dialog with Back or by
        // touching outside it calls neither sure nor cancel.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(R.string.nfc_conflict)
                .setPositiveButton(R.string.str_sure, (dialog, which) -> listener.sure())
                .setNegativeButton(R.string.canale, (dialog, which) -> listener.cancel())
                .create()
                .show();
    }
}
