/*
 * Account and security screen: the layout and title go to the base class through overrides, and
 * three click handlers bound to rows of that layout send the user on, one to the bank card
 * activity and two to a password-setting dialog fragment.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;

import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.setting.MoneyAccountActivity;
import com.brisaza.zhubaobei.mine.setting.SetMoneyPwdFragment;

/**
 * 【账户与安全】
 */
public class AccountSafeActivity extends RxBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected String resolveTitle() {
        return "账户与安全";
    }

    @Override
    protected void initView() {

    }

    /**
     * 点击【银行卡】
     */
    @OnClick(R.id.card_layout)
    void setCardLayout() {
        startActivity(new Intent(this, MoneyAccountActivity.class));
    }

    /**
     * 点击【提现密码】
     */
    @OnClick(R.id.tx_layout)
    void setTxLayout() {
        // A fresh dialog is built on every tap, so nothing carries over between openings; the
        // login password handler below uses the same fragment class and tag.
        SetMoneyPwdFragment fragment = new SetMoneyPwdFragment();
        fragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * 点击【修改登录密码】
     */
    @OnClick(R.id.loginPwdLayout)
    void setLoginPwdLayout() {
        SetMoneyPwdFragment fragment = new SetMoneyPwdFragment();
        fragment.show(getSupportFragmentManager(), "dialogFragment");
    }
}
