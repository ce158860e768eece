/*
 * Runs a cash-withdrawal screen. At startup it asks TakeOutPresenter for the user's bank cards and
 * point balance, and the presenter answers through showBankCard, showPacketAndPoint,
 * onCashCommitted and showMessage. Two fields carry state between these callbacks and the click
 * handlers: availableMoneyText holds the withdrawable limit and cardNum holds the chosen card.
 * Presenter callbacks or results from the card screens fill them, and the confirm button reads
 * them. Submitting runs a chain of checks and then opens a password dialog, whose callback issues
 * commitCash.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.presenter.TakeOutContract;
import com.brisaza.zhubaobei.mine.presenter.TakeOutPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.BeautyDialog;
import com.brisaza.zhubaobei.widget.PasswordDialog;

public class TakeOutMoneyActivity extends RxBaseActivity implements TakeOutContract.View {

    @BindView(R.id.available_money)
    TextView mAvailableMoney;

    @BindView(R.id.takeoutMoney)
    EditText mTakeoutMoney;

    @BindView(R.id.card_number)
    TextView mCardNumber;

    /**
     * Request and result codes come in pairs. onActivityResult accepts a card only when both the
     * request code and its matching result code agree, so a card screen has to answer with these
     * public result constants.
     */
    private static final int REQUEST_SELECT_CARD = 101;
    public static final int RESULT_CARD_SELECTED = 102;

    private static final int REQUEST_ADD_CARD = 103;
    public static final int RESULT_CARD_ADDED = 104;

    /**
     * Holds the full card number that gets submitted, while the label shows only the last four
     * digits. It stays null until showBankCard or onActivityResult supplies a card, and setBtnOk
     * refuses to submit while it is empty.
     */
    private String cardNum;

    private TakeOutPresenter presenter;

    /**
     * Starts as "0" so that the all-money button and the limit check can parse a number before the
     * balance has loaded.
     */
    private String availableMoneyText = "0";

    @Override
    public void showPacketAndPoint(PacketAndPoint packetAndPoint) {
        // The amount is the point balance divided by the ratio, and the int cast truncates toward
        // zero. For example, 2550 points at ratio 10 give 255.0, which becomes 255, and 99 points
        // at ratio 100 give 0.99, which becomes 0. A ratio of 0 gives float Infinity, which the
        // cast turns into Integer.MAX_VALUE. Non-numeric strings throw NumberFormatException.
        float beatPoint = Float.parseFloat(packetAndPoint.getBody().getBeatypoint());
        float convertRatio = Float.parseFloat(packetAndPoint.getBody().getPOINT_CONVERT_RATIO());
        mAvailableMoney.setText("可提现" + (int) (beatPoint / convertRatio) + "元，每满100元可提现");
        // The same truncated figure is stored here, so the number shown on screen and the limit
        // enforced in setBtnOk stay equal.
        availableMoneyText = String.valueOf((int) (beatPoint / convertRatio));
    }

    @Override
    protected String resolveTitle() {
        return "提现";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_out_money;
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view. Results from the two loads come back
        // through showBankCard and showPacketAndPoint.
        presenter = new TakeOutPresenter(this);
        presenter.loadBankCard();
        presenter.loadPacketAndPoint();
    }

    @Override
    public void onCashCommitted(BaseWrap base) {
        ToastUtil.showLong("提现成功");
        // After a successful commit, the balance is reloaded so that the limit reflects the
        // withdrawal. The input is then cleared, and an update event string is posted on the app's
        // RxBus for other parts of the app.
        presenter.loadPacketAndPoint();
        mTakeoutMoney.setText("");
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same thing: they remember the full number and show its last four
        // digits. For example, "6222020200112233" shows "2233". The substring call needs at least
        // four characters and throws StringIndexOutOfBoundsException on a shorter string.
        if (requestCode == REQUEST_SELECT_CARD && resultCode == RESULT_CARD_SELECTED) {
            data.getStringExtra("cardId");
            String cardNum = data.getStringExtra("cardNum");
            mCardNumber.setText("卡号：" + cardNum.substring(cardNum.length() - 4, cardNum.length()));
            this.cardNum = cardNum;
        } else if (requestCode == REQUEST_ADD_CARD && resultCode == RESULT_CARD_ADDED) {
            data.getStringExtra("cardId");
            String cardNum = data.getStringExtra("cardNum");
            mCardNumber.setText("卡号：" + cardNum.substring(cardNum.length() - 4, cardNum.length()));
            this.cardNum = cardNum;

        }
    }

    @OnClick(R.id.btn_get_all_money)
    void setBtnGetAllMoney() {
        // Does nothing while the limit is 0. Otherwise it copies the whole limit into the input
        // and moves the cursor to the end, so any further typing appends.
        if (Float.parseFloat(availableMoneyText) != 0) {
            mTakeoutMoney.setText(availableMoneyText);
            mTakeoutMoney.setSelection(mTakeoutMoney.getText().length());
        }
    }

    @OnClick(R.id.btn_ok)
    void setBtnOk() {
        // The checks run in a fixed order: empty input returns silently, then the limit check,
        // then the card check, then the password flag. The amount is sent as the trimmed text
        // exactly as typed. Text that Float.parseFloat cannot read throws NumberFormatException.
        final String amount = mTakeoutMoney.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        float availableMoney = Float.parseFloat(availableMoneyText);
        // With a limit of 255, entering 255.5 is rejected, while 255 or 12.5 pass.
        if (Float.parseFloat(amount) > availableMoney) {
            ToastUtil.showLong("提现金额不能大于可用余额");
            return;
        }
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtil.showLong("请选择一张银行卡");
            return;
        }

        // This branch only opens the dialog for setting a password and never calls commitCash, so
        // the user has to press confirm again afterwards.
        if (!SpUtil.getInstance().getBoolean("has_txpwd")) {
            BeautyDialog beautyDialog = new BeautyDialog(this);
            beautyDialog.setCanceledOnTouchOutside(true);
            beautyDialog.setTitle("检测到您未设置提现密码");
            beautyDialog.setContent("立即设置提现密码吗？");
            beautyDialog.show();
            beautyDialog.setOnConfirmListener(new BeautyDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    SetMoneyPwdFragment dialogFragment = new SetMoneyPwdFragment();
                    dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            PasswordDialog passwordDialog = new PasswordDialog(this);
            passwordDialog.setCanceledOnTouchOutside(true);
            passwordDialog.show();
            passwordDialog.setOnSaveListener(new PasswordDialog.OnSaveListener() {
                @Override
                public void onSave(String password) {
                    // amount is the final local captured at click time. cardNum is read from the
                    // field only when onSave runs.
                    presenter.commitCash(amount, cardNum, password);
                }
            });
        }
    }

    @OnClick({R.id.card_select, R.id.card_number})
    void setSelectCard() {
        // The label is set only together with cardNum, so an empty label means no card is known
        // yet. In that case the add-card screen opens; otherwise the account list opens in select
        // mode.
        if (TextUtils.isEmpty(mCardNumber.getText().toString().trim())) {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            intent.putExtra("type", "add");
            startActivityForResult(intent, REQUEST_ADD_CARD);
        } else {
            Intent intent = new Intent(this, MoneyAccountActivity.class);
            intent.putExtra("selectType", "selectCard");
            startActivityForResult(intent, REQUEST_SELECT_CARD);
        }
    }

    @Override
    public void showBankCard(BankCard bankCard) {
        // The first card in the list becomes the default. An empty list leaves cardNum and the
        // label unchanged.
        if (bankCard.getBody().size() != 0) {
            cardNum = bankCard.getBody().get(0).getBank_no();
            mCardNumber.setText("卡号：" + cardNum.substring(cardNum.length() - 4, cardNum.length()));
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLong(msg);
    }
}
