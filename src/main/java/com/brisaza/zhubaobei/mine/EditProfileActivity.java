/*
 * Gives the base activity the activity_edit_profile layout and does no further view setup.
 */
package com.brisaza.zhubaobei.mine;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;

public class EditProfileActivity extends RxBaseActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_profile;
  }

  @Override
  protected void initView() {

  }
}
