package com.evrenor.ipen.view.abs;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements android.view.View.OnTouchListener {
        private int mCount = 0;
	    private long mClickFirst = 0;
	    private long mClickSecond = 0;
	    private static final long DOUBLE_TIME = 250;
	    
	    /** Listening to touch events */
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        	mCount++;  
	            if(1 == mCount){  
	            	mClickFirst = System.currentTimeMillis(); // Gets the time for the first click  
	            }else if(2 == mCount){  
	            	// Gets the time for the second click  
	            	mClickSecond = System.currentTimeMillis(); 
	                // Both ACTION_DOWN events must fall within 250 ms. For example, downs at 100
	                // and 300 ms differ by 200, which counts as a double click.
	                if(mClickSecond - mClickFirst < DOUBLE_TIME) {
	                    // The double-click event occurs
	                	onDoubleClick(v);
	                    mCount = 0;     // Reset the click count after a double click
	                    mClickFirst = 0;       // Reset the first click time after a double click
	                } else {
	                	// The late second tap becomes the first tap of a new pair. With taps at 0,
	                	// 300 and 450 ms, the double click fires on the third tap.
	                	mClickFirst = mClickSecond; // Move the count forward one click,rather than zero mCount
	                	mCount = 1;    // Double-click the interval is more than DOUBLE_TIME, the first click does not count, and the second click counts are 1 
	                } 
	                mClickSecond = 0;     // Clear the second click time for the next round
	            }  
	        }  
	        // Every event is consumed, so other touch or click handling on the view does not
	        // receive it.
	        return true;
	    }
	 
	    /** Handler double-click event */
	    public abstract void onDoubleClick(View v);
	}
