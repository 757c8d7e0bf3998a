/*
 * Draws a circular progress ring behind text children inflated from a layout. Inside a square of
 * the view's shorter side, anchored at its top-left corner, onDraw paints a background circle for
 * the uncovered part, an arc running clockwise from twelve o'clock for the covered part, and round
 * dots at the arc's start and end. The child text views are drawn afterwards, on top of the ring.
 * setProgress clamps the value, updates the percent text and redraws; the color setters only take
 * effect at the next redraw.
 */
package com.evrenor.ipen.view.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;

public class CircleProgressBar extends FrameLayout {

    /**
     * Shared by every draw call. onDraw resets its style, color and stroke width before each
     * shape.
     */
    private final Paint paint;

    private TextView tvLevel;
    private TextView tvProgress;
    private TextView tvEvaluate;

    // 未覆盖区域颜色
    private int unCoveredColor;
    // 覆盖区域颜色
    private int coverColor;
    // 中间小圆点的颜色
    private int circleColor;
    // 进度宽度
    private int progressWidth;
    // 当前进度（0-100）
    private int progress;
    private Context mContext;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        initInterView(context);
        // Stroke width. Half of it, outerLeft in onDraw, both insets the ring and sets the dot
        // radius.
        progressWidth = DisplayUtils.dip2px(context, 13f);
        // FrameLayout skips onDraw by default; without this line the ring would never be painted.
        setWillNotDraw(false);
    }

    private void initInterView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.module_device_homepage_detail_subview, null);
        // Inflated with a null parent, so layout params from the XML root are dropped and the
        // child gets FrameLayout's default params.
        addView(view);

        // findViewById returns null if the layout has no view with that id, which is why the text
        // setters check each field.
        tvLevel = view.findViewById(R.id.tv_level);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvEvaluate = view.findViewById(R.id.tv_evaluate);
        unCoveredColor = context.getResources().getColor(R.color.device_homepage_pro_bg_color);
        coverColor = context.getResources().getColor(R.color.device_homepage_pro_int_color);
        circleColor = context.getResources().getColor(R.color.device_main_head_divided_line);
    }

    private void initLevelView(Context context) {
        tvLevel = new TextView(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        flp.topMargin = DisplayUtils.dip2px(context, 37f);
        tvLevel.setLayoutParams(flp);
        tvLevel.setTextColor(Color.WHITE);
        tvLevel.setTextSize(16f);
        addView(tvLevel);
        tvLevel.setVisibility(View.GONE);
    }

    private void initProgressView(Context context) {
        tvProgress = new TextView(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        flp.topMargin = DisplayUtils.dip2px(context, 37f);
        tvProgress.setLayoutParams(flp);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setTextSize(33f);
        addView(tvProgress);
    }

    private void initEvaluateView(Context context) {
        tvEvaluate = new TextView(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        flp.topMargin = DisplayUtils.dip2px(context, 85f);
        tvEvaluate.setLayoutParams(flp);
        tvEvaluate.setTextColor(Color.WHITE);
        tvEvaluate.setTextSize(16f);
        Drawable drawable = getResources().getDrawable(R.drawable.next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEvaluate.setCompoundDrawables(null, null, drawable, null);
        addView(tvEvaluate);
        tvEvaluate.setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 一，正方形的宽高
        float width = Math.min(getWidth(), getHeight());
        float radius = width / 2f;
        // Half the stroke width, using integer division, e.g. a 39px stroke gives 19. It is the
        // inset that keeps the stroke's outer edge inside the square.
        float outerLeft = progressWidth / 2;

        // 二，绘制未覆盖区域
        int sweepAngle = progress * 360 / 100;
        RectF oval = new RectF(outerLeft, outerLeft, width - outerLeft, width - outerLeft);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unCoveredColor);
        paint.setStrokeWidth(progressWidth);
        // At 100 the arc covers the whole ring, so the background circle is skipped.
        if (progress < 100) {
            canvas.drawCircle(radius, radius, radius - outerLeft, paint);
        }

        // 三，绘制覆盖区域
        if (progress > 0) {
            paint.setColor(coverColor);
            // A start angle of 270 is twelve o'clock on the canvas, and a positive sweep runs
            // clockwise.
            canvas.drawArc(oval, 270, sweepAngle, false, paint);
        }

        // 四，绘制覆盖区域最前端的小圆点；只绘制大于0且小于100的，等于这两个值的用上覆盖区域就能绘制
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);
        if (progress < 100) {
            // Fixed dot at the arc's start, on the ring's centerline at the top. Its radius equals
            // half the stroke, so it rounds off the start of the arc.
            canvas.drawCircle(radius, outerLeft, outerLeft, paint);
        }

        if (progress > 0 && progress < 100) {
            // Converts the sweep to a canvas angle. Progress 25 gives 90 + 270 = 360, where cos is
            // 1 and sin is 0, so the end dot sits at (radius + radius - outerLeft, radius), the
            // ring's rightmost point.
            sweepAngle += 270;
            double radina = Math.toRadians(sweepAngle);
            double sin = Math.sin(radina);
            double cos = Math.cos(radina);
            canvas.drawCircle((float) (radius + (radius - outerLeft) * cos), (float) (radius + (radius - outerLeft) * sin), outerLeft, paint);
        }
    }

    /**
     * Takes effect at the next redraw; call setProgress or invalidate to see the change.
     */
    public void setUnCoveredColor(int unCoveredColor) {
        this.unCoveredColor = unCoveredColor;
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setInterTextColor(int color) {
        if (tvLevel != null) {
            tvLevel.setTextColor(color);
        }
        if (tvProgress != null) {
            tvProgress.setTextColor(color);
        }
        if (tvEvaluate != null) {
            tvEvaluate.setTextColor(color);
        }
    }

    /**
     * Makes the level text visible as soon as a value is set.
     */
    public void setLevel(String level) {
        if (tvLevel != null) {
            tvLevel.setText(level);
            tvLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Out-of-range values are clamped, so -5 stores 0 and 150 stores 100.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        if (tvProgress != null) {
            tvProgress.setText(progress + "%");
        }
        // Requests onDraw so the ring reflects the new value.
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setEvaluate(String evaluate) {
        if (tvEvaluate != null) {
            tvEvaluate.setText(evaluate);
            tvEvaluate.setVisibility(View.VISIBLE);
        }
    }

}
