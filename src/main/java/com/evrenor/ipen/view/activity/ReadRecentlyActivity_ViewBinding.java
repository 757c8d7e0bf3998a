/*
 * Binds ReadRecentlyActivity's two tab rows, their text and indicator views and the ViewPager by
 * id. Clicks on the two rows go to onCartoonBooksEvent and onCardEvent, which select pages 0 and
 * 1. unbind nulls every bound field and removes both click listeners. After unbind the activity's
 * views must not be used, and a second call throws.
 */
package com.evrenor.ipen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadRecentlyActivity_ViewBinding implements Unbinder {
  private ReadRecentlyActivity target;

  private View view7f090401;

  private View view7f0903ff;

  public ReadRecentlyActivity_ViewBinding(final ReadRecentlyActivity target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target, so it is looked up once and then cast,
    // and the description names both uses for any failure message.
    view = Utils.findRequiredView(source, R.id.card_l_l, "field 'mCartoonBooksLL' and method 'onCartoonBooksEvent'");
    target.mCartoonBooksLL = Utils.castView(view, R.id.card_l_l, "field 'mCartoonBooksLL'", LinearLayout.class);
    // Saved so unbind can detach the click listener later.
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartoonBooksEvent();
      }
    });
    target.mCartoonBooks = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCartoonBooks'", TextView.class);
    target.mIndicatorCartoonBooks = Utils.findRequiredViewAsType(source, R.id.indicator_card, "field 'mIndicatorCartoonBooks'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cartoon_books_l_l, "field 'mCardLL' and method 'onCardEvent'");
    target.mCardLL = Utils.castView(view, R.id.cartoon_books_l_l, "field 'mCardLL'", LinearLayout.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardEvent();
      }
    });
    target.mCard = Utils.findRequiredViewAsType(source, R.id.cartoon_books, "field 'mCard'", TextView.class);
    target.mIndicatorCard = Utils.findRequiredViewAsType(source, R.id.indicator_cartoon_books, "field 'mIndicatorCard'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReadRecentlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartoonBooksLL = null;
    target.mCartoonBooks = null;
    target.mIndicatorCartoonBooks = null;
    target.mCardLL = null;
    target.mCard = null;
    target.mIndicatorCard = null;
    target.mViewPager = null;

    // Removing both listeners drops the anonymous callbacks' references to the activity.
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
  }
}
