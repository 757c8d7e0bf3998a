package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evrenor.ipen.R;

/**
 * Loading indicator shown while a request runs: the given drawable in the middle of the screen,
 * played from show until dismiss when it is a frame animation. A tap outside does not close it.
 */
public class LoadingDialog extends Dialog {

    private ImageView mLoadingImage;

    public LoadingDialog(Context context, int theme, int drawableId) {
        super(context, theme);
        init(context, drawableId);
    }

    private void init(Context context, int drawableId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mLoadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        // The drawable is set once here, and only an AnimationDrawable is started and stopped
        // below.
        mLoadingImage.setImageResource(drawableId);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back still cancels, because cancelable is left as it is.
        setCanceledOnTouchOutside(false);

        // This stops the animation on every dismiss, whatever closed the dialog, and show starts
        // it again.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Drawable drawable = mLoadingImage.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Drawable drawable = mLoadingImage.getDrawable();
        // The animation starts after super.show, once the image is in a shown window.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
