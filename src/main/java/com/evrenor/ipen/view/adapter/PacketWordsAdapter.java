/*
 * Base adapter for a card's word grid: one single-line text view per word audio, showing its
 * title. setAudioBeans replaces the contents and refreshes the grid.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.CardAudioBean;
import com.evrenor.ipen.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 卡包单词适配器
 */
public class PacketWordsAdapter extends BaseAdapter {

    /**
     * The adapter's own list, never null, and filled only through setAudioBeans.
     */
    private List<CardAudioBean> mAudioBeans;
    private Context mContext;


    public PacketWordsAdapter(Context context) {
        this.mContext = context;
        mAudioBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return ObjectUtils.isEmpty(mAudioBeans) ? 0 : mAudioBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the audio bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // New views are set once to a single line with an ending ellipsis. A recycled convertView
        // is the TextView returned earlier, so the cast holds and those settings are kept.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_packet_word,null);
            textView = convertView.findViewById(R.id.word_tv);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }else {
            textView = (TextView) convertView;
        }
        CardAudioBean audioBean = mAudioBeans.get(position);
        // A null entry sets no text.
        if(!ObjectUtils.isEmpty(audioBean)) {
            textView.setText(audioBean.getTitle());
        }

        return textView;
    }

    /**
     * 设置卡片音频列表
     * @param audioBeans 卡片音频列表
     */
    public void setAudioBeans(List<CardAudioBean> audioBeans){
        // Copies the given items so later changes to the caller's list don't reach the grid. Null
        // or empty input leaves the grid empty.
        mAudioBeans.clear();
        if(!ObjectUtils.isEmpty(audioBeans)){
            mAudioBeans.addAll(audioBeans);
        }
        notifyDataSetChanged();
    }


}
