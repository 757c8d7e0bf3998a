/*
 * Shows a modal waiting indicator: a frame animation next to a message whose trailing dots cycle.
 * show() starts the animation and posts the first tick. Each tick on waitingHandler redraws the
 * text and posts the next one 300 ms later, for as long as the dialog is showing. Cancelling or
 * dismissing calls release, which stops the animation and drops any pending tick. setMessage sets
 * the base text the ticks add dots to.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.utils.ObjectUtils;

public class CustomWaitingDialog extends Dialog{

    /**
     * Delay in milliseconds between dot updates.
     */
    private final int TIMER_PERIOD = 300;

    private TextView tvWaiting;

    private ImageView ivWaiting;

    /**
     * Base text without dots. Each tick rebuilds the text from it, so dots never pile up.
     */
    private String waitingMessage;

    public CustomWaitingDialog(Context context) {
        super(context, R.style.WaitingDialog);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_custom_waiting, null);
        tvWaiting = (TextView)view.findViewById(com.evrenor.ipen.R.id.tv_waiting);
        ivWaiting = (ImageView)view.findViewById(com.evrenor.ipen.R.id.iv_waiting);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int[] screenSize = DisplayUtils.getScreenSize(context);
        //设置dialog的最大宽度
        int cvMaxWidth = screenSize[0] - context.getResources().getDimensionPixelSize(R.dimen.dip32) ;

        //设置dialog的宽度
        params.width = cvMaxWidth;

        //显示的位置居中对齐
        window.setGravity(Gravity.CENTER);
        // 半透明黑色背景
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(com.miot.service.R.color.black_50_transparent)));

        window.setAttributes(params);
        //dialog显示出来有个上下往中动的动画
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // cancel() also dismisses, so release can run twice. Stopping the animation and removing
        // messages again does nothing more.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                release();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                release();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // The first tick, with zero dots, fires 300 ms after showing.
        waiting(0);
        if(ivWaiting != null) {
            // The image's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable)ivWaiting.getDrawable();
            animationDrawable.start();
        }

    }

    public void setMessage(int resId) {
        tvWaiting.setText(resId);
        // Only a nonzero id replaces the base text used by the dot cycle.
        if(resId != 0) {
            waitingMessage = getContext().getString(resId);
        }
    }

    public void setMessage(String message) {
        waitingMessage = message;
        tvWaiting.setText(message);
    }

    private void waiting(int index) {
        Message msg = waitingHandler.obtainMessage();
        // what is 0, so release's removeMessages(0) cancels it. arg1 carries the dot count.
        msg.what = 0;
        msg.arg1 = index;
        waitingHandler.sendMessageDelayed(msg, TIMER_PERIOD);
    }

    // 循环在等待文字后追加 0~3 个点
    private final Handler waitingHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Once hidden, or when the base text is empty, the tick does not reschedule, which
            // ends the cycle.
            if(tvWaiting == null || !isShowing()) {
                return;
            }
            final int index = msg.arg1;
            String message = CustomWaitingDialog.this.waitingMessage;
            if (ObjectUtils.isEmpty(message)) {
                return;
            }
            for(int i=0; i< index; i++) {
                message += ".";
            }
            tvWaiting.setText(message);

            // The count goes 0,1,2,3,0. For example, "Loading" grows to "Loading..." and then
            // drops back.
            int nextIndex = (index + 1) % 4;
            waiting(nextIndex);
        }
    };

    private void release() {
        AnimationDrawable animationDrawable = (AnimationDrawable)ivWaiting.getDrawable();
        animationDrawable.stop();

        waitingHandler.removeMessages(0);
    }
}
