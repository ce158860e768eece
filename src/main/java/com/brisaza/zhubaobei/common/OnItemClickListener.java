/*
 * Callback for a tapped list row, given its adapter position.
 */
package com.brisaza.zhubaobei.common;

public interface OnItemClickListener {
    void onItemClick(int position);
}
