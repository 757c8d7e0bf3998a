/*
 * Draws a ring chart. setData turns integer counts into sweep angles proportional to a total, and
 * onDraw paints a background ring and then one coloured arc per stored angle, laid end to end
 * clockwise from the bottom of the circle. The angles stay in angleList between calls, so the
 * chart keeps showing the last accepted data.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.miot.service.R;

import java.util.ArrayList;
import java.util.List;

public class ReportPieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sweep angles in degrees, one per data entry, in the order given to setData.
     */
    private List<Float> angleList = new ArrayList<>(5);

    private int pieWidth;
    private Context context;

    // Color resource ids for the slices; the last one is the background ring
    private static final int[] PIE_COLORS_BOY = new int[]{R.color.pie_slice_1, R.color.pie_slice_2,
                                                          R.color.pie_slice_3, R.color.pie_slice_4,
                                                          R.color.pie_slice_5, R.color.black_06_transparent};

    public ReportPieChart(Context context) {
        this(context, null);
    }

    public ReportPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        pieWidth = DisplayUtils.dip2px(context, 35);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(int total, List<Integer> dataList) {
        // A zero total or an empty list returns before the list is cleared and before invalidate,
        // so the previous chart stays on screen.
        if (total == 0 || ObjectUtils.isEmpty(dataList)) {
            return;
        }

        angleList.clear();
        float sum = 0;
        float angle = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // Each share is count × 360 / total; with total 4 and counts 1 and 3 the angles are 90
            // and 270.
            angle = dataList.get(i) * 360.0f / total;
            angleList.add(angle);
            sum += angle;
        }

        // 处理浮点型值相加超出360的问题
        if (sum > 360) {
            angleList.remove(angle);
            angle = angle + (360 - sum);
            angleList.add(angle);
        }

        invalidate();
    }

    private int getPieColor(int index) {
        // An index outside the colour table yields 0, a fully transparent colour, so such slices
        // are invisible; the last entry is the background colour, so a sixth slice would match the
        // ring.
        if (ObjectUtils.isOutOfBounds(PIE_COLORS_BOY, index)) {
            return 0;
        }

        return context.getResources().getColor(PIE_COLORS_BOY[index]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller view side less a 2 px margin; with pieWidth 70 px the inset is 2 + 35 =
        // 37, so a 204 px square view draws its arcs on a 126 px oval.
        float dw = (float) (Math.min(getWidth(), getHeight()) - 4);
        float diameter = dw / 2;

        float inset = 2 + pieWidth / 2;

        RectF rectF = new RectF(inset, inset, dw - inset, dw - inset);

        // 默认没有上传数据时 显示空心圆
        paint.setStrokeWidth(inset);
        paint.setColor(getPieColor(PIE_COLORS_BOY.length - 1));
        canvas.drawCircle(2 + diameter, 2 + diameter, diameter - inset, paint);

        // 不足1度饼图也需显示
        paint.setStrokeWidth(pieWidth);
        float accumulate = 0;
        for (int i = 0; i < angleList.size(); i++) {
            paint.setColor(getPieColor(i));

            // Android measures angles clockwise from 3 o'clock, so 90 starts at the bottom; the
            // extra 1.5 degrees makes each arc overlap the start of the next.
            canvas.drawArc(rectF, 90 + accumulate, 1.5f + angleList.get(i), false, paint);

            accumulate += angleList.get(i);
        }
    }
}
