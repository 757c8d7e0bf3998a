/*
 * Shows a list of text choices in a full-screen, dimmed popup. Picking an item dismisses the popup
 * and reports the stored tag, position and text to the OnItemSelectListener given at construction.
 * Items come from the setData overloads, which accept a list, an array or string resource ids, and
 * go to a CustomPromptAdapter built once in init. Releasing a touch anywhere on the content view
 * also dismisses the popup.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.CustomPromptAdapter;
import com.evrenor.ipen.view.inter.OnItemSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class CustomPromptPopupView extends PopupWindow {
    private Context context;
    private ListView content;
    private View contentView;
    private CustomPromptAdapter adapter;
    /**
     * Defaults to -1. This value is passed as the first argument of onItemClick.
     */
    private int tag = -1;
    private OnItemSelectListener itemSelectListener;
    /**
     * Dismisses before calling back, so the listener runs with the popup already closing. With no
     * listener set, a selection only closes the popup.
     */
    private CustomPromptAdapter.OnPromptSelectListener promptSelectListener = new CustomPromptAdapter.OnPromptSelectListener() {
        @Override
        public void onSelect(int position, CharSequence item) {
            dismiss();
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(tag, position, item);
            }
        }
    };

    public CustomPromptPopupView(Context context, OnItemSelectListener itemSelectListener) {
        super(context);
        this.context = context;
        this.itemSelectListener = itemSelectListener;
        init();
    }

    private void init() {
        adapter = new CustomPromptAdapter(context, promptSelectListener);
        adapter.setShowDivide(false);
        adapter.setTag(tag);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_layout_dropdown, null);
        content = contentView.findViewById(R.id.lv_prompt);
        content.setAdapter(adapter);
        this.setContentView(contentView);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true for every action, so the content view consumes all touches. Only
                // ACTION_UP closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        // Translucent black backdrop behind the list, with alpha 0x55 out of 0xFF.
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Lets the popup take soft keyboard input, with the window resizing when the keyboard
        // shows.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setData(List<CharSequence> items) {
        adapter.setItems(items);
    }

    public void setData(CharSequence[] items) {
        adapter.setItems(Arrays.asList(items));
    }


    public void setData(int[] items) {
        // Empty input returns early and leaves the adapter's current items unchanged.
        if (ObjectUtils.isEmpty(items)) {
            return;
        }
        List<CharSequence> itemList = new ArrayList<>(items.length);
        for (int i = 0; i < items.length; i++) {
            // Ids of zero or below are skipped, so {validId, 0} yields a one-item list.
            if (items[i] > 0) {
                itemList.add(context.getResources().getString(items[i]));
            }
        }
        adapter.setItems(itemList);
    }

    @SuppressLint("NewApi")
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // From API 24 the height is cut to the space between the anchor's visible bottom and
            // the screen's bottom, e.g. 1920 - 400 = 1520 pixels. Below 24, the MATCH_PARENT
            // height set in init stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public void setSelectedIndex(int position) {
        if (adapter != null) {
            adapter.setSelectedIndex(position);
        }
    }

}
