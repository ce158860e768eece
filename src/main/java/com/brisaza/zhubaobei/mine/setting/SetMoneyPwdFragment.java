/*
 * Dialog fragment that sets the withdrawal password in two steps through TxPresenter. getCode
 * requests an SMS code for the stored account, and onSmsSent then disables the button. setBtnOk
 * sends the entered code for verification, and onSmsCodeVerified opens a PasswordDialog whose
 * saved password goes to setTxPassword with the stored user id. onPasswordUpdated records
 * has_txpwd in SpUtil and closes the dialog; presenter errors appear as toasts.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;
import com.brisaza.zhubaobei.mine.presenter.TXContract;
import com.brisaza.zhubaobei.mine.presenter.TxPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.PasswordDialog;

/**
 * Sets the withdrawal password: an SMS code sent to the account's phone is checked first, then the
 * new password is asked for and saved.
 */
public class SetMoneyPwdFragment extends RxBaseDialogFragment implements TXContract.View {

    /**
     * SMS type of the withdrawal check, the same one the promoter withdrawal sends.
     */
    private static final String SMS_TYPE = "7";

    TextView mHint;
    TextView mGetCodeBtn;
    EditText mCode;
    FrameLayout mRootLayout;

    private TxPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_money_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before getCode or setBtnOk run, since both call it without a
        // null check.
        presenter = new TxPresenter(this);
        // The hint shows the same stored account value that getCode sends the code to.
        mHint.setText("验证码将发送至" + SpUtil.getInstance().getString("account"));
    }

    void getCode() {
        presenter.sendSmsCode(SpUtil.getInstance().getString("account"), SMS_TYPE);
    }

    void setBtnOk() {
        // Trimming means a code made only of spaces counts as empty and is rejected before any
        // request is sent.
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showLong("请输入验证码");
            return;
        }
        presenter.verifySmsCode(code, SMS_TYPE);
    }

    /**
     * The code was right: asks for the new password.
     */
    @Override
    public void onSmsCodeVerified(Deposits deposits) {
        PasswordDialog passwordDialog = new PasswordDialog(getContext());
        passwordDialog.show();
        passwordDialog.setOnSaveListener(new PasswordDialog.OnSaveListener() {
            @Override
            public void onSave(String password) {
                presenter.setTxPassword(SpUtil.getInstance().getString("user_id"), password);
            }
        });
    }

    @Override
    public void showSmsError(String message) {
        // A null or empty message falls back to a generic network-error text.
        ToastUtil.showLong(TextUtils.isEmpty(message) ? "访问网络出错" : message);
    }

    @Override
    public void onSmsSent(String message) {
        // Nothing shown here enables the button again, so the dialog requests one code per
        // showing.
        mGetCodeBtn.setEnabled(false);
        mGetCodeBtn.setText("已发送");
    }

    @Override
    public void onPasswordVerified(BaseWrap wrap) {
    }

    @Override
    public void onPasswordUpdated(BaseWrap wrap) {
        // The flag is stored only in this success callback, not when the SMS code is verified.
        SpUtil.getInstance().putBoolean("has_txpwd", true);
        ToastUtil.showLong("提现密码设置成功");
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }
}
