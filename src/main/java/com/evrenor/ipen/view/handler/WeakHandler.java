/*
 * Handles message 0 by calling checkVersion on the BaseActivity it was built with. It reaches the
 * activity through a WeakReference, so a queued message does not keep the activity reachable. Any
 * other message code is ignored.
 */
package com.evrenor.ipen.view.handler;

import android.os.Handler;
import android.os.Message;

import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * @desc 内部类持有外部类的引用 将handler设置为弱引
 */

public class WeakHandler extends Handler {
    private WeakReference<BaseActivity> mWeakReference;

    public WeakHandler(BaseActivity activity) {
        mWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (ObjectUtils.isEmpty(mWeakReference)) {
                return;
            }
            // get() returns null once the activity has been collected, and in that case nothing is
            // called.
            BaseActivity activity = mWeakReference.get();
            if (ObjectUtils.isEmpty(activity)) {
                return;
            }
            activity.checkVersion();
        }
    }
}
