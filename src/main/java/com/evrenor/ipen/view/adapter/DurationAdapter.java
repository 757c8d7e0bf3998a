/*
 * Shows one curve chart per DurationListBean by handing the bean's durations to the row's
 * CurveView. The context comes from the RecyclerView parent when a holder is created, not from the
 * constructor. Each holder sizes its curve from the screen width and from dimension resources.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.DurationListBean;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.CurveView;

public class DurationAdapter<T> extends BaseRecyclerAdapter<T, DurationAdapter<T>.ViewHolder> {

    private Context mContext;

    /**
     * The adapter passes a null context up to the base class; mContext is taken from the parent when a holder is created.
     * The holder constructor reads mContext to size the curve.
     */
    protected DurationAdapter() {
        super(null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The base inflater is null here, since the constructor passes a null context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_device_duration, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        DurationListBean bean = (DurationListBean) getItem(position);
        // A null bean leaves the holder untouched, so a recycled holder keeps showing its earlier
        // curve.
        if (bean == null){
            return;
        }

        holder.mCurveView.setData(bean.getDurations());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
         @BindView(R.id.duration_curve_view)
        CurveView mCurveView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The curve width is the display width minus dip40, and its height is 70% of the
            // curve-height dimension. For example, a 1080 px display, dip40 at 120 px and a 300 px
            // dimension give 960 by 210.
            int width = UIUtils.getDisplayWidthPixels(mContext) - (int)mContext.getResources().getDimension(R.dimen.dip40);
            int height = (int)mContext.getResources().getDimension(R.dimen.ip_curve_view_height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            // The cast truncates: a 301 px dimension gives 210.7, which becomes 210.
            layoutParams.height = (int) (height * 0.7D);
            layoutParams.topMargin = (int)mContext.getResources().getDimension(R.dimen.ip_curve_top_margin);
            mCurveView.setLayoutParams(layoutParams);
        }
    }
}
