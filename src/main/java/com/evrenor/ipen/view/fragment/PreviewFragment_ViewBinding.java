/*
 * Binds PreviewFragment's annotated fields and click methods to views in its layout, and undoes
 * that binding in unbind. The constructor looks up each required id under the given root view,
 * casts it to the field's type, and for the four clickable views wraps the fragment method in a
 * DebouncingOnClickListener. Those four views are kept in fields so unbind can remove their
 * listeners. unbind nulls every bound field on the fragment and can run only once, because a
 * second call finds target already null and throws.
 */
package com.evrenor.ipen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.view.AspectRatioImageView;
import com.evrenor.ipen.view.widget.view.FitHeightTextView;
import com.evrenor.ipen.view.widget.view.VTCameraPreview;

public class PreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PreviewFragment target;

  /**
   * The feedback view, kept so unbind can remove its click listener.
   */
  private View view2131296661;

  /**
   * The study-report view, kept for the same listener removal.
   */
  private View view2131297264;

  /**
   * The exit view, which has no field on the fragment and is held only here for listener removal.
   */
  private View view2131296650;

  /**
   * The eye-mode confirm view, likewise held only for listener removal.
   */
  private View view2131296465;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with the
   * description string naming the field or method.
   */
  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    // This view serves both a field and a click method, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'mFeedbackIV' and method 'onFeedBackEvent'");
    target.mFeedbackIV = Utils.castView(view, R.id.iv_feedback, "field 'mFeedbackIV'", ImageView.class);
    view2131296661 = view;
    // The debouncing listener ignores repeat clicks arriving before the previous one is handled,
    // so a double tap calls onFeedBackEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBackEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_report, "field 'mStudyReportIV' and method 'onStudyReportEvent'");
    target.mStudyReportIV = Utils.castView(view, R.id.iv_study_report, "field 'mStudyReportIV'", ImageView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudyReportEvent();
      }
    });
    // Plain fields with no click handler are found and cast in a single call.
    target.mVtCameraPreview = Utils.findRequiredViewAsType(source, R.id.vtcp_camera_preview, "field 'mVtCameraPreview'", VTCameraPreview.class);
    target.mNoCameraIV = Utils.findRequiredViewAsType(source, R.id.iv_no_camera, "field 'mNoCameraIV'", ImageView.class);
    target.mReadStateLL = Utils.findRequiredViewAsType(source, R.id.ll_read_and_play, "field 'mReadStateLL'", LinearLayout.class);
    target.mReadPlayLL = Utils.findRequiredViewAsType(source, R.id.ll_wisdom_read_play, "field 'mReadPlayLL'", LinearLayout.class);
    target.mReadPlayIV = Utils.findRequiredViewAsType(source, R.id.aspctratioiv_read_play, "field 'mReadPlayIV'", AspectRatioImageView.class);
    target.mReadPlayTV = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_read_play, "field 'mReadPlayTV'", TextView.class);
    target.mReadResetLL = Utils.findRequiredViewAsType(source, R.id.ll_wisdom_read_reset, "field 'mReadResetLL'", LinearLayout.class);
    target.mReadResetIV = Utils.findRequiredViewAsType(source, R.id.aspctratioiv_wisdom_read_reset, "field 'mReadResetIV'", AspectRatioImageView.class);
    target.mReadResetTV = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_read_reset, "field 'mReadResetTV'", TextView.class);
    target.mDownloadStateLL = Utils.findRequiredViewAsType(source, R.id.ll_download_book, "field 'mDownloadStateLL'", LinearLayout.class);
    target.mDownloadTV = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mDownloadTV'", TextView.class);
    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.dtiv_download_progress, "field 'mDownloadProgressBar'", ProgressBar.class);
    target.mNoBookLL = Utils.findRequiredViewAsType(source, R.id.ll_wisdom_no_book, "field 'mNoBookLL'", LinearLayout.class);
    target.mNoBookTV = Utils.findRequiredViewAsType(source, R.id.tv_no_book, "field 'mNoBookTV'", TextView.class);
    target.mBookInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_wisdom_book_info, "field 'mBookInfoLL'", LinearLayout.class);
    target.mBookCoverIV = Utils.findRequiredViewAsType(source, R.id.iv_wisdom_book_cover, "field 'mBookCoverIV'", AspectRatioImageView.class);
    target.mBookNameTV = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_book_name, "field 'mBookNameTV'", FitHeightTextView.class);
    target.mBookPulisherTV = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_book_pulisher, "field 'mBookPulisherTV'", FitHeightTextView.class);
    target.mAuthorTV = Utils.findRequiredViewAsType(source, R.id.tv_wisdom_book_author, "field 'mAuthorTV'", FitHeightTextView.class);
    target.mEyeModeRL = Utils.findRequiredViewAsType(source, R.id.rl_eye_mode, "field 'mEyeModeRL'", RelativeLayout.class);
    // Views bound only for a click method are looked up without being stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onExitEvent'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.came_confirm_action, "method 'onCloseEvent'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseEvent();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.mRoot = null;
    target.mFeedbackIV = null;
    target.mStudyReportIV = null;
    target.mVtCameraPreview = null;
    target.mNoCameraIV = null;
    target.mReadStateLL = null;
    target.mReadPlayLL = null;
    target.mReadPlayIV = null;
    target.mReadPlayTV = null;
    target.mReadResetLL = null;
    target.mReadResetIV = null;
    target.mReadResetTV = null;
    target.mDownloadStateLL = null;
    target.mDownloadTV = null;
    target.mDownloadProgressBar = null;
    target.mNoBookLL = null;
    target.mNoBookTV = null;
    target.mBookInfoLL = null;
    target.mBookCoverIV = null;
    target.mBookNameTV = null;
    target.mBookPulisherTV = null;
    target.mAuthorTV = null;
    target.mEyeModeRL = null;

    // Listeners are removed so the views no longer reference the fragment through the click
    // callbacks.
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
