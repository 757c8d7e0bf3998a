/*
 * Lists similar books with a cover, name, publisher and a check mark. The checked row is kept as a
 * single position in the adapter, not in the beans. A tap stores the position, rebinds every row
 * so the mark moves and then calls the listener; new items reset the position to none.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.SimilarBookBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.view.RoundImageView;

import java.util.List;

/**
 * 相似图书列表: the books a translated one may be switched to (TranslateSwitchDialog). One row is
 * checked at a time; a tap checks it and reports it to the listener.
 */
public class SimilarBookAdapter extends BaseRecyclerAdapter<SimilarBookBean, SimilarBookAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case a tap only moves the check mark.
     */
    private OnItemClickListener mListener;
    /**
     * -1 until a row is tapped; new items clear it.
     */
    private int mCheckedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position, SimilarBookBean item);
    }

    public SimilarBookAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void setItems(List<SimilarBookBean> items) {
        // The reset comes before super, so the rows bound for the new list start with nothing
        // checked.
        mCheckedPosition = -1;
        super.setItems(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_similar_book, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null item leaves the row as it was bound before.
        final SimilarBookBean bookBean = getItem(position);
        if (bookBean == null) {
            return;
        }

        // The cover is center-cropped and then rounded by 5 dp, the same as the detail screen's
        // cover.
        Glide.with(mContext)
                .load(bookBean.getThumbnailUrl())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                .into(holder.mBookCover);
        holder.mBookName.setText(bookBean.getName());
        holder.mBookPublisher.setText(bookBean.getPublisher());
        // The selected state drives the check image, and only the row whose position equals
        // mCheckedPosition shows it.
        holder.mBookCheck.setSelected(position == mCheckedPosition);

        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound.
                mCheckedPosition = position;
                // A full rebind is needed to clear the mark on the row that was checked before.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(position, bookBean);
                }
            }
        });
    }

    /**
     * The views are found once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRoot;
        RoundImageView mBookCover;
        TextView mBookName;
        TextView mBookPublisher;
        ImageView mBookCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = (LinearLayout) itemView.findViewById(R.id.similar_book_root);
            mBookCover = (RoundImageView) itemView.findViewById(R.id.similar_book_cover);
            mBookName = (TextView) itemView.findViewById(R.id.similar_book_name);
            mBookPublisher = (TextView) itemView.findViewById(R.id.similar_book_publisher);
            mBookCheck = (ImageView) itemView.findViewById(R.id.similar_book_check);
        }
    }
}
