/*
 * Shows a percentage as text and fills a background drawable from the left up to that percentage,
 * counting toward each new target one point at a time. setProgress stores the target and starts
 * the handler loop if it is idle. Each message moves currentProgress by one, updates the text, and
 * reschedules itself every 50 ms until the target is reached. onDraw clips the drawable to the
 * current percentage.
 */
package com.evrenor.ipen.view.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;

public class FirmwareUpgradeProgressBar extends AppCompatTextView {

    private Drawable progressDrawable;

    private int currentProgress = 0;
    private int totalProgress = 0;

    /**
     * True while a message chain is pending, so repeated setProgress calls only change the target
     * instead of starting a second loop.
     */
    private boolean running = false;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Steps up by one; a target below the current value makes it jump straight down to the
            // target. Going from 10 to 30 takes 20 steps, about one second.
            currentProgress = currentProgress < totalProgress ?  ++currentProgress : totalProgress;
            FirmwareUpgradeProgressBar.this.setText(currentProgress + "%");
            if (currentProgress < totalProgress) {
                handler.sendEmptyMessageDelayed(0, 50);
            } else {
                running = false;
            }

        }
    };

    public FirmwareUpgradeProgressBar(Context context) {
        this(context, null);
    }

    public FirmwareUpgradeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirmwareUpgradeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressDrawable = getResources().getDrawable(R.drawable.device_homepage_firmware_detail_progress_bg);
        int width = DisplayUtils.getScreenSize(context)[0] - DisplayUtils.dip2px(context, 38f);
        // The bounds come from the screen width minus 38dp and a 40dp height, not from this view's
        // own size.
        progressDrawable.setBounds(0, 0, width, DisplayUtils.dip2px(context, 40f));
    }

    public void setProgress(int progress) {
        totalProgress = progress;
        if (!running) {
            running = true;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();

        if (width != 0 && height != 0) {
            if (currentProgress > 0) {
                // Integer math: a 1000px wide view at 37 percent clips at 370px.
                int clip = width * currentProgress / 100;
                canvas.save();
                canvas.clipRect(0, 0, clip, height);
                progressDrawable.draw(canvas);
                canvas.restore();
            }

            super.onDraw(canvas);
        }
    }

    public void release() {
        handler.removeMessages(0);
        running = false;
        // Cancels the pending step and marks the fill as complete for the next draw.
        currentProgress = 100;
    }
}
