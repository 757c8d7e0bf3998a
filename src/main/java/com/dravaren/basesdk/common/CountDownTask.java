/*
 * Runs a Runnable once after a delay that can be paused and resumed, by keeping one message queued
 * on a Handler that re-posts itself until an elapsedRealtime deadline passes. start resets all
 * state, stores the delay as a paused remainder and then calls resume, which turns that remainder
 * into a deadline and sends the first message. pause saves timeLeft into mPauseTimeRemaining and
 * removes the queued message, and a positive remainder is what marks the task as paused. Mutators
 * and the handler body lock the instance, while the query methods read fields without locking.
 */
package com.dravaren.basesdk.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class CountDownTask {

    private static final int MSG = 1;

    /**
     * Deadline on the elapsedRealtime clock, so wall-clock changes do not move it; it is only read
     * while not paused.
     */
    private long mStopTimeInFuture;
    private long mMillisInFuture;
    private long mTotalCountdown;
    /**
     * Milliseconds left while paused; any positive value means paused, and zero means running or
     * idle.
     */
    private long mPauseTimeRemaining;
    private boolean mStarted = false;
    private boolean mFinished = true;

    private Runnable mRunnable;

    private Handler mHandler;

    private class CountdownHandler extends Handler {

        CountdownHandler() {
        }

        CountdownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTask.this) {
                // The handler re-arms itself for the remaining time until the deadline passes. It
                // then runs the task, resets state and stays finished.
                long millisLeft = timeLeft();
                if (millisLeft <= 0) {
                    runTask();
                    // cancel clears mFinished along with the runnable, so mFinished has to be set
                    // again after it.
                    cancel();
                    mFinished = true;
                } else {
                    // Waits exactly the remaining time, e.g. 5000 ms left gives one 5000 ms delay;
                    // an early delivery just schedules again.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                }
            }
        }
    }

    public CountDownTask() {
        mHandler = new CountdownHandler();
    }

    public CountDownTask(Looper looper) {
        mHandler = new CountdownHandler(looper);
    }

    private synchronized void reset() {
        mStopTimeInFuture = 0;
        mMillisInFuture = 0;
        mTotalCountdown = 0;
        mPauseTimeRemaining = 0;
        mHandler.removeMessages(MSG);
        mStarted = false;
        mFinished = false;
        mRunnable = null;
    }

    private void runTask() {
        if (null != mRunnable) {
            mRunnable.run();
        }
        mFinished = true;
    }

    public synchronized void cancel() {
        reset();
        mHandler.removeMessages(MSG);
    }

    public boolean hasBeenStarted() {
        // Set by start and cleared by cancel, so this reflects whether a countdown was started.
        return mStarted;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public boolean isPaused() {
        return mPauseTimeRemaining > 0;
    }

    public boolean isRunning() {
        return mStarted && !isPaused();
    }

    public synchronized void pause() {
        // Runs only when started and not already paused, so a second pause keeps the first
        // remainder.
        if (isRunning()) {
            mPauseTimeRemaining = timeLeft();
            mHandler.removeMessages(MSG);
        }
    }

    public synchronized void resume() {
        if (isPaused()) {
            mMillisInFuture = mPauseTimeRemaining;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            // The handler body locks the same instance, so this message is handled only after
            // resume returns and the remainder has been cleared.
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
            mPauseTimeRemaining = 0;
        }
    }

    public synchronized void start(final long millisInFuture, final Runnable runnable) {
        reset();
        mStarted = true;
        mMillisInFuture = millisInFuture;
        mTotalCountdown = millisInFuture;
        mRunnable = runnable;
        // A delay of zero or less runs the task at once on the caller's thread and leaves the
        // remainder at zero, so the resume below does nothing.
        if (mMillisInFuture <= 0) {
            runTask();
        } else {
            // Seeds the task as paused so that resume arms the deadline in one place.
            mPauseTimeRemaining = mMillisInFuture;
        }
        resume();
    }

    public long timeLeft() {
        if (isPaused()) {
            return mPauseTimeRemaining;
        }

        final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

        // Clamps to zero once the deadline has passed but the message is not yet handled.
        if (millisLeft < 0) {
            return 0;
        }

        return millisLeft;
    }

    public long timePassed() {
        // E.g. a total of 10000 ms with 4000 ms left gives 6000 ms passed.
        return mTotalCountdown - timeLeft();
    }

    public long totalCountdown() {
        return mTotalCountdown;
    }
}
