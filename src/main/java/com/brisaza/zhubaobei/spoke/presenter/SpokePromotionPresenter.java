/*
 * Serves the invite-promotion screen through two independent requests. loadSpokeCode fetches the
 * member's invite page as a typed SpokeCode, while saveShare sends the chosen invite type and
 * reads the reply as raw JSON. Both pass a map through CommonUtil.buildSignedParams alongside a
 * body, bind to the view's lifecycle, work on the io scheduler and answer on the main thread. In
 * both, errcode "0000" is the only success path.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.SaveShareBody;
import com.brisaza.zhubaobei.model.result.SpokeCode;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Presenter 推广码、分享
 */
public class SpokePromotionPresenter implements SpokePromotionContract.Presenter {

    private SpokePromotionContract.View view;

    public SpokePromotionPresenter(SpokePromotionContract.View view) {
        this.view = view;
    }

    @Override
    public void loadSpokeCode() {
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String, String> map = new HashMap<>();
        // The map is filled from the body's own getters, so platform and memberId match whatever
        // BaseBody built from the stored user id.
        map.put("platform", body.getPlatform());
        map.put("memberId", body.getMemberId());

        RetrofitHelper.createBeautyService()
        .getSpokeInvitePage(CommonUtil.buildSignedParams(map), body)
        .compose(view.<SpokeCode>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SpokeCode>() {
            @Override
            public void accept(@NonNull SpokeCode spokeCode) throws Exception {
                if (spokeCode.getHeader().getErrcode().equals("0000")) {
                    view.showSpokeCode(spokeCode);
                } else {
                    view.showError(spokeCode.getHeader().getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                view.showError("访问网络出错");
            }
        });
    }

    @Override
    public void saveShare(final String type, final SHARE_MEDIA shareMedia) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        params.put("platform", "ANDROID");
        params.put("inviteType", type);
        SaveShareBody body = new SaveShareBody(SpUtil.getInstance().getString("user_id"));
        // inviteType goes into both the body and the map from the same type argument.
        body.setInviteType(type);

        RetrofitHelper.createBeautyService()
        .saveInvite(CommonUtil.buildSignedParams(params), body)
        .compose(view.<ResponseBody>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(@NonNull ResponseBody body) throws Exception {
                // The reply arrives as a raw ResponseBody, so its text is read once and parsed by
                // hand. A missing header, errcode or body key, or invalid JSON, throws inside this
                // consumer and ends in the error consumer with the fixed network-error text.
                JSONObject jsonObject = new JSONObject(body.string());
                if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                    // shareMedia never goes to the server. It is captured and handed back together
                    // with the string read from the reply's body field.
                    view.showShare(jsonObject.getString("body"), shareMedia);
                } else {
                    view.showError(jsonObject.getJSONObject("header").getString("errmsg"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                view.showError("访问网络出错");
            }
        });
    }
}
