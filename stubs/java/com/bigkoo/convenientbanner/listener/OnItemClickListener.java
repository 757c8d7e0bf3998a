// Stand-in for convenientbanner (com.bigkoo.convenientbanner, not served by any registry): the
// click on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
