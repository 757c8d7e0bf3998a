/*
 * Binds CommunityGuideActivity's six layout views into its fields, sends taps on the text button
 * to onEnterMima, and through unbind clears those fields and the stored button's listener. The
 * image button is bound here only as a field.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class CommunityGuideActivity_ViewBinding implements Unbinder {
  private CommunityGuideActivity target;

  private View buttonView;

  public CommunityGuideActivity_ViewBinding(CommunityGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mCommunityGuideBg = Utils.findRequiredViewAsType(source, R.id.community_guide_bg, "field 'mCommunityGuideBg'", LinearLayout.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mCommunityGuideGif = Utils.findRequiredViewAsType(source, R.id.community_guide_gif, "field 'mCommunityGuideGif'", ImageView.class);
    // A missing id or a view of the wrong class throws, and the message names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onEnterMima'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterMima();
      }
    });
    target.mImageBtn = Utils.findRequiredViewAsType(source, R.id.image_btn, "field 'mImageBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityGuideActivity target = this.target;
    // A second unbind throws instead of running again on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommunityGuideBg = null;
    target.mSubtitle = null;
    target.mDetail = null;
    target.mCommunityGuideGif = null;
    target.mButton = null;
    target.mImageBtn = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
