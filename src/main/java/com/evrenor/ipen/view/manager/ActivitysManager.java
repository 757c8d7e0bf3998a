package com.evrenor.ipen.view.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Singleton that keeps a stack of activities in the order they were added.
 */
public class ActivitysManager {
    private static ActivitysManager sInstance;

    /**
     * Static and created on the first addActivity, so the other methods expect at least one add
     * before use.
     */
    private static Stack<Activity> mStacks;

    /**
     * Double checked creation; the field is not volatile.
     */
    public static ActivitysManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivitysManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivitysManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Activity 入栈
     */
    public void addActivity(Activity activity) {
        if (mStacks == null) {
            mStacks = new Stack<>();
        }
        mStacks.add(activity);
    }

    /**
     * 判断某个Activity 是否在前台
     */
    public boolean isFrontActivity(Activity activity) {
        if (mStacks.isEmpty()) {
            return false;
        }
        boolean result = false;
        // The last index is the most recently added activity, the top of the stack, so only that
        // one counts as front. An activity is added on every resume, so its last entry is checked.
        int index = mStacks.lastIndexOf(activity);
        if (index == mStacks.size() - 1) {
            result = true;
        }
        return result;
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed from the stack before finish so later lookups no longer see it.
            mStacks.remove(activity);
            activity.finish();
        }
    }
}
