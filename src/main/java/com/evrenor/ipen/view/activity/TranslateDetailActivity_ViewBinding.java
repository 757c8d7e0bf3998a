/*
 * Binds the book detail screen's views into a TranslateDetailActivity and sends taps on the switch
 * button to its onSwitchBook method. The constructor finds each view inside the given source view
 * and assigns it to the matching activity field. Unbind undoes that by nulling the fields and
 * removing the click listener, so it must follow the constructor and may run only once.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;
import com.evrenor.ipen.view.widget.pulltorefresh.PullToRefreshScrollView;
import com.evrenor.ipen.view.widget.view.RoundImageView;

public class TranslateDetailActivity_ViewBinding implements Unbinder {
  private TranslateDetailActivity target;

  /**
   * Holds the switch button apart from the activity's field, so unbind can still reach it to
   * remove the listener after that field is nulled.
   */
  private View mBookSwitchView;

  public TranslateDetailActivity_ViewBinding(final TranslateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // text names the field in that error.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.ptrsv_book_detail_root, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.riv_book_detail_cover, "field 'mBookCover'", RoundImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_name, "field 'mBookName'", TextView.class);
    target.mBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_time, "field 'mBookTime'", TextView.class);
    target.mBookIsbn = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_isbn, "field 'mBookIsbn'", TextView.class);
    target.mBookPublisher = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_publisher, "field 'mBookPublisher'", TextView.class);
    target.mBookEdition = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_edition, "field 'mBookEdition'", TextView.class);
    target.mBookBrief = Utils.findRequiredViewAsType(source, R.id.tv_book_detail_brief, "field 'mBookBrief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book_detail_switch, "field 'mBookSwitch' and method 'onSwitchBook'");
    target.mBookSwitch = Utils.castView(view, R.id.btn_book_detail_switch, "field 'mBookSwitch'", Button.class);
    mBookSwitchView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls onSwitchBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchBook();
      }
    });
  }

  @Override
  public void unbind() {
    TranslateDetailActivity target = this.target;
    // A second call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshScrollView = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mBookTime = null;
    target.mBookIsbn = null;
    target.mBookPublisher = null;
    target.mBookEdition = null;
    target.mBookBrief = null;
    target.mBookSwitch = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    mBookSwitchView.setOnClickListener(null);
    mBookSwitchView = null;
  }
}
