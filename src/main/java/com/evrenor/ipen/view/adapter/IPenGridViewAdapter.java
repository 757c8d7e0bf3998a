/*
 * Feeds a grid of image URLs. Each cell loads its URL with Glide using a placeholder, a center
 * crop and rounded corners. Tapping any cell calls RouterManager.jump with the one action set
 * through setAction. Cell views are reused, and a holder stored as the view's tag caches the
 * ImageView. setItems replaces the list and then notifies.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.model.manager.RouterManager;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.mobile.auth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器
 */

public class IPenGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;
    /**
     * This is shared by every cell, so all cells jump to the same action whichever image is
     * tapped.
     */
    private String mAction;

    public IPenGridViewAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // mData.get throws for an index outside 0 to size-1.
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //复用convertView，通过ViewHolder缓存子控件
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        View viewTmp;
        if (view == null) {
            vh = new ViewHolder();
            viewTmp = LayoutInflater.from(mContext).inflate(com.evrenor.ipen.R.layout.view_ipen_gridview_item, null);
            // The image id is taken from the imported com.mobile.auth.R class, not from the app's
            // R.
            vh.imageView = (ImageView) viewTmp.findViewById(R.id.image);
            viewTmp.setTag(vh);
            // The listener is attached once, when the view is created. It reads mAction at click
            // time, so a later setAction also applies to cells that already exist.
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //按mAction跳转
                    RouterManager.jump(mContext, 3, mAction);
                }
            });
        } else {
                // A reused view must carry the ViewHolder set as its tag when it was created.
                vh = (ViewHolder) view.getTag();
            viewTmp = view;
        }

        String imageUrl = (String)getItem(i);
        // The image is loaded on every bind, including bindings of reused views, so each cell
        // shows the URL at its current position.
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(com.evrenor.ipen.R.drawable.default_ad_pic)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                .into(vh.imageView);

        return viewTmp;
    }

    public void setItems(List<String> data) {
        if (mData != null) {
            // mData is assigned only in the constructor, so in practice the list is cleared and
            // then refilled.
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setAction(String action) {
        // This takes effect at the next tap; nothing is rebound.
        mAction = action;
    }

    private  class ViewHolder {
        ImageView imageView;
    }
}
