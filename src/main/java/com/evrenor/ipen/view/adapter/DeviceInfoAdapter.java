/*
 * Shows dashboard device cards: one card per device bean, plus an "add device" card.
 * getItemViewType maps each bean's device type to a view type, and onCreateViewHolder picks the
 * layout and holder class for that view type. onBindViewHolder switches on the same device type to
 * fill the holder, so the two switches must stay in step: device types 4 and 8 get a
 * DeviceViewHolder, and any other type gets an AddViewHolder with only two fields set. A tap on
 * any card hands its bean to the listener given to the constructor.
 */
package com.evrenor.ipen.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gistandard.androidbase.R;
import com.evrenor.ipen.model.bean.DeviceBean;
import com.evrenor.ipen.model.bean.DeviceStatusBean;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.evrenor.ipen.view.widget.view.BatteryView;
import com.lihang.ShadowLayout;

public class DeviceInfoAdapter<T> extends BaseRecyclerAdapter<T, DeviceInfoAdapter<T>.ViewHolder> {


    private Context mContext;
    /**
     * Receives the bean of the tapped card; when it is null, taps do nothing.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Battery percentage at or below which the battery icon is drawn in the low-battery color: 30
     * gives the low color, 31 gives white.
     */
    private int LOW_BATTERY_VALUE = 30;

    /**
     * Called with the bound bean when a device card or the add card is tapped; for the add card it
     * is whatever bean with another device type sits at that position.
     */
    public static interface OnItemClickListener {
        public void onItemClick(DeviceBean deviceBean);
    }

    /**
     * The context inflates layouts and resolves colors, strings and dimensions; the holder
     * constructors also read it to size each card.
     */
    public DeviceInfoAdapter(Context ctx, OnItemClickListener clickListener) {
        super(ctx);
        mContext = ctx;
        mItemClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1, 2 and 3 get a card. Type 0, which getItemViewType gives for a null
        // item, gets an empty holder with a blank view.
        View v;
        ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
            case 2:
                // Inflating with a null parent drops the layout root's own layout parameters,
                // which is why the holders set the card size in code.
                v = LayoutInflater.from(mContext).inflate(R.layout.view_item_dashboard_device, null);
                viewHolder = new DeviceViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(mContext).inflate(R.layout.view_item_dashboard_add_device, null);
                viewHolder = new AddViewHolder(v);
                break;
            default:
                // A bare View with no looked-up children, so every holder field stays null; this
                // works only because onBindViewHolder returns on a null bean before reading any
                // field.
                viewHolder = new ViewHolder(new View(mContext));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Null beans, view type 0, stop here, before any holder field is read.
        final DeviceBean bean = (DeviceBean) getItem(position);
        if(bean == null){
            return;
        }

        DeviceStatusBean statusBean = bean.getStatusBean();
        // A missing status bean counts as offline, so getBattery is called only when statusBean is
        // non-null.
        boolean isOnline = statusBean == null ? false : statusBean.isOnline();
        int deviceType = bean.getDeviceType();

        // Must agree with getItemViewType: types 4 and 8 arrive with a DeviceViewHolder, and every
        // other type arrives with an AddViewHolder.
        switch (deviceType) {
            case 4:

                holder.mDeviceInfoShadow.setShadowColor(mContext.getResources().getColor(R.color.ip_shaow_color_pen));
                holder.mDeviceInfoRoot.setBackgroundResource(R.drawable.ip_shape_bg_device_info_pen);
                holder.mDeviceIcon.setImageResource(R.drawable.ip_icon_device_pen);
                holder.mDeviceStatus.setVisibility(View.VISIBLE);
                holder.mArrowRight.setVisibility(View.VISIBLE);
                holder.mDeviceName.setText(bean.getNickname());

                // Both visibility states are set on each bind because holders are recycled; a card
                // last bound online would keep its battery views unless the offline branch hides
                // them.
                if(isOnline){
                    holder.mDeviceStatus.setText(mContext.getString(R.string.ip_string_device_online));
                    holder.mDevicePower.setVisibility(View.VISIBLE);
                    holder.mDeviceBatteryIconFl.setVisibility(View.VISIBLE);
                    int battery = statusBean.getBattery();
                    // The battery value fills the power string's format argument and also sets the
                    // icon's fill level.
                    holder.mDevicePower.setText(String.format(mContext.getString(R.string.ip_string_device_power), battery));
                    holder.mDeviceBatteryIcon.setPower(battery);

                    if(battery <= LOW_BATTERY_VALUE){
                        holder.mDeviceBatteryIcon.setPowerColor(mContext.getResources().getColor(R.color.ip_battery_low));
                    }else{
                        holder.mDeviceBatteryIcon.setPowerColor(Color.WHITE);
                    }

                }else{
                    holder.mDeviceStatus.setText(mContext.getString(R.string.ip_string_device_offline));
                    holder.mDevicePower.setVisibility(View.GONE);
                    holder.mDeviceBatteryIconFl.setVisibility(View.GONE);
                }

                // A new listener on each bind captures this bind's bean, so a recycled card
                // reports the device it now shows rather than the one bound before.
                holder.mDeviceInfoRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(null != mItemClickListener){
                            mItemClickListener.onItemClick(bean);
                        }
                    }
                });

                break;
            // Same card as type 4, with the box shadow color, background and icon.
            case 8:

                holder.mDeviceInfoShadow.setShadowColor(mContext.getResources().getColor(R.color.ip_shaow_color_box));
                holder.mDeviceInfoRoot.setBackgroundResource(R.drawable.ip_shape_bg_device_info_box);
                holder.mDeviceIcon.setImageResource(R.drawable.ip_icon_device_box);
                holder.mDeviceStatus.setVisibility(View.VISIBLE);
                // These are shown first and then hidden again below when the device is offline.
                holder.mDevicePower.setVisibility(View.VISIBLE);
                holder.mDeviceBatteryIconFl.setVisibility(View.VISIBLE);
                holder.mArrowRight.setVisibility(View.VISIBLE);
                holder.mDeviceName.setText(bean.getNickname());

                if(isOnline){
                    holder.mDeviceStatus.setText(mContext.getString(R.string.ip_string_device_online));
                    holder.mDevicePower.setVisibility(View.VISIBLE);
                    holder.mDeviceBatteryIconFl.setVisibility(View.VISIBLE);
                    int battery = statusBean.getBattery();
                    holder.mDevicePower.setText(String.format(mContext.getString(R.string.ip_string_device_power), battery));
                    holder.mDeviceBatteryIcon.setPower(battery);

                    if(battery <= LOW_BATTERY_VALUE){
                        holder.mDeviceBatteryIcon.setPowerColor(mContext.getResources().getColor(R.color.ip_battery_low));
                    }else{
                        holder.mDeviceBatteryIcon.setPowerColor(Color.WHITE);
                    }

                }else{
                    holder.mDeviceStatus.setText(mContext.getString(R.string.ip_string_device_offline));
                    holder.mDevicePower.setVisibility(View.GONE);
                    holder.mDeviceBatteryIconFl.setVisibility(View.GONE);
                }

                holder.mDeviceInfoRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(null != mItemClickListener){
                            mItemClickListener.onItemClick(bean);
                        }
                    }
                });

                break;
            // Add-device card: only the shadow color and the root's click are set, and these are
            // the only two fields AddViewHolder looks up.
            default:
                holder.mDeviceInfoShadow.setShadowColor(mContext.getResources().getColor(R.color.shaow));
                holder.mAddDeviceRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(null != mItemClickListener){
                            mItemClickListener.onItemClick(bean);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Maps a bean to a view type: null gives 0, device type 4 gives 2, 8 gives 1 and any other
     * gives 3. Types 1 and 2 share one layout and holder class, and only onBindViewHolder tells
     * them apart.
     */
    @Override
    public int getItemViewType(int position) {
        DeviceBean bean = (DeviceBean) getItem(position);
        if (bean == null) {
            return 0;
        }
        int deviceType = bean.getDeviceType();
        switch (deviceType) {
            case 4:
                return 2;
            case 8:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Field set shared by all three holder kinds; this constructor looks nothing up, so each
     * subclass fills only the fields its layout has.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ShadowLayout mDeviceInfoShadow;
        public LinearLayout mAddDeviceRoot;
        public LinearLayout mDeviceInfoRoot;
        public ImageView mDeviceIcon;
        public TextView mDeviceName;
        public TextView mDeviceStatus;
        public TextView mDevicePower;
        public FrameLayout mDeviceBatteryIconFl;
        public BatteryView mDeviceBatteryIcon;
        public ImageView mDeviceBatteryCharging;
        public TextView mDeviceResource;
        public ImageView mArrowRight;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for device cards (types 4 and 8); it looks up every card view and fixes the card
     * size.
     */
    public class DeviceViewHolder extends ViewHolder {

        public DeviceViewHolder(View itemView) {
            super(itemView);

            mDeviceInfoShadow = (ShadowLayout) itemView.findViewById(R.id.item_device_info_shadow);
            mDeviceInfoRoot = (LinearLayout) itemView.findViewById(R.id.item_device_info_root);
            mDeviceIcon = (ImageView) itemView.findViewById(R.id.item_device_icon);
            mDeviceName = (TextView) itemView.findViewById(R.id.item_device_name);
            mDeviceStatus = (TextView) itemView.findViewById(R.id.item_device_status);
            mDevicePower = (TextView) itemView.findViewById(R.id.item_device_power);
            mDeviceBatteryIconFl = (FrameLayout) itemView.findViewById(R.id.item_device_battery_icon_fl);
            mDeviceBatteryIcon = (BatteryView) itemView.findViewById(R.id.item_device_battery_icon);
            mDeviceBatteryCharging = (ImageView) itemView.findViewById(R.id.item_device_battery_charging);
            mDeviceResource = (TextView) itemView.findViewById(R.id.item_device_resource);
            mArrowRight = (ImageView) itemView.findViewById(R.id.device_arrow_right);

            // The MATCH_PARENT and WRAP_CONTENT given here are overwritten just below by the fixed
            // width and height dimensions, and a dip10 left margin is added.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.ip_width_dashboard_device_info);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_dashboard_device_info);

            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dip10);
            mDeviceInfoShadow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holder for the add-device card; it looks up only the shadow and the add root, so every other
     * field stays null.
     */
    public class AddViewHolder extends ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);

            mDeviceInfoShadow = (ShadowLayout) itemView.findViewById(R.id.item_device_info_shadow);
            mAddDeviceRoot = (LinearLayout) itemView.findViewById(R.id.item_add_device_root);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.ip_width_dashboard_device_info);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.ip_height_dashboard_device_info);

            // Same fixed size as a device card, but with dip10 on the right as well as the left,
            // where device cards have only a left margin.
            layoutParams.leftMargin   = (int) mContext.getResources().getDimension(R.dimen.dip10);
            layoutParams.rightMargin  = (int) mContext.getResources().getDimension(R.dimen.dip10);

            mDeviceInfoShadow.setLayoutParams(layoutParams);
        }
    }

}
