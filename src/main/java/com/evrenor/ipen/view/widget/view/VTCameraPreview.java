/*
 * A sizing surface view that registers itself as its own holder callback in every constructor. It
 * forwards the surface's created, changed and destroyed events to at most one listener. Only the
 * created event carries the holder, which a listener can pass on, for example to
 * VTCameraCtrl.setSurfaceHolder. Events that fire before a listener is set are dropped and never
 * replayed.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class VTCameraPreview extends AspectRatioSurfaceView implements SurfaceHolder.Callback {
    @SuppressWarnings("unused")
    private static final String TAG = "VTCameraPreview";
    private Context                mContext;
    private SurfaceStateCallback mSurfaceStateCallback;

    public VTCameraPreview(Context context) {
        super(context);
        mContext = context;
        // Registering here, before the view is attached, means the first surfaceCreated is not
        // missed.
        getHolder().addCallback(this);
    }

    public VTCameraPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        getHolder().addCallback(this);
    }

    public VTCameraPreview(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        mContext = context;
        getHolder().addCallback(this);
    }

    /**
     * The null check makes a missing listener a silent no-op, not a crash.
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (null != this.mSurfaceStateCallback) {
            this.mSurfaceStateCallback.onSurfaceCreated(surfaceHolder);
        }
    }

    /**
     * Format, width and height are dropped, so a listener learns only that a change happened.
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (null != this.mSurfaceStateCallback) {
            this.mSurfaceStateCallback.onSurfaceChanged();
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (null != this.mSurfaceStateCallback) {
            this.mSurfaceStateCallback.onSurfaceDestroyed();
        }
    }

    /**
     * Each call replaces the previous listener, and passing null stops forwarding.
     */
    public void setSurfaceStateCallback(SurfaceStateCallback surfaceVideoStateCallback) {
        this.mSurfaceStateCallback = surfaceVideoStateCallback;
    }

    public interface SurfaceStateCallback {
        void onSurfaceCreated(SurfaceHolder surfaceHolder);

        void onSurfaceChanged();

        void onSurfaceDestroyed();
    }
}
