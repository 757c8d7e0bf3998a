/*
 * Shows one row per pen kind; a tap on either row starts the network-setup screen through an
 * implicit intent, with the kind passed as a number.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.base.BaseActivity;

/**
 * 添加设备：选择笔的种类，进入它的配网流程
 */
public class AddDeviceActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.add_device_title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /** Type 4 is the Mi pen, type 8 the Wi-Fi pen, as EquipNetworkActivity sets them up. */
    @OnClick({R.id.add_mi_pen, R.id.add_wifi_pen})
    void onAddDevice(View view) {
        // The action string is resolved to whichever activity declares it in the app's intent
        // filters.
        Intent intent = new Intent("com.evrenor.ipen.view.EQUIPNETWORK");
        // Any view other than the Mi pen row is sent as type 8.
        intent.putExtra("device_type", view.getId() == R.id.add_mi_pen ? 4 : 8);
        startActivity(intent);
    }
}
