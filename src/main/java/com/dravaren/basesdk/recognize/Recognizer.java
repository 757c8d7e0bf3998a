/*
 * Declares the operations a recognizer offers to the rest of the SDK: setting up its services,
 * passing frames, setting callbacks and book ids, reacting to state changes, and releasing. Only
 * signatures appear here, so all behaviour lies in each implementation.
 */
package com.dravaren.basesdk.recognize;

import com.dravaren.basesdk.api.BrsRecognizeCallback;
import com.dravaren.basesdk.api.FingerDetectCallback;
import com.dravaren.basesdk.service.basecloud.callback.BookInfoCallback;
import com.dravaren.basesdk.service.loc.impl.alg.HitResult;

/**
 * Recognition of camera frames: checks each frame, uploads the ones worth recognising, and reports
 * book/page and finger results to the callbacks.
 */
public interface Recognizer {
    void initServices();

    int[] getAvailableFDFrameIndexes(float[][] fds, int[] frameIds, float xRate, float yRate);

    HitResult getAvailableFDHitResult(float xRatio, float yRatio, int frameIndex, float scale);

    void getBookInfo(String bookId, BookInfoCallback callback);

    void setLocHotSpot(float[][] hotspots, int[] frameIds);

    void setPendingBookId(int bookId);

    boolean isFingerDetectEnabled();

    void onStateChanged(int oldState, int newState);

    void updateConfig();

    void reinitStateDetect();

    void release();

    void setCurrentBookId(int bookId);

    void setBrsCallback(BrsRecognizeCallback callback);

    void setFingerDetectCallback(FingerDetectCallback callback);

    /**
     * The frame comes in as raw bytes and nothing is returned, so anything found reaches the
     * caller only through the callbacks given to setBrsCallback and setFingerDetectCallback.
     */
    void detectFrame(byte[] image);
}
