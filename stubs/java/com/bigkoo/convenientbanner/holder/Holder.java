// Stand-in for convenientbanner (com.bigkoo.convenientbanner, not served by any registry): holds
// the views of one banner page and fills them with the page's data.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
