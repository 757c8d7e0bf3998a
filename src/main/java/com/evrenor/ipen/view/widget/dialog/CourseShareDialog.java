/*
 * Lets the user share a course to WeChat chats or Moments. setShareObject builds a WXMediaMessage
 * from a CoursePlayerBean and starts an async Glide load that later writes the thumbnail into that
 * message. Tapping an option reports a code and the book id to the listener and closes the dialog.
 * The dialog never sends anything itself, so the caller runs share with the right flag.
 * setShareObject must run before share, or the request carries a null message.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.CoursePlayerBean;
import com.evrenor.ipen.utils.BitmapUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.utils.UrlUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class CourseShareDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRoot;
    private ImageView mCloseBtn;
    private TextView mWechatFriend;
    private TextView mWechatMoments;
    private Context mContext;
    /**
     * Thumbnail edge in pixels, a 20dp square, converted once in the constructor.
     */
    private int mThumbSize;
    private WXMediaMessage mediaMessage;
    private OnListener mListener;

    public interface OnListener {
        void onConfirm(int item, int id);
    }

    /**
     * Book id of the last CoursePlayerBean given to setShareObject; 0 until one is set.
     */
    private int mId;

    public CourseShareDialog(Context context, OnListener listener) {
        super(context);

        mContext = context;
        mListener = listener;
        mThumbSize = DisplayUtils.dip2px(mContext, 20);

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_course, null);
        mRoot = view.findViewById(R.id.root);
        mCloseBtn = view.findViewById(R.id.btn_close);
        mWechatFriend = view.findViewById(R.id.tv_wechat_friend);
        mWechatMoments = view.findViewById(R.id.tv_wechat_moments);

        // mutate keeps the white fill below from changing other views that use the same background
        // drawable; the cast needs a GradientDrawable background.
        mRoot.getBackground().mutate();
        ((GradientDrawable)mRoot.getBackground()).setColor(Color.WHITE);

        mCloseBtn.setOnClickListener(this);
        mWechatFriend.setOnClickListener(this);
        mWechatMoments.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.dip2px(context, 278);
        lp.height = DisplayUtils.dip2px(context, 170);
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Each call replaces mediaMessage with a new one. An object that isn't a CoursePlayerBean
     * gives a message with an empty webpage, no title and no thumbnail load, and leaves mId
     * unchanged.
     */
    public void setShareObject(Object object) {
        if (ObjectUtils.isEmpty(object)) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        String thumbUrl = null;

        mediaMessage = new WXMediaMessage(webpage);

        if (object instanceof CoursePlayerBean) {
            CoursePlayerBean playerBean = (CoursePlayerBean)object;

            if (!ObjectUtils.isEmpty(playerBean)) {
                mId = playerBean.getBookId();
                // Adds a share=true parameter to the course's share URL through
                // UrlUtils.appendParam.
                webpage.webpageUrl = UrlUtils.appendParam(playerBean.getShareUrl(), "share", "true");
                mediaMessage.title = playerBean.getTitle();
                mediaMessage.description = playerBean.getSummary();
                thumbUrl = playerBean.getIconUrl();
            }
        }

        // The load is asynchronous, so thumbData is set only when ShareSimpleTarget gets the
        // bitmap. A share sent before then goes out without a thumbnail.
        if (null != thumbUrl) {
            Glide.with(mContext).
                    asBitmap().
                    load(thumbUrl).
                    override(mThumbSize, mThumbSize).
                    into(new ShareSimpleTarget());
        }
    }

    /**
     * The current time in milliseconds is the transaction string. The scene picks the chat session
     * when isWechatFriend is true and Moments when it is false. The request uses the app-wide
     * WeChat API from MainApplication.
     */
    public void share(boolean isWechatFriend) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = isWechatFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MainApplication.getWxApi().sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                cancel();
                break;
            // Item code 1 means a chat friend and 2 means Moments. The listener gets the code with
            // mId, and the dialog closes even with no listener set.
            case R.id.tv_wechat_friend:
                if (null != mListener) {
                    mListener.onConfirm(1, mId);
                }

                dismiss();
                break;
            case R.id.tv_wechat_moments:
                if (null != mListener) {
                    mListener.onConfirm(2, mId);
                }

                dismiss();
                break;
        }
    }

    /**
     * Writes into whatever mediaMessage holds when the load finishes. If setShareObject was called
     * again in between, the thumbnail lands on the newer message.
     */
    private class ShareSimpleTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            mediaMessage.thumbData = BitmapUtils.bmpToByteArray(resource, true);

            if (null != resource && !resource.isRecycled()) {
                resource = null;
            }
        }

        /**
         * Nothing to clear here, because the target stores no reference to the loaded bitmap.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }
}
