/*
 * Shows a video player with close and confirm buttons. The constructor builds the player
 * controller, then init inflates the layout, sizes the window and fits the player to a 16:9 box.
 * Callers then use setUp, setPlayerType and startPlayer to feed and start playback. Every
 * dismissal, whether by button, back key or outside touch, goes through dismiss, which releases
 * the player.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.view.manager.video.TxVideoPlayerController;
import com.evrenor.ipen.view.widget.view.NiceVideoPlayer;

import java.util.Map;

public class BindDeviceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mCloseBtn;
    private Button mConfirmBtn;
    private NiceVideoPlayer mVideoPlayer;
    private TxVideoPlayerController mVideoPlayerController;
    private OnListener mListener;

    public interface OnListener {
        void onConfirm();
    }

    public BindDeviceDialog(Context context, OnListener listener) {
        super(context);

        mContext = context;
        mListener = listener;
        // Created before init because init hands this controller to the player.
        mVideoPlayerController = new TxVideoPlayerController(mContext);

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_device, null);
        mCloseBtn = view.findViewById(R.id.btn_close);
        mVideoPlayer = view.findViewById(R.id.iPenVideo);
        mConfirmBtn = view.findViewById(R.id.btn_confirm);

        mCloseBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window width is the screen width less the dip48 dimension; height is fixed at 408dp.
        lp.width = DisplayUtils.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.dip48);
        lp.height = DisplayUtils.dip2px(context, 408);
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        ViewGroup.LayoutParams videoParams = mVideoPlayer.getLayoutParams();
        // Player width is the dialog width less two more side dimensions, presumably the layout's
        // padding around the video.
        videoParams.width = DisplayUtils.getScreenSize(context)[0]
                - context.getResources().getDimensionPixelSize(R.dimen.dip48)
                - context.getResources().getDimensionPixelSize(R.dimen.dip34)
                - context.getResources().getDimensionPixelSize(R.dimen.dip35);;
        // Keeps a 16:9 frame, e.g. a width of 640 px gives a height of 360 px; the int cast
        // truncates.
        videoParams.height = (int)(videoParams.width * 9F / 16F);
        mVideoPlayer.setLayoutParams(videoParams);
        mVideoPlayer.setController(mVideoPlayerController);
        mVideoPlayer.continueFromLastPosition(false);
    }

    public void setUp(String url, Map<String, String> headers) {
        if (null == mVideoPlayer) {
            return;
        }

        mVideoPlayer.setUp(url, headers);
    }

    public void setPlayerType(int type) {
        if (null == mVideoPlayer) {
            return;
        }

        mVideoPlayer.setPlayerType(type);
    }

    public void startPlayer() {
        if (null == mVideoPlayer) {
            return;
        }

        mVideoPlayer.start();
    }

    /**
     * Dialog.cancel, used by the back key and outside touch, ends in dismiss, so the release below
     * runs for every way the dialog closes. The null check covers a layout without the player
     * view.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (null == mVideoPlayer) {
            return;
        }

        mVideoPlayer.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no listener set, confirm does nothing and the dialog stays open; with one, the
            // callback runs before the dialog closes.
            case R.id.btn_confirm:
                if (null != mListener) {
                    mListener.onConfirm();
                    dismiss();
                }
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
