package com.evrenor.ipen.view.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * Picker wheel of text items: the selected item stands in the middle row, larger and darker, with
 * its neighbours above and below. Dragging turns the wheel item by item and reports every item
 * that passes the middle (selecting); letting go settles on the nearest item and reports it
 * (endSelect). setDefault selects an item without reporting it.
 */
public class WheelView extends View {

    /**
     * Rows shown: the middle one and two on each side.
     */
    private static final int SHOW_COUNT = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;

    /**
     * Told of the item in the middle while dragging and once the wheel has settled.
     */
    public interface OnSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }

    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Index into mData. It stays within 0 to size - 1, and is 0 when there are no items.
     */
    private int mSelected;
    /**
     * How far the wheel has been dragged from the selected item, in pixels; positive is down.
     */
    private float mOffset;
    private float mLastY;
    private int mItemHeight;

    private Paint mPaint;
    private float mSelectedTextSize;
    private float mNormalTextSize;
    private OnSelectListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = DisplayUtils.dip2px(context, 40);
        mSelectedTextSize = DisplayUtils.sp2px(context, 18);
        mNormalTextSize = DisplayUtils.sp2px(context, 14);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Shows new items, starting at the first.
     */
    public void setData(ArrayList<String> data) {
        // The caller's list is kept, not copied, so later changes to it show on the next draw.
        mData = data == null ? new ArrayList<String>() : data;
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Shows new items and keeps the selected index where it still fits, else the last item.
     */
    public void resetData(ArrayList<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // For example, selected 7 with 5 items gives 4. With no items, size - 1 is -1 and the max
        // keeps the index at 0.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    /**
     * Selects the item at index; an index outside the items is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mSelected = index;
        mOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel asks for five rows, e.g. 5 × 120 px at 40 dp and density 3 gives 600 px. A
        // smaller or exact parent size wins, and the result is forced EXACTLY.
        int height = resolveSize(mItemHeight * SHOW_COUNT, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // This keeps the parent from intercepting the rest of this gesture, so the
                // vertical drag stays with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // mLastY moves on every event, so the offset adds up the small steps between
                // events.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                turn();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the item nearest the middle.
                if (mOffset > mItemHeight / 2f && mSelected > 0) {
                    // A drag down brings earlier items to the middle. For example, with 120 px
                    // items an offset of 70 steps back one item.
                    mSelected--;
                } else if (mOffset < -mItemHeight / 2f && mSelected < mData.size() - 1) {
                    mSelected++;
                }
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    // This is reported on every lift or cancel, even when the selection did not
                    // change.
                    mListener.endSelect(mSelected, mData.get(mSelected));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Moves the selection one item for every full item height dragged; at either end the wheel
     * does not turn further.
     */
    private void turn() {
        // Each full item height becomes one step and one selecting call, so a fast move can report
        // several items. For example, an offset of 250 with 120 px items gives two steps and
        // leaves 10.
        while (mOffset >= mItemHeight && mSelected > 0) {
            mOffset -= mItemHeight;
            mSelected--;
            notifySelecting();
        }
        while (mOffset <= -mItemHeight && mSelected < mData.size() - 1) {
            mOffset += mItemHeight;
            mSelected++;
            notifySelecting();
        }
        // At either end the pull is held to half an item, so letting go never steps past the first
        // or last item.
        if (mSelected == 0 && mOffset > 0) {
            mOffset = Math.min(mOffset, mItemHeight / 2f);
        }
        if (mSelected == mData.size() - 1 && mOffset < 0) {
            mOffset = Math.max(mOffset, -mItemHeight / 2f);
        }
    }

    private void notifySelecting() {
        if (mListener != null) {
            mListener.selecting(mSelected, mData.get(mSelected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Runs one row past the five shown on each side, seven in all, so a row sliding in during
        // a drag is already drawn.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // Text shrinks and fades the farther it is from the middle row.
            float distance = Math.min(1f, Math.abs(y - centerY) / mItemHeight);
            // distance is 0 at the middle and 1 at a neighbour row or beyond. For example, 60 px
            // off with 120 px items gives 0.5, halfway between the two sizes (16 sp for 18 and
            // 14).
            mPaint.setTextSize(mSelectedTextSize - (mSelectedTextSize - mNormalTextSize) * distance);
            mPaint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // ascent is negative, so this puts the middle of the text on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mData.get(index), centerX, baseline, mPaint);
        }
    }
}
