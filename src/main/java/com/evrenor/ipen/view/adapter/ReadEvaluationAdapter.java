/*
 * Shows ReadEvaluationBean items as evaluation rows and plays an item's voice through the
 * AudioCache singleton, in one of two modes chosen by the type passed to the constructor. The
 * constructor tells AudioCache which finish event belongs to that mode. onBindViewHolder then
 * sends each row to bindDifficulty or bindHighLight, which differ only in the level icon and in
 * whether the voice string is trimmed. Both show the word and a grade text from getLevel, and both
 * install a click handler that toggles the item's play flag, clears the flag on every other item
 * and refreshes the list. A type other than 1 or 2 sets no event and binds no rows.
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
import com.evrenor.ipen.model.bean.ReadEvaluationBean;
import com.evrenor.ipen.model.cache.AudioCache;
import com.evrenor.ipen.model.event.AudioStatusEvent;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 点读评测数据
 */
public class ReadEvaluationAdapter<T> extends BaseRecyclerAdapter<T, ReadEvaluationAdapter<T>.ViewHolder> {
    private Context mContext;
    private int mType;//1: 难点数据  2: 点读评测
    //低于60为不及格，高于80为优，其余为良
    private static int scorePass = 60;
    private static int scoreWell = 80;
    /**
     * Fetched once from the singleton. The constructor sets its finish event, and both click
     * handlers play and pause through it.
     */
    private AudioCache mAudioCache;

    public ReadEvaluationAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
        mAudioCache = AudioCache.getInstance();
        // The event chosen here pairs type 1 with DIFFICULTLY_PLAY_FINISH and type 2 with
        // HIGHTLIGHT_PLAY_FINISH, as onBindViewHolder pairs type 1 with bindDifficulty. Keep
        // both switches in step when changing them. The setting is made on the shared AudioCache
        // instance, so the most recently built adapter wins.
        switch (mType) {
            case 1:
                mAudioCache.setAudioStatusEvent(AudioStatusEvent.DIFFICULTLY_PLAY_FINISH);
                break;
            case 2:
                mAudioCache.setAudioStatusEvent(AudioStatusEvent.HIGHTLIGHT_PLAY_FINISH);
                break;
        }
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
        // For any type other than 1 or 2, neither case runs, so the recycled row keeps whatever it
        // showed before.
        switch (mType) {
            case 1:
                bindDifficulty(holder, position);
                break;
            case 2:
                bindHighLight(holder, position);
                break;
        }
    }

    private void bindHighLight(ViewHolder holder, final int position) {
        final ReadEvaluationBean readBean = (ReadEvaluationBean) getItem(position);
        // An item that ObjectUtils.isEmpty rejects returns early, leaving the row with its
        // previous content and listener.
        if (ObjectUtils.isEmpty(readBean)) {
            return;
        }
        // The excellent icon marks this mode, while bindDifficulty uses the poor icon.
        holder.mLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_evaluation_level_excellent));
        holder.mName.setText(readBean.getWord());
        holder.mContent.setText(getLevel(readBean.getLevel()));
        setPlayBtnStatus(holder, readBean.isPlay());
        holder.mPlayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is playing pauses audio, and tapping any other row starts
                // its trimmed voice. The holder's icon is set at once, and the list refresh below
                // then redraws it from the flag.
                if (readBean.isPlay()) {
                    mAudioCache.pause();
                    setPlayBtnStatus(holder, false);
                    readBean.setPlay(false);
                } else {
                    mAudioCache.playAudio(readBean.getVoice().trim());
                    setPlayBtnStatus(holder, true);
                    readBean.setPlay(true);
                }
                setItem(position, (T) readBean);
                // Clearing the flag on every other item leaves only the clicked item possibly
                // playing, which matches the single shared player. An empty list returns before
                // the refresh.
                List<T> items = getItems();
                if (ObjectUtils.isEmpty(items)) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    if (position != i) {
                        ReadEvaluationBean itemBean = (ReadEvaluationBean) items.get(i);
                        itemBean.setPlay(false);
                        setItem(i, (T) itemBean);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    private void bindDifficulty(ViewHolder holder, final int position) {
        final ReadEvaluationBean readBean = (ReadEvaluationBean) getItem(position);
        if (ObjectUtils.isEmpty(readBean)) {
            return;
        }
        holder.mLevel.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_evaluation_level_poor));
        holder.mName.setText(readBean.getWord());
        holder.mContent.setText(getLevel(readBean.getLevel()));
        setPlayBtnStatus(holder, readBean.isPlay());
        holder.mPlayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readBean.isPlay()) {
                    mAudioCache.pause();
                    setPlayBtnStatus(holder, false);
                    readBean.setPlay(false);
                } else {
                    // Here the voice string is passed as it is, without the trim that
                    // bindHighLight applies.
                    mAudioCache.playAudio(readBean.getVoice());
                    setPlayBtnStatus(holder, true);
                    readBean.setPlay(true);
                }
                setItem(position, (T) readBean);
                List<T> items = getItems();
                if (ObjectUtils.isEmpty(items)) {
                    return;
                }
                // This uses the same single-playing rule as bindHighLight: every other item is
                // cleared, and then every row is rebound.
                for (int i = 0; i < items.size(); i++) {
                    if (position != i) {
                        ReadEvaluationBean itemBean = (ReadEvaluationBean) items.get(i);
                        itemBean.setPlay(false);
                        setItem(i, (T) itemBean);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The play icon's look follows its selected state. A null holder is ignored.
     */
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

    /**
     * Grades a score against two exclusive bounds. A score of 59 gives the practise text, 60
     * through 80 give the good text, and 81 or more give the excellent text.
     */
    private String getLevel(int score) {
        if (score < scorePass) {
            return context.getResources().getString(R.string.evaluation_level_practise);
        } else if (score > scoreWell) {
            return context.getResources().getString(R.string.evaluation_level_excellent);
        } else {
            return context.getResources().getString(R.string.evaluation_level_good);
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
            // getDimension returns pixels as a float and the cast truncates. The MATCH_PARENT
            // height is then replaced by this value, so only the width matches the parent.
            int height = (int) mContext.getResources().getDimension(R.dimen.ip_height_evaluation_item);
            params.height = height;
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_top_evaluation_item);
            params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_evaluation_item);
            // Unlike in ReadDifficultyAdapter, the play icon stays visible here.
            mItemRoot.setLayoutParams(params);
        }
    }
}
