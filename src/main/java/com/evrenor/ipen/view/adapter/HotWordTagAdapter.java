/*
 * Builds one tag view per hot search word for a FlowLayout and passes taps to a listener. Tapping
 * the tag's root calls onSearch with that word. Tapping its delete view removes the word from the
 * stored list, calls notifyDataChanged and then calls onDelete. The view fields are reassigned on
 * every getView call, so after layout they point at the last tag built. Each click listener
 * captures its own bean and position.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.SearchHotWordBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 热词标签适配器
 */
public class HotWordTagAdapter extends TagAdapter {
    private Context mContext;
    private TextView mHotKey;
    private View mHotDelete;
    private OnClickListener mClickListener;
    private List<SearchHotWordBean> mHotWordBeans;
    private LinearLayout mHotRoot;

    public HotWordTagAdapter(Context context, List datas, OnClickListener clickListener) {
        super(datas);
        this.mContext = context;
        this.mClickListener = clickListener;
        // mHotWordBeans keeps the list passed in, and delete taps remove entries from it.
        this.mHotWordBeans = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        final SearchHotWordBean hotWordBean = (SearchHotWordBean) o;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_key, null);
        // These fields are overwritten for each tag. The listeners below use the local hotWordBean
        // and position, not these fields.
        mHotRoot = (LinearLayout) view.findViewById(R.id.root);
        mHotKey = (TextView) view.findViewById(R.id.hot_key);
        mHotDelete = view.findViewById(R.id.delete);

        // An empty bean leaves the text from the layout but still gets both click listeners.
        if (!ObjectUtils.isEmpty(hotWordBean)) {
            mHotKey.setText(hotWordBean.getHotWord());
        }

        mHotRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onSearch(hotWordBean);
                }
            }
        });

        mHotDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this view was built. If the list has since
                // shrunk, for example from 3 items to 2 while this tag still holds position 2, the
                // removal is skipped but the refresh and onDelete still happen.
                if (!ObjectUtils.isOutOfBounds(mHotWordBeans, position)) {
                    mHotWordBeans.remove(position);
                }
                // Refreshing rebuilds the tags, so each listener captures a position that matches
                // the list after the removal.
                notifyDataChanged();
                if (mClickListener != null) {
                    mClickListener.onDelete(hotWordBean);
                }
            }
        });

        return view;
    }

    public interface OnClickListener {
        void onSearch(SearchHotWordBean hotWordBean);

        void onDelete(SearchHotWordBean hotWordBean);
    }
}
