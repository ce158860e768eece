package com.brisaza.zhubaobei.common;

import com.brisaza.zhubaobei.model.result.ShowProductList;

/**
 * The two action icons of a post in a list.
 */
public interface OnActionClickListener {
    void onRewardClick(ShowProductList.BodyBean.ListBean item, int position);

    void onFollowClick(ShowProductList.BodyBean.ListBean item, int position);
}
