/*
 * Shows an image with rounded corners. On each frame, onDraw copies the drawable's bitmap into a
 * fresh transparent bitmap, masked by a rounded rectangle, then stretches that copy over the whole
 * view and frees it. The paint and the rectangles are fields shared by onDraw and getRoundBitmap,
 * which is why the paint is reset between the masking step and the final draw.
 */
package com.evrenor.ipen.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrenor.ipen.R;

/**
 * 可以设置图片的四个圆角
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels, from the first RoundImageView attribute or the dip10 dimension by
     * default; it applies in source-bitmap pixels, not view pixels.
     */
    private int mRoundRadius;
    private Paint mPaint;
    private Rect mSrcRect;
    private Rect mDestRect;
    private Rect mRect;
    private RectF mRectF;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRoundRadius = array.getDimensionPixelOffset(0,
                getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip10));
        array.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mSrcRect = new Rect();
        mDestRect = new Rect();
        mRect = new Rect();
        mRectF = new RectF();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        synchronized (this) {
            // The drawable must be a BitmapDrawable; any other kind makes this cast throw
            // ClassCastException.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bm = bd.getBitmap();
            Bitmap bitmap = getRoundBitmap(bm);

            mSrcRect.left = 0;
            mSrcRect.top = 0;
            mSrcRect.right = bitmap.getWidth();
            mSrcRect.bottom = bitmap.getHeight();

            // The source is the whole rounded bitmap and the target the whole view, so the image
            // is stretched without keeping its aspect ratio; a 200 px wide bitmap in a 100 px wide
            // view shows a radius of 20 as 10.
            mDestRect.left = 0;
            mDestRect.top = 0;
            mDestRect.right = getWidth();
            mDestRect.bottom = getHeight();
            // Clears the SRC_IN mode left on the paint by getRoundBitmap, so this draw and the
            // next frame's rounded mask use normal blending.
            mPaint.reset();
            canvas.drawBitmap(bitmap, mSrcRect, mDestRect, mPaint);
            if (bitmap != null) {
                // A new temporary bitmap is created on every onDraw, so it is freed right after
                // use.
                bitmap.recycle();
            }
        }
    }

    private Bitmap getRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = bitmap.getWidth();
        mRect.bottom = bitmap.getHeight();

        mRectF.left = 0;
        mRectF.top = 0;
        mRectF.right = bitmap.getWidth();
        mRectF.bottom = bitmap.getHeight();
        // Clears the new bitmap to fully transparent, so everything outside the rounded shape
        // stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(mRectF, mRoundRadius, mRoundRadius, mPaint);
        // SRC_IN keeps source pixels only where the rounded rectangle was painted, which cuts the
        // corners off the copied image.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, mRect, mRect, mPaint);

        return roundBitmap;
    }
}
