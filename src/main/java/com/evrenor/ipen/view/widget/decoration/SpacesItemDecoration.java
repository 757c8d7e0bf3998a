/*
 * Gives grid items left, right and bottom gaps by reading each item's span index from its
 * GridLayoutManager layout params and picking one of three edge patterns; the item at adapter
 * position 0 gets no offsets at all.
 */
package com.evrenor.ipen.view.widget.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanIndex;
    private int mSpace;

    public SpacesItemDecoration(int spanIndex, int space) {
        this.mSpanIndex = spanIndex;
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (0 == position)
        {
            return;
        }

        // The cast needs the RecyclerView to use a GridLayoutManager; other layout params throw
        // ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // mSpanIndex is used as a modulus, so it must not be 0. Example with mSpanIndex 3 and
        // mSpace 20: span 0 gets left 20, right 10; span 1 gets 10 and 10; span 2 gets 10 and 20.
        if (0 == lp.getSpanIndex() % mSpanIndex)
        {
            //第一个Item
            outRect.left = mSpace;
            outRect.right = outRect.left/2;

            Log.i("SpacesItemDecoration", "Rect1: " + outRect.toString());
        }
        else if (1 == lp.getSpanIndex() % mSpanIndex)
        {
            outRect.left = mSpace/2;
            outRect.right = mSpace/2;

            Log.i("SpacesItemDecoration", "Rect2: "+outRect.toString());
        }
        else
        {
            outRect.left = mSpace/2;
            outRect.right = mSpace;

            Log.i("SpacesItemDecoration", "Rect3: "+outRect.toString());
        }

        // Only adapter position 1 loses its bottom gap; every later item gets mSpace below it.
        if ((1 == parent.getChildAdapterPosition(view)))
        {
            outRect.bottom = 0;
        }
        else
        {
            outRect.bottom = mSpace;
        }

        Log.i("SpacesItemDecoration", "Rect4: "+outRect.toString());
    }
}
