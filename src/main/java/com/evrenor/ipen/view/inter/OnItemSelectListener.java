package com.evrenor.ipen.view.inter;

/**
 * @des 下拉列表 item 点击监听
 */
public interface OnItemSelectListener {
    /**
     * Reports which list, which row and the shown text of the picked item.
     */
    void onItemClick(int type, int position, CharSequence name);
}
