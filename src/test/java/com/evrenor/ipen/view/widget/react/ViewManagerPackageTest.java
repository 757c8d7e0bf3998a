/*
 * Runs a React Native host in Robolectric: ViewManagerPackage supplies a pull-to-refresh scroll
 * view manager and a linear layout manager. These build a row of two pull-to-refresh views keyed
 * "home" and "mine". Drags on the views are turned into refresh events. The events are read back
 * from the log that the test context writes under the RCTDeviceEventEmitter tag. The first test
 * checks that a pull reports once until JS sends endRefresh; the second checks that each view
 * reports its own key.
 */
package com.evrenor.ipen.view.widget.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrenor.ipen.view.activity.Reader;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The README's example: a React Native host loads the view managers and drives a pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class ViewManagerPackageTest {

    /**
     * Set by host, so every test must call host before using these fields.
     */
    private PullRefreshScrollViewManager pull;
    private LinearLayoutManager linear;

    @Test
    public void aPullTellsJsItsKeyUntilJsEndsTheRefresh() {
        LinearLayout root = host();
        // Index 1 is "mine", since host adds "home" first.
        PullToRefreshScrollView mine = (PullToRefreshScrollView) linear.getChildAt(root, 1);

        Reader.drag(mine, 50, 50, 0, 600);
        // A second pull during a refresh is not reported again.
        Reader.drag(mine, 50, 50, 0, 600);
        assertEquals(1, emitted().size());
        assertEquals("emit mineonRefreshing null", emitted().get(0));

        // Looks up the command id by name, as JS would send it; the command takes no arguments.
        pull.receiveCommand(mine, pull.getCommandsMap().get("endRefresh"), null);
        Reader.drag(mine, 50, 50, 0, 600);
        // Once the refresh has ended, the next pull is reported again.
        assertEquals(2, emitted().size());
    }

    @Test
    public void aPullOfAnotherViewIsReportedWithItsOwnKey() {
        LinearLayout root = host();

        Reader.drag(linear.getChildAt(root, 1), 50, 50, 0, 600);
        Reader.drag(linear.getChildAt(root, 0), 50, 50, 0, 600);
        // Events come in drag order, each with the key of the view that was pulled.
        assertEquals(Arrays.asList("emit mineonRefreshing null", "emit homeonRefreshing null"), emitted());
    }

    /** Loads the managers and hosts two pull-to-refresh views, keys home and mine, side by side. */
    private LinearLayout host() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The casts below depend on the package listing the pull manager first and the linear
        // manager second.
        List<ViewManager> managers = new ViewManagerPackage().createViewManagers(new ReactApplicationContext(activity.getApplication()));
        pull = (PullRefreshScrollViewManager) managers.get(0);
        linear = (LinearLayoutManager) managers.get(1);
        ThemedReactContext context = new ThemedReactContext(activity);

        LinearLayout root = linear.createView(context);
        for (String key : new String[]{"home", "mine"}) {
            PullToRefreshScrollView view = pull.createView(context);
            // Zero width with weight 1 makes the two views share the row equally.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            pull.setKey(view, key);
            // Inserting at the current child count appends, keeping "home" at 0 and "mine" at 1.
            linear.addView(root, view, linear.getChildCount(root));
        }
        activity.setContentView(root);
        // Idling lets layout run, so the views have sizes before any drag.
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /**
     * Reads the log again on every call, so it returns all events logged so far in this test run,
     * in order.
     */
    private static List<String> emitted() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RCTDeviceEventEmitter")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
