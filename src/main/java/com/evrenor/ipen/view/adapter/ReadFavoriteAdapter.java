/*
 * Shows ReadFavoriteBean items as a ranked list, where each row has a rank number on a colored
 * badge, a name and a play count. onCreateViewHolder inflates the row, the ViewHolder binds its
 * three text views, and onBindViewHolder fills them from the item at that position. The rank shown
 * is the list position plus one, so the order of the items is the ranking.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.ReadFavoriteBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

public class ReadFavoriteAdapter<T> extends BaseRecyclerAdapter<T, ReadFavoriteAdapter<T>.ViewHolder> {
    private Context mContext;
    /**
     * Holds only five rank backgrounds. Position indexes them directly, and the sixth and later
     * items reuse the last background.
     */
    private static final int[] RANK_COLORS_BOY = {
            R.drawable.bg_rank_boy_1, R.drawable.bg_rank_boy_2,
            R.drawable.bg_rank_boy_3, R.drawable.bg_rank_boy_4,
            R.drawable.bg_rank_boy_5};

    public ReadFavoriteAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a parent, the root attributes in item_read_favorite are not applied, and this
        // ViewHolder does not set layout parameters of its own.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_read_favorite, null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReadFavoriteBean readFavoriteBean = (ReadFavoriteBean) getItem(position);
        // An item that ObjectUtils.isEmpty rejects leaves the recycled row with its previous texts
        // and badge.
        if (ObjectUtils.isEmpty(readFavoriteBean)) {
            return;
        }
        holder.tvRank.setText(String.valueOf(position+1));
        // Position 2 shows rank 3 on the third background, and position 9 shows rank 10 on the
        // fifth background.
        holder.tvRank.setBackgroundResource(RANK_COLORS_BOY[Math.min(position, RANK_COLORS_BOY.length - 1)]);
        holder.tvName.setText(readFavoriteBean.getName());
        StringBuffer sb = new StringBuffer();
        // The count text is the play count followed directly by the unit string, so a count of 12
        // shows 12 and then that string.
        sb.append(readFavoriteBean.getPlay_count()).append(mContext.getResources().getString(R.string.learn_unit_times));
        holder.tvCount.setText(sb.toString());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
