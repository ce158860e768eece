/*
 * Shows the user's deposit balance and a list of deposit records loaded through DepositPresenter.
 * An action button on a record opens a confirmation dialog, and confirming submits that record's
 * order id. When showPayResult is called, page 1 of the list is reloaded. The empty-view text
 * appears whenever the loaded list has no entries.
 */
package com.brisaza.zhubaobei.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.DepositListAdapter;
import com.brisaza.zhubaobei.mine.presenter.DepositContract;
import com.brisaza.zhubaobei.mine.presenter.DepositPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.DepositList;
import com.brisaza.zhubaobei.model.result.DepositNumber;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.ConfirmDialog;

public class MyDepositActivity extends RxBaseActivity implements DepositContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.deposit)
    TextView mDeposit;

    @BindView(R.id.emptyView)
    TextView mEmptyView;

    private DepositPresenter presenter;
    private DepositListAdapter adapter;

    @Override
    public void showPayResult(BaseWrap baseWrap) {
        // Only the list is reloaded here; the balance text keeps its previous value.
        presenter.loadDepositList(1);
    }

    @Override
    public void showDepositNumber(DepositNumber depositNumber) {
        String normal_deposit=depositNumber.getBody().getNormal_deposit();
        // A null or empty normal_deposit shows as blank rather than as the text null.
        mDeposit.setText("" + (TextUtils.isEmpty(normal_deposit)? "" : (normal_deposit)));
    }

    @Override
    public void showDepositList(DepositList depositList) {
        adapter.setDeposits(depositList.getBody().getList());
        adapter.notifyDataSetChanged();
        // The check reads the adapter's list after the update, so the empty view always matches
        // the latest load.
        if (adapter.getDeposits().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    protected String resolveTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deposit;
    }

    @Override
    protected void initView() {
        presenter = new DepositPresenter(this);
        presenter.loadDepositNumber();
        presenter.loadDepositList(1);

        adapter = new DepositListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setActionListener(new OnActionBtnClickListener() {
            @Override
            public void onActionButtonClick(int type, String depositOrder, final String orderId) {
                final ConfirmDialog dialog = new ConfirmDialog(MyDepositActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("");
                dialog.show();
                dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        presenter.submitDepositOrder(orderId);
                    }
                });
            }
        });
    }


}
