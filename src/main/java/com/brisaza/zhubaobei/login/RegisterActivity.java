/*
 * Registration screen that reuses the login presenter. After local form checks pass, it shows a
 * progress dialog and sends the registration fields through presenter.login. It then opens
 * MainActivity on success or toasts the error. The code button requests an SMS code with type "2"
 * and starts a countdown that keeps the button disabled. Results arrive through the
 * LoginContract.View callbacks, and onSmsSent and the third-party login callbacks do nothing here.
 */
package com.brisaza.zhubaobei.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.login.presenter.LoginContract;
import com.brisaza.zhubaobei.login.presenter.LoginPresenter;
import com.brisaza.zhubaobei.model.LoginParam;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends RxBaseActivity implements LoginContract.View{

    private LoginPresenter presenter;
    /**
     * Created only in setRegister. onLoginSuccess and onLoginError dismiss it, so they rely on a
     * registration having been started from this screen.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.account)
    EditText mAccount;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.checkPassword)
    EditText mCheckPassword;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.getCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The light-status-bar flag makes the system draw dark status bar icons over a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(String msg) {
        progressDialog.dismiss();
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        // Finishing removes the registration screen from the back stack, so Back from MainActivity
        // does not return here.
        finish();
    }

    @Override
    public void onSmsSent(String msg) {
    }

    @Override
    public void onLoginError(String msg) {
        progressDialog.dismiss();
        ToastUtil.showLong(msg);
    }

    @Override
    public void onSmsError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void onThirdLoginSuccess(String msg) {

    }

    @Override
    public void onThirdLoginError(String msg) {

    }

    @OnClick(R.id.jumpToLogin)
    void setToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.register)
    void setRegister() {
        // validateRegisterForm has already shown a toast for the first failing check, so this just
        // stops.
        if (!validateRegisterForm())
            return;
        // A new dialog is made for each attempt, and the login callbacks dismiss whichever one is
        // current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍后...");
        progressDialog.show();
        register();
    }

    @OnClick(R.id.getCodeBtn)
    void setGetCodeBtn() {
        // Only an 11-character trimmed number is accepted, the same length check as in
        // validateRegisterForm.
        if (mAccount.getText().toString().trim().length() == 11) {
            // The countdown starts as soon as the request is sent, without waiting for onSmsSent.
            // An SMS error shows a toast but leaves the countdown running.
            presenter.requestSmsCode(mAccount.getText().toString().trim(), "2");
            startSmsCountdown();
        } else {
            ToastUtil.showLong("请输入正确的手机号");
        }
    }

    @OnClick(R.id.userAgreement)
    void setUserAgreement() {
    }

    private void register() {
        // The map and the LoginParam carry the same values, and login receives both. The mobile
        // number, password and code are trimmed the same way as in validation.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mAccount.getText().toString().trim());
        params.put("password", mPassword.getText().toString().trim());
        params.put("userTable", "MEMBER_INFO");
        params.put("valiCode", mCode.getText().toString().trim());
        params.put("platform", "ANDROID");
        String phoneModel = android.os.Build.MODEL;
        // The device manufacturer is sent under the key "carrier", and the OS release string is
        // sent as "versionNumber".
        String carrier = android.os.Build.MANUFACTURER;
        String versionNumber = android.os.Build.VERSION.RELEASE;
        params.put("phoneModel", phoneModel);
        params.put("carrier", carrier);
        params.put("versionNumber", versionNumber);
        LoginParam param = new LoginParam(mAccount.getText().toString().trim(),
                mPassword.getText().toString().trim(), "MEMBER_INFO",
                mCode.getText().toString().trim());
        param.setPhoneModel(phoneModel);
        param.setCarrier(carrier);
        param.setVersionNumber(versionNumber);
        presenter.login(params, param);
    }

    // 校验注册表单输入
    private boolean validateRegisterForm() {
        // The checks run in order and stop at the first failure, so only one message appears. For
        // example, a 10-character number with mismatched passwords shows only the phone-number
        // message.
        if (mAccount.getText().toString().trim().length() != 11) {
            ToastUtil.showLong("手机号码不正确");
            return false;
        }
        // The length is counted after trimming, so "12345" is rejected and "123456" passes.
        if (mPassword.getText().toString().trim().length() < 6) {
            ToastUtil.showLong("密码长度不能小于6位数");
            return false;
        }
        // Both fields are trimmed before comparing, so trailing spaces in either one do not cause
        // a mismatch.
        if (!mPassword.getText().toString().trim().equals(mCheckPassword.getText().toString().trim())) {
            ToastUtil.showLong("密码不一致");
            return false;
        }
        if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
            ToastUtil.showLong("验证码不能为空");
            return false;
        }
        if(!mCheckbox.isChecked()) {
            ToastUtil.showLong("您未同意用户协议");
            return  false;
        }
        return true;
    }

    // 60秒倒计时，期间禁用获取验证码按钮
    private void startSmsCountdown() {
        // interval starts at 0 and take(61) emits 0 through 60. The map turns these into 60 down
        // to 0, so "60s" appears at once and "0s" after about 60 seconds, then onComplete resets
        // the button. bindToLifecycle stops the ticks once the activity's lifecycle ends.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Disabling at subscription time blocks a second tap from requesting
                        // another code and starting an overlapping countdown.
                        mGetCodeBtn.setEnabled(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        mGetCodeBtn.setText("" + aLong + "s");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.logDebug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the last tick, 0, and restores both the enabled state
                        // and the original label.
                        mGetCodeBtn.setEnabled(true);
                        mGetCodeBtn.setText("获取验证码");
                    }
                });
    }
}
