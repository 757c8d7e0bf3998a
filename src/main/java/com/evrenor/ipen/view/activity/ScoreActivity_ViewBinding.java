/*
 * Binds ScoreActivity's root layout, switch and prompt text to its fields with Butter Knife,
 * attaches the three play handlers, and collects the three score icons into mPlayBtns; unbind()
 * reverses all of it. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * The three clickable views are kept only so unbind() can remove their listeners.
   */
  private View view2131296857;

  private View view2131296854;

  private View view2131296852;

  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mRootLL'", LinearLayout.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.swith_compats, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mScorePrompt = Utils.findRequiredViewAsType(source, R.id.tv_score_prompt, "field 'mScorePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_poor_play, "method 'onPoorPlayEvent'");
    view2131296857 = view;
    // Each DebouncingOnClickListener drops repeat clicks until the main thread re-enables it. It
    // calls the activity's handler through the captured constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoorPlayEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_play, "method 'onGoodPlayEvent'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodPlayEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_excellent_play, "method 'onExcellentPlayEvent'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExcellentPlayEvent();
      }
    });
    // listFilteringNull keeps only non-null views. Because each lookup here is required, the list
    // always holds all three icons in poor, good, excellent order, which the activity's
    // index-based selection depends on.
    target.mPlayBtns = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.poor_play_icon, "field 'mPlayBtns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.good_play_icon, "field 'mPlayBtns'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.excellent_play_icon, "field 'mPlayBtns'", ImageView.class));
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mSwitchCompat = null;
    target.mScorePrompt = null;
    target.mPlayBtns = null;

    // Removing each listener stops clicks from reaching the activity after unbinding.
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
