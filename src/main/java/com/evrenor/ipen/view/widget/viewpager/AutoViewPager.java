/*
 * A ViewPager whose paging can be switched on and off. Every ACTION_DOWN is reported to
 * ProtectEyeModuleUtils.touchWindow with the host activity and a background view. canMove starts
 * false, so paging stays off until setCanMove(true). The context must be an Activity, or the cast
 * in the down handler throws.
 */
package com.evrenor.ipen.view.widget.viewpager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrenor.ipen.utils.ProtectEyeModuleUtils;

public class AutoViewPager extends ViewPager {
    private Context context;
    private View viewBg;
    private boolean canMove;

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setViewBg(View viewBg) {
        this.viewBg = viewBg;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The touch is reported before canMove is checked, so it happens even while paging is off.
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
            ProtectEyeModuleUtils.getInstance().touchWindow((Activity) context, viewBg);
        }
        // When canMove is false, super is never called, so child views keep the gesture.
        return canMove && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canMove) {
            return super.onTouchEvent(ev);
        }
        // Returns false without consuming the event, so it goes back up to the parent.
        return false;
    }
}
