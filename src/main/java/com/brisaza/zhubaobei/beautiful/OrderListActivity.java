/*
 * Lets the user pick orders from page 1 of their order list and hands the picks back to the screen
 * that opened it. initView requests the page and sets up the list. The reply fills
 * OrderListAdapter and restores the select flag of any order already held in BeautyApp's shared
 * order list, matched by id. The select button saves the checked orders into that shared list and
 * finishes with RESULT_ORDER_SELECTED, so the caller reads the choice from BeautyApp and not from
 * an Intent.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.OrderListAdapter;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.OrderListBody;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends RxBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private OrderListAdapter adapter;

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The request goes out before the adapter exists. This works because the reply is
        // delivered on the main thread only after initView returns.
        loadOrderList(1);
        adapter = new OrderListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadOrderList(int pageNum) {
        // The same member, page, size and status go both into the signed query parameters and into
        // the request body; pages hold 10 orders.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("status", "4");
        params.put("platform", "ANDROID");
        OrderListBody orderListBody = new OrderListBody(SpUtil.getInstance().getString("user_id"));
        orderListBody.setPageSize(10);
        orderListBody.setPageNum(pageNum);
        orderListBody.setStatus("4");

        RetrofitHelper.createBeautyService()
                .getOrderPage(CommonUtil.buildSignedParams(params), orderListBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderList>() {
                    @Override
                    public void accept(@NonNull OrderList orderList) throws Exception {
                        // "0000" is treated as success; any other code only shows the server's
                        // errmsg.
                        if (orderList.getHeader().getErrcode().equals("0000")) {
                            adapter.setOrders(orderList.getBody().getList());
                            // Restores earlier picks by id. If the shared list holds a selected
                            // order with the same id as a row on this page, that row comes back
                            // checked.
                            if (BeautyApp.getInstance().getOrderList() != null) {
                                for (int i = 0; i < BeautyApp.getInstance().getOrderList().size(); i++) {
                                    for (int j = 0; j < adapter.getOrders().size(); j++) {
                                        if (BeautyApp.getInstance().getOrderList().get(i).
                                                getId().equals(adapter.getOrders().get(j).getId())) {
                                            adapter.getOrders().get(j).setSelect(BeautyApp.getInstance().
                                                    getOrderList().get(i).isSelect());
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showLong(orderList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A network or parsing failure only shows a toast and leaves the list as
                        // it was.
                        ToastUtil.showLong("\u8bbf\u95ee\u7f51\u7edc\u51fa\u9519");
                    }
                });
    }

    @Override
    protected String resolveTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @OnClick(R.id.btn_select)
    void setBtnSelect() {
        List<OrderList.BodyBean.ListBean> select = new ArrayList<>();
        for (int i = 0; i < adapter.getOrders().size(); i++) {
            if (adapter.getOrders().get(i).isSelect()) {
                select.add(adapter.getOrders().get(i));
            }
        }
        // With nothing checked the screen stays open and no result is set.
        if (select.size() == 0) return;
        // The shared list is replaced by the orders checked on this page.
        BeautyApp.getInstance().setOrderList(select);
        setResult(PublishShowProductActivity.RESULT_ORDER_SELECTED);
        finish();
    }
}
