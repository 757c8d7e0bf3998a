/*
 * Shows QuizDifficultBean items as evaluation rows, each with a name, a right/total answer count
 * and a play control, and plays an item's voice through the AudioCache singleton.
 * onCreateViewHolder inflates the row, and the ViewHolder fixes the row's size and margins.
 * onBindViewHolder fills the texts and installs a click handler that toggles the item's play flag,
 * starts or pauses audio, clears the flag on every other item and then refreshes the whole list.
 * The play state therefore lives in the beans, not in the views. Items are cast to
 * QuizDifficultBean, so T has to be that type or a subtype of it.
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
import com.evrenor.ipen.model.bean.QuizDifficultBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 难点数据
 */
public class ReadDifficultyAdapter<T> extends BaseRecyclerAdapter<T, ReadDifficultyAdapter<T>.ViewHolder> {
    private Context mContext;

    public ReadDifficultyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's own size and margin attributes, which
        // is why the ViewHolder sets layout parameters in code.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation, null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ViewHolder finalHolder = holder;
        // A null item returns early, leaving the recycled row with the texts and listener it had
        // from its previous bind.
        final QuizDifficultBean quizBean = (QuizDifficultBean) getItem(position);
        if (quizBean == null) {
            return;
        }
        holder.mLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_evaluation_level_poor));
        holder.mName.setText(quizBean.getName());
        StringBuffer sb = new StringBuffer();
        // The content reads right/total, so 7 right answers out of 10 show as 7/10.
        sb.append(quizBean.getAnswer_right()).append("/").append(quizBean.getAnswer_count());
        holder.mContent.setText(sb.toString());
        // The icon state is read from the bean on every bind, so the rows redrawn after
        // notifyDataSetChanged show the flags that the click handler left.
        setPlayBtnStatus(holder,quizBean.isPlay());
        holder.mPlayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row flagged as playing pauses the shared player. Tapping any other row
                // starts that row's voice with surrounding spaces trimmed.
                if (quizBean.isPlay()) {
                    AudioCache.getInstance().pause();
                    setPlayBtnStatus(finalHolder,false);
                    quizBean.setPlay(false);
                } else {
                    AudioCache.getInstance().playAudio(quizBean.getVoice().trim());
                    setPlayBtnStatus(finalHolder,true);
                    quizBean.setPlay(true);
                }
                setItem(position, (T) quizBean);
                // Every other item is set to not playing, so only the clicked item can stay
                // flagged. An empty list returns here, before the refresh.
                List<T> items = getItems();
                if (ObjectUtils.isEmpty(items)) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    if (position != i) {
                        QuizDifficultBean itemBean = (QuizDifficultBean) items.get(i);
                        itemBean.setPlay(false);
                        setItem(i, (T) itemBean);
                    }
                }
                // Rebinding every row redraws all play icons from the updated flags.
                notifyDataSetChanged();
            }
        });
    }

    private void setPlayBtnStatus(ViewHolder holder, boolean isPlay) {
        if (holder == null) {
            return;
        }
        if (isPlay) {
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
        @BindView(R.id.item_content)
        TextView mContent;
        @BindView(R.id.item_play)
        ImageView mPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // getDimension returns pixels as a float and the cast truncates, so 48.6 becomes 48.
            // The MATCH_PARENT height is overwritten here, so only the width still matches the
            // parent.
            int height = (int) mContext.getResources().getDimension(R.dimen.ip_height_evaluation_item);
            params.height = height;
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_top_evaluation_item);
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            mItemRoot.setLayoutParams(params);
            // The play icon is hidden in every row built by this adapter, while mPlayLL still
            // receives clicks.
            mPlay.setVisibility(View.GONE);
        }
    }
}
