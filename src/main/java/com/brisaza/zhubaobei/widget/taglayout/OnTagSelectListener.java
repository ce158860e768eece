/*
 * Callback that hands a listener a FlowTagLayout's selected positions as a list of integers.
 */
package com.brisaza.zhubaobei.widget.taglayout;

import java.util.List;

public interface OnTagSelectListener {

    void onTagsSelected(FlowTagLayout parent, List<Integer> selectPositionList);

}
