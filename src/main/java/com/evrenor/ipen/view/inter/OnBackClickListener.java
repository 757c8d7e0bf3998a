package com.evrenor.ipen.view.inter;

/**
 * @des Fragment 点击监听
 */
public interface OnBackClickListener {
    /**
     * The type value lets one listener tell callers apart.
     */
    void onBack(int type);
}
