/*
 * Runs a device network-setup flow as an ordered list of fragments shown one at a time in a single
 * container. The "device_type" extra picks the list: 4 gives a guide page and a reset page, and 8
 * gives recover, select-Wi-Fi, scan-Wi-Fi and link-progress pages. Every fragment gets the same
 * mBackClickListener, which calls switchPage and records mPosition, while the back key steps one
 * page back. At start, if location services are off, a dialog offers to open the system location
 * settings.
 */
package com.evrenor.ipen.view.activity;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.UIUtils;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.ConnectGuideFragment;
import com.evrenor.ipen.view.fragment.LinkProgressFragment;
import com.evrenor.ipen.view.fragment.RecoverNetworkFragment;
import com.evrenor.ipen.view.fragment.ResetDeviceFragment;
import com.evrenor.ipen.view.fragment.ScanWifiFragment;
import com.evrenor.ipen.view.fragment.SelectWifiFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;
import com.evrenor.ipen.view.inter.OnBackClickListener;
import com.evrenor.ipen.view.widget.dialog.CustomMessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配网流程
 */

public class EquipNetworkActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult when opening location settings.
     */
    private static final int RESULT_CODE_LOCATION_SERVICE = 0;

    /**
     * Index into mFragments of the page now shown; updated by mBackClickListener and
     * onBackPressed.
     */
    private int mPosition;
    /**
     * Stays 0 without the extra; a type other than 4 or 8 leaves mFragments empty.
     */
    private int mDeviceType;

    private List<BaseFragment> mFragments;

    private ConnectGuideFragment mGuideFragment;
    private ResetDeviceFragment mDeviceFragment;

    private LinkProgressFragment mLinkProgressFragment;
    private RecoverNetworkFragment mRecoverNetworkFragment;
    private ScanWifiFragment mScanWifiFragment;
    private SelectWifiFragment mSelectWifiFragment;
    private CustomMessageDialog mOpenLocationDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_equip_network;
    }

    @Override
    protected void initData() {
        // The flow below is still built whether or not the user accepts the dialog.
        if (!hasLocationService()) {
            showLocationDialog(mLocationListener);
        }

        Intent intent = getIntent();
        if (intent != null) {
            mDeviceType = intent.getIntExtra("device_type", mDeviceType);
        }

        mFragments = new ArrayList<>();
        // List order defines page positions; for type 8, position 2 is the scan-Wi-Fi page.
        switch (mDeviceType){
            case 4:
                mGuideFragment = new ConnectGuideFragment(mBackClickListener);
                mDeviceFragment = new ResetDeviceFragment(mBackClickListener);
                mFragments.add(mGuideFragment);
                mFragments.add(mDeviceFragment);
                break;
            case 8:
                mRecoverNetworkFragment = new RecoverNetworkFragment(mBackClickListener);
                mSelectWifiFragment = new SelectWifiFragment(mBackClickListener);
                mScanWifiFragment = new ScanWifiFragment(mBackClickListener);
                mLinkProgressFragment = new LinkProgressFragment(mBackClickListener);
                mFragments.add(mRecoverNetworkFragment);
                mFragments.add(mSelectWifiFragment);
                mFragments.add(mScanWifiFragment);
                mFragments.add(mLinkProgressFragment);
                break;
        }
        switchPage(0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // On the first page this finishes, then mPosition becomes -1 and switchPage(-1) calls
        // finish as well.
        if (mPosition <= 0) {
            finish();
        }
        mPosition--;
        switchPage(mPosition);
        // Screen brightness is reset to the system value after each back step, except when landing
        // on position 2; a missing setting is only logged.
        if(2 != mPosition) {
            try {
                UIUtils.setScreenBrightness(this, UIUtils.getSystemBrightness(this));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog is built once and reused, and shown only if not already showing, so repeated
     * calls do not stack dialogs.
     */
    private void showLocationDialog(CustomMessageDialog.OnClickListener clickListener){
        if (mOpenLocationDialog == null) {
            mOpenLocationDialog = new CustomMessageDialog(this, clickListener);
            mOpenLocationDialog.setMessage(String.format(getString(R.string.dialog_location_service), getString(R.string.app_name)));
            mOpenLocationDialog.setNegativeText(getString(R.string.action_cancel));
            mOpenLocationDialog.setPositiveText(getString(R.string.action_open_location_service));
            mOpenLocationDialog.setPositiveTextColor(getResources().getColor(R.color.default_green));
        }
        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }
    }

    private CustomMessageDialog.OnClickListener mLocationListener = new CustomMessageDialog.OnClickListener() {
        @Override
        public void onNegative() {

        }

        @Override
        public void onPositive() {
            // The action string of the system location settings screen.
            Intent mIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            EquipNetworkActivity.this.startActivityForResult(mIntent, RESULT_CODE_LOCATION_SERVICE);
        }
    };


    /**
     * 返回
     */
    private OnBackClickListener mBackClickListener = new OnBackClickListener() {
        @Override
        public void onBack(int position) {
            // The page is switched before the position is stored, so later back presses step back
            // from the new page.
            switchPage(position);
            mPosition = position;
        }
    };

    /**
     * 切换页面
     */
    private void switchPage(int position) {
        // Going below the first page closes the flow.
        if (position < 0) {
            finish();
            return;
        }
        BaseFragment fragment;
        switch (mDeviceType){
            case 4:
                // For type 4, moving past the last page (e.g. position 2 of two) opens the
                // search-device screen by its action string and closes this one.
                if(ObjectUtils.isOutOfBounds(mFragments, position)){
                    Intent intent = new Intent("com.evrenor.ipen.view.SEARCHDEVICE");
                    startActivity(intent);
                    finish();
                    return;
                }
                break;
            case 8:
                // For type 8, an out-of-range position is ignored and the current page stays.
                if(ObjectUtils.isOutOfBounds(mFragments, position)){
                    return;
                }
                fragment = mFragments.get(position);
                // The scan page receives the Wi-Fi name and password from the select page each
                // time it is shown.
                if(fragment instanceof ScanWifiFragment){
                    ((ScanWifiFragment) fragment).setWifiName(mSelectWifiFragment.getWifiName());
                    ((ScanWifiFragment) fragment).setPassword(mSelectWifiFragment.getPassword());
                }
                break;
        }


        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replacing, not adding, keeps exactly one page in the container.
        transaction.replace(R.id.main_group_item, mFragments.get(position));
        transaction.commit();
    }
}
