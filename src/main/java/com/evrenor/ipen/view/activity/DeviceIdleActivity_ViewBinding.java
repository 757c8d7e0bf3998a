/*
 * Binds DeviceIdleActivity's root, switch and prompt views and its four tone buttons. Each button
 * gets a debouncing click listener that calls the matching onTone...Player method. The same four
 * views are also collected into mTonePlayBtns in the order one to four, so a list index equals the
 * tone index that the activity passes to setToneBtnStatus. unbind may run only once and clears
 * everything it set.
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

public class DeviceIdleActivity_ViewBinding implements Unbinder {
  private DeviceIdleActivity target;

  /**
   * The four view-prefixed fields hold tone buttons one, two, three and four, in that order of
   * assignment, so unbind can detach their listeners.
   */
  private View view2131297028;

  private View view2131297030;

  private View view2131297029;

  private View view2131297027;

  public DeviceIdleActivity_ViewBinding(final DeviceIdleActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLL'", LinearLayout.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mPromptIdleStatus = Utils.findRequiredViewAsType(source, R.id.prompt_idle_status, "field 'mPromptIdleStatus'", TextView.class);
    // Tone buttons are looked up only for their listeners here; they reach the activity's fields
    // through the list built below.
    view = Utils.findRequiredView(source, R.id.tone_one_play_player, "method 'onToneOnePlayer'");
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToneOnePlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_two_play_player, "method 'onToneTwoPlayer'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToneTwoPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_three_play_player, "method 'onToneThreePlayer'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToneThreePlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_four_play_player, "method 'onToneFourPlayer'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToneFourPlayer();
      }
    });
    // listFilteringNull would drop null entries, but each required lookup throws instead of
    // returning null, so the list always has four buttons in tone order.
    target.mTonePlayBtns = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tone_one_play_player, "field 'mTonePlayBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tone_two_play_player, "field 'mTonePlayBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tone_three_play_player, "field 'mTonePlayBtns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tone_four_play_player, "field 'mTonePlayBtns'", ImageView.class));
  }

  /**
   * Throws if called twice, then nulls the activity's fields, including the button list, and
   * detaches all four tone listeners.
   */
  @Override
  public void unbind() {
    DeviceIdleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mSwitchCompat = null;
    target.mPromptIdleStatus = null;
    target.mTonePlayBtns = null;

    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
  }
}
