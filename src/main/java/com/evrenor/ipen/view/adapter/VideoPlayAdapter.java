/*
 * Lists videos, each row with its title, a rounded cropped thumbnail and a mask over the
 * thumbnail. The adapter keeps one playing-video id, and binding hides the mask only on the row
 * whose video id matches it. Tapping a row stores that row's id, redraws every row so the mask
 * moves, and then passes the row's bean to the optional select listener.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideFlexibleRoundTransform;

/**
* @Title: VideoPlayAdapter.java
* @Description: The adapter of video play.
*/

public class VideoPlayAdapter<T> extends BaseRecyclerAdapter<T, VideoPlayAdapter<T>.ViewHolder>{

    private Context mContext;
    private OnVideoSelectListener mListener;
    /**
     * The field is never given an initial value, so it starts at 0; until setPlayingVideoId is
     * called, only a video whose id is 0 shows without its mask.
     */
    private int mPlayingvideoid;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_mask)
        View ivMask;
        @BindView(R.id.rl_root)
        View rlRoot;

        ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(PageVideoBean pageVideoBean);
    }

    public VideoPlayAdapter(Context context, OnVideoSelectListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    public VideoPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_video_play_item, null);
        return new VideoPlayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The item is cast to PageVideoBean, so the list passed to this adapter must hold those
        // beans; an empty item leaves the recycled row showing its previous content.
        final PageVideoBean pageVideoBean = (PageVideoBean) getItem(position);

        if(ObjectUtils.isEmpty(pageVideoBean)){
            return;
        }

        holder.tvName.setText(pageVideoBean.getTitle());
        // For example, with playing id 12, the row for video 12 gets an INVISIBLE mask, while the
        // row for video 5 keeps a VISIBLE one.
        holder.ivMask.setVisibility(mPlayingvideoid == pageVideoBean.getId() ? View.INVISIBLE : View.VISIBLE);

        final String url = pageVideoBean.getPicUrl();
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.item_data_loaded)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(new GlideFlexibleRoundTransform(context, 7, 17))
                .into(holder.ivIcon);

        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored and the rows are redrawn before the listener runs, so the list
                // already marks the new video when the listener reacts.
                setPlayingVideoId(pageVideoBean.getId());
                if(mListener != null){
                    mListener.onVideoSelect(pageVideoBean);
                }
            }
        });

    }

    public void setPlayingVideoId(int id) {
        mPlayingvideoid = id;
        // A full refresh is used because two rows change: the one losing its unmasked state and
        // the one gaining it.
        notifyDataSetChanged();
    }
}
