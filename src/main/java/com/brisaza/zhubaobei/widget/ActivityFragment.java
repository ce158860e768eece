package com.brisaza.zhubaobei.widget;

import android.os.Bundle;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;

/**
 * The activity banner shown on launch while an activity runs; closed by its close button.
 */
public class ActivityFragment extends RxBaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findView(R.id.close).setOnClickListener(v -> dismiss());
    }
}
