/*
 * Wraps Android's CountDownTimer, whose length is fixed at construction, so the same object can be
 * started again with new values.
 */
package com.dalvira.common.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer whose length is set after construction: setstarttimer(millis, interval), then
 * start(). start() restarts it; cancel() is safe at any time.
 */
public abstract class MyCountDownTimer {

    /**
     * Stays 0 until setstarttimer is called, so start() before that runs a timer of length 0.
     */
    private long millisInFuture;
    private long countDownInterval;
    /**
     * Null before the first start() and after cancel(). It holds only the timer that is running
     * now.
     */
    private CountDownTimer timer;

    public void setstarttimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void start() {
        if (timer != null) {
            // Stopping the old timer first keeps two timers from feeding ticks into the same
            // callbacks.
            timer.cancel();
        }
        // The inner timer forwards its ticks and its finish to this object's abstract methods.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                MyCountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                MyCountDownTimer.this.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes a second cancel() do nothing, and start() builds a
            // fresh timer.
            timer = null;
        }
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
