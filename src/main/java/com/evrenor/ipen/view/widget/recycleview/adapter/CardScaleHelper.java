/*
 * Attaches three things to a RecyclerView: a PagerSnapHelper that does the snapping, scroll and
 * layout-change listeners that both rescale every visible card, and a single posted jump to the
 * chosen start card. setCurrentItemPos has to be called before attachToRecyclerView, because the
 * posted jump reads the position once, when it runs on a later turn of the main thread. Scale
 * falls linearly with distance from the centre and stops shrinking at one card width.
 */
package com.evrenor.ipen.view.widget.recycleview.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a sideways list of cards (sized by CardAdapterHelper) stop with one card in the middle,
 * shows the middle card at full size and shrinks its neighbours the farther they are from the
 * middle, and opens the list at the card given by setCurrentItemPos.
 */
public class CardScaleHelper {

    /**
     * Size of a card one card width away from the middle, against the middle card's size.
     */
    private static final float SCALE = 0.9f;

    /**
     * A value of zero or less means no jump, and the list keeps its own starting position.
     */
    private int mCurrentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A change in the list's own bounds moves its centre without any scroll event, so
                // the cards are rescaled here as well.
                scaleCards(recyclerView);
            }
        });
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrent(recyclerView);
            }
        });
    }

    private void scrollToCurrent(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (mCurrentItemPos <= 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // Width and margin are read from the first attached child, so every card is taken to have
        // the same size. With no child yet, the offset is half the list width.
        View child = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int cardWidth = child == null ? 0 : child.getWidth();
        // The offset is to the card's margin edge. The first card's right margin is half the gap,
        // the same as the left margin of every card after it.
        int leftMargin = child == null ? 0
                : ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(mCurrentItemPos,
                (recyclerView.getWidth() - cardWidth) / 2 - leftMargin);
    }

    private void scaleCards(RecyclerView recyclerView) {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int width = child.getWidth();
            // Children that are not yet measured are skipped and keep their previous scale.
            if (width <= 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Worked example: for an 800px card whose centre is 400px from the middle, fraction is
            // 0.5 and scale is 0.95; at 800px or more the fraction caps at 1 and the scale at 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / width);
            float scale = 1f - (1f - SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
