package com.evrenor.ipen.view.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.List;

/**
 * 描述：折线图
 */

public class LineChartView extends View {

	/**
	 * 原点X坐标
	 */
	private int mZeroPointX;

	/**
	 * 原点Y坐标
	 */
	private int mZeroPointY;

	/**
	 * X轴缩放比例
	 */
	private int mScaleX;

	/**
	 * Y轴缩放比例
	 */
	private int mScaleY;

	/**
	 * X轴长度
	 */
	private int mAxisLengthX;

	/**
	 * Y轴长度
	 */
	private int mAxisLengthY;

	/**
	 * 原点颜色
	 */
	private int mZeroColor;

	/**
	 * 其他点颜色
	 */
	private int mOtherColor;

	/**
	 * 坐标数据
	 */
	private List<Integer> mData;

	/**
	 * 执行上下文
	 */
	private Context mContext;

	@SuppressWarnings("unused")
	public LineChartView(Context context) {
		super(context);
		mContext = context;
	}

	@SuppressWarnings("unused")
	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@SuppressWarnings("unused")
	public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		//背景默认白色
		canvas.drawColor(Color.WHITE);

		// Setters only store values and never invalidate, so changes show on the next draw.
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE); //设置空心
		p.setAntiAlias(true);
		p.setColor(mOtherColor);

		Paint pv = new Paint();
		pv.setStyle(Paint.Style.STROKE); //设置空心
		pv.setAntiAlias(true);
		pv.setColor(Color.WHITE);
		pv.setTextSize(DisplayUtils.sp2px(mContext, 10f));

		Paint pp = new Paint();
		pp.setStyle(Paint.Style.FILL); //设置实心
		pp.setAntiAlias(true);
		pp.setColor(mOtherColor);

		//虚线样式
		PathEffect pe = new DashPathEffect(new float[]{10, 10}, 0);

		Paint pparter_line = new Paint();
		pparter_line.reset();
		pparter_line.setStyle(Paint.Style.STROKE); //设置空心
		pparter_line.setAntiAlias(true);
		pparter_line.setStrokeWidth(4); //设置宽度
		pparter_line.setColor(mOtherColor);
		pparter_line.setPathEffect(pe);

		Path DashPath = new Path();
		// The dashed line sits at y = mAxisLengthY, not at mZeroPointY.
		DashPath.moveTo(0, mAxisLengthY);//起始位置，前为x轴，后为y轴
		DashPath.lineTo(mAxisLengthX, mAxisLengthY);// 直线位置
		canvas.drawPath(DashPath, pparter_line);

		// Walks from the last index that fits on the axis down to 0, e.g. axis 600 and scale 100
		// give 5..0. mScaleX must be non-zero. The else branch skips any index that mData holds
		// no entry for.
		for(int XPointCount = mAxisLengthX / mScaleX - 1; XPointCount >= 0;XPointCount--){

			if (!ObjectUtils.isEmpty(mData) && mData.size() > XPointCount){
				if(XPointCount > 0){
					// Joins the previous point to this one. Each circle is drawn after both of its
					// adjacent segments, so circles cover the line ends.
					canvas.drawLine(mZeroPointX + mScaleX * (XPointCount - 1), getYPoint(mData.get(XPointCount - 1)),
							mZeroPointX + mScaleX * (XPointCount), getYPoint(mData.get(XPointCount)), p);

					pp.setColor(mOtherColor);
				}else {
					pp.setColor(mOtherColor);
				}

				canvas.drawCircle(mZeroPointX + mScaleX * XPointCount, getYPoint(mData.get(XPointCount)), DisplayUtils.dip2px(mContext, 12f), pp);
				//文本
				@SuppressLint("DrawAllocation")
						String text = String.valueOf(mData.get(XPointCount));
				Rect rect = new Rect();
				pv.getTextBounds(text, 0, text.length(), rect);
				// Shifted left by half the text width and down by half the bounds height to centre
				// the white label on the 12dp circle.
				canvas.drawText(text,
						mZeroPointX + mScaleX * XPointCount - getTextWidth(pv, text) / 2,
						getYPoint(mData.get(XPointCount)) + rect.height() / 2,
						pv);
			} else {
				// 数据为空或不足时跳过该点
				continue;
			}

		}

	}

	/**
	 * 字符宽度
	 * @param p 画笔
	 * @param str 文字
	 * @return 宽度
	 */
	public static int getTextWidth(Paint p, String str)
	{
		int iRet = 0;
		if (str != null && str.length() > 0)
		{
			int len = str.length();
			float[] widths = new float[len];
			p.getTextWidths(str, widths);
			for (int j = 0; j < len; j++)
			{
				// Each glyph is rounded up before summing, so 5.2 + 5.2 gives 12, never less than
				// the measured width. Null or empty text gives 0.
				iRet += (int)Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	/**
	 * 通过数值获得Y坐标
	 * @param i 数值
	 * @return 坐标
	 */
	private int getYPoint(int i){
		// Screen Y grows downward, so larger values sit higher, e.g. zero 300, scale 20, value 5
		// gives 200.
		return mZeroPointY - i * mScaleY;
	}

	/**
	 * 设置原点X坐标
	 * @param x 坐标
	 */
	public void setZeroPointX(int x){
		mZeroPointX=x;
	}

	/**
	 * 设置原点Y坐标
	 * @param y 坐标
	 */
	public void setZeroPointY(int y){
		mZeroPointY=y;
	}

	/**
	 * 设置打点缩放X轴比例
	 * @param x 比例
	 */
	public void setScaleX(int x){
		mScaleX=x;
	}

	/**
	 * 设置打点缩放Y轴比例
	 * @param y 比例
	 */
	public void setScaleY(int y){
		mScaleY=y;
	}

	/**
	 * 设置X轴长度
	 * @param x 长度
	 */
	public void setAxisLengthX(int x){
		mAxisLengthX=x;
	}

	/**
	 * 设置Y轴长度
	 * @param y 长度
	 */
	public void setAxisLengthY(int y){
		mAxisLengthY=y;
	}

	/**
	 * 设置打点数据
	 * @param list 数据
	 */
	public void setData(List<Integer> list){
		mData=list;
	}

	/**
	 * 设置原点颜色
	 * @param yzero 颜色值
	 */
	public void setZeroColor(int yzero){
		mZeroColor=yzero;
	}

	/**
	 * 设置其他点颜色
	 * @param yother 颜色值
	 */
	public void setOtherColor(int yother){
		mOtherColor=yother;
	}

}
