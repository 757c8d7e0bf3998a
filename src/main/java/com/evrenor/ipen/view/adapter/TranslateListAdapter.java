/*
 * Binds a list of translation books to item_translate_book rows. onBindViewHolder casts each item
 * to TranslateItemBean, loads its thumbnail into the cover, shows its name, and forwards taps on
 * the row to the Listener supplied at construction. The ViewHolder only binds its views and leaves
 * their sizes to the layout.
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
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.TranslateItemBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.view.RoundImageView;

public class TranslateListAdapter<T> extends BaseRecyclerAdapter<T, TranslateListAdapter<T>.ViewHolder> {
    private Context mContext;
    private Listener mListener;

    public TranslateListAdapter(Context context, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the RecyclerView supplies no layout params
        // to the row.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_translate_book, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Items must be TranslateItemBean or the cast throws. For a null item the method returns
        // early without resetting the holder.
        final TranslateItemBean translateItemBean = (TranslateItemBean) getItem(position);

        if (translateItemBean == null) {
            return;
        }

        // The thumbnail is center-cropped and then rounded by GlideRoundTransform with argument 5;
        // ip_image_default shows while it loads.
        Glide.with(mContext)
                .load(translateItemBean.getThumbnailUrl())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(context,5))
                .into(holder.mBookCover);
        holder.mBookName.setText(translateItemBean.getName());

        // The listener is replaced on every bind and captures this row's bean, so recycled rows
        // report the right item.
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no listener was given.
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
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface Listener {
        void onItemClick(TranslateItemBean bookBean);
    }
}
