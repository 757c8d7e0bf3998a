/*
 * Shows the user's messages in two fixed tabs, one for user messages and one for system messages,
 * and enables the toolbar's "all read" text only while unread messages exist. initView builds the
 * pager, the tabs and their custom labels. initData opens the user Realm, loads every
 * MessageDetailDao row into beans, registers a change listener on those live results and sets the
 * button state. Each change to the results rebuilds the list, recomputes the button state and
 * posts SyncEvent.UNREAD_MESSAGE on the default EventBus. Clicking the text marks every unread row
 * read in one transaction, and the listener then picks up the change. onDestroy removes the
 * listener and closes the Realm.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.MessageDetailBean;
import com.evrenor.ipen.model.database.dao.MessageDetailDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.HomeViewPagerAdapter;
import com.evrenor.ipen.view.base.BaseActivity;
import com.evrenor.ipen.view.fragment.MessageSystemFragment;
import com.evrenor.ipen.view.fragment.MessageUserFragment;
import com.evrenor.ipen.view.fragment.base.BaseFragment;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * MessageCenterActivity
 * <p>消息中心
 */

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tab_message)
    TabLayout messageTab;

    @BindView(R.id.vp_message)
    ViewPager messageViewPager;

    private HomeViewPagerAdapter mPagerAdapter;

    private List<BaseFragment> mFragmentList;

    /**
     * A live result set, kept in a field so onDestroy can remove mChangeListener from it before
     * the Realm closes.
     */
    private RealmResults<MessageDetailDao> messageDetailDaos;

    /**
     * Stays null if getUserRealm threw. Every later use checks for null first.
     */
    private Realm mUserRealm;

    private TextView messageUserType;
    private TextView messageSystemType;

    @Override
    protected int getViewId() {
        return R.layout.activity_message_center;
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        setTitleText(R.string.my_message);
        setRightText(R.string.all_read);
        setToolbarFlag(9);

        mPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MessageUserFragment());
        mFragmentList.add(new MessageSystemFragment());
        mPagerAdapter.setFragments(mFragmentList);
        messageViewPager.setAdapter(mPagerAdapter);
        messageTab.setupWithViewPager(messageViewPager);
        messageTab.setTabMode(TabLayout.MODE_FIXED);
        // Tabs 0 and 1 exist because setupWithViewPager creates one tab per adapter page, and the
        // adapter holds two fragments. The custom view must be set before getCustomView is read
        // below.
        messageTab.getTabAt(0).setCustomView(R.layout.tab_message_item);
        messageTab.getTabAt(1).setCustomView(R.layout.tab_message_item);
        View userType = messageTab.getTabAt(0).getCustomView();
        View systemType = messageTab.getTabAt(1).getCustomView();
        messageUserType = (TextView) userType.findViewById(R.id.tv_tab_item_name);
        messageSystemType = (TextView) systemType.findViewById(R.id.tv_tab_item_name);
        messageUserType.setText(R.string.my_messages_from_user);
        messageSystemType.setText(R.string.my_messages_from_system);
    }

    /**
     * 初始化Data
     */
    @Override
    protected void initData() {

        // If opening fails, the query below returns null and updateRightBtnStatus disables the
        // button.
        try {
            mUserRealm = MainApplication.getApplication().getUserRealm();
        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }
        List<MessageDetailBean> list = queryLocalMessage();
        updateRightBtnStatus(list);
    }


    /**
     * 初始化Listener
     */
    @Override
    protected void initListener() {

        //无需注册
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached before the Realm is closed, so no callback arrives for a closed
        // instance.
        if (messageDetailDaos != null) {
            messageDetailDaos.removeChangeListener(mChangeListener);
            messageDetailDaos = null;
        }
        if (mUserRealm != null) {
            mUserRealm.close();
            mUserRealm = null;
        }
    }

    /**
     * Fires after each committed change to messageDetailDaos, including the transaction in
     * clickRightText. It builds beans through the MessageDetailBean(dao) constructor and skips
     * null rows. The posted event lets other subscribers refresh their unread counts.
     */
    private RealmChangeListener mChangeListener = new RealmChangeListener<RealmResults<MessageDetailDao>>() {
        @Override
        public void onChange(RealmResults<MessageDetailDao> element) {
            List<MessageDetailBean> list = new ArrayList<>();
            for (MessageDetailDao dao : element) {
                if (dao == null){
                    continue;
                }
                MessageDetailBean bean = new MessageDetailBean(dao);
                list.add(bean);
            }
            updateRightBtnStatus(list);
            EventBus.getDefault().post(SyncEvent.UNREAD_MESSAGE);
        }
    };

    /**
     * 查询本地数据库中的消息数据
     */
    private List<MessageDetailBean> queryLocalMessage() {
        // With no Realm there is nothing to query or observe. The null result makes
        // updateRightBtnStatus take its disable branch.
        if (ObjectUtils.isEmpty(mUserRealm)) {
            return null;
        }
        messageDetailDaos = mUserRealm.where(MessageDetailDao.class).findAll();
        // The listener is added before the empty check, so an empty table is still observed, and a
        // later insert can enable the button.
        messageDetailDaos.addChangeListener(mChangeListener);
        List<MessageDetailBean> list = new ArrayList<>();
        if (ObjectUtils.isEmpty(messageDetailDaos)) {
            return null;
        }
        for (MessageDetailDao dao : messageDetailDaos) {
            if (ObjectUtils.isEmpty(dao)) {
                continue;
            }
            MessageDetailBean detailBean = new MessageDetailBean();
            detailBean.copy(dao);
            list.add(detailBean);
        }
        return list;
    }

    /**
     * Counts beans whose isRead is false and skips null entries. For example, with three beans of
     * which one is unread, the count is 1, so the text is enabled at alpha 1.0. If all three are
     * read, or the list is null or empty, it is disabled at alpha 0.5. mRightText comes from
     * BaseActivity.
     */
    private void updateRightBtnStatus(List<MessageDetailBean> list) {
        if (ObjectUtils.isEmpty(list)) {
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5F);
            return;
        }
        int unreadCount = 0;
        for (MessageDetailBean detailBean : list) {
            if (ObjectUtils.isEmpty(detailBean)) {
                continue;
            }
            if (!detailBean.isRead()) {
                unreadCount++;
            }
        }
        if (unreadCount <= 0) {
            //禁用
            mRightText.setEnabled(false);
            mRightText.setAlpha(0.5F);
        } else {
            mRightText.setEnabled(true);
            mRightText.setAlpha(1.0F);
        }
    }


    /**
     * 全部已读Click
     *
     * @param view 全部已读按钮
     */
    @Override
    public void clickRightText(View view) {

        // Without an open Realm the click does nothing.
        if (mUserRealm == null) {
            return;
        }

        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // executeTransaction passes its own Realm as realm, so querying through mUserRealm
                // here reads the same instance inside the open transaction.
                RealmResults<MessageDetailDao> unreadResults = mUserRealm.where(MessageDetailDao.class).equalTo("isRead", false).findAll();
                if (ObjectUtils.isEmpty(unreadResults)) {
                    return;
                }
                for (MessageDetailDao dao:unreadResults){
                    // When the transaction commits, the change listener receives rows with isRead
                    // true and disables the button.
                    dao.setRead(true);
                    realm.copyToRealmOrUpdate(dao);
                }

            }
        });
    }

}
