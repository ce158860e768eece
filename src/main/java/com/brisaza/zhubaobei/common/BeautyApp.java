package com.brisaza.zhubaobei.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brisaza.zhubaobei.ActivityCollector;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.litepal.LitePal;

/**
 * The application: sets up the libraries, keeps every live activity in ActivityCollector and holds
 * what screens hand to each other.
 */
public class BeautyApp extends Application {

    private static BeautyApp instance;

    private ProductDetail productDetail;
    private List<OrderList.BodyBean.ListBean> orderList;
    /**
     * False while a WeChat payment started from a VIP or gift card screen, so WXPayEntryActivity
     * skips the order result screens; it sets the flag back afterwards.
     */
    private boolean enabled = true;

    public static BeautyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        JPushInterface.init(this);
        // The app key is read from the manifest's UMENG_APPKEY meta-data.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity, activity.getClass());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public List<OrderList.BodyBean.ListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderList.BodyBean.ListBean> orderList) {
        this.orderList = orderList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
