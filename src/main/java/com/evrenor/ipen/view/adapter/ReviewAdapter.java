/*
 * Binds each day's average read-after score to one line-chart cell in a row of such cells. Each
 * holder sizes its cell to a seventh of the screen width and sets the cell's vertical scale once,
 * when it is created. Each bind then gives the cell its own score, the neighbours' scores for the
 * connecting half-lines, which halves to draw and the day label. Whatever T is, items are cast to
 * ReadFollowBean, so items of any other type fail at bind time.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.ReadFollowBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.LineChartItem;

/**
 * 跟读评分曲线单项适配器: one day of the read-after score curve (ReadEvaluationActivity), drawn
 * with the same line-chart cells as LineChartAdapter. Items are ReadFollowBean, oldest day first.
 * Scores run from 0 to 100, so a day's average score is the point's height itself; a day without
 * quizzes has the average score -1 and sits just under the zero line.
 */
public class ReviewAdapter<T> extends BaseRecyclerAdapter<T, ReviewAdapter<T>.ViewHolder> {

    private Context mContext;

    public ReviewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ReviewAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's own layout params are dropped, so the holder
        // constructor sets the chart cell's size in code.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_line_chart, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mLineChartItem.setColor(mContext.getResources().getColor(R.color.common_main_rgb44a5f5));

        ReadFollowBean followBean = (ReadFollowBean) getItem(position);
        // An item that ObjectUtils.isEmpty reports as empty returns early, so a recycled holder
        // keeps the previous day's score, time and lines; only the colour set just above is
        // refreshed.
        if (ObjectUtils.isEmpty(followBean)) return;

        holder.mLineChartItem.setCurrentValue(followBean.getAvg_score());
        // The cell writes its time in whole minutes inside the point, so the score is handed over
        // as that many minutes to show the score itself.
        holder.mLineChartItem.setCurrentTime(Math.max(0, followBean.getAvg_score()) * 60);

        // Seconds to milliseconds, shown as MM-dd.
        holder.mItemTime.setText(TimeUtils.getDateToStr(followBean.getDay() * 1000, "MM-dd"));

        // The neighbouring scores let this cell draw its half-lines toward the previous and next
        // points.
        ReadFollowBean lastBean = position > 0 ? (ReadFollowBean) getItem(position - 1) : null;
        // At either end the cell's own score stands in for the missing neighbour, so the value is
        // always set even though that half-line is not drawn. getItem returns null out of range,
        // which the position checks here also rule out.
        holder.mLineChartItem.setLastValue(ObjectUtils.isEmpty(lastBean) ? followBean.getAvg_score() : lastBean.getAvg_score());
        ReadFollowBean nextBean = (position + 1) < getItemCount() ? (ReadFollowBean) getItem(position + 1) : null;
        holder.mLineChartItem.setNextValue(ObjectUtils.isEmpty(nextBean) ? followBean.getAvg_score() : nextBean.getAvg_score());

        // The first cell draws only its right half-line and the last only its left.
        holder.mLineChartItem.setDrawleftline(position > 0);
        // A list with one item clears both flags, so its point is drawn with no line.
        holder.mLineChartItem.setDrawRightLine(position < getItemCount() - 1);
    }

    /**
     * Inner rather than static because the constructor reads the adapter's mContext for the sizes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootLL;
        LineChartItem mLineChartItem;
        TextView mItemTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootLL = (LinearLayout) itemView.findViewById(R.id.root_ll);
            mLineChartItem = (LineChartItem) itemView.findViewById(R.id.line_chart_item);
            mItemTime = (TextView) itemView.findViewById(R.id.tv_item_time);

            // One seventh of the screen width per day, like the learning-time chart.
            int viewHeight = (int) mContext.getResources().getDimension(R.dimen.common_item_new_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Integer division: a display 1080px wide gives each day 154px.
            params.width = UIUtils.getDisplayWidthPixels(mContext) / 7;
            params.height = (int) (viewHeight * 0.8);
            mLineChartItem.setLayoutParams(params);

            // The zero line sits 40px above the bottom of the chart; 100 points span the rest.
            int zeroPointY = (int) (viewHeight * 0.8) - (int) mContext.getResources().getDimension(R.dimen.common_dimen_40px);
            // Worked example: with an item height of 300px the cell is 240px high, the zero line
            // sits at 200, and the scale is 2px per point, so a score of 100 reaches the top of
            // the cell.
            mLineChartItem.setPointScale(zeroPointY / 100f);
            mLineChartItem.setZeroPointY(zeroPointY);
        }
    }
}
