/*
 * Shows translation books as fixed-width cards. onCreateViewHolder inflates item_translate_book,
 * the ViewHolder sets each card's width from the screen width, and onBindViewHolder loads the
 * cover and name from a TranslateItemBean. The adapter is generic in T, but binding casts every
 * item to TranslateItemBean, so the list must hold those beans. Taps on a card go to the Listener
 * passed to the constructor.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.view.RoundImageView;

public class TranslateCatalogAdapter<T> extends BaseRecyclerAdapter<T, TranslateCatalogAdapter<T>.ViewHolder> {
    private Context mContext;
    private Listener mListener;

    public TranslateCatalogAdapter(Context context, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so it gets no layout params from the
        // RecyclerView; the ViewHolder constructor gives mRoot its size instead.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_translate_book, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A non-TranslateItemBean item throws ClassCastException here. A null item returns early
        // and leaves the recycled holder's views as they were.
        final TranslateItemBean translateItemBean = (TranslateItemBean) getItem(position);

        if (translateItemBean == null) {
            return;
        }

        // Glide center-crops the thumbnail, then applies GlideRoundTransform with argument 5, and
        // shows ip_image_default until the image arrives.
        Glide.with(mContext)
                .load(translateItemBean.getThumbnailUrl())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(context,5))
                .into(holder.mBookCover);
        holder.mBookName.setText(translateItemBean.getName());

        // Each bind replaces the click listener, so a recycled card reports the bean of its
        // current position.
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener given, taps are ignored.
                if (mListener == null) {
                    return;
                }
                mListener.onItemClick(translateItemBean);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout mRoot;
        @BindView(R.id.book_cover)
        RoundImageView mBookCover;
        @BindView(R.id.book_name)
        TextView mBookName;
        @BindView(R.id.book_time)
        TextView mBookTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The subtraction is done in floats and cast to int before the integer division by 3.
            // For example, with a 1080 px screen and dip20 resolving to 60 px, (1080 - 300) / 3 =
            // 260 px.
            desParams.width = (int) (UIUtils.getDisplayWidthPixels(mContext)-mContext.getResources().getDimension(R.dimen.dip20)*5)/3;
            // Side margins use whole pixels truncated from the dip5 dimension.
            desParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip5);
            desParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dip5);
            mRoot.setLayoutParams(desParams);
        }
    }

    /**
     * Called with the bean of the tapped card.
     */
    public interface Listener {
        void onItemClick(TranslateItemBean bookBean);
    }
}
