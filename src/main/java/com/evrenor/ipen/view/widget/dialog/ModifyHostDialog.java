/*
 * A cancellable dialog with one text field and two buttons that saves the typed host string into
 * the app's default SharedPreferences under the key debug_http_host. The constructor builds the
 * view and the window once, and callers can then relabel the buttons and prefill the field through
 * the setters before showing it. The positive button closes the dialog and writes the text only
 * when it is non-empty. The negative button and the back key cancel without writing anything.
 */
package com.evrenor.ipen.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.application.MainApplication;

public class ModifyHostDialog extends Dialog implements View.OnClickListener{
	private EditText modifyHost;
	private Button mNegativeBtn;
	private Button mPositiveBtn;
	/**
	 * Default preferences of the application context, so the stored host is shared with any other
	 * reader of that store.
	 */
	private SharedPreferences mPreferences;

	public ModifyHostDialog(Context context) {
		super(context,R.style.common_dialog_style2);
		init(context);
	}


	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.modify_host_layout, null);
		modifyHost = (EditText) view.findViewById(R.id.modify_host);
		mNegativeBtn = (Button) view.findViewById(R.id.negative_btn);
		mPositiveBtn = (Button) view.findViewById(R.id.positive_btn);
        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
		setContentView(view);

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the screen width minus the dip16 dimension; if dip16 resolves to 48 px on a
        // 1080 px screen, the dialog is 1032 px wide.
        wl.width = DisplayUtils.getScreenSize(context)[0] - context.getResources().getDimensionPixelSize(R.dimen.dip16) ;
		wl.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
		window.setGravity(Gravity.CENTER);

		//这句代码用来消除黑色背景,也可以设置灰色背景
		window.setBackgroundDrawable(new ColorDrawable(0x55000000));

		window.setAttributes(wl);

		window.setWindowAnimations(android.R.style.Animation_Dialog);
		// Touches outside are ignored, but the back key still cancels, which stores nothing.
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		mPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getApplication());
	}

	public void setPositiveText(String content){
		if(null != mPositiveBtn){
			mPositiveBtn.setText(content);
		}
	}

	public void setPositiveText(int content){
		if(null != mPositiveBtn){
			mPositiveBtn.setText(content);
		}
	}


	public void setNegativeText(String content){
		if(null != mNegativeBtn){
			mNegativeBtn.setText(content);
		}
	}

	public void setNegativeText(int content){
		if(null != mNegativeBtn){
			mNegativeBtn.setText(content);
		}
	}

	public void setHost(String content){
		if(null != modifyHost){
			modifyHost.setText(content);
		}
	}

	/**
	 * The int is taken as a string resource id, not as a number to display.
	 */
	public void setHost(int content){
		if(null != modifyHost){
			modifyHost.setText(content);
		}
	}

	/**
	 * Only the string's length is used, as the cursor index, so it must not exceed the field's
	 * current text length; pass the same string that was given to setHost.
	 */
	public void setSelection(String content){
		if(null != modifyHost){
			modifyHost.setSelection(content.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.positive_btn:
				// The dialog closes even when the text turns out to be empty; the field keeps its
				// text after dismiss, so reading it afterwards still works.
				dismiss();
				String host = modifyHost.getText().toString();
				// Empty input returns early, leaving any stored host unchanged.
				if(TextUtils.isEmpty(host)){
					return;
				}

				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append(host);
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("debug_http_host", stringBuffer.toString());
				// commit writes synchronously, so the new host is on disk before onClick returns.
				editor.commit();
				break;
			case R.id.negative_btn:
				cancel();
				break;
		}
	}
}
