/*
 * Lists welfare entries stored in the global Realm, keeps only those whose required hardware the
 * user has, and offers buttons to bind or buy a device. initData first shows the stored rows,
 * registers a change listener on the live results, and then starts MyWelfareTask. Pull to refresh
 * restarts that task. The task callbacks only clear the loading, refreshing and footer state and
 * toggle the no-network view. The rows themselves reach the adapter through the Realm listener.
 * Binding a device opens a two-choice dialog. The scan choice needs camera permission, requested
 * with code 4 and handled in onRequestPermissionsResult.
 */
package com.evrenor.ipen.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.gistandard.androidbase.http.BaseResponse;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.WelfareBean;
import com.evrenor.ipen.model.cache.DeviceCache;
import com.evrenor.ipen.model.database.dao.WelfareDao;
import com.evrenor.ipen.model.network.request.base.BaseAppRequest;
import com.evrenor.ipen.model.network.task.MyWelfareTask;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.SharePreferencesUtils;
import com.evrenor.ipen.utils.ToastUtil;
import com.evrenor.ipen.view.adapter.WelfareListAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.inter.OnItemSelectListener;
import com.evrenor.ipen.view.widget.dialog.CustomPromptDialog;
import com.evrenor.ipen.view.widget.recycleview.PullToRefreshRecyclerView;
import com.evrenor.ipen.view.widget.recycleview.inter.OnRefreshListener;
import com.evrenor.ipen.view.widget.recycleview.view.FooterStyleLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * MyWelfareActivity
 */

public class MyWelfareActivity extends BaseActivity {

    @BindView(R.id.ll_no_network)
    LinearLayout mNoNetworkRoot;

    @BindView(R.id.ll_empty)
    LinearLayout mEmptyRoot;

    @BindView(R.id.tv_empty)
    TextView mEmpty;

    @BindView(R.id.rv_refresh)
    PullToRefreshRecyclerView mRefreshRecyclerView;

    /**
     * Replaced by a new task on every load, whether it comes from initData or from pull to
     * refresh.
     */
    private MyWelfareTask myWelfareTask;
    private WelfareListAdapter mWelfareListAdapter;
    private FooterStyleLayout mFooterStyleLayout;
    private String mTitle;

    /**
     * Stays null if getGlobalRealm threw. queryLocalData then returns null and nothing is
     * observed.
     */
    private Realm mGlobalRealm;

    private RealmResults<WelfareDao> mWelfareDaos;

    private CustomPromptDialog mBindDeviceDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void initView() {
        // The dialog stays up until onTaskSuccess or onTaskError hides it.
        showLoadingDialog();
        setToolbarFlag(1);
        mEmpty.setText(R.string.empty_welfare);
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRefreshRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mWelfareListAdapter = new WelfareListAdapter(this);
        mRefreshRecyclerView.setIAdapter(mWelfareListAdapter);
        mFooterStyleLayout = (FooterStyleLayout) mRefreshRecyclerView.getLoadMoreFooterView();
        mFooterStyleLayout.setStatus(-1);
        mNoNetworkRoot.setVisibility(View.GONE);
        mEmptyRoot.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mRefreshRecyclerView.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Only restarts the request. New rows appear when the Realm listener fires, not from this
     * callback.
     */
    private OnRefreshListener mRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadRemoteData();
            mFooterStyleLayout.setStatus(0);
        }
    };

    @Override
    protected void initData() {
        // Local rows are loaded first, so cached welfare shows while the request is in flight.
        loadLocalData();
        loadRemoteData();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The callbacks can arrive after the user has left the screen. In that case the views are
        // left untouched.
        if (isFinishing()) {
            return;
        }
        mNoNetworkRoot.setVisibility(View.GONE);
        mEmptyRoot.setVisibility(View.GONE);
        mRefreshRecyclerView.setRefreshing(false);
        mFooterStyleLayout.setStatus(2);
        hideLoadingDialog();
    }

    @Override
    public void onTaskError(String taskTag, int code, String message) {
        if (isFinishing()) {
            return;
        }
        // On failure the no-network layout is shown and the empty layout is hidden, and refreshing
        // and loading are ended as on success.
        mNoNetworkRoot.setVisibility(View.VISIBLE);
        mEmptyRoot.setVisibility(View.GONE);
        mRefreshRecyclerView.setRefreshing(false);
        mFooterStyleLayout.setStatus(2);
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm is closed only if opening it succeeded.
        if (mGlobalRealm != null) {
            mGlobalRealm.close();
        }
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData() {
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            mTitle = intent.getStringExtra("title");
        }
        setTitleText(mTitle);

        try {
            mGlobalRealm = MainApplication.getApplication().getGlobalRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);

        }
        // A null or empty local list is not passed on, so the empty view stays hidden until a
        // Realm change or a task callback changes the layouts.
        List<WelfareBean> localList = queryLocalData();
        if (!ObjectUtils.isEmpty(localList)) {
            updateWelfare(localList);
        }
    }

    /**
     * 加载网络数据
     */
    private void loadRemoteData() {
        myWelfareTask = new MyWelfareTask(new BaseAppRequest(), this);
        myWelfareTask.excute(this);
    }

    /**
     * Iterates mWelfareDaos rather than element. These are the same results the listener was
     * registered on in queryLocalData. An empty change returns early, so the adapter keeps its
     * previous items.
     */
    private RealmChangeListener mChangeListener = new RealmChangeListener<RealmResults<WelfareDao>>() {
        @Override
        public void onChange(RealmResults<WelfareDao> element) {
            if (ObjectUtils.isEmpty(element)) {
                return;
            }
            List<WelfareBean> welfareBeanList = new ArrayList<>();
            WelfareBean welfareBean;
            for (WelfareDao welfareDao:mWelfareDaos){
                if (ObjectUtils.isEmpty(welfareDao)){
                    continue;
                }
                welfareBean = new WelfareBean();
                welfareBean.copy(welfareDao);
                welfareBeanList.add(welfareBean);
            }
            updateWelfare(welfareBeanList);
        }
    };

    /**
     * The returned list is shown by loadLocalData; later changes reach the screen through
     * mChangeListener.
     */
    private List<WelfareBean> queryLocalData(){
        if (ObjectUtils.isEmpty(mGlobalRealm)){
            return null;
        }
        mWelfareDaos = mGlobalRealm.where(WelfareDao.class).findAll();
        // The listener is added before the empty check, so rows inserted later still reach the
        // screen through updateWelfare.
        mWelfareDaos.addChangeListener(mChangeListener);
        if (ObjectUtils.isEmpty(mWelfareDaos)){
            return null;
        }
        WelfareBean welfareBean;
        List<WelfareBean> welfareList = new ArrayList<>();
        for (WelfareDao dao:mWelfareDaos){
            if (ObjectUtils.isEmpty(dao)){
                continue;
            }
            welfareBean = new WelfareBean();
            welfareBean.copy(dao);
            welfareList.add(welfareBean);
        }
        return welfareList;
    }

    /**
     * 更新数据
     *
     * @param list
     */
    private void updateWelfare(List<WelfareBean> list) {

        // A null or empty input shows the empty layout without touching the adapter.
        if (ObjectUtils.isEmpty(list)) {
            mNoNetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.VISIBLE);
            return;
        }

        List<WelfareBean> showList = new ArrayList<>();
        for (WelfareBean bean : list) {
            if (bean == null) {
                continue;
            }
            String hardware = bean.getBindHardware();
            // 只显示已绑定对应硬件的福利
            switch (hardware) {
                case "wifipen":
                    boolean bindState = DeviceCache.getInstance().hasDevice();
                    if (bindState) {
                        showList.add(bean);
                    }
                    break;
                case "bandubao":
                    if (!TextUtils.isEmpty(SharePreferencesUtils.getStringByKey("wisdom_read_license"))) {
                        showList.add(bean);
                    }
                    break;
                case "none":
                    showList.add(bean);
                    break;
            }
        }

        // Chooses between showing the empty layout and handing the filtered showList to the
        // adapter.
        if (ObjectUtils.isOutOfBounds(showList, 0)) {
            mNoNetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkRoot.setVisibility(View.GONE);
            mEmptyRoot.setVisibility(View.GONE);
            mWelfareListAdapter.setItems(showList);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        // Request code 4 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            // An empty result array, as when the request is interrupted, counts as denied, so the
            // prompt toast appears.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                checkLaunchMode();
            } else {
                ToastUtil.showMessage(R.string.permission_camera_prompt);
            }
        }
    }

    /**
     * 检查启动模式
     */
    private void checkLaunchMode() {
        // The stored license chooses the target: without one, the QR scan action opens, and with
        // one, the wisdom read action opens. Both are implicit intents started by action string.
        String url = SharePreferencesUtils.getStringByKey("wisdom_read_license");
        Intent intent;
        if (TextUtils.isEmpty(url)) {
            intent = new Intent("com.evrenor.ipen.view.QRCODESCAN");
        } else {
            intent = new Intent("com.evrenor.ipen.view.WISDOMREAD");
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_bind_device)
    public void onBindDevice() {
        // The dialog is created once and reused, and its title, items and selection are reset on
        // each click.
        if (mBindDeviceDialog == null) {
            mBindDeviceDialog = new CustomPromptDialog(this, mBindDeviceListener);
        }
        List<CharSequence> sequence = new ArrayList<>();
        sequence.add(getString(R.string.connect_new_device));
        sequence.add(getString(R.string.read_qr_code));
        mBindDeviceDialog.setTitleText(R.string.bind_device);
        mBindDeviceDialog.setData(sequence);
        mBindDeviceDialog.setSelectedIndex(-1);
        // Guards against calling show on a dialog that is already visible.
        if (!mBindDeviceDialog.isShowing()) {
            mBindDeviceDialog.show();
        }
    }

    private OnItemSelectListener mBindDeviceListener = new OnItemSelectListener() {
        @Override
        public void onItemClick(int id, int position, CharSequence item) {
            // Positions follow the order of the items added in onBindDevice: 0 is the
            // connect-new-device item and 1 is the QR-code item.
            switch (position) {
                case 0:
                    Intent intent = new Intent("com.evrenor.ipen.view.ADDDEVICE");
                    startActivity(intent);
                    break;
                case 1:
                    if (hasCameraPermission()) {
                        checkLaunchMode();
                    } else {
                        requestCameraPermission();
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.tv_buy_device)
    public void onBuyDevice() {
        // WebActivity receives the shop page address in the "h5_url" extra.
        Intent intent = new Intent(this, WebActivity.class);
        StringBuffer url = new StringBuffer();
        url.append("https://h5.youzan.com/v2/showcase/homepage");
        url.append("?kdt_id=");
        url.append("YOUR_KDT_ID");
        intent.putExtra("h5_url", url.toString());
        startActivity(intent);
    }

}
