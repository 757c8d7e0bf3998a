/*
 * A dialog that previews a screenshot as a scaled thumbnail and shares the full bitmap to WeChat,
 * either to a chat or to the timeline. The caller hands in an image file path or a bitmap, and
 * setBitmap keeps the full bitmap for sharing and adds one width-fitted copy to the adapter. The
 * share buttons send and then dismiss. The cancel button goes through cancel, which alone deletes
 * the file, recycles the full bitmap and the thumbnails, and scrolls the list back to the top.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.gistandard.androidbase.utils.FileUtils;
import com.gistandard.androidbase.utils.LogCat;
import com.gistandard.androidbase.utils.OnDoubleClickUtil;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.view.base.BaseRecyclerAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

public class ShotShareDialog extends Dialog {
	private static final String LOG_TAG = ShotShareDialog.class.getSimpleName();

	/**
	 * Filled by ButterKnife.bind in init; it is null before that call.
	 */
	@BindView(R.id.rvThumbnail) RecyclerView rvThumbnail;

	private Context mContext;
	/**
	 * Full-size image kept for sharing; it is recycled and cleared in cancel.
	 */
	Bitmap bitmap = null;
	/**
	 * Path of the decoded file, deleted on cancel.
	 */
	String filename;
	ThumbnailAdapter adapter;

	/**
	 * Thumbnail width in pixels, computed once in init as the window width minus the dip16
	 * dimension.
	 */
	int rvWidth;

	public ShotShareDialog(Context context) {
		super(context, R.style.common_dialog_style2);
		//初始化变量
		mContext = context;

		init(context);
	}


	@Override
	public void show() {
		super.show();
	}

	@Override
	public void cancel() {
		// Cleanup runs only on cancel, which the cancel button and the back key reach; the dismiss
		// call after a share skips it.
		super.cancel();

		FileUtils.deleteFile(filename);

		if(bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}

		// Resetting the scroll and releasing the thumbnails here leaves the list ready for the
		// next image, whose setBitmap clears the adapter.
		rvThumbnail.getLayoutManager().scrollToPosition(0);
		adapter.release();
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.shot_share_dialog_layout, null);
		setContentView(view);
		// Binding must follow setContentView, since it looks up rvThumbnail and the button ids in
		// this view.
		ButterKnife.bind(this, view);

		adapter = new ThumbnailAdapter(context);
		rvThumbnail.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		rvThumbnail.setAdapter(adapter);

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DisplayUtils.getScreenSize(context)[0] - mContext.getResources().getDimensionPixelSize(R.dimen.dip32);
		// The fullscreen flag hides the status bar while the dialog is shown.
		wl.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

		rvWidth = wl.width - mContext.getResources().getDimensionPixelSize(R.dimen.dip16);

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(android.R.style.Animation_Dialog);
		setCanceledOnTouchOutside(false);
	}


	@OnClick(R.id.btnCancel)
	public void onBtnCancelClicked(View view) {
		OnDoubleClickUtil.confiltClick(view);
		cancel();
	}


	@OnClick(R.id.btnWeixin)
	public void onBtnWeixinClicked(View view) {
		OnDoubleClickUtil.confiltClick(view);
		share(true);
		dismiss();
	}


	@OnClick(R.id.btnFriendCircle)
	public void onBtnFriendCircleClicked(View view) {
		OnDoubleClickUtil.confiltClick(view);
		share(false);
		dismiss();
	}

	public void setShotFileName(String filename) {
		LogCat.i(LOG_TAG, "Image file name: %s", filename);
		this.filename = filename;
		// A file that cannot be decoded yields null, which setBitmap stores before returning
		// early, leaving the previous thumbnail in the list.
		Bitmap bitmap = BitmapFactory.decodeFile(filename);
		setBitmap(bitmap);
	}


	public void setBitmap(Bitmap source) {
		// The field is replaced before the null check, so passing null also turns sharing into a
		// no-op.
		bitmap = source;
		if(source == null)
			return;
		adapter.clearItems();
		int height = source.getHeight();
		int bmWidth = source.getWidth();

		// Keeps the aspect ratio at the list width using integer division; for example, a 1080 x
		// 2400 image in a 1000 px list gives 2400 * 1000 / 1080 = 2222.
		int scaleHeight = height * rvWidth / bmWidth;
		Bitmap thumbnail = null;
		Bitmap img = null;
		try{
			thumbnail = Bitmap.createScaledBitmap(source, rvWidth, scaleHeight, false);
			// createBitmap may return the same object when it covers the whole thumbnail, which
			// the finally block then keeps because the adapter still holds it.
			img = Bitmap.createBitmap(thumbnail, 0, 0, rvWidth, thumbnail.getHeight());
			adapter.addItem(img);
		}catch (Exception ex) {
			LogUtils.e("Enter setBitmap method.Exception: " + ex);
		}finally {
			adapter.notifyDataSetChanged();
			// Recycles the intermediate scaled copy unless it is the source, which the field still
			// holds, or the item now in the adapter.
			if(null != thumbnail && thumbnail != source && thumbnail != img){
				thumbnail.recycle();
			}
		}
	}

	public Bitmap getBitmap(){
		return bitmap;
	}


	private void share(boolean session) {
		// Nothing is sent when the WeChat check fails or no image has been set, and the buttons
		// still dismiss the dialog.
		if(!MainApplication.checkWeChat() || bitmap == null)
			return;

		WXImageObject img = new WXImageObject(bitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = img;

		// The preview is a tenth of each side; for example, 1080 x 2400 becomes 108 x 240.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		int quality = 100;
		byte[] bytes;
		// Re-encodes at quality 100, 90 and so on down to 0 until the JPEG fits in 32768 bytes;
		// this takes at most eleven tries, and if none fits, the quality 0 result is used.
		do{
			thumbBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;
			bytes = baos.toByteArray();
			baos.reset();	//重用变量，重置指向索引始终为0
		}while(bytes != null && bytes.length > 32768 && quality >= 0);
		msg.thumbData = bytes;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// true sends to a chat session and false to the timeline.
		req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;


		MainApplication.getWxApi().sendReq(req);
	}


	public class ThumbnailAdapter extends BaseRecyclerAdapter<Bitmap, ThumbnailAdapter.ViewHolder> {
		public class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.ivThumbnail) ImageView ivThumbnail;

			ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
		}

		public ThumbnailAdapter(Context context) {
			super(context);
		}


		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_item, null);
			return new ViewHolder(view);
		}


		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			holder.ivThumbnail.setImageBitmap((Bitmap) getItem(position));
		}

		/**
		 * Recycles every thumbnail but leaves them in the list; the next setBitmap call removes
		 * them with clearItems.
		 */
		public void release() {
			for(int i= 0; i < getItemCount(); i++) {
				Bitmap b = (Bitmap)getItem(i);
				if(b != null && ! b.isRecycled()) {
					b.recycle();
				}
			}
		}
	}
}
