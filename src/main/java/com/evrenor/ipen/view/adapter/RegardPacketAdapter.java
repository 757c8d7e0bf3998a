/*
 * Shows followed packet categories in a RecyclerView, one row per RegardPacketListBean with
 * picture, name and description. Tapping a row starts the packet-content screen by action string,
 * passes the packet's name, id, colours and display type in a Bundle, and then records a
 * "home_packet" analytics event through MobclickAgent with the packet id. The ViewHolder fixes
 * each row's height and margins from dimension resources because rows are inflated without a
 * parent.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.RegardPacketListBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.manager.glide.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 关注分类Adapter
 */
public class RegardPacketAdapter<T> extends BaseRecyclerAdapter<T, RegardPacketAdapter<T>.ViewHolder> {

    /**
     * Used for inflation, Glide requests, dimension lookups in the ViewHolder and starting the
     * activity.
     */
    private Context mContext;

    public RegardPacketAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout root's XML params, so the ViewHolder constructor sets its
        // own.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_regard_packet, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items of type T must be RegardPacketListBean at runtime or this cast throws; an item
        // rejected by ObjectUtils.isEmpty leaves the recycled row unchanged.
        final RegardPacketListBean packetBean = (RegardPacketListBean) getItem(position);
        if (ObjectUtils.isEmpty(packetBean)) {
            return;
        }

        // Center-crops the picture and then applies GlideRoundTransform with 8, showing the
        // default image until loading finishes.
        Glide.with(mContext)
                .load(packetBean.getPicture())
                .placeholder(R.drawable.ip_image_default)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 8))
                .into(holder.mCateIcon);

        holder.mCateName.setText(packetBean.getName());
        holder.mCateContent.setText(packetBean.getDescription());

        // The listener is replaced on each bind so a recycled row opens the packet it currently
        // shows.
        holder.mPacketRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.evrenor.ipen.view.REGARDPACKETCONTENT");
                // All five values go into one Bundle under fixed keys; the receiving screen must
                // read the same keys and types, with packet_id and display_type as ints.
                Bundle bundle = new Bundle();
                bundle.putString("packet_name", packetBean.getName());
                bundle.putInt("packet_id", packetBean.getId());
                bundle.putString("card_color", packetBean.getCard_color());
                bundle.putInt("display_type", packetBean.getDisplay_type());
                bundle.putString("background_color", packetBean.getBackground_color());
                intent.putExtras(bundle);
                mContext.startActivity(intent);

                // The id is sent as a string attribute under "packetId"; the event is recorded
                // after the activity is started.
                Map<String, String> map = new HashMap<>();
                map.put("packetId", String.valueOf(packetBean.getId()));
                MobclickAgent.onEvent(mContext, "home_packet", map);
            }
        });
    }

    /**
     * Extends RecyclerView.ViewHolder directly, unlike the IViewHolder used by the other adapters
     * here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.packet_root)
        LinearLayout mPacketRoot;
        @BindView(R.id.cate_icon)
        ImageView mCateIcon;
        @BindView(R.id.cate_name)
        TextView mCateName;
        @BindView(R.id.cate_content)
        TextView mCateContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Height comes from ip_height_regard_packet, the left margin from its own dimension,
            // and the right and bottom margins share ip_margin_regard_packet; each is converted to
            // pixels and truncated to int.
            LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int height = (int) mContext.getResources().getDimension(R.dimen.ip_height_regard_packet);
            int left = (int) mContext.getResources().getDimension(R.dimen.ip_margin_left_regard_packet);
            int right = (int) mContext.getResources().getDimension(R.dimen.ip_margin_regard_packet);
            int bottom = (int) mContext.getResources().getDimension(R.dimen.ip_margin_regard_packet);

            rootParams.height = height;
            rootParams.leftMargin = left;
            rootParams.rightMargin = right;
            rootParams.bottomMargin = bottom;
            mPacketRoot.setLayoutParams(rootParams);
        }
    }

}
