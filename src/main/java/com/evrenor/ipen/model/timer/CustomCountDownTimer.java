package com.evrenor.ipen.model.timer;

import android.os.CountDownTimer;

/**
 * Count-down that reports each tick and the end to a listener instead of to a subclass: e.g. the
 * seconds left before another SMS code may be asked for, or a status poll every second.
 */
public class CustomCountDownTimer extends CountDownTimer {

    private CountDownListener mListener;

    /**
     * @param millisInFuture    time until onFinish, in milliseconds
     * @param countDownInterval time between two ticks, in milliseconds
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        // For example, (60000, 1000) ticks about once a second for a minute and then calls
        // onFinish.
        super(millisInFuture, countDownInterval);
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The listener may be null; the timer then runs without reporting anything.
        if (mListener != null) {
            mListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
