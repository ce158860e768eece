/*
 * Callback that a tag layout asks whether a given position starts out selected.
 */
package com.brisaza.zhubaobei.widget.taglayout;

public interface OnInitSelectedPosition {

    boolean isPositionSelected(int position);

}
