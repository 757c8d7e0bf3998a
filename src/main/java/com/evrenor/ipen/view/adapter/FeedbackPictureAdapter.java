/*
 * Backs a grid of chosen feedback pictures: one cell per picture string, plus a trailing add cell,
 * so getCount is always one more than the base count. Tapping the add cell asks the listener to
 * add a picture, and tapping a picture cell removes that picture from the adapter. Once three
 * pictures are present, the add cell is dimmed and disabled. Every cell's image is a square of
 * side itemSize.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.view.base.BaseViewAdapter;
import com.evrenor.ipen.view.base.BaseViewHolder;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;

public class FeedbackPictureAdapter extends BaseViewAdapter<String> {


    private int itemSize;
    /**
     * 图片点击事件的监听器
     */
    private OnItemClickListener listener;

    public FeedbackPictureAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
        // A quarter of the screen width after subtracting dip62: a 1080 px screen with dip62 at
        // 186 px gives (1080 - 186) >> 2 = 223.
        itemSize = (DisplayUtils.getScreenSize(context)[0] - mContext.getResources().getDimensionPixelSize(R.dimen.dip62)) >> 2;
    }

    /**
     * Returns the entry right after the first one equal to url, or null when isEmpty() is true,
     * url is null or empty, or no entry matches.
     */
    public String next(String url) {
        if (isEmpty() || TextUtils.isEmpty(url)) {
            return null;
        }
        for (int i = 0; i < getItems().size(); i++) {
            if (TextUtils.equals(getItem(i), url) && i < getCount() - 1) {
                return getItem(i + 1);
            }
        }
        return null;
    }

    /**
     * One extra position for the add cell, which is always last.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PictureViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_item_choose_picture, null);
            holder = new PictureViewHolder(convertView);
        } else {
            holder = (PictureViewHolder) convertView.getTag();
        }
        // The last position is the add cell; all earlier positions are pictures.
        if (position == getCount() - 1) {
            Glide.with(mContext).load(R.drawable.icon_pic_add).placeholder(R.drawable.icon_pic_default).centerCrop().into(holder.ivPicture);
            holder.ibDelete.setVisibility(View.GONE);
            // A count of 4 means three pictures plus the add cell, so the add cell becomes half
            // transparent and disabled, and a disabled view delivers no clicks. The else branch
            // restores both, because the converted view may be an add cell that was dimmed
            // earlier.
            if (this.getCount() == 4) {
                holder.ivPicture.setAlpha(0.5f);
                holder.root.setEnabled(false);
            } else {
                holder.ivPicture.setAlpha(1f);
                holder.root.setEnabled(true);
            }
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddItem();
                    }
                }
            });

        } else {


            Glide.with(mContext).load(getItem(position)).placeholder(R.drawable.icon_pic_default).centerCrop().transform(new GlideRoundTransform(mContext, 2)).into(holder.ivPicture);

            holder.ibDelete.setVisibility(View.VISIBLE);
            // The whole cell, not only the delete icon, removes the picture at this position when
            // tapped.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(getItem(position));
                }
            });
        }

        return convertView;
    }

    public class PictureViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.ib_delete)
        ImageView ibDelete;
        @BindView(R.id.rl_root)
        RelativeLayout root;

        public PictureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Resizes the picture view's existing layout params to an itemSize square; the bind
            // above must run first, since ivPicture is null until then.
            ViewGroup.LayoutParams layoutParams = ivPicture.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            ivPicture.setLayoutParams(layoutParams);
        }
    }

    public interface OnItemClickListener{
        void onAddItem();
    }

}
