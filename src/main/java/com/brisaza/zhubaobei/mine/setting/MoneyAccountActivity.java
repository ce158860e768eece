/*
 * Lists the user's bank cards in a RecyclerView, deletes a card after the user confirms in a
 * dialog, and opens AddBankCardActivity to add one. BankCardPresenter does the loading and
 * deleting, then calls back into showBankCards, onBankCardDeleted and showError. A successful
 * delete, or a returned add, reloads the whole list. When the screen is started with selectType
 * set to selectCard, tapping a row returns that card's id and number to the caller and closes the
 * screen; otherwise row taps do nothing.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.BankCardAdapter;
import com.brisaza.zhubaobei.mine.presenter.BankCardContract;
import com.brisaza.zhubaobei.mine.presenter.BankCardPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.BeautyDialog;

/**
 * The user's bank cards: add, delete, and with the "selectType" extra "selectCard" pick one for a
 * withdrawal.
 */
public class MoneyAccountActivity extends RxBaseActivity implements BankCardContract.View {

    /**
     * Request code that links the add-card screen's result to the reload in onActivityResult.
     */
    private static final int REQUEST_ADD_CARD = 103;

    private BankCardPresenter presenter;
    private BankCardAdapter adapter;

    @Override
    protected String resolveTitle() {
        return "银行卡";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_account;
    }

    @Override
    protected void initView() {
        // The presenter is created before the listeners and the final load, because both the
        // delete action and loadBankCards go through it.
        presenter = new BankCardPresenter(this);
        adapter = new BankCardAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each tap reads the launching intent again; with any other selectType value, or none, the
        // tap is ignored.
        adapter.setOnItemClickListener(position -> {
            if ("selectCard".equals(getIntent().getStringExtra("selectType"))) {
                // The position indexes the adapter's current card list, which is the list last
                // passed in by showBankCards.
                BankCard.BodyBean card = adapter.getCards().get(position);
                Intent data = new Intent();
                data.putExtra("cardId", card.getId());
                data.putExtra("cardNum", card.getBank_no());
                setResult(TakeOutMoneyActivity.RESULT_CARD_SELECTED, data);
                finish();
            }
        });
        // Only the id from the button callback is used; position and action are ignored, so every
        // action button leads to the delete dialog.
        adapter.setOnActionBtnClickListener((position, action, id) -> {
            BeautyDialog dialog = new BeautyDialog(this);
            dialog.setTitle("删除银行卡");
            dialog.setContent("确定删除这张银行卡吗？");
            dialog.show();
            dialog.setOnConfirmListener(new BeautyDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Deletion runs only on confirm; cancel leaves the list unchanged.
                    presenter.deleteBankCard(id);
                }

                @Override
                public void onCancel() {
                }
            });
        });
        findViewById(R.id.addCard).setOnClickListener(v -> {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            intent.putExtra("type", "add");
            startActivityForResult(intent, REQUEST_ADD_CARD);
        });
        presenter.loadBankCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen reports RESULT_CARD_ADDED; a back press or any
        // other result leaves it as it is.
        if (requestCode == REQUEST_ADD_CARD && resultCode == TakeOutMoneyActivity.RESULT_CARD_ADDED) {
            presenter.loadBankCards();
        }
    }

    @Override
    public void showBankCards(BankCard bankCards) {
        // The adapter's list is replaced as a whole and the entire RecyclerView is redrawn.
        adapter.setCards(bankCards.getBody());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBankCardDeleted(BaseWrap baseWrap) {
        ToastUtil.showLong("删除成功");
        // The list is reloaded from the server rather than the row being removed locally, so it
        // shows what the server returns after the delete.
        presenter.loadBankCards();
    }

    @Override
    public void showError(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void onBankCardAdded(BaseWrap baseWrap) {
    }
}
