/*
 * Collects the holder name, card number, card type and phone number, checks them in that order
 * when OK is tapped, and then asks BankCardPresenter to add the card. On onBankCardAdded it
 * returns the card number as "cardNum" with TakeOutMoneyActivity.RESULT_CARD_ADDED and closes;
 * errors arrive through showError as a toast.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.presenter.BankCardContract;
import com.brisaza.zhubaobei.mine.presenter.BankCardPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.utils.ToastUtil;

/**
 * Adds a bank card (holder, card number, debit or credit, phone) and returns its number.
 */
public class AddBankCardActivity extends RxBaseActivity implements BankCardContract.View {

    private EditText mName;
    private EditText mBankNo;
    private EditText mMobile;
    private BankCardPresenter presenter;

    @Override
    protected String resolveTitle() {
        return "添加银行卡";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        presenter = new BankCardPresenter(this);
        mName = findViewById(R.id.name);
        mBankNo = findViewById(R.id.bank_no);
        mMobile = findViewById(R.id.mobile);
        RadioGroup bankType = findViewById(R.id.bank_type);
        // Checks stop at the first failure and show one toast; the presenter is called only when
        // all checks pass. With no radio button checked the id is -1, which is not R.id.credit, so
        // the type sent is "1".
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String name = mName.getText().toString().trim();
            String bankNo = mBankNo.getText().toString().trim();
            String mobile = mMobile.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showLong("请输入持卡人姓名");
            } else if (bankNo.length() < 16) {
                ToastUtil.showLong("请输入正确的银行卡号");
            } else if (mobile.length() != 11 || !mobile.startsWith("1")) {
                ToastUtil.showLong("请输入正确的手机号");
            } else {
                // "1" debit card, "2" credit card, as BankCardAdapter labels them
                presenter.addBankCard(bankType.getCheckedRadioButtonId() == R.id.credit ? "2" : "1",
                        bankNo, name, mobile);
            }
        });
    }

    @Override
    public void onBankCardAdded(BaseWrap baseWrap) {
        ToastUtil.showLong("添加成功");
        Intent data = new Intent();
        // The number is read from the field again at reply time, not kept from the tap, so an edit
        // made after tapping is what gets returned.
        data.putExtra("cardNum", mBankNo.getText().toString().trim());
        setResult(TakeOutMoneyActivity.RESULT_CARD_ADDED, data);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void showBankCards(BankCard bankCards) {
    }

    @Override
    public void onBankCardDeleted(BaseWrap baseWrap) {
    }
}
