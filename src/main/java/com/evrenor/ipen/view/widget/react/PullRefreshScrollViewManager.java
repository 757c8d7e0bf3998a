/*
 * Exposes a pull-to-refresh scroll view to React Native JS and carries its refresh cycle both
 * ways. A pull calls refresh through RefreshListener, which marks the view as refreshing and emits
 * a device event named by the view's Key prop plus onRefreshing. Further pulls are ignored while
 * the mark stays. JS ends the cycle with the endRefresh command, which stops the native indicator
 * and clears the mark so the next pull emits again. The refreshing set and the key map are both
 * weakly keyed by view and shared by every view this manager creates.
 */
package com.evrenor.ipen.view.widget.react;

import android.view.LayoutInflater;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.evrenor.ipen.R;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshBase;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 描述：下拉刷新ScrollView的管理器
 */
public class PullRefreshScrollViewManager extends ViewGroupManager<PullToRefreshScrollView> {

    private static final String CLASS_NAME = "PullRefreshScrollViewManager";

    /** 刷新事件 **/
    private static final String REGISTRATION_NAME = "registrationName";
    private static final String REFRESHING = "onRefreshing";
    private static final String END_REFRESH_NAME = "endRefresh";
    /**
     * Command id sent from JS to end a refresh; receiveCommand compares against it, and
     * getCommandsMap exports it under endRefresh.
     */
    private static final int END_REFRESH = 1;

    /** 正在刷新的视图，不在其中的视图允许刷新 **/
    private final Set<PullToRefreshBase> mRefreshingViews =
            Collections.newSetFromMap(new WeakHashMap<PullToRefreshBase, Boolean>());

    /**
     * Key prop per view; weak keys let an entry go once its view is garbage collected.
     */
    private final Map<PullToRefreshBase, String> mKeys = new WeakHashMap<>();

    @Override
    public String getName() {
        return CLASS_NAME;
    }

    @Override
    protected PullToRefreshScrollView createViewInstance(ThemedReactContext reactContext) {

        // Inflated with a null parent, so the layout's root view comes back unattached.
        PullToRefreshScrollView scrollView = (PullToRefreshScrollView) LayoutInflater.from(reactContext).inflate(R.layout.view_react_pull_refresh, null);
        scrollView.setTag(CLASS_NAME);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        return scrollView;
    }

    /** 添加原生事件 **/
    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, PullToRefreshScrollView scrollView) {
        super.addEventEmitters(reactContext, scrollView);
        // Each view gets its own listener holding the context it was created in, used later to
        // reach the JS event emitter.
        scrollView.setOnRefreshListener(new RefreshListener(reactContext));
    }

    /** 下拉刷新事件 **/
    private class RefreshListener implements PullToRefreshBase.OnRefreshListener {

        private ThemedReactContext mContext;

        public RefreshListener(ThemedReactContext context) {
            this.mContext = context;
        }

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            refresh(mContext, refreshView);
        }
    }

    /**
     * 指定刷新事件名
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put(REFRESHING, MapBuilder.of(REGISTRATION_NAME, REFRESHING))
                .build();
    }

    /**
     * 指定结束刷新命令名
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(END_REFRESH_NAME, END_REFRESH);
    }

    @Override
    public void onDropViewInstance(PullToRefreshScrollView view) {
        // Stops any running indicator and clears the mark before release, so a dropped view is not
        // left blocked.
        view.onRefreshComplete();
        mRefreshingViews.remove(view);
        super.onDropViewInstance(view);
    }

    /**
     * 响应JS发来的命令
     */
    @Override
    public void receiveCommand(PullToRefreshScrollView root, int commandId, ReadableArray args) {
        if (commandId == END_REFRESH) {
            root.onRefreshComplete();
            mRefreshingViews.remove(root);
        }
        super.receiveCommand(root, commandId, args);
    }

    /**
     * 下拉刷新
     */
    private void refresh(ThemedReactContext reactContext, PullToRefreshBase refreshView) {

        // Without a usable context JS cannot be told, so the indicator is stopped at once instead
        // of waiting for endRefresh.
        if (ObjectUtils.isEmpty(reactContext)) {
            refreshView.onRefreshComplete();
            return;
        }

        if (!mRefreshingViews.contains(refreshView)) {
            // mRefreshingViews blocks further refresh events from this view until JS sends
            // endRefresh for it. Each view is tracked separately.
            mRefreshingViews.add(refreshView);

            StringBuilder builder = new StringBuilder();
            // Key "home" gives the event name "homeonRefreshing"; with no Key set the lookup is
            // null and the name starts with "null".
            builder.append(mKeys.get(refreshView)).append(REFRESHING);

            // Sent through the device event emitter with no payload, not as the direct event
            // declared in getExportedCustomDirectEventTypeConstants.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(builder.toString(), null);
        }
    }

    @ReactProp(name = "Key")
    public void setKey(PullToRefreshScrollView scrollView, String key) {
        // Replaces any earlier key for this view, so later refresh events use the new name.
        mKeys.put(scrollView, key);
    }
}
