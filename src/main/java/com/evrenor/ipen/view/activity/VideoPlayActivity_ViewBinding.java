/*
 * Connects a VideoPlayActivity to its playback layout. Labels, the list, the seek bar and the
 * control panels become activity fields, while buttons and the video surface send clicks and
 * touches to the activity's handler methods. The constructor sets one listener per interactive
 * view and keeps each of those views in a private field. Unbind later nulls the activity's fields
 * and uses the kept references to remove those listeners, and it may run only once.
 */
package com.evrenor.ipen.view.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.RoundSurfaceView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Each of these seven fields holds a view that received a listener, so unbind can remove it. The
   * back and share views have no activity field, so these are their only references.
   */
  private View mBtnPlayModeView;

  private View mBtnLockView;

  private View mSvVideoView;

  private View mBtnPlayView;

  private View mBtnFullScreenUnlockView;

  private View mBtnBackView;

  private View mBtnShareView;

  /**
   * The lint suppression covers the touch listener on the surface, which never calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_play_name, "field 'tvVideoName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_play_list, "field 'rvVideoList'", RecyclerView.class);
    target.tvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_video_play_share_tips, "field 'tvShareTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_mode, "field 'btnPlayMode' and method 'onBtnPlayModeClicked'");
    target.btnPlayMode = Utils.castView(view, R.id.btn_play_mode, "field 'btnPlayMode'", ImageView.class);
    mBtnPlayModeView = view;
    // Debouncing drops a tap that arrives while an earlier one is still pending, so quick repeated
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPlayModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btnLock' and method 'onBtnLockClicked'");
    target.btnLock = Utils.castView(view, R.id.btn_lock, "field 'btnLock'", ImageView.class);
    mBtnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLockClicked();
      }
    });
    target.rlControlPanel = Utils.findRequiredViewAsType(source, R.id.rl_control_panel, "field 'rlControlPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sv_video, "field 'svVideo' and method 'onSurfaceTouched'");
    target.svVideo = Utils.castView(view, R.id.sv_video, "field 'svVideo'", RoundSurfaceView.class);
    mSvVideoView = view;
    // A plain touch listener with no debouncing, so every touch event reaches onSurfaceTouched.
    // Its return value tells the framework whether the event was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSurfaceTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    mBtnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPlayCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvPlayCurrentDuration'", TextView.class);
    // The seek bar is only bound here; this class attaches no listener to it.
    target.sbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sbPlay'", SeekBar.class);
    target.tvPlayTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvPlayTotalDuration'", TextView.class);
    target.flControlPanel = Utils.findRequiredViewAsType(source, R.id.fl_control_panel, "field 'flControlPanel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen_unlock, "field 'btnFullScreenUnlock' and method 'onBtnUnlock'");
    target.btnFullScreenUnlock = Utils.castView(view, R.id.btn_fullscreen_unlock, "field 'btnFullScreenUnlock'", TextView.class);
    mBtnFullScreenUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUnlock();
      }
    });
    // Back and share are looked up only for their click handlers, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onBtnShareClicked'");
    mBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoName = null;
    target.tvTime = null;
    target.tvConnect = null;
    target.tvBattery = null;
    target.titleBar = null;
    target.rvVideoList = null;
    target.tvShareTips = null;
    target.btnPlayMode = null;
    target.btnLock = null;
    target.rlControlPanel = null;
    target.svVideo = null;
    target.btnPlay = null;
    target.tvPlayCurrentDuration = null;
    target.sbPlay = null;
    target.tvPlayTotalDuration = null;
    target.flControlPanel = null;
    target.btnFullScreenUnlock = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the surface
    // loses a touch listener rather than a click listener.
    mBtnPlayModeView.setOnClickListener(null);
    mBtnPlayModeView = null;
    mBtnLockView.setOnClickListener(null);
    mBtnLockView = null;
    mSvVideoView.setOnTouchListener(null);
    mSvVideoView = null;
    mBtnPlayView.setOnClickListener(null);
    mBtnPlayView = null;
    mBtnFullScreenUnlockView.setOnClickListener(null);
    mBtnFullScreenUnlockView = null;
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnShareView.setOnClickListener(null);
    mBtnShareView = null;
  }
}
