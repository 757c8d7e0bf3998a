/*
 * Draws one segment of a line chart: a white background, a dashed baseline at value zero, a filled
 * circle at the current value centered horizontally, and the current time divided by 60 printed
 * inside that circle. Two half-lines run from the circle to the left and right edges, ending at
 * the midpoint between the current value and the last or next value. Where a neighbouring item's
 * values mirror these, the edge points line up into one polyline. Set the zero row, scale and max
 * duration before the time setters, because those setters turn times into percentages of
 * maxDuration. No setter calls invalidate, so changes appear only on the next draw.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;

public class LineChartItem extends View{

    private Context mContext;
    private DashPathEffect mDashPathEffect;
    private Paint mPaint;
    private int mViewWidth;
    private int mViewHeight;

    private int mPointX;
    private int mPointY;
    private int mColor;

    /**
     * Chart values fed to getYPoint; the time setters store them as percentages of maxDuration.
     */
    private int mCurrentValue;
    private int mLastValue;
    private int mNextValue;

    private int mCurrentTime;
    private int mLastTime;
    private int mNextTime;

    private int maxDuration;

    private boolean mDrawleftline = true;
    private boolean mDrawRightLine = true;

    /**
     * Pixel row for value 0, with mScaleY pixels per value unit; both stay 0 until their setters
     * run.
     */
    private int mZeroPointY;
    private float mScaleY;


    public LineChartItem(Context context) {
        super(context);
        initView(context);
    }

    public LineChartItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LineChartItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initMeasure();
    }


    private void initView(Context context){
        mContext = context;
        mPaint = new Paint();
        mDashPathEffect = new DashPathEffect(new float[]{10,10},0);
    }


    private void initMeasure(){
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        // The circle and both half-lines meet at this horizontal center.
        mPointX = mViewWidth/2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        drawDashPath(canvas);
        drawCircle(canvas);
        drawLine(canvas);
        drawText(canvas);
    }


    private void drawDashPath(Canvas canvas){
        // A separate Paint holds the dash effect, so mPaint, shared by the other draw steps, never
        // carries it.
        Paint paint  = new Paint();
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        paint.setColor(mColor);
        paint.setPathEffect(mDashPathEffect);
        Path dashPath = new Path();
        dashPath.moveTo(0, getYPoint(0));
        dashPath.lineTo(mViewWidth, getYPoint(0));
        canvas.drawPath(dashPath,paint);
    }


    private void drawCircle(Canvas canvas){
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        canvas.drawCircle(mPointX, getYPoint(mCurrentValue), DisplayUtils.dip2px(mContext,12), mPaint);
    }

    private void drawText(Canvas canvas){
        // White STROKE text outlines the glyphs against the circle filled with mColor.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(DisplayUtils.sp2px(mContext,10));
        // Integer division, so 150 becomes "2" and 59 becomes "0".
        String contentStr = String.valueOf(mCurrentTime/60);

        // 文字的宽高
        Rect rect = new Rect();
        mPaint.getTextBounds(contentStr, 0, contentStr.length(), rect);

        // Centered horizontally with getTextWidth; adding half the bounds height lowers the
        // baseline below the circle center, since screen y grows downward.
        canvas.drawText(contentStr, mPointX - getTextWidth(mPaint,contentStr)/2, getYPoint(mCurrentValue)+rect.height()/2,mPaint);
    }


    private void drawLine(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);

        if(mDrawleftline){
            // Midpoint value: current 60, last 20 gives 60 - 40/2 = 40; the int cast truncates any
            // half.
            int startY= (int)(mCurrentValue - (mCurrentValue - mLastValue)/2F);
            canvas.drawLine(0,getYPoint(startY),mPointX,getYPoint(mCurrentValue),mPaint);
        }
        if (mDrawRightLine){
            int startY= (int)(mCurrentValue - (mCurrentValue - mNextValue)/2F);
            canvas.drawLine(mPointX,getYPoint(mCurrentValue),mViewWidth,getYPoint(startY),mPaint);
        }
    }


    /**
     * Adds up the rounded-up width of each character, so the total can exceed the real run width;
     * returns 0 for null or empty text.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iDisplayRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int index = 0; index < len; index++) {
                iDisplayRet += (int) Math.ceil(widths[index]);// 上取整
            }
        }
        return iDisplayRet;
    }


    private int getYPoint(int value){
        // Larger values map higher on screen: zero row 300, scale 2, value 50 gives 300 - 100 =
        // 200.
        return (int) (mZeroPointY - value * mScaleY);
    }


    public void setZeroPointY(int zeroPointY) {
        this.mZeroPointY = zeroPointY;
    }


    public void setPointScale(float scaleY) {
        this.mScaleY = scaleY;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setCurrentTime(int currentTime) {
        this.mCurrentTime = currentTime;
        if (maxDuration<= 0){
            return;
        }
        // Multiplies before dividing, so 90 of 180 gives 9000/180 = 50; when maxDuration is not
        // positive, the stored value keeps its old value.
        setCurrentValue(mCurrentTime*100/maxDuration);
    }

    public void setLastTime(int lastTime) {
        this.mLastTime = lastTime;
        if (maxDuration<= 0){
            return;
        }
        setLastValue(mLastTime*100/maxDuration);
    }

    public void setNextTime(int nextTime) {
        this.mNextTime = nextTime;
        if (maxDuration<= 0){
            return;
        }
        setNextValue(mNextTime*100/maxDuration);
    }

    public void setCurrentValue(int currentValue) {
        this.mCurrentValue = currentValue;
    }

    public void setLastValue(int lastValue) {
        this.mLastValue = lastValue;
    }

    public void setNextValue(int nextValue) {
        this.mNextValue = nextValue;
    }

    public void setDrawleftline(boolean draw) {
        mDrawleftline = draw;
    }

    public void setDrawRightLine(boolean drawRightLine) {
        mDrawRightLine = drawRightLine;
    }

    /**
     * Values already derived from times are not recomputed when this changes.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
