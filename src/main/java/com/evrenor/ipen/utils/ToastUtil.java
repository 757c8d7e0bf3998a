/*
 * Shows short toast messages from any thread, keeping at most one visible. Every showMessage call
 * ends on the main thread through a handler bound to the main looper, where the shared toast is
 * cancelled and replaced under synObj before show. The one-argument forms use the application
 * context and LENGTH_SHORT.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrenor.ipen.application.MainApplication;

/**
 * toast工具类
 *
 */
public class ToastUtil {

    /**
     * Bound to the main looper so toasts are created and shown on the UI thread whatever thread
     * calls in.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The toast last shown; cancelling it first keeps new messages from queuing behind old ones.
     */
    private static Toast toast = null;

    private static Object synObj = new Object();

    /**
     * 消息提示
     *
     * @param msg
     */
    public static void showMessage(final int msg) {
        showMessage(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 消息提示
     *
     * @param msg
     */
    public static void showMessage(final String msg) {
        // Empty or null text is dropped here; the resource-id overload has no such check.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showMessage(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast消息
     */
    public static void showMessage(final Context act, final String msg, final int len) {
        // The worker thread only posts to the handler; the toast itself is built on the main
        // thread.
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast = Toast.makeText(act, msg, len);
                            } else {
                                toast = Toast.makeText(act, msg, len);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * msg is a string resource id, resolved by Toast.makeText; len is a Toast duration such as
     * LENGTH_SHORT.
     */
    public static void showMessage(final Context act, final int msg, final int len) {
        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.cancel();
                                toast = Toast.makeText(act, msg, len);
                            } else {
                                toast = Toast.makeText(act, msg, len);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

}
