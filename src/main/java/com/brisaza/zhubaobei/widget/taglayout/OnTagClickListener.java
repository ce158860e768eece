/*
 * Callback given the FlowTagLayout, the clicked child view and its position when a tag is tapped.
 */
package com.brisaza.zhubaobei.widget.taglayout;

import android.view.View;

public interface OnTagClickListener {

    void onTagClick(FlowTagLayout parent, View view, int position);

}
