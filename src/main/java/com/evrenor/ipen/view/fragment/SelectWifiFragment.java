/*
 * Lets the user pick a Wi-Fi network name and enter its password, then reports the choice to an
 * OnBackClickListener. initData registers a broadcast receiver and starts a scan. When results
 * arrive they are filtered, reduced to one entry per SSID and sorted by signal strength into
 * mScanResults, which feeds a drop-down ListPopupWindow that the list icon toggles. Picking an
 * entry copies its SSID into the name field, and onNextStep saves both fields for getWifiName and
 * getPassword before calling onBack(2). onDestroyView unregisters the receiver and clears the
 * WifiManager, which the scan handlers check before doing any work.
 */
package com.evrenor.ipen.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.WifiInfoAdapter;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;
import com.evrenor.ipen.view.widget.popupwindow.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectWifiFragment extends BaseFragment {

    /**
     * Null when the no-argument constructor is used; in that case neither the back button nor the
     * next step calls onBack.
     */
    private        OnBackClickListener           mBackClickListener;
    private        WifiManager                    mWifiManager;
    @BindView(R.id.id_wifi_list_root)
    LinearLayout         mWifiListRoot;
    private ImageView mWifiIcon;
    private EditText mWifiNameEt;
    private ImageView mWifiList;
    private WifiInfo mWifiInfo;
    private List<ScanResult> mScanResults;
    @BindView(R.id.id_password_root)
    LinearLayout         mPasswordRoot;
    private ImageView mPasswordIcon;
    private EditText mPasswordEt;
    private ListPopupWindow mPopupWindow;
    /**
     * Last entry picked from the popup; it is set and read only in the item click handler.
     */
    private ScanResult mScanResult;

    /**
     * Set by onNextStep; null until that method first runs.
     */
    private String mWifiName;
    private String mPassword;

    private WifiReceiver  mWifiReceiver;

    public SelectWifiFragment() {
    }

    public SelectWifiFragment(OnBackClickListener mBackClickListener) {
        this.mBackClickListener = mBackClickListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_select_wifi;
    }

    @Override
    protected void initView() {
        setToolbarFlag(1);
        setTitleText(R.string.config_wifi_info);

        // Both rows use the same child ids, so each lookup is scoped to its own root view.
        if (null != mWifiListRoot) {
            mWifiIcon = mWifiListRoot.findViewById(R.id.id_input_icon);
            mWifiNameEt = mWifiListRoot.findViewById(R.id.id_input_etv);
            mWifiList = mWifiListRoot.findViewById(R.id.id_wifi_list);

            mWifiIcon.setImageResource(R.drawable.icon_wifi);
            mWifiNameEt.setHint(R.string.select_wifi);
            mWifiList.setImageResource(R.drawable.selector_vector_wifi_list);
            mWifiList.setVisibility(View.VISIBLE);
            mWifiList.setSelected(false);
        }
        if (null != mPasswordRoot) {
            mPasswordIcon = mPasswordRoot.findViewById(R.id.id_input_icon);
            mPasswordEt = mPasswordRoot.findViewById(R.id.id_input_etv);

            mPasswordIcon.setImageResource(R.drawable.icon_password);
            mPasswordEt.setHint(R.string.input_password_hint);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // TextView switches to a monospace face for password input types; this call restores
            // the default face.
            mPasswordEt.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void initData() {
        // Registered before startScan so that the scan-results broadcast for this scan can be
        // received.
        register();
        mWifiManager = (WifiManager) MainApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Read once here; onResume prefills the name from this snapshot rather than from a fresh
        // query.
        mWifiInfo = mWifiManager.getConnectionInfo();
        mWifiManager.startScan();
    }

    @Override
    protected void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackClickListener != null) {
                    mBackClickListener.onBack(0);
                }
            }
        });

        mWifiList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list icon's selected state follows whether the popup is showing.
                hideKeyBoard();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    dismissPopup();
                    mWifiList.setSelected(false);
                } else {
                    showPopup();
                    mWifiList.setSelected(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWifiInfo) {
            String wifiName = mWifiInfo.getSSID();
            // getSSID returns the name in double quotes when it decodes as UTF-8, and "<unknown
            // ssid>" when no name is available; for example "\"Office\"" appears in the field as
            // Office.
            if (!TextUtils.isEmpty(wifiName) && !"<unknown ssid>".equals(wifiName)) {
                mWifiNameEt.setText(wifiName.replace("\"", ""));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mWifiManager makes scanSuccess, scanFailure and filter return early; the popup
        // is also discarded, so the next showPopup builds a new one.
        unregister();
        mWifiManager = null;
        dismissPopup();
    }

    private void register() {
        // Created lazily; unregister sets it to null, so the next register makes a new receiver.
        if (null == mWifiReceiver) {
            mWifiReceiver = new WifiReceiver();
        }
        IntentFilter filter = new IntentFilter();
        // All three actions go to one receiver, but only scan-result broadcasts carry
        // EXTRA_RESULTS_UPDATED; the two state-change broadcasts read it as false and reach
        // scanFailure.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        getContext().registerReceiver(mWifiReceiver, filter);
    }

    private void unregister() {
        getContext().unregisterReceiver(mWifiReceiver);
        mWifiReceiver = null;
    }

    private void scanSuccess() {
        if (null == mWifiManager) {
            return;
        }
        // The same list instance is kept across scans and refilled, so it is emptied even when the
        // new scan yields nothing.
        if (null == mScanResults) {
            mScanResults = new ArrayList<>();
        } else {
            mScanResults.clear();
        }
        List<ScanResult> lists = filter(mWifiManager.getScanResults());
        if (!ObjectUtils.isEmpty(lists)) {
            mScanResults.addAll(lists);
        }
        // An open popup gets the new list at once; a closed one gets it the next time showPopup
        // runs.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.setData(mScanResults);
        }
    }

    private void scanFailure() {
        if (null == mWifiManager) {
            return;
        }
    }

    /**
     * 过滤已经连接中的WiFi
     */
    private List<ScanResult> filter(List<ScanResult> lists) {
        // Returns null, not an empty list, when there is nothing to filter or no manager.
        if (ObjectUtils.isEmpty(lists) || null == mWifiManager) {
            return null;
        }
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        List<ScanResult> scanResults = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            ScanResult resultBean = lists.get(i);
            // An entry is dropped when it is null, has no SSID, or comes from the access point
            // (BSSID) that is currently connected; other access points with the same SSID stay. If
            // connectionInfo is null, every entry is dropped.
            if (null != resultBean && null != connectionInfo && !TextUtils.isEmpty(resultBean.SSID) && !resultBean.BSSID.equals(
                    connectionInfo.getBSSID())) {
                // Keeps one entry per SSID, the strongest: with levels of -70 and -45 dBm for one
                // name, the -45 entry replaces the -70 one. A replacing entry moves to the end,
                // which the sort below makes irrelevant.
                int position = getItemPosition(scanResults, resultBean);
                if (position < 0) {
                    scanResults.add(resultBean);
                } else {
                    ScanResult result = scanResults.get(position);
                    if (result.level < resultBean.level) {
                        scanResults.remove(position);
                        scanResults.add(resultBean);
                    }
                }
            }
        }

        // The compare takes its arguments in reverse order, which sorts by descending level so the
        // strongest network comes first.
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult scanResult, ScanResult t1) {
                return Integer.compare(t1.level, scanResult.level);
            }
        });
        return scanResults;
    }

    private int getItemPosition(List<ScanResult> lists, ScanResult resultBean) {
        // Matches on SSID only; -1 means not found, which includes an empty list.
        if (ObjectUtils.isEmpty(lists) || null == resultBean) {
            return -1;
        }

        for (int i = 0; i < lists.size(); i++) {
            if (resultBean.SSID.equals(lists.get(i).SSID)) {
                return i;
            }
        }
        return -1;
    }

    private void showPopup() {
        // Created on first show and reused while it exists; dismissPopup discards it, so the next
        // call builds a new window.
        if (null == mPopupWindow) {
            mPopupWindow = new ListPopupWindow(getContext(), 1, mItemClickListener);
        }
        // The data is set on every show because mScanResults may have changed since the last
        // popup; it stays null until the first successful scan.
        mPopupWindow.setData(mScanResults);
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mWifiListRoot);
        }
    }

    private void dismissPopup() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private WifiInfoAdapter.OnItemClickListener mItemClickListener = new WifiInfoAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Guards against a position outside the current list, which is refilled on each scan.
            if (ObjectUtils.isOutOfBounds(mScanResults, position)) {
                return;
            }
            mScanResult= mScanResults.get(position);
            if (null == mScanResult) {
                return;
            }
            // Only the SSID is copied, into a field the user can still edit.
            mWifiNameEt.setText(mScanResult.SSID);
            dismissPopup();
        }
    };

    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false);

            if (success) {
                scanSuccess();
            } else {
                scanFailure();
            }
        }
    }

    public String getWifiName() {
        return mWifiName;
    }

    public String getPassword() {
        return mPassword;
    }


    @OnClick(R.id.id_next_step)
    public void onNextStep() {
        // Both values are trimmed, so leading or trailing spaces in a password are removed.
        mWifiName = mWifiNameEt.getText().toString().trim();
        mPassword = mPasswordEt.getText().toString().trim();

        // Only the network name is required; an empty password passes.
        if (TextUtils.isEmpty(mWifiName)) {
            ToastUtil.showMessage(R.string.select_wifi_tips);
            return;
        }
        if (mBackClickListener != null) {
            // The values are stored before this call, so the listener can already read them
            // through the getters.
            mBackClickListener.onBack(2);
        }
    }
}
