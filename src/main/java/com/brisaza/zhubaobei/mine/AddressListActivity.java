/*
 * Lists the user's saved addresses and lets each row be deleted, toggled as default, or picked and
 * returned to the caller. initView builds the presenter and the adapter and installs three adapter
 * callbacks, which either call the presenter or finish with a result. The presenter answers
 * through the view methods. Every delete or update reply lands in showResult, which refetches the
 * list, and onResume refetches too, so returning from the add screen shows new entries.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.AddressListAdapter;
import com.brisaza.zhubaobei.mine.presenter.AddressContract;
import com.brisaza.zhubaobei.mine.presenter.AddressPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.utils.ToastUtil;

/**
 * 【地址列表】
 */
public class AddressListActivity extends RxBaseActivity implements AddressContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected String resolveTitle() {
        return "我的地址";
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnAdd)
    TextView mBtnAdd;
    private AddressListAdapter adapter;
    private AddressPresenter presenter;

    @Override
    protected void initView() {
        mBtnAdd.setText("添加");
        // Asks for dark status bar icons, for drawing over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        presenter = new AddressPresenter(this);
        mBtnAdd.setVisibility(View.VISIBLE);
        adapter = new AddressListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // 【删除】
        adapter.setOnActionBtnClickListener(new OnActionBtnClickListener() {
            @Override
            public void onActionButtonClick(int type, String name, String id) {
                presenter.deleteAddress(id);
            }
        });
        // 【设为默认】切换Y/N
        adapter.setOnDefaultClickListener((item) -> {
            // Flips the flag locally before sending it: "Y" becomes "N", and any other value,
            // including "N", becomes "Y"; a null flag would make equals throw here.
            if (item.getDefault_flag().equals("Y")) {
                item.setDefault_flag("N");
            } else {
                item.setDefault_flag("Y");
            }
            presenter.updateAddress(item);
        });
        // 【点击选择】（带回点击项）
        adapter.setOnSelectListener((item) -> {
            Intent intent = new Intent();
            intent.putExtra("data", item);
            // Hands the tapped address back under the "data" extra with SettleBillActivity's
            // address-picked result code, then closes this screen.
            setResult(SettleBillActivity.RESULT_CODE_ADDRESS_PICKED, intent);
            finish();
        });
    }

    @OnClick(R.id.btnAdd)
    void setBtnAdd() {
        // No result is awaited; the new address shows up through the refetch in onResume.
        startActivity(new Intent(this, EditAddressActivity.class));
    }

    @Override
    public void showAddressList(Address address) {
        // Replaces the adapter's data with the response body and redraws every row.
        adapter.setAddresses(address.getBody());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(BaseWrap baseWrap) {
        // The response content is not inspected; any delete or update reply triggers a refetch.
        presenter.fetchAddressList();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchAddressList();
    }
}
