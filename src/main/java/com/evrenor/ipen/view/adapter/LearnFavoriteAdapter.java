/*
 * Lists favorite packets in rank order. Each row shows its 1-based rank on one of five
 * backgrounds, the packet name, and the play count followed by a unit string. The context comes
 * from the parent when a holder is created and is stored in mContext, so binding depends on at
 * least one holder having been created first.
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
import com.evrenor.ipen.model.bean.FavoritePacketBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

/**
 * 收藏排行适配器
 */
public class LearnFavoriteAdapter<T> extends BaseRecyclerAdapter<T, LearnFavoriteAdapter<T>.ViewHolder> {

    private Context mContext;
    //rank男生背景颜色resource数组
    private static final int RANK_COLORS_BOY[] = new int[]{R.drawable.bg_rank_boy_1, R.drawable.bg_rank_boy_2, R.drawable.bg_rank_boy_3, R.drawable.bg_rank_boy_4, R.drawable.bg_rank_boy_5};

    @Override
    public LearnFavoriteAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reassigned on every holder creation; onBindViewHolder uses it for the unit string.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_learn_favorite_list, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FavoritePacketBean packetBean = (FavoritePacketBean) getItem(position);
        // An empty bean leaves the row as it already was.
        if (ObjectUtils.isEmpty(packetBean)) return;

        // For example, position 0 shows "1" on bg_rank_boy_1, and position 7 shows "8" on
        // bg_rank_boy_5.
        holder.tvRank.setText(String.valueOf(position + 1));
        // A position of 5 or more reuses the last background.
        holder.tvRank.setBackgroundResource(RANK_COLORS_BOY[Math.min(position, RANK_COLORS_BOY.length - 1)]);

        holder.tvName.setText(packetBean.getName());
        StringBuffer numberText = new StringBuffer();
        // A play count of 12 is followed directly by the unit string, with no space between them.
        numberText.append(packetBean.getPlay_count()).append(mContext.getResources().getString(R.string.learn_favorites_number_unit));
        holder.tvCount.setText(numberText.toString());

    }

    protected LearnFavoriteAdapter() {
        // There is no context here, so mContext stays null until a holder is created, which takes
        // the context from its parent.
        super(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvRank, tvName and tvCount through the generated
            // LearnFavoriteAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }
}
