/*
 * Draws a circular progress indicator behind a percentage label and a report label that are
 * inflated from a layout. The constructor adds the child layout, then reads styled attributes,
 * then creates the paint objects. onMeasure derives the ring radius from the smaller side, and
 * onDraw uses it to paint a dashed outer ring, a background ring and a gradient arc centred at the
 * top with rounded ends. setProgress stores the percentage, schedules a redraw and updates the
 * label.
 */
package com.evrenor.ipen.view.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrenor.ipen.R;

public class RingProgressBar extends FrameLayout {
    private Paint mPaint;
    private DrawFilter mDrawFilter;
    private int mDotRingColor;
    private int mDotRingHeight;
    private int mProgressHeight;
    private int mProgressBgColor;
    private int mProgressBgHeight;
    private int mProgressColor;
    private int mDotRingRadius;
    private int mProgressOutMargin;
    private RectF mRectF;
    private Context mContext;
    private TextView mProgressTv;
    private TextView mReportTv;
    private int mWidth;
    private int mHeight;
    private int mProgressValue;
    private int mProgress;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this the rings would not be painted;
        // children are drawn after onDraw and therefore sit on top of the rings.
        setWillNotDraw(false);
        initInterView(context);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        mDotRingColor = typedArray.getColor(R.styleable.RingProgressBar_dot_ring_color, getResources().getColor(R.color.color_cccccc));
        mDotRingHeight = typedArray.getDimensionPixelOffset(R.styleable.RingProgressBar_dot_ring_height, getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip1));
        mProgressBgColor = typedArray.getColor(R.styleable.RingProgressBar_progress_bg_color, getResources().getColor(R.color.color_cccccc));
        mProgressColor = typedArray.getColor(R.styleable.RingProgressBar_progress_color, getResources().getColor(R.color.progress_bar_color));
        mProgressBgHeight = typedArray.getDimensionPixelOffset(R.styleable.RingProgressBar_progress_bg_height, getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip10));
        mProgressHeight = typedArray.getDimensionPixelOffset(R.styleable.RingProgressBar_progress_bg_height, getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip16));
        mProgressOutMargin = typedArray.getDimensionPixelOffset(R.styleable.RingProgressBar_progress_out_margin, getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip6));
        mProgressValue = typedArray.getInteger(R.styleable.RingProgressBar_progress_value, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.mContext = context;
        // Applied to the canvas in every onDraw, this turns on anti-aliasing and bitmap filtering
        // for all drawing, the children's included.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    private void initInterView(Context context) {
        // Inflating with a null parent drops the layout root's own layout params, so addView gives
        // the content default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ring_progress_bar, null);
        addView(view);
        mProgressTv = (TextView) view.findViewById(R.id.progress_tv);
        mReportTv = (TextView) view.findViewById(R.id.tv_report);
        mReportTv.setVisibility(VISIBLE);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The centre is placed at (radius, radius), so in a non-square view the ring hugs the
        // top-left corner rather than the middle.
        mDotRingRadius = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        // 画圆点环
        mPaint.setColor(mDotRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDotRingHeight);
        mPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        // A stroke is centred on its path, so with radius 100 and height 3 the dots span radius
        // 95.5 to 98.5, inside the view edge.
        canvas.drawCircle(mDotRingRadius, mDotRingRadius, mDotRingRadius - mDotRingHeight, mPaint);
        // The reset clears the dash effect so later rings are solid; it also clears colour, style
        // and width, which is why each block sets them again.
        mPaint.reset();

        // 画圆环背景
        mPaint.setColor(mProgressBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressBgHeight);
        // This centres the thinner background stroke within the band of the progress stroke:
        // radius 100, margin 6, progress 16, background 10 gives 100 - 6 - 3 - 5 = 86.
        canvas.drawCircle(mDotRingRadius, mDotRingRadius, mDotRingRadius - mProgressOutMargin - (mProgressHeight - mProgressBgHeight) / 2 - mProgressBgHeight / 2, mPaint);
        mPaint.reset();

        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressHeight);
        // Integer maths truncates, so 50 gives 180 degrees and 33 gives 118; values above 100
        // sweep past a full circle.
        int progressSweep = mProgress * 360 / 100;
        // Insetting by the dot ring, the margin and half the stroke keeps the stroke's outer edge
        // one margin inside the dotted ring.
        mRectF.left = mDotRingHeight + mProgressOutMargin + mProgressHeight / 2;
        mRectF.top = mDotRingHeight + mProgressOutMargin + mProgressHeight / 2;
        mRectF.right = mDotRingRadius * 2 - mDotRingHeight - mProgressOutMargin - mProgressHeight / 2;
        mRectF.bottom = mDotRingRadius * 2 - mDotRingHeight - mProgressOutMargin - mProgressHeight / 2;

        SweepGradient sweepGradient = new SweepGradient(mDotRingRadius, mDotRingRadius, mContext.getResources().getColor(R.color.color_479de2), mContext.getResources().getColor(R.color.color_75bcee));
        Matrix matrix = new Matrix();
        // A sweep gradient starts at three o'clock; rotating it 90 degrees clockwise moves its
        // colour seam to the bottom, away from the arc's centre at the top.
        matrix.setRotate(90, mDotRingRadius, mDotRingRadius);
        sweepGradient.setLocalMatrix(matrix);
        mPaint.setShader(sweepGradient);

        // At 50% the arc starts at 180 degrees (left), sweeps 180 and ends at 360 (right), passing
        // over the top.
        canvas.drawArc(mRectF, 270 - progressSweep / 2, progressSweep, false, mPaint); // 从右侧中间位置为0°开始，顺时针为方向，圆弧以顶部为中心

        // 圆弧两端画圆头
        mPaint.setStyle(Paint.Style.FILL);
        // This equals half the width of mRectF, so the caps sit exactly on the arc's centre line.
        int rx = mDotRingRadius - mDotRingHeight - mProgressOutMargin - mProgressHeight / 2;

        // The same integer division as the arc start keeps the cap aligned with the arc end; at 0%
        // both caps land at the top and show a single dot.
        double startAngle = 270 - progressSweep / 2;
        double startX = mDotRingRadius + rx * Math.cos(Math.toRadians(startAngle));
        double startY = mDotRingRadius + rx * Math.sin(Math.toRadians(startAngle));
        // The shader is still set, so each cap takes the gradient colour at its angle.
        canvas.drawCircle((float) startX, (float) startY, mProgressHeight / 2, mPaint);

        double endAngle = 270 - progressSweep / 2 + progressSweep;
        double endX = mDotRingRadius + rx * Math.cos(Math.toRadians(endAngle));
        double endY = mDotRingRadius + rx * Math.sin(Math.toRadians(endAngle));
        canvas.drawCircle((float) endX, (float) endY, mProgressHeight / 2, mPaint);

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // The redraw picks up mProgress; the label shows the raw value, unclamped.
        postInvalidate();
        if(mProgressTv != null){
            StringBuffer sb = new StringBuffer().append(progress).append("%");
            mProgressTv.setText(sb.toString());
        }
    }

    public void setContent(String content){
        if(mReportTv != null){
            mReportTv.setText(content);
        }
    }
}
