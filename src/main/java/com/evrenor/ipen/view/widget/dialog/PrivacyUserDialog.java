/*
 * A consent dialog that cannot be cancelled, showing a fixed text with two tappable ranges, an
 * optional update note and two buttons. The constructor stores both listeners and the result bean
 * before init, because init reads the bean and the spans call the privacy listener. Taps on the
 * ranges go to PrivacyListener and taps on the buttons go to ClickListener. Neither path dismisses
 * the dialog, so the caller must close it from its callbacks, and with a null listener the
 * matching taps do nothing.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.model.bean.CheckPrivacyResultBean;

public class PrivacyUserDialog extends Dialog implements View.OnClickListener{

	private TextView mPrivacyContent;
	private TextView mPrivacyUpdate;
	private TextView mNegativeBtn;
	private TextView mPositiveBtn;
	private ClickListener mClickListener;
	private PrivacyListener mPrivacyListener;
	private CheckPrivacyResultBean mCheckPrivacyResultBean;


	/**
	 * Receives the taps on the two buttons.
	 */
	public interface ClickListener{
		public void onNegative();
		public void onPositive();
	}

	/**
	 * Receives taps on the two highlighted ranges of the content text.
	 */
	public interface PrivacyListener{
		public void onAgreement();
		public void onPolicy();
	}

	public PrivacyUserDialog(Context context,PrivacyListener privacyListener,ClickListener clickListener, final CheckPrivacyResultBean checkPrivacyResultBean) {
		super(context,R.style.common_dialog_style2);
		this.mPrivacyListener = privacyListener;
		this.mClickListener = clickListener;
		this.mCheckPrivacyResultBean = checkPrivacyResultBean;
		init(context);
	}


	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.privacy_user_layout, null);
		mPrivacyContent = (TextView) view.findViewById(R.id.privacy_content_tv);
		mPrivacyUpdate = (TextView) view.findViewById(R.id.privacy_update_tv);
		mPositiveBtn = (TextView) view.findViewById(R.id.positive_btn);
		mNegativeBtn = (TextView) view.findViewById(R.id.negative_btn);
		setContentView(view);
		mPositiveBtn.setOnClickListener(this);
		mNegativeBtn.setOnClickListener(this);

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(context.getResources().getString(R.string.agreement_privacy_content));

		ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(null == mPrivacyListener){
					return;
				}
				mPrivacyListener.onAgreement();
			}
		};

		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(null == mPrivacyListener){
					return;
				}
				mPrivacyListener.onPolicy();
			}
		};

		// Offsets are fixed character positions in the agreement_privacy_content string, end
		// exclusive: the first span covers characters 33 to 40 and the second 42 to 47, leaving
		// character 41 unlinked. Changing or translating that string means moving these numbers,
		// and an end past the text length makes setSpan throw.
		ssb.setSpan(clickableSpan1, 33, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(clickableSpan2, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The same ranges are coloured so the tappable parts stand out.
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4B91E2")), 33, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4B91E2")), 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());//设置文本可以响应点击事件
		mPrivacyContent.setText(ssb);

		// The update note is shown only when the bean is present and its remarks are non-empty;
		// otherwise the view is removed from the layout with GONE.
		if (null != mCheckPrivacyResultBean && !TextUtils.isEmpty(mCheckPrivacyResultBean.getRemarks())){
			mPrivacyUpdate.setVisibility(View.VISIBLE);
			mPrivacyUpdate.setText(mCheckPrivacyResultBean.getRemarks());
		}else{
			mPrivacyUpdate.setVisibility(View.GONE);
		}

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Width is the screen width minus the dip68 dimension, and the height is fixed at 360 dp
		// converted to pixels.
		wl.width = DisplayUtils.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.dip68) ;
		wl.height = DisplayUtils.dip2px(context, 360) ;
		wl.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
		window.setGravity(Gravity.CENTER);

		//这句代码用来消除黑色背景,也可以设置灰色背景
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		window.setAttributes(wl);

		window.setWindowAnimations(android.R.style.Animation_Dialog);
		// Neither outside taps nor the back key close the dialog, so only code in the listeners
		// can close it.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.negative_btn:
				if(null != mClickListener){
					mClickListener.onNegative();
				}
				break;
			case R.id.positive_btn:
				if(null != mClickListener){
					mClickListener.onPositive();
				}
				break;
		}
	}
}
