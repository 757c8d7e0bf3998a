/*
 * Lists read-along results as rows, each with a level icon chosen from the score, the word, and a
 * play button that plays or pauses the recorded voice through the shared AudioCache. One extra
 * empty footer row always follows the items. Play state is kept in each PacketsReadFollowBean. A
 * click updates the pressed bean, clears isPlay on every other bean and redraws the whole list, so
 * at most one row shows as playing.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.PacketsReadFollowBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.cache.UserCache;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Description: 卡片跟读适配器
 */
public class PacketsReadFollowAdapter<T> extends BaseRecyclerAdapter<T, PacketsReadFollowAdapter<T>.ViewHolder> {

    private Context mContext;

    public PacketsReadFollowAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Sets AudioCache's status event once, when the adapter is created.
        AudioCache.getInstance().setAudioStatusEvent(AudioStatusEvent.READ_EVALUATION_PLAY_FINISH);
    }

    @Override
    public PacketsReadFollowAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout params are lost; the
        // ViewHolder constructor sets new params with margins on mItemRoot.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        // One more row than the item count, for the footer: 3 items give 4 rows, and no items
        // still give 1.
        return ObjectUtils.isEmpty(items) ? 1 : items.size() + 1;
    }

    /**
     * 判断是否为底部占位项
     */
    private boolean isFooterPosition(int position) {
        // Only the last position is the footer: with 3 items, that is position 3.
        return (position >= getItemCount() - 1);
    }

    private void bindView(final ViewHolder holder, final int position) {
        // The footer hides its content row. Visibility is set on every bind because holders are
        // recycled between footer and normal rows.
        if(isFooterPosition(position)){
            holder.mItemLL.setVisibility(View.GONE);
        }else {
            holder.mItemLL.setVisibility(View.VISIBLE);
        }
        final PacketsReadFollowBean readFollowBean = (PacketsReadFollowBean) getItem(position);
        // Binding stops when no bean is found for the position. Girl and boy users then get
        // different row colours, with the selected state of the level and play icons swapped
        // between them.
        if (ObjectUtils.isEmpty(readFollowBean)) return;
        //设置item的颜色与图标
        if (UserCache.getInstance().isGirl()) {
            holder.mItemLL.setBackgroundColor(mContext.getResources().getColor(R.color.read_follow_item_girl));
            holder.mLevel.setSelected(false);
            holder.mPlay.setSelected(true);
        } else {
            holder.mItemLL.setBackgroundColor(mContext.getResources().getColor(R.color.read_follow_item_boy));
            holder.mLevel.setSelected(true);
            holder.mPlay.setSelected(false);
        }
        // Scores of 80 or more show the excellent icon; 79 or below shows the poor one.
        if (readFollowBean.getScore() >= 80) {
            holder.mLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_evaluation_level_excellent));
        } else {
            holder.mLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_evaluation_level_poor));
        }
        holder.mName.setText(readFollowBean.getWord());
        setPlayBtnStatus(holder, readFollowBean.isPlay());
        holder.mPlayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing a playing row pauses the audio; pressing any other row plays its voice.
                if (readFollowBean.isPlay()) {
                    AudioCache.getInstance().pause();
                    setPlayBtnStatus(holder, false);
                    readFollowBean.setPlay(false);
                } else {
                    AudioCache.getInstance().playAudio(readFollowBean.getVoice());
                    setPlayBtnStatus(holder, true);
                    readFollowBean.setPlay(true);

                }
                setItem(position, (T) readFollowBean);
                // All other beans are marked as not playing, so starting one row stops the others'
                // play state. Every item must be a PacketsReadFollowBean for these casts.
                List<T> datas = getItems();
                if (ObjectUtils.isEmpty(datas)) return;
                for (int i = 0; i < datas.size(); i++) {
                    if (position != i) {
                        PacketsReadFollowBean readFollowBean = (PacketsReadFollowBean) datas.get(i);
                        readFollowBean.setPlay(false);
                        setItem(i, (T) readFollowBean);
                    }
                }
                // Redraws all rows so that each play button follows its bean's state.
                notifyDataSetChanged();

            }
        });

    }

    private void setPlayBtnStatus(ViewHolder holder, boolean status) {
        if (holder == null) return;
        if (status) {
            holder.mPlay.setSelected(true);
        } else {
            holder.mPlay.setSelected(false);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mItemRoot;
        @BindView(R.id.item_ll)
        LinearLayout mItemLL;
        @BindView(R.id.item_level)
        ImageView mLevel;
        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_play_ll)
        LinearLayout mPlayLL;
        @BindView(R.id.item_play)
        ImageView mPlay;

        /**
         * Full width and content height, with equal side margins taken from one dimension
         * resource.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            mItemRoot.setLayoutParams(layoutParams);
        }
    }
}
