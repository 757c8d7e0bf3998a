/*
 * Shows each card of a packet as a RecyclerView item: its picture, its English name, and its
 * audios split into a word grid and a sentence list, each with a play button. onBindViewHolder
 * reads a CardListBean per position, groups its audios by level, hands each group to a fresh
 * PacketWordsAdapter or PacketAudiosAdapter, and wires the play buttons to OnPlayerListener. Play
 * state lives in the bean itself (isPlay and playId) and is written back with setItem, so a rebind
 * restores which button is selected. The display type must be set before holders are created,
 * because the ViewHolder constructor reads it.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gistandard.androidbase.widget.InnerRecyclerView;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.CardAudioBean;
import com.evrenor.ipen.model.bean.CardAudioLevelBean;
import com.evrenor.ipen.model.bean.CardListBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.evrenor.ipen.view.widget.recycleview.adapter.CardAdapterHelper;
import com.evrenor.ipen.view.widget.view.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 卡包详情适配器
 */
public class PacketContentAdapter<T> extends BaseRecyclerAdapter<T,PacketContentAdapter<T>.ViewHolder> {

    /**
     * Receives the audios to play, or null to stop. If it is null, clicks only toggle the button
     * state.
     */
    private OnPlayerListener mPlayerListener;

    /**
     * Called by the play buttons with the word or sentence audios of a card when playback starts,
     * and with null when the playing list's button is pressed again.
     */
    public interface OnPlayerListener{
        /**
         * 播放卡片列表回调
         * @param audioBeans 卡片音频列表
         */
        void onPlay(List<CardAudioBean> audioBeans);

    }

    /**
     * Both sub-adapters are replaced on every bind, so these fields point at the adapters of the
     * last item bound.
     */
    private PacketWordsAdapter mPacketWordsAdapter;
    private PacketAudiosAdapter mPacketAudiosAdapter;
    private Context mContext;
    /**
     * Type 1 shows the picture shadow, sets the normal word-grid height and shows the play
     * buttons. Type 2 shows the name shadow, sets the large height and hides the buttons. Any
     * other value, including the default 0, acts like 1 when binding, but leaves the grid height
     * at MATCH_PARENT and the buttons as the layout has them.
     */
    private int mDisplayType;
    private CardAdapterHelper mCardAdapterHelper;
    /**
     * Colour string for Color.parseColor. Null or empty keeps the layout's colours, and a string
     * parseColor can't read throws IllegalArgumentException during binding.
     */
    private String mCardColor;
    private List<Integer> mLevelTypes;   //获取卡片等级id的集合
    /**
     * Keyed by medium picture URL, holding the image as it was last drawn in an item.
     */
    private Map<String,Drawable> map=new HashMap<>();

    public PacketContentAdapter(Context context,OnPlayerListener listener) {
        super(context);
        this.mContext = context;
        mCardAdapterHelper = new CardAdapterHelper();
        mPlayerListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_packet_card, parent, false);
        // The helper sees every created item view before its holder is built.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The helper gets each item view with its position and the item count before the content
        // is filled.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        // Type 1 and any unknown type show mPacketShadow; only type 2 switches to the name shadow.
        switch (mDisplayType) {
            case 1:
                holder.mPacketShadow.setVisibility(View.VISIBLE);
                holder.mPacketNameShadow.setVisibility(View.GONE);
                break;
            case 2:
                holder.mPacketShadow.setVisibility(View.GONE);
                holder.mPacketNameShadow.setVisibility(View.VISIBLE);
                break;
            default:
                holder.mPacketShadow.setVisibility(View.VISIBLE);
                holder.mPacketNameShadow.setVisibility(View.GONE);
                break;
        }

        if(!TextUtils.isEmpty(mCardColor)) {
            // mutate gives this view its own copy of the background drawable, so changing its
            // colour does not recolour other views that share the same drawable resource.
            holder.mPacketBg.getBackground().mutate();
            ((GradientDrawable)holder.mPacketBg.getBackground()).setColor(Color.parseColor(mCardColor));
            holder.mPacketContentShadow.setShadowColor(Color.parseColor(mCardColor));

        }
        // Items must be CardListBean objects, whatever T is declared as.
        final CardListBean cardListBean = (CardListBean) getItem(position);
        if(ObjectUtils.isEmpty(cardListBean)) return;
        holder.mPacketName.setText(cardListBean.getNameEn());
        final String mediumUrl = cardListBean.getPicUrlMedium();

        //如果之前有加载过，可以用加载过的资源做占位图
        Drawable drawable = map.get(mediumUrl);
        if(ObjectUtils.isEmpty(drawable)){
            // Both branches load the same URL with the same transforms and differ only in the
            // placeholder. The rounding transform runs after CenterCrop, and dontAnimate drops the
            // transition from the placeholder.
            Glide.with(mContext).load(mediumUrl).placeholder(R.drawable.ip_image_default).dontAnimate().centerCrop()
                    .transform(new CenterCrop(),new GlideRoundTransform(mContext, 20))
                    .into(new DrawableImageViewTarget(holder.mPacketIV){
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            // Stores the view's drawable after Glide has set it, so the cached
                            // placeholder is the cropped, rounded image.
                            map.put(mediumUrl,holder.mPacketIV.getDrawable());
                        }
                    });
        }else {
            Glide.with(mContext).load(mediumUrl).placeholder(drawable).dontAnimate().centerCrop()
                    .transform(new CenterCrop(),new GlideRoundTransform(mContext, 20))
                    .into(new DrawableImageViewTarget(holder.mPacketIV){
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            map.put(mediumUrl,holder.mPacketIV.getDrawable());
                        }
                    });
        }

        // isPlay tells that the card plays and playId which list: 0 the words, 1 the sentences.
        setWordBtnStatus(holder, cardListBean.isPlay() && cardListBean.getPlayId() == 0);
        setSentenceBtnStatus(holder, cardListBean.isPlay() && cardListBean.getPlayId() == 1);
        final List<CardAudioBean> audioBeans = cardListBean.getAudios();
        // With no audios, the word and sentence lists, titles and play listeners are cleared.
        if(ObjectUtils.isEmpty(audioBeans)) {
            holder.mWordTitle.setText("");
            holder.mSentenceTitle.setText("");
            holder.mWordList.setAdapter(null);
            holder.mSentenceList.setAdapter(null);
            holder.mPlayBtn.setOnClickListener(null);
            holder.mSentencePlayBtn.setOnClickListener(null);
            return;
        }
        // Collects the distinct level ids of all audios that have a level, in order of first
        // appearance. Empty audios or levels are skipped.
        mLevelTypes = new ArrayList<>();
        for (CardAudioBean audioBean : audioBeans) {
            if(ObjectUtils.isEmpty(audioBean)) continue;
            CardAudioLevelBean levelBean = audioBean.getLevel();
            if(ObjectUtils.isEmpty(levelBean)) continue;
            if(mLevelTypes.contains(levelBean.getId())) continue;
            mLevelTypes.add(levelBean.getId());
        }

        // The lowest id is the word level and the next one is the sentence level. For audio level
        // ids 3, 1, 3, 5 the list is [1, 3, 5]: id 1 audios go to the word grid, id 3 audios go to
        // the sentence list, and id 5 audios are shown nowhere.
        Collections.sort(mLevelTypes); //进行升序排列，获取最低的作为单词
        final List<CardAudioBean> wordAudios = new ArrayList<>();
        final List<CardAudioBean> sentenceAudios = new ArrayList<>();
        for (CardAudioBean audioBean : audioBeans) {
            if(ObjectUtils.isEmpty(audioBean)) continue;
            CardAudioLevelBean levelBean = audioBean.getLevel();
            if(ObjectUtils.isEmpty(levelBean)) continue;
            // Finds the index of this audio's level in the sorted list; only indexes 0 and 1 are
            // used. Each title takes the name of the last audio placed in its group.
            for (int levelIndex = 0; levelIndex < mLevelTypes.size(); levelIndex++) {
                if(mLevelTypes.get(levelIndex) == levelBean.getId()){
                    if(levelIndex == 0) {
                        wordAudios.add(audioBean);
                        holder.mWordTitle.setText(levelBean.getName());
                    }else if (1 == levelIndex) {
                        sentenceAudios.add(audioBean);
                        holder.mSentenceTitle.setText(levelBean.getName());
                    }
                }
            }
        }

        // New adapters are made on every bind so each item holds its own lists. The sentence list
        // also gets a fresh LinearLayoutManager each time.
        mPacketWordsAdapter = new PacketWordsAdapter(mContext);
        mPacketAudiosAdapter = new PacketAudiosAdapter(mContext);

        holder.mWordList.setAdapter(mPacketWordsAdapter);
        holder.mSentenceList.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mSentenceList.setAdapter(mPacketAudiosAdapter);
        // The word adapter copies wordAudios into its own list.
        mPacketWordsAdapter.setAudioBeans(wordAudios);
        mPacketAudiosAdapter.setItems(sentenceAudios);

        // The listener captures this bind's bean, position and audio lists. A press while this
        // card is playing its words stops playback with onPlay(null). Otherwise it starts the word
        // audios and marks the card as playing list 0, which also covers switching over from the
        // sentence list.
        holder.mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cardListBean.isPlay() && cardListBean.getPlayId() == 0){
                    if(mPlayerListener != null){
                        mPlayerListener.onPlay(null);
                    }
                    setWordBtnStatus(holder, false);
                    cardListBean.setPlay(false);
                }else {
                    if(mPlayerListener != null){
                        mPlayerListener.onPlay(wordAudios);
                    }
                    setWordBtnStatus(holder, true);
                    cardListBean.setPlay(true);
                    cardListBean.setPlayId(0);
                }
                // Writes the changed bean back at the position captured when this item was bound.
                setItem(position,(T)cardListBean);
            }
        });
        // Same toggle as the word button, for the sentence audios and playId 1.
        holder.mSentencePlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardListBean.isPlay() && cardListBean.getPlayId() == 1){
                    if(mPlayerListener != null){
                        mPlayerListener.onPlay(null);
                    }
                    setSentenceBtnStatus(holder, false);
                    cardListBean.setPlay(false);
                }else {
                    if(mPlayerListener != null){
                        mPlayerListener.onPlay(sentenceAudios);
                    }
                    setSentenceBtnStatus(holder, true);
                    cardListBean.setPlay(true);
                    cardListBean.setPlayId(1);
                }
                setItem(position,(T)cardListBean);
            }
        });
    }

    /**
     * The selected state drives the button's look; a null holder is ignored.
     */
    private void setWordBtnStatus(ViewHolder holder, boolean status){
        if(holder == null) return;
        if(status){
            holder.mPlayBtn.setSelected(true);
        }else {
            holder.mPlayBtn.setSelected(false);
        }

    }

    private void setSentenceBtnStatus(ViewHolder holder, boolean status){
        if(holder == null) return;
        if(status){
            holder.mSentencePlayBtn.setSelected(true);
        }else {
            holder.mSentencePlayBtn.setSelected(false);
        }

    }

    /**
     * An inner class, so it can read mContext and mDisplayType. The display type in force when a
     * holder is created decides the word grid's height and the play buttons' visibility for that
     * holder's whole life.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.packet_root)
        FrameLayout mPacketRoot;
        @BindView(R.id.packet_content_shadow)
        ShadowViewGroup mPacketContentShadow;
        @BindView(R.id.packet_bg)
        ImageView mPacketBg;
        @BindView(R.id.packet_ll)
        LinearLayout mPacketLL;
        @BindView(R.id.packet_shadow)
        ShadowViewGroup mPacketShadow;
        @BindView(R.id.packet_iv)
        ImageView mPacketIV;
        @BindView(R.id.packet_shadow_name)
        ShadowViewGroup mPacketNameShadow;
        @BindView(R.id.packet_name)
        TextView mPacketName;
        @BindView(R.id.word_title)
        TextView mWordTitle;
        @BindView(R.id.play_btn)
        ImageView mPlayBtn;
        @BindView(R.id.word_list)
        GridView mWordList;
        @BindView(R.id.sentence_title)
        TextView mSentenceTitle;
        @BindView(R.id.sentence_play_btn)
        ImageView mSentencePlayBtn;
        @BindView(R.id.sentence_list)
        InnerRecyclerView mSentenceList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width and height start at MATCH_PARENT, with side margins from dimension resources.
            // The casts truncate the pixel sizes to whole pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_left_packet_words);
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.ip_margin_right_packet_words);
            // Unlike onBindViewHolder, the default case here changes nothing, so the height stays
            // MATCH_PARENT.
            switch (mDisplayType) {
                case 1:
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_packet_words);
                    mPlayBtn.setVisibility(View.VISIBLE);
                    mSentencePlayBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_packet_words_large);
                    mPlayBtn.setVisibility(View.GONE);
                    mSentencePlayBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            mWordList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies to items bound after this call; items already shown keep their colour until they are
     * rebound.
     */
    public void setCardColor(String cardColor){
        this.mCardColor = cardColor;
    }

    /**
     * Visibility set at bind time follows the new value on the next bind, but holders already
     * created keep the height and buttons of the old type.
     */
    public void setDisplayType(int displayType) {
        this.mDisplayType = displayType;
    }


}
