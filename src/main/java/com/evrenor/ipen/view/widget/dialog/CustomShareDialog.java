/*
 * Shows a small centred share sheet with a chat button, a timeline button and a cancel button,
 * whose clicks reach the handlers below through ButterKnife. A caller either stores a link with
 * setUrl and calls setIsWeb(true), so that shareWebUrl builds a web-page message at click time
 * with the launcher icon as its thumbnail, or passes a PageVideoBean to setShareObject, which
 * builds mediaMessage in advance and loads its thumbnail asynchronously with Glide. Either path
 * ends by sending a SendMessageToWX request through MainApplication.getWxApi(). The chosen button
 * sets the scene, and the dialog dismisses itself after either share button.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.config.HttpConfig;
import com.evrenor.ipen.model.bean.PageVideoBean;
import com.evrenor.ipen.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class CustomShareDialog extends Dialog {

    /**
     * Picks the path both share buttons take. It is false by default, so unless setIsWeb(true) is
     * called, the message prepared by setShareObject is sent.
     */
    private boolean mIsWeb = false;
    /**
     * url and urlContent are read only by shareWebUrl. bitmap is read only by shareBitmap.
     */
    String url = null;
    String urlContent = null;
    Bitmap bitmap = null;

    private Context mContext;

    public CustomShareDialog(Context context) {
        super(context, R.style.WaitingDialog);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_custom_share, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        // Computed in the constructor, so it is ready before setShareObject sizes the Glide
        // request with it. For example, 20 dp is 60 px on a screen with density 3.
        thumbSize = DisplayUtils.dip2px(context, 20);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //设置dialog的最大宽度
        int cvMaxWidth = DisplayUtils.dip2px(context, 278);
        //设置dialog的最大高度
        int cvMaxHeight = DisplayUtils.dip2px(context, 170);

        //设置dialog的宽度
        params.width = cvMaxWidth;
        //设置dialog的高度
        params.height = cvMaxHeight;

        // With CENTER gravity, y shifts the window away from the exact centre by the dip8
        // dimension.
        params.y = context.getResources().getDimensionPixelSize(com.gistandard.androidbase.R.dimen.dip8);
        //显示的位置居中对齐
        window.setGravity(Gravity.CENTER);
        // 去掉背景色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The width, height and y written into params take effect only when handed back here.
        window.setAttributes(params);
        //dialog显示出来有个上下往中动的动画
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        //如果点dialog外面，这个dialog是否消失，false就是点外面dialog不消失
        setCanceledOnTouchOutside(true);
        //点击dialog的back键，判断dialog是否消失，false就是点back键dialog不消失
        setCancelable(true);

    }

    /**
     * Written by setShareObject and read by shareUrl and ShareSimpleTarget. It stays null until a
     * PageVideoBean arrives, and while it is null shareUrl sends nothing.
     */
    private WXMediaMessage mediaMessage;

    /**
     * true selects WXSceneSession, a single chat. The dialog is dismissed even when nothing was
     * sent.
     */
    @OnClick(com.evrenor.ipen.R.id.tv_chat)
    public void onTvChatClicked() {
        if (mIsWeb) {
            shareWebUrl(true);
        } else {
            shareUrl(true);
        }
        dismiss();
    }

    /**
     * false selects WXSceneTimeline.
     */
    @OnClick(com.evrenor.ipen.R.id.tv_pengyouquan)
    public void onTvPengyouquanClicked() {
        if (mIsWeb) {
            shareWebUrl(false);
        } else {
            shareUrl(false);
        }
        dismiss();
    }

    @OnClick(com.evrenor.ipen.R.id.btn_cancel)
    public void onBtnCancelClicked() {
        // cancel() rather than dismiss(), so any OnCancelListener set on the dialog also runs.
        cancel();
    }

    /**
     * Only stores the values. They are read when the share button is tapped, so this may be called
     * any time before that.
     */
    public void setUrl(String url, String urlContent) {
        this.url = url;
        this.urlContent = urlContent;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    int thumbSize;

    private void shareWebUrl(boolean chat) {
        // If MainApplication.checkWeChat() fails, nothing is sent, but the click handler still
        // dismisses the dialog.
        if (!MainApplication.checkWeChat()) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        // The same text serves as both title and description.
        msg.description = msg.title = urlContent;
        // The launcher icon is scaled to a thumbSize square and PNG-encoded into thumbData. Only
        // the full-size decoded bitmap is recycled afterwards.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, thumbSize, thumbSize, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        msg.thumbData = baos.toByteArray();
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = chat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MainApplication.getWxApi().sendReq(req);
    }

    /**
     * Sends the stored bitmap as a full image with a thumbSize-square thumbnail. setBitmap must
     * have supplied a non-null bitmap first.
     */
    private void shareBitmap(boolean chat) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = chat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MainApplication.getWxApi().sendReq(req);
    }

    /**
     * Null is ignored, and only PageVideoBean is recognised. Any other type leaves mediaMessage as
     * it was and starts no thumbnail load. For example, id 42 gives WX_HOST_URL +
     * "/video-share.html?id=42".
     */
    public void setShareObject(Object obj) {
        if(obj == null) {
            return;
        }
        String imgUrl = null;
        if(obj instanceof PageVideoBean) {
            PageVideoBean pageVideoBean = (PageVideoBean) obj;//目前只适配了视频使用的是page-video结构对象的接口对接结果
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = HttpConfig.WX_HOST_URL + "/video-share.html?id=" + pageVideoBean.getId();
            mediaMessage = new WXMediaMessage(webPage);
            mediaMessage.title = pageVideoBean.getTitle();
            imgUrl = pageVideoBean.getPicUrl();

        }

        // Glide loads in the background. Until onResourceReady runs, thumbData stays unset, so a
        // share tapped earlier goes out without a thumbnail.
        if (imgUrl != null) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(imgUrl)
                    .override(thumbSize, thumbSize)
                    .into(new ShareSimpleTarget());
        }
    }

    /**
     * A default description is filled in only while it is empty, so the first share fixes it for
     * later shares of the same mediaMessage. For example, a chat share followed by a timeline
     * share keeps the chat sentence.
     */
    private void shareUrl(boolean chat) {
        if(mediaMessage == null) {
            return;
        }
        if(TextUtils.isEmpty(mediaMessage.description)) {
            if(chat) {
                mediaMessage.description = "我家宝贝很喜欢机器岛早教的这个视频，推荐给各位宝爸宝妈！";
            } else {
                // The title is put in place of %s inside the 《》 brackets.
                mediaMessage.description = String.format("我家宝贝很喜欢机器岛早教的《%s》，推荐给各位宝爸宝妈！", mediaMessage.title);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The same mediaMessage object is sent, carrying whatever thumbData has arrived by then.
        req.message = mediaMessage;
        req.scene = chat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        MainApplication.getWxApi().sendReq(req);

    }

    /**
     * Receives the Glide bitmap, already limited to thumbSize by override, and stores its bytes in
     * mediaMessage.thumbData.
     */
    private class ShareSimpleTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            mediaMessage.thumbData =  BitmapUtils.bmpToByteArray(bitmap, true);
            if(bitmap != null) {
                bitmap.isRecycled();
            }
        }
    }

    public void setIsWeb(boolean web) {
        mIsWeb = web;
    }
}
