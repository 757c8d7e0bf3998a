/*
 * Draws a bar chart of daily learning time. setItems scans the LearnTimeBean list for the largest
 * duration/60 value before handing the list to the base adapter, and onBindViewHolder uses that
 * maximum to scale each BarGraphView between a minimum and a maximum pixel height. The ViewHolder
 * makes each column a seventh of the screen width minus side margins, and bar colors alternate by
 * position. Heights are only scaled once setItems has computed maxCount.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.LearnTimeBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.BarGraphView;

import java.util.List;

public class VerticalGraphAdapter<T> extends BaseRecyclerAdapter<T, VerticalGraphAdapter<T>.ViewHolder> {
    private Context mContext;

    /**
     * Bar height range in pixels: 130 dp and 14 dp, converted for the device density in the
     * constructor.
     */
    private int maxHeight;
    private int minHeight;

    /**
     * Largest and second-largest duration/60 values among the items, recomputed by setItems. When
     * maxCount is 0, every bar gets minHeight.
     */
    private long maxCount;
    private long secondCount;

    public VerticalGraphAdapter(Context context) {
        super(context);
        this.mContext = context;
        maxHeight = DisplayUtils.dip2px(mContext,130);
        minHeight = DisplayUtils.dip2px(mContext,14);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_vertical_graph, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LearnTimeBean bean = (LearnTimeBean) getItem(position);
        if (bean == null) {
            return;
        }
        // Integer division truncates, so a duration of 150 gives 2. That value is both the label
        // number and the bar's magnitude.
        long hour = bean.getDuration() / 60;
        holder.mValue.setText( hour + "分");

        // getDay() is multiplied by 1000L in long arithmetic and then formatted with the pattern
        // MM/dd.
        holder.mDate.setText(TimeUtils.getDateToStr(bean.getDay() * 1000L, "MM/dd"));
        // A zero value hides the bar with GONE, although its height is still set below.
        if (hour <= 0){
            holder.mBarGraphView.setVisibility(View.GONE);
        }else {
            holder.mBarGraphView.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = holder.mBarGraphView.getLayoutParams();
        // Bar height scales between minHeight and maxHeight relative to the largest value
        float height = maxCount > 0 ? (float) ((hour * (maxHeight - minHeight)  )/ maxCount)+ minHeight : minHeight;
        params.height =(int) height;

        holder.mBarGraphView.setLayoutParams(params);

        // Even positions use ip_color_theme and odd positions use ip_color_theme_light, so
        // neighboring bars contrast.
        int color =position%2 == 0?mContext.getResources().getColor(R.color.ip_color_theme):mContext.getResources().getColor(R.color.ip_color_theme_light);
        holder.mBarGraphView.setBgColor(color);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) LinearLayout mRoot;
        @BindView(R.id.value) TextView mValue;
        @BindView(R.id.bar_graph) BarGraphView mBarGraphView;
        @BindView(R.id.date) TextView mDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Seven columns span the screen after two 19 dp margins. For example, a 1080 px screen
            // at density 3 gives (1080 - 114) / 7 = 138 px.
            params.width = (UIUtils.getDisplayWidthPixels(mContext)- DisplayUtils.dip2px(mContext,19)*2)/7;
            // Anchors the column to the bottom, centered horizontally, within its LinearLayout
            // parent.
            params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
            mRoot.setLayoutParams(params);
        }
    }

    @Override
    public void setItems(List<T> mItems){
        // An empty list returns before super.setItems, so the previous items and maxima stay in
        // place.
        if (ObjectUtils.isEmpty(mItems)){
            return;
        }
        maxCount = 0;
        secondCount = 0;
        // One pass tracks the top two values. For durations 120, 300 and 180 the values 2, 5 and 3
        // end with maxCount 5 and secondCount 3, because a new maximum pushes the old one down to
        // second.
        for (int i = 0; i < mItems.size(); i++) {
            LearnTimeBean item = (LearnTimeBean) mItems.get(i);
            // Null items are skipped here, just as onBindViewHolder skips them.
            if (item != null){
                long dis = item.getDuration() / 60;
                if (dis > maxCount){
                    secondCount = maxCount;
                    maxCount = item.getDuration() / 60;
                }else if (dis>secondCount){
                    secondCount = dis;
                }
            }
        }
        super.setItems(mItems);
    }
}
