/*
 * Lists reading-history sessions in a RecyclerView, one row per PacketsClickReadBean plus one
 * extra trailing row. getItemCount always reports one more than the item list, and
 * isFooterPosition treats that last index as the footer, whose inner layout onBindViewHolder
 * hides. Each row shows a date, a start-end clock range and a progress bar, all derived from the
 * bean's second-based timestamps and fractional percent. Rows are inflated without a parent, so
 * the ViewHolder sets the root's width to the display width itself.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PacketsClickReadBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.progressbar.HorizontalProgressBar;
import com.evrenor.ipen.view.widget.recycleview.inter.IViewHolder;

/**
 * Description : 阅读历史adapter
 */
public class ReadHistoryAdapter<T> extends BaseRecyclerAdapter<T, ReadHistoryAdapter<T>.ViewHolder> {

    /**
     * Used for inflation and, from the inner ViewHolder, for reading the display width.
     */
    private Context mContext;

    public ReadHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's own layout_ attributes are dropped, which is why
        // the ViewHolder constructor assigns fresh LayoutParams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_history, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The footer row keeps its outer root but hides the inner layout; the visibility is reset
        // on every bind because holders are recycled between footer and normal rows.
        if (isFooterPosition(position)) {
            holder.mItemLL.setVisibility(View.GONE);
        } else {
            holder.mItemLL.setVisibility(View.VISIBLE);
        }

        // Items of type T must be PacketsClickReadBean at runtime or this cast throws; an item
        // rejected by ObjectUtils.isEmpty leaves the row's text and progress from its previous
        // use.
        PacketsClickReadBean bean = (PacketsClickReadBean) getItem(position);
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }

        // Start and end are in seconds and are multiplied by 1000 below to get milliseconds for
        // TimeUtils.
        long beginTime = bean.getStart_at();
        long endTime = bean.getEnd_at();

        holder.mItemDate.setText(TimeUtils.msToDateFormat(beginTime * 1000l, "yyyy年MM月dd日", "MM月dd日"));
        StringBuffer timeBuffer = new StringBuffer();
        // Builds the clock range as start-end, e.g. a session from 09:05 to 09:40 shows
        // "09:05-09:40".
        timeBuffer
                .append(TimeUtils.getDateToStr(beginTime * 1000l, "HH:mm"))
                .append("-")
                .append(TimeUtils.getDateToStr(endTime * 1000l, "HH:mm"));
        holder.mItemTime.setText(timeBuffer.toString());

        // The fraction is truncated, not rounded: a percent of 0.456 gives 45, so the bar gets 45
        // and the label reads "45%".
        int progress = (int) (bean.getPercent() * 100);
        holder.mItemProgressBar.setProgress(progress);
        StringBuffer progressBuffer = new StringBuffer();
        progressBuffer.append(progress).append("%");
        holder.mItemProgressBarNum.setText(progressBuffer.toString());
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the footer, so a null or empty list still yields one row, and three
        // items yield 4.
        int count = 1;
        if (!ObjectUtils.isEmpty(items)) {
            count += items.size();
        }
        return count;
    }

    public class ViewHolder extends IViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mItemRoot;
        @BindView(R.id.item_ll)
        LinearLayout mItemLL;
        @BindView(R.id.item_icon)
        ImageView mItemIcon;
        @BindView(R.id.item_line)
        View mItemLine;
        @BindView(R.id.item_date)
        TextView mItemDate;
        @BindView(R.id.item_time)
        TextView mItemTime;
        @BindView(R.id.item_progress_bar)
        HorizontalProgressBar mItemProgressBar;
        @BindView(R.id.item_progress_bar_num)
        TextView mItemProgressBarNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The width is set to the display width in pixels rather than left as MATCH_PARENT, so
            // each row spans the whole screen regardless of the parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = UIUtils.getDisplayWidthPixels(mContext);
            params.width = width;
            mItemRoot.setLayoutParams(params);
        }
    }

    private boolean isFooterPosition(int position) {
        // With three items getItemCount is 4, so only position 3 counts as the footer.
        if (position >= getItemCount() - 1) {
            return true;
        }
        return false;
    }

}
