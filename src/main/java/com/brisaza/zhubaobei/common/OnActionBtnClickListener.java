package com.brisaza.zhubaobei.common;

/**
 * A button inside a list row was tapped: its row position (or count), its text or value and the id
 * of the row's item.
 */
public interface OnActionBtnClickListener {
    void onActionButtonClick(int position, String action, String id);
}
