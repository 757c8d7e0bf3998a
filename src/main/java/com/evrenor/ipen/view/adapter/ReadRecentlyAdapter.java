/*
 * Lists recently read packets in a RecyclerView, one row per ReadRecentlyBean. onBindViewHolder
 * loads each row's icon through Glide, remembering the last drawable shown for every icon URL in a
 * map so later binds can use it as the placeholder. It also fills name, description and last study
 * time, hides the divider on the last row, and opens a packet-detail screen on tap. The ViewHolder
 * gives each row a fixed height and side margins because rows are inflated without a parent.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.ReadRecentlyBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.recycleview.inter.IViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 最近阅读的adapter
 */
public class ReadRecentlyAdapter extends BaseRecyclerAdapter<ReadRecentlyBean, ReadRecentlyAdapter.ViewHolder> {

    /**
     * Used for inflation, Glide requests, resources and starting the detail activity.
     */
    private Context mContext;
    /**
     * Icon URL to the drawable last displayed for it; entries are only added or replaced, never
     * removed, and a null URL is also a valid key in a HashMap.
     */
    private Map<String, Drawable> map = new HashMap<>();

    public ReadRecentlyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's XML layout params are replaced in the ViewHolder
        // constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_recently, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A bean rejected by ObjectUtils.isEmpty leaves the recycled row showing its previous
        // content.
        final ReadRecentlyBean recentlyBean = (ReadRecentlyBean) getItem(position);
        if (ObjectUtils.isEmpty(recentlyBean)) {
            return;
        }
        // The "new" badge is hidden only when is_preset equals 1; any other value shows it.
        if (1 == recentlyBean.getIs_preset()) {
            holder.mRecentlyNew.setVisibility(View.GONE);
        } else {
            holder.mRecentlyNew.setVisibility(View.VISIBLE);
        }

        final String iconUrl = recentlyBean.getIcon_url();
        // The two branches below differ only in the placeholder: a URL seen before starts from its
        // remembered drawable instead of the default image, so a rebound row does not flash the
        // default image while Glide reloads.
        Drawable drawable = map.get(iconUrl);
        if (ObjectUtils.isEmpty(drawable)) {
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(R.drawable.ip_image_default)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(context, 3))
                    .into(new DrawableImageViewTarget(holder.mRecentlyHead) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // super.onResourceReady puts the drawable into the ImageView first, so
                            // getDrawable below reads the image just displayed and stores that in
                            // the map.
                            super.onResourceReady(resource, transition);
                            map.put(iconUrl, holder.mRecentlyHead.getDrawable());
                        }
                    });
        } else {
            // The remembered drawable is shown while the same URL is requested again with the same
            // transforms.
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(drawable)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new CenterCrop(), new GlideRoundTransform(context, 3))
                    .into(new DrawableImageViewTarget(holder.mRecentlyHead) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            map.put(iconUrl, holder.mRecentlyHead.getDrawable());
                        }
                    });
        }

        holder.mRecentlyTitle.setText(recentlyBean.getName());

        holder.mRecentlyContent.setText(recentlyBean.getDesc());

        // A play count below 1 shows the "never read" string and removes any clock icon left from
        // a recycled row.
        if (recentlyBean.getPlay_count() < 1) {
            holder.mStudyTime.setText(mContext.getResources().getString(R.string.read_recently_never));
            holder.mStudyTime.setCompoundDrawables(null,null,null,null);
        } else {
            // Uses intrinsic bounds so the icon gets a size; the 4 passed to
            // setCompoundDrawablePadding is in pixels.
            Drawable time = mContext.getResources().getDrawable(R.drawable.ic_study_time);
            holder.mStudyTime.setCompoundDrawablesWithIntrinsicBounds(time, null, null, null);
            holder.mStudyTime.setCompoundDrawablePadding(4);
            // recent_study_time is in seconds and is converted to milliseconds before formatting.
            String studyTimeStr = TimeUtils.msToDateFormat(recentlyBean.getRecent_study_time() * 1000l);
            holder.mStudyTime.setText(studyTimeStr);
        }

        // The divider is hidden on the last position reported by getItemCount and shown everywhere
        // else, reset each bind because holders are recycled.
        if (isFooterPosition(position)) {
            holder.mItemDivide.setVisibility(View.GONE);
        } else {
            holder.mItemDivide.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on each bind, so a recycled row opens the packet it
        // now shows; the activity is found by the action string and receives packet_id.
        holder.mRecentlyRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.evrenor.ipen.view.CARDDETAIL");
                intent.putExtra("packet_id", recentlyBean.getPacket_id());
                mContext.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends IViewHolder {

        @BindView(R.id.recently_root)
        LinearLayout mRecentlyRoot;
        @BindView(R.id.item_ll)
        LinearLayout mItemLL;
        @BindView(R.id.recently_head)
        ImageView mRecentlyHead;
        @BindView(R.id.recently_new)
        ImageView mRecentlyNew;
        @BindView(R.id.recently_title)
        TextView mRecentlyTitle;
        @BindView(R.id.recently_content)
        TextView mRecentlyContent;
        @BindView(R.id.study_time)
        TextView mStudyTime;
        @BindView(R.id.item_divide)
        View mItemDivide;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Height comes from the dip100 dimension and both side margins from dip20, converted
            // to pixels and truncated to int; these replace the params lost by inflating without a
            // parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int height = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip100);
            int left = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip20);
            int right = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip20);

            params.height = height;
            params.leftMargin = left;
            params.rightMargin = right;
            mRecentlyRoot.setLayoutParams(params);
        }
    }

    private boolean isFooterPosition(int position) {
        // True only for the last index, i.e. position equal to getItemCount() - 1.
        if (position >= getItemCount() - 1) {
            return true;
        }
        return false;
    }

}
