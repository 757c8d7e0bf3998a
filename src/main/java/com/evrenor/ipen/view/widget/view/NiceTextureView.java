/*
 * Sizes a video TextureView so it keeps the video's aspect ratio inside whatever the parent
 * allows. adaptVideoSize stores the video dimensions and setRotation changes the rotation; each
 * requests a new layout only when its value actually changes. onMeasure then reads both values,
 * swaps the width and height specs for quarter-turn rotations, and fits the video into the
 * resulting bounds.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.view.TextureView;

/**
 * Describe：视频播放
 */
public class NiceTextureView extends TextureView {

    /**
     * Video size in pixels. Both stay zero until adaptVideoSize is called, and while either is
     * zero onMeasure keeps the getDefaultSize result.
     */
    private int videoWidth;
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // Skipping equal sizes avoids a layout pass every time the same size is reported again.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // onMeasure depends on the rotation to decide whether to swap the specs, so a real change
        // must trigger a new measure.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec2 = widthMeasureSpec;
        int heightMeasureSpec2 = heightMeasureSpec;
        float viewRotation = getRotation();
        // At 90 or 270 degrees the view's own width is drawn along the parent's height, so the two
        // specs trade places. The test is exact, so 180 or 45 degrees leave the specs unchanged.
        if (viewRotation == 90f || viewRotation == 270f) {
            int tempMeasureSpec = widthMeasureSpec2;
            widthMeasureSpec2 = heightMeasureSpec2;
            heightMeasureSpec2 = tempMeasureSpec;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec2);
        int height = getDefaultSize(videoHeight, heightMeasureSpec2);
        if (videoWidth > 0 && videoHeight > 0) {

            int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec2);
            int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec2);
            int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec2);
            int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec2);

            if (widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY) {

                // Compare aspect ratios of this view and the video
                if (videoWidth * heightMeasureSize < widthMeasureSize * videoHeight) {
                    // video taller than view, limit width
                    width = heightMeasureSize * videoWidth / videoHeight;
                    height = heightMeasureSize;
                } else if (videoWidth * heightMeasureSize > widthMeasureSize * videoHeight) {
                    // video wider than view, limit height
                    width = widthMeasureSize;
                    // For example, with exact specs of 1000 by 1000 and a 1920 by 1080 video,
                    // 1920*1000 exceeds 1000*1080, giving 1000 by 1000*1080/1920 = 562 after
                    // integer division.
                    height = widthMeasureSize * videoHeight / videoWidth;
                } else {
                    // same aspect ratio as video
                    width = widthMeasureSize;
                    height = heightMeasureSize;
                }
            } else if (widthMeasureMode == MeasureSpec.EXACTLY) {
                width = widthMeasureSize;
                height = width * videoHeight / videoWidth;
                if (heightMeasureMode == MeasureSpec.AT_MOST && height > heightMeasureSize) {
                    // limit height, adjust width
                    height = heightMeasureSize;
                    width = height * videoWidth / videoHeight;
                }
            } else if (heightMeasureMode == MeasureSpec.EXACTLY) {
                height = heightMeasureSize;
                width = height * videoWidth / videoHeight;
                if (widthMeasureMode == MeasureSpec.AT_MOST && width > widthMeasureSize) {
                    // limit width, adjust height
                    width = widthMeasureSize;
                    height = width * videoHeight / videoWidth;
                }
            } else {
                // With neither side exact, the view starts from the native video size. The height
                // cap runs first and the width cap second; the second cap only shrinks the height
                // further, so both limits still hold at the end.
                width = videoWidth;
                height = videoHeight;
                if (heightMeasureMode == MeasureSpec.AT_MOST && height > heightMeasureSize) {
                    // limit height, adjust width
                    height = heightMeasureSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthMeasureMode == MeasureSpec.AT_MOST && width > widthMeasureSize) {
                    // limit width, adjust height
                    width = widthMeasureSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
