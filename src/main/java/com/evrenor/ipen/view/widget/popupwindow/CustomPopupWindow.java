/*
 * Builds a popup whose content is inflated from a layout resource id given by the caller, sized as
 * a square of half the screen's shorter side, with a bottom animation style and a transparent
 * background. The constructor fixes the order of setup: it stores the id and activity first, then
 * initUp inflates the view, and then setPopupWindow installs and sizes it.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.evrenor.ipen.R;

public class CustomPopupWindow extends PopupWindow {

    private Activity myContext;

    private View mPopView;

    private float width = 200f;        //布局的宽度
    private float height = 200f;        //布局的高度

    private int id = 0;

    public CustomPopupWindow(Activity context, int id, float width, float height) {
        super(context);
        this.id = id;
        this.myContext = context;
        // initUp reads the id field, so id must already be assigned before this call.
        initUp(context);    //初始化上面view
        setPopupWindow();
        this.width = width;
        this.height = height;
    }

    private void initUp(Activity myContext) {
        LayoutInflater plantLayoutInflater = LayoutInflater.from(myContext);
        mPopView = plantLayoutInflater.inflate(id, null);   //上面view的按钮对象实例化
        mPopView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewDetachedFromWindow(View v) {
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });
    }


    private void setPopupWindow() {
        this.setContentView(mPopView);
        int h = myContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = myContext.getWindowManager().getDefaultDisplay().getWidth();
        int size = h < w ? h : w;
        // 取屏幕短边的一半作为弹窗的宽高
        size = size * 5 / 10;
        // For a 1080x1920 display, size is 1080 * 5 / 10 = 540 pixels, which is used for both
        // width and height.
        this.setWidth(size);
        this.setHeight(size);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void dismissPop() {
        this.dismiss();
    }

}
