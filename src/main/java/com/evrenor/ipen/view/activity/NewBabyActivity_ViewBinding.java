/*
 * Connects NewBabyActivity to its layout. The constructor looks up required views by id, stores
 * them in the activity's fields, and attaches handlers that pass done-button clicks, head-area
 * clicks and name-field text changes to the activity. The views that carry listeners are also kept
 * in this object's fields, so unbind can detach those same listeners later. The constructor runs
 * first, then unbind exactly once; after unbind the activity's bound fields are null.
 */
package com.evrenor.ipen.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.mobile.auth.R;

public class NewBabyActivity_ViewBinding implements Unbinder {
  private NewBabyActivity target;

  /**
   * These views are stored only so unbind can reach them after the constructor's local variable is
   * gone.
   */
  private View view2131296596;

  private View view2131296719;

  private View view2131296774;

  /**
   * The watcher instance is kept because removeTextChangedListener removes only the exact object
   * that was added.
   */
  private TextWatcher view2131296774TW;

  public NewBabyActivity_ViewBinding(final NewBabyActivity target, View source) {
    this.target = target;

    View view;
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_love_pen_member_img, "field 'mHead'", ImageView.class);
    target.mNameRoot = Utils.findRequiredViewAsType(source, R.id.ll_love_pen_name, "field 'mNameRoot'", LinearLayout.class);
    target.mBirthdayRoot = Utils.findRequiredViewAsType(source, R.id.ll_love_pen_birthday, "field 'mBirthdayRoot'", LinearLayout.class);
    target.mSexRoot = Utils.findRequiredViewAsType(source, R.id.ll_love_pen_sex, "field 'mSexRoot'", LinearLayout.class);
    // One lookup serves both the mDoneBtn field and the click handler. The description string
    // names both, so a missing-view error says what needed the view.
    view = Utils.findRequiredView(source, R.id.btn_love_pen_titlebar_done, "field 'mDoneBtn' and method 'onBtnSaveClicked'");
    target.mDoneBtn = Utils.castView(view, R.id.btn_love_pen_titlebar_done, "field 'mDoneBtn'", Button.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
    target.mSkip = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_toolbar_back, "field 'mSkip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_love_pen_head, "method 'onHeadSetting'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_love_pen_name, "method 'onTextChanged'");
    view2131296774 = view;
    // Only onTextChanged is passed on, and only its text argument. The position and count
    // arguments and the other two callbacks are dropped.
    view2131296774TW = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296774TW);
  }

  @Override
  public void unbind() {
    NewBabyActivity target = this.target;
    // A second unbind fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshScrollView = null;
    target.mHead = null;
    target.mNameRoot = null;
    target.mBirthdayRoot = null;
    target.mSexRoot = null;
    target.mDoneBtn = null;
    target.mSkip = null;

    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    ((TextView) view2131296774).removeTextChangedListener(view2131296774TW);
    view2131296774TW = null;
    view2131296774 = null;
  }
}
