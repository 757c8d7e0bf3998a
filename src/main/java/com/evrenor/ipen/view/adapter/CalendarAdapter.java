/*
 * RecyclerView adapter that shows calendar days as fixed-height cells colored by their state.
 * Items come from BaseRecyclerAdapter through getItem and are cast to DateBean. A selected day is
 * drawn in white on the primary color. Other days use the primary color on weekends, black on
 * weekdays and grey outside the current month. Taps on choosable days are passed with their
 * position to OnItemListener; the adapter never changes the selection itself, so the listener must
 * update the beans and refresh the list.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.DateBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

public class CalendarAdapter<T> extends BaseRecyclerAdapter<T, CalendarAdapter<T>.ViewHolder> {
    private Context mContext;

    /**
     * May be null; taps are then ignored.
     */
    private OnItemListener mItemListener;

    public CalendarAdapter(Context context, OnItemListener itemListener) {
        super(context);
        this.mContext = context;
        this.mItemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are dropped; ViewHolder sets
        // width and height itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DateBean dateBean = (DateBean) getItem(position);
        // A missing item returns early, so a recycled holder keeps the text, colors and listener
        // from its previous day.
        if (dateBean == null) {
            return;
        }

        holder.mDate.setText(String.valueOf(dateBean.getDay()));
        // 判断是否被选中状态：被选中的不判断日期状态
        if (dateBean.isSelected()) {
            holder.mDate.setTextColor(Color.WHITE);
            holder.mRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // 判断是否当月日期：只需设置当月数字颜色，非当月日期数字设置灰色
            if (dateBean.isCurrentMonthDate()) {
                // 判断是否为周末
                if (dateBean.isWeekend()) {
                    holder.mDate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.mDate.setTextColor(Color.BLACK);
                }
            } else {
                holder.mDate.setTextColor(mContext.getResources().getColor(R.color.grey_light));
            }
            // The background is reset here because a recycled holder may last have shown a
            // selected day.
            holder.mRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each bind replaces the previous listener, so a tap reports the bean and position from
        // the latest bind.
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days that cannot be chosen swallow the tap without notifying the listener.
                if (!dateBean.isCanChoose()) {
                    return;
                }

                if (!ObjectUtils.isEmpty(mItemListener)) {
                    mItemListener.onItemClick(dateBean, position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout mRoot;
        @BindView(R.id.date)
        TextView mDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Width matches the parent and the height comes from the height_calendar dimension, so
            // every cell has the same height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.height_calendar);
            mRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the tapped DateBean and its adapter position.
     */
    public interface OnItemListener {
        void onItemClick(DateBean item, int position);
    }
}
