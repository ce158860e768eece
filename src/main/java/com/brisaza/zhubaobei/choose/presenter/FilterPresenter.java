/*
 * Fetches the options of one style group by its code for a filter dialog. The code goes into the
 * map passed through CommonUtil.buildSignedParams as "groupid" and into a Group body. The request
 * runs on the io scheduler, is bound to the view's lifecycle, and its answer comes back on the
 * main thread.
 */
package com.brisaza.zhubaobei.choose.presenter;

import com.brisaza.zhubaobei.model.Group;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the options of a style group (style, use, material, price ranges) for the filter dialogs.
 */
public class FilterPresenter implements FilterContract.Presenter {

    private FilterContract.View view;

    public FilterPresenter(FilterContract.View view) {
        this.view = view;
    }

    @Override
    public void loadGroupStyle(String typeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("groupid", typeCode);
        RetrofitHelper.createBeautyService().getStyleTypes(CommonUtil.buildSignedParams(map), new Group(typeCode))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(style -> {
                    if (style.getHeader().getErrcode().equals("0000")) {
                        // The code is echoed to showStyle so a dialog that asks for several groups
                        // can tell the answers apart.
                        view.showStyle(style, typeCode);
                    } else {
                        view.showMessage(style.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }
}
