/*
 * Banner whose touch dispatch decides, on each move, whether the parent may intercept the gesture:
 * mostly horizontal drags keep it in the banner, mostly vertical drags release it to the parent.
 * It only changes the parent's intercept flag, and every event still reaches ConvenientBanner's
 * own dispatch.
 */
package com.evrenor.ipen.view.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class DiscoveryBanner extends ConvenientBanner {

    /**
     * Raw screen position of the previous MOVE event; these fields change only on moves.
     */
    int lastX = 0;

    int lastY = 0;


    public DiscoveryBanner(Context context) {
        super(context);
    }

    public DiscoveryBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:     //当手指按下的时候
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case  MotionEvent.ACTION_MOVE:
                // Distances are measured from the last move, not from the down point.
                int xDistance = Math.abs(0 + (x - lastX));
                int yDistance = Math.abs(0 +(y - lastY));
                // Ties count as horizontal, so a step of 5 px across and 5 px down still blocks
                // the parent.
                if(xDistance >= yDistance){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


}
