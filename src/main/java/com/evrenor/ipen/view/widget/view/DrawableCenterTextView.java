/*
 * Centers a compound drawable together with its text by shifting the canvas before the normal
 * TextView drawing runs. A left drawable takes precedence and is centered horizontally. Otherwise
 * a top drawable is centered vertically. With neither, drawing is unchanged.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if(drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];

            if(drawableLeft != null) {
                float textWidth = this.getPaint().measureText(this.getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();

                // For example, a width of 200, text 80, icon 24 and padding 8 give a body of 112
                // and a shift of 44 px to the right.
                float bodyWidth = textWidth + (float) drawableLeft.getIntrinsicWidth() + (float) drawablePadding;
                canvas.translate((this.getWidth() - bodyWidth) / 2.0F, 0.0F);
            } else if(drawableTop != null) {
                Rect bounds = new Rect();
                // Uses the tight glyph bounds of the text rather than the font's ascent-to-descent
                // height, so the block height leaves out the font's spare space.
                this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), bounds);
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableHeight = drawableTop.getIntrinsicHeight();

                float bodyHeight = (float) drawableHeight + (float)bounds.height() + (float) drawablePadding;
                canvas.translate(0.0F, (this.getHeight() - bodyHeight) / 2.0F);
            }
        }

        // Drawing after the translate moves the text and its drawables together.
        super.onDraw(canvas);
    }
}
