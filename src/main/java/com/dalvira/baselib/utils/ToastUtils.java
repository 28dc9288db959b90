/*
 * Static settings made by the setters apply to every later toast. show then builds either the
 * system toast or, once a text size is set, a custom bubble.
 */
package com.dalvira.baselib.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Short toasts over the app context, styled once at start (text size, gravity and offsets).
 * They are shown on the main thread whatever thread asks.
 */
public class ToastUtils {
    /**
     * -1, or any value of 0 or below, keeps the system toast look; a positive size switches to the
     * custom bubble.
     */
    private static int msgTextSize = -1;
    /**
     * -1 keeps the system position; the offsets are used only once a gravity is set.
     */
    private static int gravity = -1;
    private static int xOffset = 0;
    private static int yOffset = 0;

    /**
     * Text size in sp.
     */
    public static void setMsgTextSize(int textSize) {
        msgTextSize = textSize;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            // A toast must be made on a thread with a Looper, so other threads hand the message to
            // the main thread.
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }

    private static void show(String msg) {
        Toast toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        if (msgTextSize > 0) {
            // Replaces the system view entirely, so the bubble's whole look is set here rather
            // than taken from the system toast style.
            TextView view = new TextView(Utils.getApp());
            view.setText(msg);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgTextSize);
            int padH = SizeUtils.dp2px(16);
            int padV = SizeUtils.dp2px(10);
            view.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(SizeUtils.dp2px(8));
            view.setBackground(background);
            toast.setView(view);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
