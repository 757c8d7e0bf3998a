/*
 * Binds game records to RecyclerView rows and reports one extra row past the data, so the last row
 * works as a footer. Each holder inflates item_game_record and stretches its root to the display
 * width. onBindViewHolder first sets the visibility for a footer or a regular row. It then fills
 * in the name, the selected state and the play time from a PacketGamesBean looked up by position.
 * The footer shows list_item and hides the content and time views.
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

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PacketGamesBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.TimeUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

/**
 * 闯关记录适配器
 */
public class GameRecordsAdapter<T> extends BaseRecyclerAdapter<T, GameRecordsAdapter<T>.ViewHolder> {

    private Context mContext;

    public GameRecordsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public GameRecordsAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params from the XML root are not
        // applied; the holder constructor sets its own params for that reason.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_game_record, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Visibility is set before the item is looked up, so the footer row keeps the layout it
        // needs even when no bean exists at that position.
        if (isFooterPosition(position)) {
            holder.mListItem.setVisibility(View.VISIBLE);
            holder.mContent.setVisibility(View.GONE);
            holder.mTime.setVisibility(View.GONE);
        } else {
            holder.mListItem.setVisibility(View.GONE);
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mTime.setVisibility(View.VISIBLE);
        }

        // The cast assumes every item is a PacketGamesBean, whatever T is.
        PacketGamesBean gamesBean = (PacketGamesBean) getItem(position);

        // On an empty bean the method stops here, after only the visibility has been set.
        if (ObjectUtils.isEmpty(gamesBean)) return;

        holder.mContent.setText(gamesBean.getName());

        int answer = gamesBean.getAnswer();
        // A nonzero answer marks the content view as selected; an answer of 0 clears it.
        holder.mContent.setSelected(answer != 0);

        long playTime = gamesBean.getPlay_time();
        // play_time is in seconds and is multiplied by 1000 for milliseconds; for example, 90
        // becomes 90000.
        holder.mTime.setText(TimeUtils.msToDateFormat(playTime * 1000));
        //没有闯关时间时隐藏
        if (playTime <= 0) {
            // This overrides the VISIBLE set at the top of the method, so a record with no time
            // hides its time view.
            holder.mTime.setVisibility(View.GONE);
        } else {
            holder.mTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        //+一个listItem的高度
        return ObjectUtils.isEmpty(items) ? 1 : items.size() + 1;
    }

    /**
     * 判断是否是尾部位置
     */
    private boolean isFooterPosition(int position) {

        // With 3 records getItemCount is 4, so only position 3 counts as the footer.
        return position >= getItemCount() - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mItemRoot;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.list_item)
        LinearLayout mListItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Because the row was inflated without a parent, its root gets explicit params here
            // with the width forced to the display width in pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = UIUtils.getDisplayWidthPixels(mContext);
            mItemRoot.setLayoutParams(layoutParams);
        }
    }
}
