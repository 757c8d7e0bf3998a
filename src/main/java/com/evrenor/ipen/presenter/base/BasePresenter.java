package com.evrenor.ipen.presenter.base;

import com.evrenor.ipen.view.inter.base.IBaseView;

/**
 * Base Presenter: holds the view it works for between bindView and unbindView.
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected V mView;

    public void bindView(V view) {
        mView = view;
    }

    /**
     * Call this when the view goes away; later answers then find mView null and are dropped.
     */
    public void unbindView() {
        mView = null;
    }
}
