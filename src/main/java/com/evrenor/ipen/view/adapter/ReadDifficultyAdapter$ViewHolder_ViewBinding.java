package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

/**
 * Each view is looked up once and must exist with the stated type, or binding fails at once.
 */
public class ReadDifficultyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadDifficultyAdapter.ViewHolder target;

  public ReadDifficultyAdapter$ViewHolder_ViewBinding(ReadDifficultyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.mItemRoot, "field 'mItemRoot'", LinearLayout.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.mItemLL, "field 'mItemLL'", LinearLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.mLevel, "field 'mLevel'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mPlayLL = Utils.findRequiredViewAsType(source, R.id.mPlayLL, "field 'mPlayLL'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.mPlay, "field 'mPlay'", ImageView.class);
  }

  /**
   * May be called only once; a second call throws because the target has already been cleared.
   */
  @Override
  public void unbind() {
    ReadDifficultyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first so a repeated call is caught by the check above.
    this.target = null;

    target.mItemRoot = null;
    target.mItemLL = null;
    target.mLevel = null;
    target.mName = null;
    target.mPlayLL = null;
    target.mContent = null;
    target.mPlay = null;
  }
}
