/*
 * Binds FeedBackActivity's layout views from a source view into its fields and forwards etContent
 * text changes to the activity's onTextChanged through a TextWatcher. unbind reverses both steps
 * and may be called once.
 */
package com.evrenor.ipen.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private FeedBackActivity target;

  /**
   * The view and watcher are kept so that unbind can remove the same listener it added.
   */
  private View etContentView;
  private TextWatcher etContentTextWatcher;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.rootLL, "field 'mRootLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etContent, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.etContent, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only onTextChanged is forwarded, passing just the new text; the before and after callbacks
    // are left empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.gvPictures = Utils.findRequiredViewAsType(source, R.id.gvPictures, "field 'gvPictures'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.etContent = null;
    target.gvPictures = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
  }
}
