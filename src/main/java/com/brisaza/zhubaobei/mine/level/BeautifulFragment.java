/*
 * Fragment that only supplies the fragment_beautiful layout; initData is empty, so it sets up no
 * data or listeners.
 */
package com.brisaza.zhubaobei.mine.level;

import android.os.Bundle;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;

public class BeautifulFragment extends RxBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beautiful;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
