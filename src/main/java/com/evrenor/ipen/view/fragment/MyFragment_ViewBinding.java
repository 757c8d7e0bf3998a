/*
 * Binds the profile fragment's views and click handlers. The constructor writes each required view
 * into a field of the fragment. For ten clickable views it keeps the view in its own field and
 * sets a debouncing listener that calls the matching fragment method. unbind may run once; it sets
 * the fragment's view fields to null and removes each stored listener, so the views stop calling
 * into the fragment.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.recycleview.HorizontalRecycleView;
import com.lihang.ShadowLayout;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Clickable views kept so unbind can remove their listeners; eight of them, from account to
     * teach instruction, are held only here and not in fragment fields.
     */
    private View meOrderView;
    private View modifyIpView;
    private View accountView;
    private View babyInfoView;
    private View shoppingStoreView;
    private View notifyMessageView;
    private View settingView;
    private View wisdomReadView;
    private View customerPhoneView;
    private View teachInstructionView;

    /**
     * target is final so the anonymous listeners can call it.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRoot'", LinearLayout.class);
        target.mRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scroll_view, "field 'mRefreshScrollView'", PullToRefreshScrollView.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHead'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mDeviceListLL = Utils.findRequiredViewAsType(source, R.id.device_list_ll, "field 'mDeviceListLL'", LinearLayout.class);
        target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", HorizontalRecycleView.class);
        target.mBabyInfoShadow = Utils.findRequiredViewAsType(source, R.id.baby_info_shadow, "field 'mBabyInfoShadow'", ShadowLayout.class);
        // One lookup gives both a fragment field and a click handler; the description string names
        // both, and it appears in the error raised if the id is missing from the layout.
        View viewOrder = Utils.findRequiredView(source, R.id.me_order, "field 'meOrder' and method 'onOrderEvent'");
        target.meOrder = Utils.castView(viewOrder, R.id.me_order, "field 'meOrder'", TextView.class);
        this.meOrderView = viewOrder;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread post, so a quick double tap calls onOrderEvent only once.
        viewOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderEvent();
            }
        });
        target.mNotifyMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count_tv, "field 'mNotifyMessageCount'", TextView.class);
        View viewModifyIp = Utils.findRequiredView(source, R.id.modify_ip, "field 'modifyIp' and method 'onModifyIPEvent'");
        target.modifyIp = Utils.castView(viewModifyIp, R.id.modify_ip, "field 'modifyIp'", TextView.class);
        this.modifyIpView = viewModifyIp;
        viewModifyIp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModifyIPEvent();
            }
        });

        // From here on the views have no fragment field; only the stored reference and the click
        // handler are set.
        View viewAccount = Utils.findRequiredView(source, R.id.account, "method 'onAccountEvent'");
        this.accountView = viewAccount;
        viewAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccountEvent();
            }
        });

        View viewBabyInfo = Utils.findRequiredView(source, R.id.baby_info, "method 'onBabyInfoEvent'");
        this.babyInfoView = viewBabyInfo;
        viewBabyInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBabyInfoEvent();
            }
        });

        View viewShoppingStore = Utils.findRequiredView(source, R.id.shopping_store, "method 'onShoppingStoreEvent'");
        this.shoppingStoreView = viewShoppingStore;
        viewShoppingStore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShoppingStoreEvent();
            }
        });

        View viewNotifyMessage = Utils.findRequiredView(source, R.id.notify_message, "method 'onNotifyMessageEvent'");
        this.notifyMessageView = viewNotifyMessage;
        viewNotifyMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotifyMessageEvent();
            }
        });

        View viewSetting = Utils.findRequiredView(source, R.id.setting, "method 'onSettingEvent'");
        this.settingView = viewSetting;
        viewSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingEvent();
            }
        });

        View viewWisdomRead = Utils.findRequiredView(source, R.id.wisdom_read, "method 'onWisdomReadEvent'");
        this.wisdomReadView = viewWisdomRead;
        viewWisdomRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWisdomReadEvent();
            }
        });

        View viewCustomerPhone = Utils.findRequiredView(source, R.id.customer_phone, "method 'onCustomerPhoneEvent'");
        this.customerPhoneView = viewCustomerPhone;
        viewCustomerPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCustomerPhoneEvent();
            }
        });

        View viewTeachInstruction = Utils.findRequiredView(source, R.id.teach_instruction, "method 'onTeachInstruction'");
        this.teachInstructionView = viewTeachInstruction;
        viewTeachInstruction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeachInstruction();
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // target is set to null by the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mRefreshScrollView = null;
        target.mUserHead = null;
        target.mUserName = null;
        target.mDeviceListLL = null;
        target.mDeviceList = null;
        target.mBabyInfoShadow = null;
        target.meOrder = null;
        target.mNotifyMessageCount = null;
        target.modifyIp = null;

        // Listeners are removed through the stored views, because the fragment fields were just
        // set to null and eight of these views never had a fragment field.
        this.meOrderView.setOnClickListener(null);
        this.meOrderView = null;
        this.modifyIpView.setOnClickListener(null);
        this.modifyIpView = null;
        this.accountView.setOnClickListener(null);
        this.accountView = null;
        this.babyInfoView.setOnClickListener(null);
        this.babyInfoView = null;
        this.shoppingStoreView.setOnClickListener(null);
        this.shoppingStoreView = null;
        this.notifyMessageView.setOnClickListener(null);
        this.notifyMessageView = null;
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.wisdomReadView.setOnClickListener(null);
        this.wisdomReadView = null;
        this.customerPhoneView.setOnClickListener(null);
        this.customerPhoneView = null;
        this.teachInstructionView.setOnClickListener(null);
        this.teachInstructionView = null;
    }
}
