/*
 * Fills a RecyclerView with help questions about networking. Each row shows its 1-based position
 * in a serialNumber view, tinted with a color taken from its HelpNetworkBean, together with the
 * bean's title and content. Holders are created from item_help_network_question through the
 * inherited inflater, and each holder gives its root fixed side and top margins.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.HelpNetworkBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

/**
 * 帮助-联网问题数据适配器
 */
public class HelpNetworkAdapter<T> extends BaseRecyclerAdapter<T, HelpNetworkAdapter<T>.ViewHolder> {
    private Context mContext;

    public HelpNetworkAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public HelpNetworkAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent, so the holder sets the root's layout params
        // itself.
        View itemView = inflater.inflate(com.evrenor.ipen.R.layout.item_help_network_question, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HelpNetworkBean networkBean = (HelpNetworkBean) getItem(position);
        // A null bean leaves the holder's views as they already were.
        if (networkBean == null) return;

        // mutate() gives this view its own drawable state, so setColor tints only this row and not
        // other views that share the drawable. The background must be a GradientDrawable, or the
        // cast fails. getColor takes the bean's color as a resource id.
        holder.mSerialNumber.getBackground().mutate();
        ((GradientDrawable) holder.mSerialNumber.getBackground()).setColor(mContext.getResources().getColor(networkBean.getColor()));

        // Position 0 shows "1" and position 4 shows "5".
        holder.mSerialNumber.setText(String.valueOf(position + 1));

        holder.mTitle.setText(networkBean.getTitle());
        holder.mContent.setText(networkBean.getContent());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.evrenor.ipen.R.id.root)
        LinearLayout mRoot;
        @BindView(com.evrenor.ipen.R.id.serialNumber)
        TextView mSerialNumber;
        @BindView(com.evrenor.ipen.R.id.title)
        TextView mTitle;
        @BindView(com.evrenor.ipen.R.id.content)
        TextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The dimensions come from com.gistandard.androidbase.R. getDimension returns pixels
            // as a float, and the cast truncates them, for example 20.5 to 20.
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip20);
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mRoot.setLayoutParams(params);
        }
    }
}
