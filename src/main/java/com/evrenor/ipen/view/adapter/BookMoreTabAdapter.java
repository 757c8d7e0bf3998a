/*
 * Shows a single-choice row of BookTabTypeBean tabs. Every bound row reads one shared index,
 * currentPosition: the row at that index gets its name marked as selected and its tag image shown,
 * and all other rows hide the tag. A click on a row first moves the selection and redraws the
 * whole list through setCurrentPosition, then passes the position to the listener.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.BookTabTypeBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

public class BookMoreTabAdapter<T> extends BaseRecyclerAdapter<T, BookMoreTabAdapter<T>.ViewHolder> {
    private int itemHeight;
    private int currentPosition = 0;
    private OnItemClickListener listener;
    /**
     * Mode 1 sizes the tabs to their text; any other value splits the screen width evenly.
     */
    private int mode;


    public BookMoreTabAdapter(Context context, int mode, OnItemClickListener listener) {
        super(context);
        this.itemHeight = DisplayUtils.dip2px(context, 40);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View vieW = inflater.inflate(R.layout.item_book_more_tab, null);
        return new ViewHolder(vieW);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.root)
        View root;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            int width;
            if (1 == mode) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // 通栏
                width = DisplayUtils.getScreenSize(context)[0] / getItemCount();
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, itemHeight);
            root.setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BookTabTypeBean item = (BookTabTypeBean) getItem(position);
        if (item == null) {
            return;
        }
        holder.tvName.setText(item.getName());

        holder.tvName.setSelected(currentPosition == position);
        holder.ivTag.setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; notifyDataSetChanged rebinds
                // every row, so the previous tab loses its mark.
                setCurrentPosition(position);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
