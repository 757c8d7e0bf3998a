package com.evrenor.ipen.view.widget.recycleview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.gistandard.androidbase.utils.DisplayUtils;

/**
 * Sizes the cards of a sideways gallery so that one card stands in the middle and a slice of each
 * neighbour shows beside it. With the list width W, the gap P between cards and the shown slice S,
 * a card is W - 2 * (P + S) wide; the first and the last card get P + S on their outer side, so
 * they also stand in the middle.
 */
public class CardAdapterHelper {

    /**
     * Gap between two cards, in dp.
     */
    private static final int PAGE_PADDING = 15;
    /**
     * Width of a neighbour card that shows beside the middle one, in dp.
     */
    private static final int SHOW_LEFT_CARD_WIDTH = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = parent.getWidth() - DisplayUtils.dip2px(parent.getContext(), 2 * (PAGE_PADDING + SHOW_LEFT_CARD_WIDTH));
        itemView.setLayoutParams(params);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = DisplayUtils.dip2px(itemView.getContext(), PAGE_PADDING);
        int outer = DisplayUtils.dip2px(itemView.getContext(), PAGE_PADDING + SHOW_LEFT_CARD_WIDTH);
        int leftMargin = position == 0 ? outer : padding / 2;
        int rightMargin = position == itemCount - 1 ? outer : padding / 2;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (params.leftMargin != leftMargin || params.rightMargin != rightMargin) {
            params.setMargins(leftMargin, params.topMargin, rightMargin, params.bottomMargin);
            itemView.setLayoutParams(params);
        }
    }
}
