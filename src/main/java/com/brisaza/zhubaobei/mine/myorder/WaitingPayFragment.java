/*
 * Lists orders page by page in a RecyclerView and turns each row's action button into a presenter
 * call, a confirmation dialog or a new screen. OrderPresenter loads pages and runs order
 * operations, then calls back into the OrderContract.View methods here, which update the adapter
 * and the shared page counter. Payment starts from the "立即支付" button: the chosen order is kept in
 * payingOrder, a pay-method dialog picks a code, and the presenter answers through showAliOrder or
 * showWxPayParam. Alipay results come back from a worker thread through handler, and order-count
 * and user-info refresh events go out over RxBus.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.PublishActivity;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.mine.adapter.CommonOrderAdapter;
import com.brisaza.zhubaobei.mine.presenter.OrderContract;
import com.brisaza.zhubaobei.mine.presenter.OrderPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.OrderResultObject;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.ItemsBean;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.OrderResultActivity;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.PayResult;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.ConfirmDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitingPayFragment extends RxBaseFragment implements OrderContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initData; onResume, the refresh callbacks and every action handler rely on it
     * being set.
     */
    private OrderPresenter presenter;
    private CommonOrderAdapter adapter;
    /**
     * Next page to request. It is reset to 1 for a fresh load, and showOrderList advances it only
     * when a page returns rows.
     */
    private int page = 1;
    /**
     * Filter sent with each page request and used as the adapter's tab type. It survives
     * recreation through the saved instance state.
     */
    private String searchKey;
    /**
     * Created and registered once in initData, then reused for every WeChat pay request in
     * showWxPayParam.
     */
    private IWXAPI wxApi;
    /**
     * The order being paid, kept as it was when "立即支付" was pressed, or null when no payment was
     * started.
     */
    private OrderList.BodyBean.ListBean payingOrder;

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // Reloads the first page on each resume, so the list reflects changes made in screens
        // started from here.
        presenter.loadOrderPage(page, searchKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waiting_pay;
    }

    /**
     * Takes effect on the adapter's tab type only if called before initData, while page requests
     * read it each time.
     */
    public void setSearchKey(String key) {
        searchKey = key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the value already set through setSearchKey when the bundle has no
            // entry.
            searchKey = savedInstanceState.getString("searchKey", searchKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("searchKey", searchKey);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new OrderPresenter(this);

        adapter = new CommonOrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty search key gives an empty tab type.
        adapter.setTabType(TextUtils.isEmpty(searchKey) ? "" : searchKey);
        mRecyclerView.setAdapter(adapter);

        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        adapter.setActionListener(new OnActionBtnClickListener() {
            @Override
            public void onActionButtonClick(int position, String action, String orderId) {
                // Cleared on every button press so a pay callback cannot use an order left over
                // from an earlier "立即支付".
                payingOrder = null;
                switch (action) {
                    case "取消":
                        confirmCancel(orderId, position);
                        break;
                    case "立即支付":
                        // position indexes the adapter's current list, so the row must still be
                        // there when the button is pressed.
                        OrderList.BodyBean.ListBean listBean = adapter.getOrders().get(position);
                        // Reads the first item's flag, so the order needs at least one item. For
                        // example, flags Y, N give isFirstRent true and hasStaging true, while N,
                        // N give false and true.
                        boolean isFirstRent = listBean.getItems().get(0).getRent_flag().equals("Y");
                        boolean hasStaging = false;
                        for (int i = 0; i < listBean.getItems().size(); i++) {
                            if (listBean.getItems().get(i).getRent_flag().equals("N"))
                                hasStaging = true;
                        }
                        payingOrder = listBean;
                        showPaySelect(orderId, listBean.getAmount(), listBean.getRent_amount(), listBean.getDeposit_amount(), hasStaging, isFirstRent);
                        break;
                    case "分享":
                        showShareDialog(orderId, position);
                        break;
                    case "删除":
                        confirmDelete(orderId, position);
                        break;
                    case "确认收货":
                        confirmReceipt(orderId, position);
                        break;
                    case "评价":
                        openComment(orderId, position);
                        break;
                    case "查看物流":
                        openLogistics(orderId, position);
                        break;
                    case "归还商品":
                        showReturnConfirm(orderId, position);
                        // Stored as soon as the dialog opens, whether or not the return is then
                        // confirmed.
                        SpUtil.getInstance().putString("expressReturnOrderId", orderId);
                        break;
                    case "退款":
                        startRefund(orderId, position);//提交退款申请
                        break;
                }
            }
        });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog(String orderId, int position) {
        ShareFragment df = new ShareFragment();
        df.setShowPeople(false);
        df.show(getFragmentManager(), "dialogFragment");
        df.setOnShareClickListener(new ShareFragment.OnShareClickListener() {
            @Override
            public void onShareClick(SHARE_MEDIA shareMedia) {
                // Each platform maps to its own first code for the presenter, and any other
                // platform takes the default branch. The presenter then answers through showShare.
                switch (shareMedia) {
                    case QQ:
                        presenter.shareOrder("4", "1", orderId, shareMedia);
                        break;
                    case WEIXIN:
                        presenter.shareOrder("1", "1", orderId, shareMedia);
                        break;
                    case SINA:
                        presenter.shareOrder("6", "1", orderId, shareMedia);
                        break;
                    default:
                        presenter.shareOrder("3", "1", orderId, shareMedia);
                        break;
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderId, int position) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("确定要确认收货吗?");
        dialog.show();
        // Only a confirm reaches the presenter. Cancelling or touching outside closes the dialog
        // without a request.
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.confirmReceipt(orderId, position);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 评价
     */
    private void openComment(String orderId, int position) {
        // PublishActivity gets the order through BeautyApp as a one-element list rather than
        // through the intent, so setOrderList must run before startActivity.
        List<OrderList.BodyBean.ListBean> listBeans = new ArrayList<>();
        listBeans.add(adapter.getOrders().get(position));
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("orderComment", "orderComment");
        BeautyApp.getInstance().setOrderList(listBeans);
        startActivity(intent);
    }

    /**
     * 查看物流
     */
    private void openLogistics(String orderId, int position) {
        OrderList.BodyBean.ListBean listBean = adapter.getOrders().get(position);
        int num = 0;
        for (int i = 0; i < listBean.getItems().size(); i++) {
            // The count is the sum of item quantities, so nums "2" and "1" give 3. parseInt throws
            // NumberFormatException if a quantity is not a whole number.
            num += Integer.parseInt(listBean.getItems().get(i).getNum());
        }
        String status;
        // An order with no return date is waiting to be signed for, and one with a return date is
        // waiting to be returned.
        if (TextUtils.isEmpty(adapter.getOrders().get(position).getReturn_date())) {
            status = "待签收";
        } else {
            status = "待归还";
        }
        Intent intent = new Intent(getContext(), LogisticsActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("number", listBean.getCode());
        intent.putExtra("status", status);
        intent.putExtra("count", num);
        intent.putExtra("price", listBean.getAmount());
        intent.putExtra("cover", listBean.getItems().get(0).getMain_image());
        startActivity(intent);
    }

    /**
     * 确认归还商品
     */
    private void showReturnConfirm(String orderId, int position) {
        String returnMode = adapter.getOrders().get(position).getSelfship_id();
        ConfirmFragment df = new ConfirmFragment();
        df.setReturnMode(returnMode);
        df.setDeadlineDate(adapter.getOrders().get(position).getReturn_end_date());
        df.setReturnAddress(adapter.getOrders().get(position).getSelfshipAddress());
        df.show(getFragmentManager(), "dialogFragment");
        df.setOnSaveListener(new ConfirmFragment.OnSaveListener() {
            @Override
            public void onSave(String selectedMode) {
                // The order's own selfship_id wins when present. Only when it is empty is the mode
                // picked in the dialog sent.
                presenter.returnOrderItem(orderId, !TextUtils.isEmpty(returnMode) ? returnMode : selectedMode, position);
            }
        });
    }

    /**
     * 提交退款申请
     */
    private void startRefund(String orderId, int position) {
        Intent intent = new Intent(getContext(), RefundApplyActivity.class);
        // The cast needs getItems to return an ArrayList, otherwise it throws ClassCastException.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getOrders().get(position).getItems());
        intent.putExtra("id", orderId);
        startActivity(intent);
    }

    @Override
    protected void onLoadMore() {
        // Uses page as already advanced by the last showOrderList, so nothing is incremented here.
        presenter.loadOrderPage(page, searchKey);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        presenter.loadOrderPage(page, searchKey);
    }

    @Override
    public void showOrderList(OrderList list) {
        // page == 1 means a refresh result that replaces the list. Any other value appends a
        // load-more result.
        if (page == 1) {
            adapter.setOrders(list.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getOrders().addAll(list.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        if (list.getBody().isLastPage())
            refreshLayout.setNoMoreData(true);
        // page advances only when rows arrived. A first page of ten rows moves page to 2, and an
        // empty second page leaves it at 2 and marks no more data. A last page with rows still
        // advances page, but isLastPage has already marked no more data.
        if (list.getBody().getList().size() == 0)
            refreshLayout.setNoMoreData(true);
        else
            page++;
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String verify = payResult.getMemo();
                    // Every result is logged. Any status other than 9000 stops after this without
                    // user feedback.
                    LogUtil.logDebug(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().post("rx_update_order_num");
                        // Without a stored order, only the toast and the RxBus event happen.
                        // Otherwise each item becomes a SettleOrderBody with the saved user id,
                        // cover image and product id, and OrderResultActivity opens with order
                        // type "1".
                        if (payingOrder != null) {
                            ArrayList<SettleOrderBody> data = new ArrayList<>();
                            Intent intent = new Intent(getContext(), OrderResultActivity.class);
                            for (ItemsBean itemsBean : payingOrder.getItems()) {
                                SettleOrderBody settleOrderBody = new SettleOrderBody(SpUtil.getInstance().getString("user_id"));
                                settleOrderBody.setCover(itemsBean.getMain_image());
                                settleOrderBody.setProdId(itemsBean.getProd_id());
                                data.add(settleOrderBody);
                            }
                            intent.putParcelableArrayListExtra("data", data);
                            intent.putExtra("orderId", payingOrder.getId());
                            intent.putExtra("orderType", "1");
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showAliOrder(String orderInfo) {
        // orderInfo is the Alipay order string, not text for display. payV2 blocks until the user
        // finishes, so it runs on its own thread. true asks Alipay to show its loading UI. The
        // result map comes back to handler as what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.d("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*
     * 移除订单回调
     * */
    @Override
    public void showWrapStatus(BaseWrap wrap, int position) {
        // Drops the row at the position handed back by the presenter locally instead of reloading,
        // then tells listeners to refresh the order count and user info.
        adapter.notifyItemRemoved(position);
        adapter.getOrders().remove(position);
        RxBus.getInstance().post("rx_update_order_num");
        RxBus.getInstance().post("rx_update_user_info");
    }

    @Override
    public void showWrapResult(BaseWrap wrap, int position) {
        // Unlike showWrapStatus, this reloads the first page so the list picks up whatever state
        // the operation changed.
        ToastUtil.showLong("操作成功");
        page = 1;
        presenter.loadOrderPage(page, searchKey);
    }


    /**
     * 支付方式选择弹窗
     */
    private void showPaySelect(String orderId, String price, String hbBalance, String payAmount, boolean hasStaging, boolean isFirstRent) {
        SelectPayFragment dialog = new SelectPayFragment();
        // The order amount is the price, the rent amount fills hbBalance and the deposit amount
        // fills payAmount. The hb option is hidden unless the first item is flagged Y.
        dialog.setPrice(price);
        dialog.setHbBalance(hbBalance);
        dialog.setPayAmount(payAmount);
        dialog.setHbHidden(!isFirstRent);
        dialog.setHasStaging(hasStaging);
        // Uses the activity's fragment manager, while the share and return dialogs use
        // getFragmentManager.
        dialog.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        dialog.setSaveListener(new SelectPayFragment.onSaveListener() {
            @Override
            public void onSave(String code, Staging.BodyBean.STAGING staging) {
                // These four codes go through applyStaging. "wx" requests WeChat pay parameters
                // via payOrderByWx. Any other code does nothing.
                if (code.equals("zm") || code.equals("hb") || code.equals("hbStaging") || code.equals("ali")) {
                    presenter.applyStaging(orderId, code, staging);
                } else if (code.equals("wx")) {
                    presenter.payOrderByWx(orderId);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * Every callback is empty, so share results, errors and cancellations have no effect here.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void showShare(String orderId, SHARE_MEDIA shareMedia) {
        UMImage image = new UMImage(getContext(), R.mipmap.logo);
        String baseUrl = CommonUtil.getBaseUrl();//获取域名
        // The shared link is the server base URL plus the order share path, with orderId as its
        // query value.
        UMWeb web = new UMWeb(baseUrl + "h5/share/orderShareUrl?orderShareId=" + orderId);
        web.setTitle("我佩戴了这些珠宝首饰，好喜欢，来看看领红包");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("  ");//描述
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
        // Posted right after the share is launched, not from shareListener, so it fires whatever
        // the share outcome.
        RxBus.getInstance().post("rx_update_user_info");//通知刷新用户信息

    }

    @Override
    public void showWxPayParam(WxPayParam paramBean) {
        PayReq payReq = new PayReq();
        // Only the app id and package value are fixed here. Partner, prepay id, nonce, timestamp
        // and sign all come from the server's pay parameters.
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = paramBean.getBody().getMch_id();
        payReq.prepayId = paramBean.getBody().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = paramBean.getBody().getNonce_str();
        payReq.timeStamp = paramBean.getBody().getTimestamp();
        payReq.sign = paramBean.getBody().getSign();
        wxApi.sendReq(payReq);
        // The order's items are posted as soon as WeChat is launched, not after payment succeeds.
        // This is skipped when no "立即支付" press set payingOrder.
        if (payingOrder != null) {
            ArrayList<SettleOrderBody> data = new ArrayList<>();
            for (ItemsBean itemsBean : payingOrder.getItems()) {
                SettleOrderBody body = new SettleOrderBody(SpUtil.getInstance().getString("user_id"));
                body.setCover(itemsBean.getMain_image());
                body.setProdId(itemsBean.getProd_id());
                data.add(body);
            }
            RxBus.getInstance().post(new OrderResultObject(data, payingOrder.getId()));
        }
    }

    /**
     * 删除确认
     */
    private void confirmDelete(String orderId, int position) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("确定要删除此订单吗?");
        dialog.show();
        // As with receipt, only a confirm sends the delete request, which carries position so the
        // presenter can report the row back.
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.deleteOrderItem(orderId, position);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 取消确认
     */
    private void confirmCancel(String orderId, int position) {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("确定要取消此订单吗?");
        dialog.show();
        // Only a confirm sends the cancel request. Dismissing the dialog leaves the order
        // untouched.
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.cancelOrderItem(orderId, position);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
