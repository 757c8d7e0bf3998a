/*
 * Shows a fixed help list built from two string resource arrays, with buttons that close the
 * screen or open the contact screen. initView sets up the recycler view and its adapter, and
 * initData fills that adapter, skipping the fill while the adapter is null.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.model.bean.HelpNetworkBean;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.HelpNetworkAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpNetworkActivity extends BaseActivity {

    @BindView(R.id.refresh_recyclerview)
    PullToRefreshRecyclerView mRefreshRecyclerView;

    /**
     * Filled from resources by the view binding; titles and contents pair up by index.
     */
    @BindArray(R.array.help_network_recycler_title)
    String[] mTitle;
    @BindArray(R.array.help_network_recycler_content)
    String[] mContent;

    private HelpNetworkAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_help_network;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.help_help);

        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HelpNetworkAdapter(this);
        mRefreshRecyclerView.setIAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Nothing is shown when either array is missing or empty.
        if (ObjectUtils.isEmpty(mTitle) || ObjectUtils.isEmpty(mContent)) {
            return;
        }
        // every item uses the same color resource
        int[] colors = {R.color.help_serial_color, R.color.help_serial_color,
                R.color.help_serial_color, R.color.help_serial_color};

        List<HelpNetworkBean> listData = new ArrayList<>();
        // Item i takes title i, content i and color i, so mContent and colors need at least as
        // many entries as mTitle; with three titles, items 0 to 2 each get the shared color.
        for (int i = 0; i < mTitle.length; i++) {
            HelpNetworkBean helpNetwork = new HelpNetworkBean();
            helpNetwork.setTitle(mTitle[i]);
            helpNetwork.setContent(mContent[i]);
            helpNetwork.setColor(colors[i]);
            listData.add(helpNetwork);
        }

        if (mAdapter != null) {
            mAdapter.setItems(listData);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.back)
    public void onBacke(){
        finish();
    }

    @OnClick(R.id.contact)
    public void onContact(){
        // Starts the contact screen by its intent action; this screen does not finish, so back
        // returns to it.
        startActivity(new Intent("com.evrenor.ipen.view.CONTACT"));
    }
}
