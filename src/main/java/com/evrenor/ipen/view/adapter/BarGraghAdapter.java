/*
 * Draws a bar chart of ReadHistoryDetailBean counts in a RecyclerView, with seven columns across
 * the screen. setItems scans the list for the highest and second-highest counts before storing it.
 * onBindViewHolder then scales each bar's height against the highest count, paints bars equal to
 * the highest in a fixed colour, and paints the rest with an alpha scaled against the
 * second-highest. Each column is labelled with its count and a MM/dd date. The colour family
 * follows UserCache's isGirl flag, and negative counts mark gaps that show neither a bar nor a
 * label.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.ReadHistoryDetailBean;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.BarGraghTextView;
import com.evrenor.ipen.view.widget.view.BarGraphView;

import java.util.List;

/**
 * Description: 柱状图adapter
 */
public class BarGraghAdapter<T> extends BaseRecyclerAdapter<T, BarGraghAdapter<T>.ViewHolder> {
    private Context mContext;

    /**
     * 最大次数，由于需要算出高度，故需要通过遍历所有数据拿到
     */
    private int maxCount;

    /**
     * 第二名的次数，由于需要算出高度，故需要通过遍历所有数据拿到
     */
    private int secondCount;

    /**
     * 柱状图最小高度
     */
    private int minHeight;

    /**
     * 柱子最大高度
     */
    private int maxHeight;

    /**
     * Lowest alpha, out of 255, used for bars that do not have the highest count.
     */
    private int minAlpha;

    public BarGraghAdapter(Context context) {
        super(context);
        mContext = context;

        // Heights are in pixels, converted from 130 dp and 10 dp for the current screen density.
        this.maxHeight = DisplayUtils.dip2px(context, 130);
        this.minHeight = DisplayUtils.dip2px(context, 10);
        this.minAlpha = 30;
    }

    @Override
    public void setItems(List<T> newitems) {
        if (ObjectUtils.isEmpty(newitems)) {
            return;
        }
        // The counts are reset because they must come from the new list alone; a null or empty
        // list returns earlier and keeps the previous items and counts.
        maxCount = 0;
        secondCount = 0;
        for (int i = 0; i < newitems.size(); i++) {
            ReadHistoryDetailBean item = (ReadHistoryDetailBean) newitems.get(i);
            if (item == null) {
                continue;
            }

            int number = item.getNumber();
            // Example: the numbers 3, 7, 5 give max 3 and second 0, then max 7 and second 3, then
            // second 5. A repeated maximum, as in 7, 7, sets secondCount to 7 as well.
            if (number > maxCount){
                secondCount = maxCount;
                maxCount = item.getNumber();
            } else if (number > secondCount){
                secondCount = number;
            }
        }
        super.setItems(newitems);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View vieW = inflater.inflate(R.layout.item_bar_gragh, null);
        return new ViewHolder(vieW);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout mRoot;
        @BindView(R.id.tv_swing_count)
        BarGraghTextView tvSwingCount;
        @BindView(R.id.iv_column)
        BarGraphView ivColumn;
        @BindView(R.id.tv_swing_date)
        TextView tvSwingDate;
        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each column gets one seventh of the screen width minus 19 dp on each side; for
            // example, 1080 px at density 3 gives (1080 - 114) / 7 = 138 px.
            params.width = (UIUtils.getDisplayWidthPixels(mContext) - 2 * DisplayUtils.dip2px(mContext, 19)) / 7;
            mRoot.setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReadHistoryDetailBean item = (ReadHistoryDetailBean) getItem(position);
        if (item == null) {
            return;
        }
        int number = item.getNumber();
        holder.tvSwingCount.setText(String.valueOf(number));
        if (number >= 0) {
            // 高度
            ViewGroup.LayoutParams params = holder.ivColumn.getLayoutParams();
            // 按比例计算高度
            params.height = maxCount > 0 ? (maxHeight - minHeight) * number / maxCount + minHeight : minHeight;
            holder.ivColumn.setLayoutParams(params);

            // 计算颜色
            int bgColor;
            // Every bar equal to maxCount, ties included, gets the fixed colour for the current
            // isGirl value.
            if (maxCount == number){
                if (UserCache.getInstance().isGirl()) {
                    bgColor = -165767;
                } else {
                    bgColor = -13644321;
                }
            } else {
                int alpha;
                if (secondCount <= 0) {
                    alpha = minAlpha;
                } else {
                    // The alpha rises from 30 toward 255 relative to the second-highest count; a
                    // count of 2 with secondCount 5 gives 30 + 225 * 2 / 5 = 120. Integer division
                    // truncates the value before Color.argb uses it.
                    alpha = minAlpha + (255 - minAlpha) * number / secondCount;
                }
                int rgb;
                if (UserCache.getInstance().isGirl()) {
                    rgb = Color.argb(alpha, 253, 120, 121);
                } else {
                    rgb = Color.argb(alpha, 47, 205, 223);
                }
                bgColor = rgb;
            }

            holder.ivColumn.setBgColor(bgColor);
            holder.tvSwingCount.setBgColor(bgColor);

            if (0 == number) {
                // A zero count hides the column with GONE, but the label still shows 0.
                holder.ivColumn.setVisibility(View.GONE);
            } else {
                holder.ivColumn.setVisibility(View.VISIBLE);
            }
            holder.tvSwingCount.setVisibility(View.VISIBLE);

        } else {
            // 数据空隙，不显示柱状图
            ViewGroup.LayoutParams params = holder.ivColumn.getLayoutParams();
            // A height of 1 with INVISIBLE keeps the column's slot with no visible bar, while the
            // date below it still shows.
            params.height = 1;
            holder.ivColumn.setLayoutParams(params);
            holder.ivColumn.setVisibility(View.INVISIBLE);
            holder.tvSwingCount.setVisibility(View.INVISIBLE);
        }

        // getDay is in seconds; the long literal makes the product a long, so the millisecond
        // value cannot overflow an int.
        String date = TimeUtils.getDateToStr(item.getDay() * 1000L, "MM/dd");
        holder.tvSwingDate.setText(date);
    }
}
