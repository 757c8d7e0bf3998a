/*
 * Draws learning time as a line chart with one day per RecyclerView cell. Each cell's
 * LineChartItem gets the shared maximum duration, its own duration and the durations of its left
 * and right neighbours, plus a MM-dd label taken from the day timestamp. The first cell draws only
 * its right line, the last cell only its left line, and every other cell both. Each holder sizes
 * its chart to a seventh of the display width and 80% of a dimension height, and derives the point
 * scale and zero Y from that height.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.LineChartItem;

/**
 * 折线图单项适配器
 */
public class LineChartAdapter<T> extends BaseRecyclerAdapter<T, LineChartAdapter<T>.ViewHolder> {

    private Context mContext;
    /**
     * Defaults to 0. setMaxDuration has to be called before binding for cells to get a real
     * maximum.
     */
    private int maxDuration;//最大时长
    /**
     * mViewWidth and mViewHeight are adapter fields that every holder construction overwrites with
     * the same values.
     */
    private int mViewWidth;
    private int mViewHeight;

    public LineChartAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public LineChartAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_chart, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // All binding is done by setLineChart, which is public so it can also be called directly
        // on a holder.
        setLineChart(holder, position);

    }

    public void setLineChart(ViewHolder holder, int position) {
        // The color is set before the emptiness check, so even a row with no bean gets the chart
        // color.
        holder.mLineChartItem.setColor(mContext.getResources().getColor(R.color.common_main_rgb44a5f5));

        LearnTimeBean currentTimeBean = (LearnTimeBean) getItem(position);
        if (ObjectUtils.isEmpty(currentTimeBean)) return;

        holder.mLineChartItem.setMaxDuration(maxDuration);

        holder.mLineChartItem.setCurrentTime(currentTimeBean.getDuration());

        // day is in seconds. For example, 86400 becomes 86400000 ms before it is formatted as
        // MM-dd.
        long value = currentTimeBean.getDay();

        //秒转为毫秒，按MM-dd格式显示
        holder.mItemTime.setText(TimeUtils.getDateToStr(value * 1000, "MM-dd"));

        LearnTimeBean lastTimeBean = null;
        // Position 0 has no previous day, so setLastTime is not called for it.
        if ((position - 1) >= 0) {
            lastTimeBean = (LearnTimeBean) getItem(position - 1);
        }
        if (!ObjectUtils.isEmpty(lastTimeBean)) {
            holder.mLineChartItem.setLastTime(lastTimeBean.getDuration());
        }

        LearnTimeBean nextTimeBean = null;
        // setNextTime is called only when position+1 is within the item count and that item is not
        // empty.
        if ((position + 1) < getItemCount()) {
            nextTimeBean = (LearnTimeBean) getItem(position + 1);
        }
        if (!ObjectUtils.isEmpty(nextTimeBean)) {
            holder.mLineChartItem.setNextTime(nextTimeBean.getDuration());
        }

        // Position 0 is checked first, so a single-item list draws only a right line even though
        // position 0 is also its last position.
        if (position == 0) {
            holder.mLineChartItem.setDrawleftline(false);
            holder.mLineChartItem.setDrawRightLine(true);
        } else {
            // In a 7-item list, position 6 is the last cell and draws only its left line.
            if (isFooterPosition(position)) {
                holder.mLineChartItem.setDrawleftline(true);
                holder.mLineChartItem.setDrawRightLine(false);
            } else {
                holder.mLineChartItem.setDrawleftline(true);
                holder.mLineChartItem.setDrawRightLine(true);
            }

        }


    }

    /**
     * 判断是否是尾部位置
     */
    private boolean isFooterPosition(int position) {

        // The last real item counts as the footer here, because this class does not add an extra
        // row.
        return position >= getItemCount() - 1;
    }

    /**
     * 设置最大时长
     */
    public void setMaxDuration(int duration) {
        maxDuration = duration;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_ll)
        LinearLayout mRootLL;
        @BindView(R.id.line_chart_item)
        LineChartItem mLineChartItem;
        @BindView(R.id.tv_item_time)
        TextView mItemTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A 1080-pixel-wide display gives each chart a width of 154 pixels after integer
            // division by 7.
            mViewWidth = UIUtils.getDisplayWidthPixels(mContext) / 7;

            mViewHeight = (int) mContext.getResources().getDimension(R.dimen.common_item_new_height);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.width = mViewWidth;
            // The chart gets 80% of the item height; a 200-pixel height gives 160.
            params.height = (int) (mViewHeight * 0.8);
            mLineChartItem.setLayoutParams(params);

            // Continuing the example, a 40-pixel dimension gives zeroPointY = 160 - 40 = 120, and
            // the point scale is 120 / 100 = 1.2.
            int zeroPointY = (int) (mViewHeight * 0.8) - (int) mContext.getResources().getDimension(R.dimen.common_dimen_40px);
            mLineChartItem.setPointScale(zeroPointY / 100f);
            mLineChartItem.setZeroPointY(zeroPointY);
        }
    }
}
