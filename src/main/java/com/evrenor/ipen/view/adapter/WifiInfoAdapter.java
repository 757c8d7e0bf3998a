/*
 * Lists Wi-Fi scan results when it is built with view type 1. getItemViewType reports that single
 * constructor value for every position. onCreateViewHolder inflates the Wi-Fi row and
 * WifiViewHolder looks up its views and sizes the row. onBindViewHolder shows the SSID and one of
 * five signal icons, and wires the row tap to report its position to the optional listener. Only
 * type 1 has a layout and binding.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;

/**
* @Description: The adapter for showing wifi info.
*/

public class WifiInfoAdapter<T> extends BaseRecyclerAdapter<T, WifiInfoAdapter<T>.ViewHolder> {

    /**
     * The base holder declares the shared fields but fills none of them; WifiViewHolder assigns
     * them from its row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout mRoot;
        public TextView mTitle;
        public ImageView mLevel;

        public ViewHolder(View itemView){
            super(itemView);
        }
    }

    public class WifiViewHolder extends ViewHolder{

        public WifiViewHolder(View itemView) {
            super(itemView);
            mRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mLevel = (ImageView) itemView.findViewById(R.id.level);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float; the cast drops the fraction. The fixed dip50
            // height replaces the WRAP_CONTENT height set just above.
            lp.height = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip50);
            lp.leftMargin = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip20);
            lp.rightMargin = (int) mContext.getResources().getDimension(com.gistandard.androidbase.R.dimen.dip20);
            mRoot.setLayoutParams(lp);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    /**
     * The same type is used for every row, so one adapter instance shows a single kind of item.
     */
    private int mViewType;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public WifiInfoAdapter(Context context, int viewType, OnItemClickListener listener){
        super(context);
        mContext = context;
        mViewType = viewType;
        mItemClickListener = listener;
    }

    @Override
    public WifiInfoAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case 1:
                view = inflater.inflate(R.layout.adapter_wifi_info_list_item, null);
                return new WifiViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(mViewType == 1){
            // Items are cast to ScanResult, so the list must hold scan results; a null item leaves
            // the row unbound.
            ScanResult result = (ScanResult) getItem(position);
            if(result == null){
                return;
            }
            holder.mTitle.setText(result.SSID);
            // calculateSignalLevel maps the RSSI onto levels 0 to 4. For example, -100 dBm gives 0
            // and -55 dBm or stronger gives 4. Each level selects its own drawable.
            switch (WifiManager.calculateSignalLevel(result.level, 5)){
                case 0:
                    holder.mLevel.setImageResource(R.drawable.home_blue_wifi_second);
                    break;
                case 1:
                    holder.mLevel.setImageResource(R.drawable.home_blue_wifi_last);
                    break;
                case 2:
                    holder.mLevel.setImageResource(R.drawable.home_blue_wifi_third);
                    break;
                case 3:
                    holder.mLevel.setImageResource(R.drawable.home_blue_wifi_fourth);
                    break;
                case 4:
                    holder.mLevel.setImageResource(R.drawable.home_blue_wifi_top);
                    break;
            }
            holder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener != null){
                        // The position captured when the row was bound is reported, not looked up
                        // again at tap time.
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
