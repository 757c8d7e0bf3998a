package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for a quote of several lines: the lines stay aligned at their start with each other,
 * and the block of lines stands in the middle of the view.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lines are laid out from the start; onDraw moves the whole block to the middle.
        setGravity((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first measure, and the text then draws without a shift.
        Layout layout = getLayout();
        if (layout != null) {
            float maxLineWidth = 0;
            for (int i = 0; i < layout.getLineCount(); i++) {
                maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(i));
            }
            // The free width is taken inside the compound padding, beside any drawables, from the
            // widest line.
            float space = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - maxLineWidth;
            // For example, 300 px of room and a widest line of 200 px shift the block by 50 px.
            // With no free room the text draws as laid out.
            if (space > 0) {
                canvas.save();
                canvas.translate(space / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
