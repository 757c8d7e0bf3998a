/*
 * RecyclerView adapter: onCreateViewHolder inflates a row and looks up its views once, and
 * onBindViewHolder fills it from the item at that position. It also fits the cover with
 * top-rounded corners and sets a tap that starts the player through an implicit intent carrying
 * only the video id.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gistandard.androidbase.utils.DateUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideFlexibleRoundTransform;

import java.util.Date;

/**
 * The videos a search found: cover, title, album and length. A tap plays the video; the search
 * task has stored it, so the player finds it by its id.
 */
public class SearchVideoAdapter<T> extends BaseRecyclerAdapter<T, SearchVideoAdapter<T>.ViewHolder> {

    public SearchVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView without
        // attaching the row, which RecyclerView does itself.
        View view = inflater.inflate(R.layout.item_search_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The items must be PageVideoBean, or this cast throws; an empty item leaves the row as
        // bound before.
        final PageVideoBean videoBean = (PageVideoBean) getItem(position);
        if (ObjectUtils.isEmpty(videoBean)) {
            return;
        }

        holder.tvName.setText(videoBean.getTitle());
        holder.tvAlbum.setText(videoBean.getAlbumTitle());
        // The length comes in seconds and shows as mm:ss, as in the category lists.
        holder.tvDuration.setText(DateUtils.date2Str(new Date(videoBean.getDuration() * 1000L), "mm:ss"));

        // Radius 7 dp with flags 17 (0x11) rounds only the top two corners; RESOURCE caches the
        // transformed image on disk, and dontAnimate skips the fade.
        Glide.with(context)
                .load(videoBean.getPicUrl())
                .placeholder(R.drawable.item_data_loaded)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideFlexibleRoundTransform(context, 7, 17))
                .into(holder.ivIcon);

        // The listener is set again on every bind because rows are reused, so it always captures
        // the bean of the current position.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.evrenor.ipen.view.VIDEOPLAY");
                // Only the id is sent, and the player looks the video up by it.
                intent.putExtra("video_id", videoBean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Inner class because it is tied to the adapter's type parameter; the views are found once per
     * created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        ImageView ivIcon;
        TextView tvName;
        TextView tvAlbum;
        TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            itemRoot = view.findViewById(R.id.ll_item_root);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvAlbum = view.findViewById(R.id.tv_album);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }
}
