/*
 * Draws a horizontally scrollable chart of DurationBean records: a date label under each record, a
 * thin curve of base durations, a thicker curve of current durations with each record's value text
 * above it, and a column of Y-axis labels on the left. setData stores the list, computes the top
 * of the Y scale and requests layout. onMeasure then derives the column width (one seventh of the
 * plot width), the row height and the scroll bounds, and moves the scroll offset so the last
 * record sits near the right edge. onDraw lays out every path and label from that shared offset,
 * mFirstPointX. Horizontal drags go through the GestureDetector to GestureListener, which moves
 * the offset within its bounds and redraws.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.DurationBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CurveView extends View {
    private Context mContext;
    private List<DurationBean> mData;
    private DrawFilter drawFilter;
    private GestureDetector mGestureDetector;

    private Path mBaseCurvePath;
    private Path mCurvePath;

    private TextPaint mCoordinateTextPaint;
    private TextPaint mValueTextPaint;
    private Paint mCoordinatePaint;
    private Paint mBaseCurvePaint;
    private Paint mCurvePaint;
    private Paint mCutOutPaint;
    private Rect mRect;

    private int mBaseCurveColor;
    private int mBaseCurveHeight;
    private int mCurveColor;
    private int mCurveHeight;
    private int mCurveTextColor;
    private int mCurveTextSize;

    private int mCoordinateColor;
    private int mCoordinateHeight;
    private int mCoordinateTextColor;
    private int mCoordinateTextSize;

    private int mPaddingTop;//最上边的间隔
    private int mWidth;//除了Y坐标剩下的宽度
    private int mHeight;
    private int mScaleWidthX;//X坐标的间隔
    private int mScaleWidthY;//Y坐标的间隔
    private int mScaleHeightY;

    private int mFirstPointMaxX;
    private int mFirstPointMinX;
    /**
     * Scroll position: the x of record 0 measured from the left edge of the plot area, which
     * begins after the Y label column. It can be negative when earlier records are scrolled out to
     * the left.
     */
    private int mFirstPointX;
    private int mFirstPointY;

    //最多显示几条数据
    private static final int CURVE_VISIBLE_LENGTH = 7;

    //纵坐标个数
    private static final int DURATION_LENGTH = 6;

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Attributes must be read before init, because init copies the colours and sizes into the
     * paints; reversing the calls would build the paints from zeroed fields.
     */
    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }


    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CurveView);

        // Each attribute falls back to an app resource when the layout omits it; dimensions come
        // back as whole pixels.
        mBaseCurveColor = typedArray.getColor(R.styleable.CurveView_base_curve_color, getResources().getColor(R.color.light_gray));
        mBaseCurveHeight = typedArray.getDimensionPixelOffset(R.styleable.CurveView_base_curve_height, getResources().getDimensionPixelSize(R.dimen.dip2));

        mCurveColor = typedArray.getColor(R.styleable.CurveView_curve_color, getResources().getColor(R.color.blue));
        mCurveHeight = typedArray.getDimensionPixelOffset(R.styleable.CurveView_curve_height, getResources().getDimensionPixelSize(R.dimen.dip5));
        mCurveTextColor = typedArray.getColor(R.styleable.CurveView_curve_text_color, getResources().getColor(R.color.ipen_main_dark));
        mCurveTextSize = typedArray.getDimensionPixelOffset(R.styleable.CurveView_curve_text_size, getResources().getDimensionPixelSize(R.dimen.font11));

        mCoordinateColor = typedArray.getColor(R.styleable.CurveView_coordinate_color, getResources().getColor(R.color.gray));
        mCoordinateHeight = typedArray.getDimensionPixelOffset(R.styleable.CurveView_coordinate_height, getResources().getDimensionPixelSize(R.dimen.dip1));

        mCoordinateTextColor = typedArray.getColor(R.styleable.CurveView_coordinate_text_color, getResources().getColor(R.color.ipen_main));
        mCoordinateTextSize = typedArray.getDimensionPixelOffset(R.styleable.CurveView_coordinate_text_size, getResources().getDimensionPixelSize(R.dimen.font11));

        typedArray.recycle();

    }

    private void init(Context context) {
        mContext = context;
        // Applied to the canvas in onDraw, so anti-aliasing and bitmap filtering cover every draw
        // call, including paints that never set them.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        mCurvePath = new Path();
        mBaseCurvePath = new Path();

        mCoordinateTextPaint = new TextPaint();
        mValueTextPaint = new TextPaint();
        mCoordinatePaint = new Paint();
        mBaseCurvePaint = new Paint();
        mCurvePaint = new Paint();
        mCutOutPaint = new Paint();
        mRect = new Rect();

        mCoordinateTextPaint.setColor(mCoordinateTextColor);
        mCoordinateTextPaint.setAntiAlias(true);
        mCoordinateTextPaint.setTextSize(mCoordinateTextSize);
        mCoordinateTextPaint.setStrokeCap(Paint.Cap.ROUND);

        mValueTextPaint.setColor(mCurveTextColor);
        mValueTextPaint.setAntiAlias(true);
        mValueTextPaint.setTextSize(mCurveTextSize);
        mValueTextPaint.setStrokeCap(Paint.Cap.ROUND);

        mCoordinatePaint.setColor(mCoordinateColor);
        mCoordinatePaint.setStrokeWidth(mCoordinateHeight);

        mBaseCurvePaint.setAntiAlias(true);
        mBaseCurvePaint.setStrokeCap(Paint.Cap.ROUND);
        mBaseCurvePaint.setStrokeJoin(Paint.Join.ROUND);
        mBaseCurvePaint.setStyle(Paint.Style.STROKE);
        mBaseCurvePaint.setColor(mBaseCurveColor);
        mBaseCurvePaint.setStrokeWidth(mBaseCurveHeight);

        mCurvePaint.setAntiAlias(true);
        mCurvePaint.setStrokeCap(Paint.Cap.ROUND);
        mCurvePaint.setStrokeJoin(Paint.Join.ROUND);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setColor(mCurveColor);
        mCurvePaint.setStrokeWidth(mCurveHeight);

        //抠图
        mCutOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCutOutPaint.setColor(Color.WHITE);
        mCutOutPaint.setStyle(Paint.Style.FILL);

        // Only onScroll in the listener changes state; it is fed by onTouchEvent.
        mGestureDetector = new GestureDetector(mContext, new GestureListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The Y label column width depends on maxValueY, so setData calls requestLayout to rerun
        // this step after the scale changes.
        mWidth = getMeasuredWidth() - getCoordinateWidthY();
        mHeight = getMeasuredHeight();
        mPaddingTop = getPaddingTop();

        //刻度默认从右到左为第一个点
        mScaleWidthX = mWidth / CURVE_VISIBLE_LENGTH;
        //减去底部文字区域高度和顶部间隔
        mScaleHeightY = (int) ((mHeight
                - getResources().getDimension(R.dimen.dip20)
                - mPaddingTop) / DURATION_LENGTH);

        //第一个点的最大可移动边界坐标
        mFirstPointMaxX = mScaleWidthX / 2;
        //第一个点的最小可移动边界坐标
        mFirstPointMinX = mWidth - (ObjectUtils.isEmpty(mData) ? 0 : mData.size() - 1) * mScaleWidthX - mScaleWidthX / 2;
        // Each measure moves the scroll back to its left-most bound. Example: mWidth 700 gives a
        // column of 100; with 10 records the bound is 700 - 9*100 - 50 = -250, so the last point
        // lands at -250 + 900 = 650, half a column from the right edge, and dragging can raise the
        // offset to at most 50.
        mFirstPointX = mFirstPointMinX;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawCurve ends by painting white over the Y label column, hiding date
        // labels and curve parts scrolled under it, and drawY runs last so its labels stay visible
        // on top.
        canvas.setDrawFilter(drawFilter);
        drawX(canvas);
        drawCurve(canvas);
        drawY(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When this check on the data reports true, the touch is not consumed and the chart cannot
        // be dragged.
        if (ObjectUtils.isOutOfBounds(mData, CURVE_VISIBLE_LENGTH)) {
            return false;
        }

        // True is returned whatever the detector reports, so the view keeps receiving the rest of
        // the gesture even though onDown returns false.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Top of the Y scale, set by setData. It stays 0 until data arrives, and its digit string also
     * sets the Y label column width.
     */
    private int maxValueY;

    private int getCoordinateWidthY() {
        if (mCoordinateTextPaint == null) {
            return 0;
        }
        // maxValueY is the widest label because drawY's top label (i equal to DURATION_LENGTH)
        // prints exactly that value.
        mCoordinateTextPaint.getTextBounds(String.valueOf(maxValueY), 0, String.valueOf(maxValueY).length(), mRect);
        return (int) (mRect.width() + getResources().getDimension(R.dimen.dip10));
    }

    //获取每个坐标对应的Y值
    private int getCoordinateY(final int duration) {
        // Maps a duration linearly onto the plot: 0 lands on the X axis at mHeight minus dip20,
        // and maxValueY lands at mPaddingTop, since the two dip20 terms cancel there. The
        // dimension values are floats, so the division is not truncated before the final cast.
        return (int) (mHeight - duration * (mHeight - mPaddingTop
                - getResources().getDimension(R.dimen.dip20)) / maxValueY - getResources().getDimension(R.dimen.dip20));
    }

    /**
     * X轴坐标
     *
     * @param canvas
     */
    private void drawX(Canvas canvas) {
        if (canvas == null || ObjectUtils.isEmpty(mData)) {
            return;
        }
        //刻度总线
        int y = (int) (mHeight - getResources().getDimension(R.dimen.dip20));
        // The axis line runs from the end of the Y label column to the view's right edge, at the
        // same height where getCoordinateY places a duration of 0.
        canvas.drawLine(getCoordinateWidthY(), y, mWidth + getCoordinateWidthY(), y, mCoordinatePaint);
        //刻度值
        for (int i = 0; i < mData.size(); i++) {
            DurationBean bean = mData.get(i);
            if (bean == null) {
                continue;
            }

            String coordinateTextX = TimeUtils.getDateToStr(bean.getDate(), "MM/dd");
            int coordinateTextX_width = getTextWidth(mCoordinateTextPaint, coordinateTextX);
            // The label is centred on its record's x; the baseline at mHeight puts the text inside
            // the dip20 strip under the axis line.
            canvas.drawText(
                    coordinateTextX,
                    mFirstPointX + mScaleWidthX * i - coordinateTextX_width / 2 + getCoordinateWidthY(),
                    mHeight,
                    mCoordinateTextPaint);
        }
    }

    /**
     * Y坐标
     *
     * @param canvas
     */
    private void drawY(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Draws DURATION_LENGTH + 1 labels, from 0 up to maxValueY, one per row. Integer division
        // rounds them down: maxValueY 700 gives 0, 116, 233, 350, 466, 583, 700. Until setData
        // runs every label reads 0.
        for (int i = 0; i <= DURATION_LENGTH; i++) {
            String text = String.valueOf(maxValueY * i / DURATION_LENGTH);
            mCoordinateTextPaint.getTextBounds(text, 0, text.length(), mRect);
            canvas.drawText(
                    text,
                    0,
                    mHeight - mScaleHeightY * i - getResources().getDimension(R.dimen.dip20) + mRect.height() / 2,
                    mCoordinateTextPaint);
        }
    }

    /**
     * 绘制多条储值曲线
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        if (canvas == null || ObjectUtils.isEmpty(mData)) {
            return;
        }

        // Each draw lays the paths out anew from the data and the scroll position.
        mBaseCurvePath.reset();
        mCurvePath.reset();
        //计算基线坐标
        for (int i = 0; i < mData.size(); i++) {
            DurationBean bean = mData.get(i);
            if (bean == null) {
                continue;
            }
            // Both curves start at record 0; later records are reached only through cubicTo
            // segments.
            if (i == 0) {
                mBaseCurvePath.moveTo(mFirstPointX + getCoordinateWidthY(), getCoordinateY(bean.getBaseDuration()));
                mCurvePath.moveTo(mFirstPointX + getCoordinateWidthY(), getCoordinateY(bean.getCurDuration()));
            }

            if (i >= mData.size() - 1) {
                continue;
            }
            DurationBean nextBean = mData.get(i + 1);
            if (nextBean == null) {
                continue;
            }

            int left_gap = i * mScaleWidthX + mFirstPointX + getCoordinateWidthY();
            int right_gap = (i + 1) * mScaleWidthX + mFirstPointX + getCoordinateWidthY();
            // Both control points share the midpoint x, one at the start height and one at the end
            // height, so each segment leaves and enters its points with a horizontal tangent and
            // bends between them.
            int controllerX = (left_gap + right_gap) / 2;
            mBaseCurvePath.cubicTo(
                    controllerX,
                    getCoordinateY(bean.getBaseDuration()),
                    controllerX,
                    getCoordinateY(nextBean.getBaseDuration()),
                    right_gap,
                    getCoordinateY(nextBean.getBaseDuration()));
            mCurvePath.cubicTo(
                    controllerX,
                    getCoordinateY(bean.getCurDuration()),
                    controllerX,
                    getCoordinateY(nextBean.getCurDuration()),
                    right_gap,
                    getCoordinateY(nextBean.getCurDuration()));
        }
        //绘制基线
        canvas.drawPath(mBaseCurvePath, mBaseCurvePaint);
        //绘制当前储值曲线
        canvas.drawPath(mCurvePath, mCurvePaint);

        //小尖头值
        for (int i = 0; i < mData.size(); i++) {
            DurationBean bean = mData.get(i);
            if (bean == null) {
                continue;
            }
            String curValue = bean.getCurValue();
            int valueTextWidth = getTextWidth(mCoordinateTextPaint, curValue);
            // The value sits above the current-duration point, raised by the curve's stroke width
            // plus dip8 so the thick line does not cover it.
            canvas.drawText(
                    curValue,
                    mFirstPointX + mScaleWidthX * i - valueTextWidth / 2 + getCoordinateWidthY(),
                    getCoordinateY(bean.getCurDuration()) - mCurveHeight - getResources().getDimension(R.dimen.dip8),
                    mValueTextPaint);
        }

        //抠图
        mCutOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Painting opaque white over the label column hides whatever scrolled left of the plot
        // area before drawY adds its labels.
        canvas.drawRect(new RectF(0, 0, getCoordinateWidthY(), mHeight), mCutOutPaint);

    }


    private int getTextWidth(Paint paint, String value) {
        return (int) paint.measureText(value);
    }

    public void setData(List<DurationBean> data) {
        // An empty or null list is ignored, so the chart keeps showing its previous data.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        // Computed before the list is stored, so the requestLayout below measures the label column
        // against the new scale.
        maxValueY = getMaxValueY(data);
        // When a list is already held, its contents are replaced in place. When none is held, a
        // copy of the caller's list is kept. The view is measured and drawn again for the new data.
        if (!ObjectUtils.isEmpty(mData)) {
            mData.clear();
            mData.addAll(data);
        }else {
            mData = new ArrayList<>(data);
        }
        requestLayout();
        invalidate();
    }

    private int getMaxValueY(List<DurationBean> data) {
        if (ObjectUtils.isEmpty(data)) {
            // Only reached for an empty list; setData never calls with one, since it returns
            // early.
            return Math.abs(0);
        }
        List<DurationBean> temp = new ArrayList<>();
        temp.addAll(data);
        // Null items are not drawn, so they take no part in the scale.
        temp.removeAll(Collections.singleton(null));
        if (temp.isEmpty()) {
            // A list of only null items still gets the minimum scale of 100, which keeps the scale
            // above zero.
            return 100;
        }

        Collections.sort(temp, new Comparator<DurationBean>() {
            @Override
            public int compare(DurationBean c1, DurationBean c2) {
                // After sorting, temp.get(0) holds the largest base duration. The sort works on a
                // copy, so the caller's list order is kept.
                return Integer.compare(c2.getBaseDuration(), c1.getBaseDuration());
            }
        });
        int baseDuration = temp.get(0).getBaseDuration();

        Collections.sort(temp, new Comparator<DurationBean>() {
            @Override
            public int compare(DurationBean c1, DurationBean c2) {
                return Integer.compare(c2.getCurDuration(), c1.getCurDuration());
            }
        });
        // The scale must fit both curves, so the larger of the highest base and the highest
        // current duration is taken.
        int curDuration = baseDuration > temp.get(0).getCurDuration() ? baseDuration : temp.get(0).getCurDuration();
        // Adds headroom of one sixth, dividing first: a maximum of 600 gives 700, so the highest
        // point sits at 6/7 of the plot height. A maximum of 605 also gives 100*7 = 700, because
        // the division truncates.
        int maxValue = Math.abs(curDuration / 6 * 7);

        // Small data is floored at 100: a maximum of 50 gives 8*7 = 56, which becomes 100.
        return maxValue < 100 ? 100 : maxValue;
    }

    /**
     * 滑动手势监听器
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only drags whose first touch lies strictly between x 0 and mWidth, in view
            // coordinates, move the chart.
            if (e1.getX() <= 0 || e1.getX() >= mWidth) {
                return false;
            }
            // distanceX is the previous x minus the current x, so its negation follows the finger.
            // Example: with bounds -250 and 50 and the offset at -250, a 30-pixel drag to the
            // right gives distanceX -30 and moves the offset to -220. Any move past either bound
            // is clamped to that bound.
            if (mFirstPointX + (-distanceX) > mFirstPointMaxX) {
                mFirstPointX = mFirstPointMaxX;
            } else if (mFirstPointX + (-distanceX) < mFirstPointMinX) {
                mFirstPointX = mFirstPointMinX;
            } else {
                mFirstPointX += (-distanceX);
            }
            // The paths are cleared before redrawing; drawCurve clears them again as it lays them out.
            mBaseCurvePath.reset();
            mCurvePath.reset();
            invalidate();
            // Returning false does not stop the scroll; the offset has already changed and
            // invalidate schedules the redraw.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }
}
