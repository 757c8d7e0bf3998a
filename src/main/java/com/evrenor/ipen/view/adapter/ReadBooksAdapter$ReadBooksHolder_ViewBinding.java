/*
 * Copies the ten views of a book row into ReadBooksHolder and clears them on unbind. Each lookup
 * throws when its id is missing from the item view, and the typed lookups also throw when the view
 * has a different class, so holder_books_list must contain every id. ReadBooksHolder's constructor
 * runs this through ButterKnife.bind before it resizes mItemRoot, so that field is already set
 * then.
 */
package com.evrenor.ipen.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrenor.ipen.R;

public class ReadBooksAdapter$ReadBooksHolder_ViewBinding implements Unbinder {
  private ReadBooksAdapter.ReadBooksHolder target;

  public ReadBooksAdapter$ReadBooksHolder_ViewBinding(ReadBooksAdapter.ReadBooksHolder target,
      View source) {
    this.target = target;

    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRoot'", LinearLayout.class);
    target.mBooksHead = Utils.findRequiredViewAsType(source, R.id.books_head, "field 'mBooksHead'", ImageView.class);
    target.mNewIcon = Utils.findRequiredViewAsType(source, R.id.new_icon, "field 'mNewIcon'", ImageView.class);
    target.mBooksName = Utils.findRequiredViewAsType(source, R.id.books_name, "field 'mBooksName'", TextView.class);
    target.mPriceLL = Utils.findRequiredViewAsType(source, R.id.price_LL, "field 'mPriceLL'", LinearLayout.class);
    target.mNowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'mNowPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    // The two divider fields are plain View, so these untyped lookups only check that the id
    // exists; bindListView switches their visibility for the last row.
    target.mItemDivide = Utils.findRequiredView(source, R.id.item_divide, "field 'mItemDivide'");
    target.mItemLastDivide = Utils.findRequiredView(source, R.id.item_last_divide, "field 'mItemLastDivide'");
  }

  @Override
  public void unbind() {
    ReadBooksAdapter.ReadBooksHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRoot = null;
    target.mBooksHead = null;
    target.mNewIcon = null;
    target.mBooksName = null;
    target.mPriceLL = null;
    target.mNowPrice = null;
    target.mOldPrice = null;
    target.mBuyBtn = null;
    target.mItemDivide = null;
    target.mItemLastDivide = null;
  }
}
