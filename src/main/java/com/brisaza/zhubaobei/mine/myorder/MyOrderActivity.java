/*
 * Hosts four order tabs in a ViewPager, each a WaitingPayFragment keyed by status "1" to "4", and
 * keeps the tab titles updated with per-status order counts. Each count comes from its own signed
 * request in loadOrderCount, whose status maps to tab index status minus one. Counts are fetched
 * once at start and again whenever a sticky RxBus event reports a payment result or an order
 * change; the payment events also switch the visible tab. Activity results are handed to the Umeng
 * share SDK.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.OrderPagerAdapter;
import com.brisaza.zhubaobei.model.OrderNumBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderActivity extends RxBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Override
    protected String resolveTitle() {
        return "我的订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * Fetches the order count for one status and writes it into the matching tab title; the same
     * member id, platform and status go into both the signed query map and the request body.
     */
    private void loadOrderCount(final String status){
        Map<String,String> map = new HashMap<>();
        map.put("memberId",SpUtil.getInstance().getString("user_id"));
        map.put("platform","ANDROID");
        map.put("status",status);

        OrderNumBody body = new OrderNumBody();
        body.setPlatform("ANDROID");
        body.setStatus(status);
        body.setMemberId(SpUtil.getInstance().getString("user_id"));

        // bindToLifecycle ties the request to this screen, so a late reply is dropped instead of
        // touching the tab layout after the screen ends.
        RetrofitHelper.createBeautyService()
                .getOrderNums(CommonUtil.buildSignedParams(map),body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        JSONObject result = new JSONObject(responseBody.string());
                        if(result.getJSONObject("header").getString("errcode").equals("0000")){
                            String num = result.getJSONObject("body").getString("nums");
                            // An empty or "0" count clears the suffix, so the tab shows the bare
                            // title; for example status "2" with nums "3" gives 待签收(3), while nums
                            // "0" gives just 待签收.
                            if(TextUtils.isEmpty(num)||(num.equals("0"))){
                                num = "";
                            }
                            if(status.equals("1")){
                                mTabLayout.getTabAt(0).setText("我的首饰"+(!TextUtils.isEmpty(num)?("("+num+")"):""));
                            }else if(status.equals("2")){
                                mTabLayout.getTabAt(1).setText("待签收"+(!TextUtils.isEmpty(num)?("("+num+")"):""));
                            }else if(status.equals("3")){
                                mTabLayout.getTabAt(2).setText("待归还"+(!TextUtils.isEmpty(num)?("("+num+")"):""));
                            }else if(status.equals("4")){
                                mTabLayout.getTabAt(3).setText("待评价"+(!TextUtils.isEmpty(num)?("("+num+")"):""));
                            }
                        }else{
                            // A non-"0000" errcode shows the server's errmsg and leaves the tab
                            // title unchanged.
                            ToastUtil.showLong(result.getJSONObject("header").getString("errmsg"));
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // RxJava routes exceptions thrown inside the success consumer here too, so
                        // a malformed JSON reply also shows this network error toast.
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @Override
    protected void initView() {
        List<RxBaseFragment> fragments = new ArrayList<>(5);
        WaitingPayFragment myOrder = new WaitingPayFragment();
        WaitingPayFragment orderSigned = new WaitingPayFragment();
        WaitingPayFragment orderToReturn = new WaitingPayFragment();
        WaitingPayFragment orderEvaluate = new WaitingPayFragment();
        myOrder.setSearchKey("1");
        orderSigned.setSearchKey("2");
        orderToReturn.setSearchKey("3");
        orderEvaluate.setSearchKey("4");
        fragments.add(myOrder);
        fragments.add(orderSigned);
        fragments.add(orderToReturn);
        fragments.add(orderEvaluate);
        OrderPagerAdapter mPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 keeps the other three pages alive beside the current one, so no tab's
        // fragment is recreated when switching.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        // The "orderType" extra must be a decimal string from "1" to "4"; it selects the page at
        // that value minus one, and parseInt throws if the extra is missing or not a number.
        int currentType = Integer.parseInt(getIntent().getStringExtra("orderType"));
        mViewPager.setCurrentItem(currentType-1);

        // A sticky subscription also receives an event posted before this screen opened; each
        // handled event is removed so it is not replayed to a later subscriber.
        RxBus.getInstance().subscribeSticky(this, AndroidSchedulers.mainThread(), new RxBus.Callback<String>() {
            @Override
            public void onEvent(@NonNull String event) {
                if(event.equals("pay_on_orderlist_success")){
                    //支付成功，签收
                    mViewPager.setCurrentItem(1);
                    // After a successful payment the pager moves to the second tab and all four
                    // counts are reloaded, statuses "1" through "4".
                    for(int i = 0;i<4;i++){
                        loadOrderCount(String.valueOf(i+1));
                    }
                    RxBus.getInstance().removeSticky(event);
                }else if(event.equals("pay_on_orderlist_failed")){
                    //支付失败
                    mViewPager.setCurrentItem(0);
                    // On a failed payment the first tab is shown instead, with the same full
                    // reload.
                    for(int i = 0;i<4;i++){
                        loadOrderCount(String.valueOf(i+1));
                    }
                    RxBus.getInstance().removeSticky(event);
                }else if(event.equals("rx_update_order_num")){
                    for(int i = 0;i<4;i++){
                        loadOrderCount(String.valueOf(i+1));
                    }
                    RxBus.getInstance().removeSticky(event);
                }
            }
        });

        // Initial load of the four tab counts; each runs as a separate request and updates only
        // its own tab.
        for(int i = 0;i<4;i++){
            loadOrderCount(String.valueOf(i+1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK, which needs it to finish share or login
        // flows it started.
        UMShareAPI.get(MyOrderActivity.this).onActivityResult(requestCode,resultCode,data);
    }
}
