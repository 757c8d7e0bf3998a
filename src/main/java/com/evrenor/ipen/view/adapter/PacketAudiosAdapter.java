/*
 * Shows a plain list of card audio entries, one title per row, with no tap or long-press handling.
 * Rows all use one layout, and binding only copies each item's title into the row.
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

import com.evrenor.ipen.model.bean.CardAudioBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.miot.service.R;

public class PacketAudiosAdapter<T> extends BaseRecyclerAdapter<T, PacketAudiosAdapter<T>.ViewHolder> {

    private Context mContext;

    public PacketAudiosAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout params in the row XML, and this holder sets none of its
        // own.
        View view = LayoutInflater.from(mContext).inflate(R.layout.packet_audios_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The cast assumes CardAudioBean items. An item that ObjectUtils.isEmpty reports as empty
        // leaves a recycled row showing its previous title.
        CardAudioBean cardAudioBean = (CardAudioBean) getItem(position);
        if (ObjectUtils.isEmpty(cardAudioBean)) {
            return;
        }

        holder.mContentName.setText(cardAudioBean.getTitle());

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_name)
        TextView mContentName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
