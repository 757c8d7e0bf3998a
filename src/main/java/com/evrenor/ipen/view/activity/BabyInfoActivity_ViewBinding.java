/*
 * Binds BabyInfoActivity's view fields from a source view tree and sends six clicks to its handler
 * methods, and unbind undoes all of it. The constructor looks up each view by id and fails fast
 * when one is missing or has the wrong type. For each clickable view it also keeps a reference in
 * a private field, because unbind needs that reference to detach the listeners, which hold the
 * target activity. The constructor must run before unbind, and unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.CenterTextView;

public class BabyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as bindings already cleared.
   */
  private BabyInfoActivity target;

  /**
   * Holds the head_root view so unbind can remove its listener; the next five fields do the same
   * for the nickname, birthday, sex, save and delete views.
   */
  private View view7f090041;

  private View view7f090045;

  private View view7f090040;

  private View view7f090046;

  private View view7f090394;

  private View view7f090125;

  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message Utils raises when the view is absent
    // or is not a LinearLayout.
    target.mEmptyPageRoot = Utils.findRequiredViewAsType(source, R.id.empty_page_root, "field 'mEmptyPageRoot'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mCatchphraseText = Utils.findRequiredViewAsType(source, R.id.catchphrase_text, "field 'mCatchphraseText'", CenterTextView.class);
    target.mBabyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'mBabyName'", TextView.class);
    // Looked up as a plain View first because the same instance needs both the typed field and a
    // listener; the message names both, so a failure reports the field and the handler.
    view = Utils.findRequiredView(source, R.id.head_root, "field 'mHeadRoot' and method 'onChangeHeadEvent'");
    target.mHeadRoot = Utils.castView(view, R.id.head_root, "field 'mHeadRoot'", LinearLayout.class);
    view7f090041 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap calls onChangeHeadEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeHeadEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_nickname_root, "field 'mNicknameRoot' and method 'onSetBabyNameEvent'");
    target.mNicknameRoot = Utils.castView(view, R.id.baby_nickname_root, "field 'mNicknameRoot'", LinearLayout.class);
    view7f090045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBabyNameEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_birthday_root, "field 'mBirthdayRoot' and method 'onSetBirthdayEvent'");
    target.mBirthdayRoot = Utils.castView(view, R.id.baby_birthday_root, "field 'mBirthdayRoot'", LinearLayout.class);
    view7f090040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBirthdayEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_sex_root, "field 'mSexRoot' and method 'onSetBabySexEvent'");
    target.mSexRoot = Utils.castView(view, R.id.baby_sex_root, "field 'mSexRoot'", LinearLayout.class);
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetBabySexEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onBtnSaveClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'mDeleteBtn' and method 'onDeleteBaby'");
    target.mDeleteBtn = Utils.castView(view, R.id.del_btn, "field 'mDeleteBtn'", Button.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBaby();
      }
    });

    // Read from the resources of the source view's context rather than from a view, so unbind
    // leaves this array in place.
    target.mCatchphrase = source.getContext().getResources().getStringArray(R.array.card_catchphrase);
  }

  @Override
  public void unbind() {
    BabyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mEmptyPageRoot = null;
    target.mEmptyText = null;
    target.mCatchphraseText = null;
    target.mBabyName = null;
    target.mHeadRoot = null;
    target.mNicknameRoot = null;
    target.mBirthdayRoot = null;
    target.mSexRoot = null;
    target.mSaveBtn = null;
    target.mDeleteBtn = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer reach it after unbind.
    view7f090041.setOnClickListener(null);
    view7f090041 = null;
    view7f090045.setOnClickListener(null);
    view7f090045 = null;
    view7f090040.setOnClickListener(null);
    view7f090040 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
