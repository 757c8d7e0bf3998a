/*
 * Shrinks single-line text until its font height fits the view's height minus vertical padding.
 * Text changes and height changes both call refitText. It lowers a trial pixel size one step at a
 * time on a private paint copy, then applies the result in sp. The trial size never grows back.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class FitHeightTextView extends AppCompatTextView {

    public static final String TAG = "FitHeightTextView";

    private Paint mTextPaint;

    private float mMaxTextSize;
    private float mMinTextSize = 8;

    /**
     * 当前正在试的字体大小
     */
    float trySize;
    /**
     * 可用的空间（控件高度-padding高度）
     */
    int availableHeight;


    public FitHeightTextView(Context context) {
        super(context);
        this.initialise();
    }

    public FitHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor forces one line and vertical centering.
        this.setGravity(this.getGravity() | Gravity.CENTER_VERTICAL);
        this.setLines(1);
        this.initialise();
    }

    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(this.getPaint());
        // The starting text size in pixels becomes the upper bound for fitting.
        mMaxTextSize = this.getTextSize();
    }



    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        refitText(text.toString(), this.getHeight());
        super.onTextChanged(text, start, before, after);
    }

    /**
     * 重新适配当前文字
     * 如果文字高度超出了可用高度，应将文字自动变小
     */
    private void refitText(String text, int textHeight) {
        if (TextUtils.isEmpty(text) )
            return;

        if(this.trySize == 0) {
            this.trySize = mMaxTextSize;
        }

        if (textHeight > 0) {
            // Available height is computed on the first call with a positive height and reused on
            // every later call.
            if(this.availableHeight == 0) {
                this.availableHeight = textHeight - this.getPaddingTop() - this.getPaddingBottom();
            }

            // Example: with 40 px available and a paint whose descent minus ascent is 47 at 42 px,
            // trySize drops one step at a time until the measured height is at most 40. It stops
            // at the minimum of 8 if it gets there first.
            while(this.mTextPaint.descent() - this.mTextPaint.ascent() > this.availableHeight) { // 文字的像素高度超出可用高度
                // 尝试字体大小
                this.trySize--;
                if(this.trySize <= this.mMinTextSize) { // 已经到达最小可用数字
                    this.trySize = this.mMinTextSize;
                    break;
                }

                // 设置尝试的字体大小
                this.mTextPaint.setTextSize(this.trySize);
            }

            // setTextSize(float) takes sp, so the pixel size is divided by scaledDensity; 42 px at
            // a scaledDensity of 3 becomes 14 sp.
            this.setTextSize(px2sp(this.getContext(), this.trySize));
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (h != oldh) {
            refitText(this.getText().toString(), h);
        }
    }

    public static float px2sp(Context context, float pxVal) {
        return pxVal / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
