/*
 * Feeds the member's personal page. Separate methods fetch the spoke status, cart count, deposits,
 * profile, order counts per status, the first page of common info, and the credit record. Every
 * method builds a header map keyed as its endpoint expects and passes it through
 * CommonUtil.buildSignedParams with a body. Each call runs on the io scheduler and is observed on
 * the main thread after the view's bindToLifecycle transformer. Successful "0000" responses go to
 * a show method of the view, while failures split between view.showError and ToastUtil toasts,
 * with different messages per method. The calls are independent and can be made in any order, and
 * the only state is the view.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.text.TextUtils;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.OrderNumBody;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.SpokeStatus;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MinePresenter implements MineContract.Presenter {

    private MineContract.View view;

    public MinePresenter(MineContract.View view){
        this.view = view;
    }
    @Override
    public void loadSpokeStatus() {
        // BaseBody supplies both the memberId and the platform used in the header, so the header
        // and the body agree by construction.
        BaseBody baseBody = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String,String> headParam = new HashMap<>();
        headParam.put("memberId", baseBody.getMemberId());
        headParam.put("platform",baseBody.getPlatform());

        RetrofitHelper.createBeautyService().getSpokeStatus(CommonUtil.buildSignedParams(headParam),
                baseBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeStatus>() {
                    @Override
                    public void accept(@NonNull SpokeStatus memberResult) throws Exception {
                        if(memberResult.getHeader().getErrcode().equals("0000")){
                            // spokeStatus arrives as a string and is parsed here: "1" shows status
                            // 1, while a null or non-numeric value throws. RxJava then hands that
                            // exception to the error consumer, which only toasts.
                            view.showSpokeStatus(Integer.parseInt(memberResult.getBody().getSpokeStatus()));
                        }else{
                            view.showError(memberResult.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This failure path toasts instead of calling the view, so the view gets
                        // no showError here.
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @Override
    public void loadDeposits() {

        Map<String,String> headParam = new HashMap<>();
        headParam.put("id", SpUtil.getInstance().getString("user_id"));
        headParam.put("platform","ANDROID");

        EasyBody easyBody = new EasyBody(SpUtil.getInstance().getString("user_id"));
        easyBody.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService().getFreeDeposit(CommonUtil.buildSignedParams(headParam),
                easyBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Deposits>() {
                    @Override
                    public void accept(@NonNull Deposits deposits) throws Exception {
                        if (deposits.getHeader().getErrcode().equals("0000")) {
                            view.showDeposits(deposits);
                        }else{
                            view.showError(deposits.getHeader().getErrmsg());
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
    public void loadCommonInfo(final String type) {
        CommonInfoBody commonInfoBody = new CommonInfoBody();
        // Only the first page of 10 items is ever requested. The header's pageNum and pageSize are
        // derived from the body, giving "1" and "10".
        commonInfoBody.setPageNum(1);
        commonInfoBody.setPageSize(10);
        commonInfoBody.setType(type);
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("pageNum",commonInfoBody.getPageNum() + "");
        headParam.put("pageSize",commonInfoBody.getPageSize() + "");
        headParam.put("type",commonInfoBody.getType());

        RetrofitHelper.createBeautyService().getCommonInfo(CommonUtil.buildSignedParams(headParam),
                commonInfoBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo>() {
                    @Override
                    public void accept(@NonNull CommonInfo commonInfo) throws Exception {
                        if(commonInfo.getHeader().getErrcode().equals("0000")){
                            view.showCommonInfo(commonInfo,type);
                        }else{
                            view.showError(commonInfo.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The stack trace goes to standard error before the fixed message reaches
                        // the view.
                        throwable.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadCredit() {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("id", SpUtil.getInstance().getString("user_id"));

        EasyBody easyBody = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getSeSameRecord(CommonUtil.buildSignedParams(headParam),
                easyBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Credit>() {
                    @Override
                    public void accept(@NonNull Credit credit) throws Exception {
                        if (credit.getHeader().getErrcode().equals("0000")) {
                            view.showCredit(credit);
                        }else{
                            view.showError(credit.getHeader().getErrmsg());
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
    public void loadOrderNums(final String status) {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParam.put("platform","ANDROID");
        headParam.put("status", status);

        OrderNumBody orderNumBody = new OrderNumBody();
        orderNumBody.setPlatform("ANDROID");
        orderNumBody.setStatus(status);
        orderNumBody.setMemberId(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper.createBeautyService().getOrderNums(CommonUtil.buildSignedParams(headParam),
                orderNumBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        if(jsonObject.getJSONObject("header").getString("errcode").equals("0000")){
                            String orderNums = jsonObject.getJSONObject("body").getString("nums");
                            // Empty and "0" counts both become "0", so the view always gets a
                            // non-empty string; a count such as "12" passes through unchanged with
                            // its status.
                            if(TextUtils.isEmpty(orderNums) || orderNums.equals("0")){
                                view.showOrderNums("0",status);
                            }else{
                                view.showOrderNums(orderNums,status);
                            }
                        }else{
                            // Server errors here are toasted directly rather than sent to
                            // view.showError.
                            ToastUtil.showLong(jsonObject.getJSONObject("header").getString("errmsg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @Override
    public void loadProfile(String memberId) {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("memberId", memberId);
        headParam.put("platform","ANDROID");
        BaseBody baseBody = new BaseBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getProfile(CommonUtil.buildSignedParams(headParam), baseBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Profile>() {
                    @Override
                    public void accept(@NonNull Profile profile) throws Exception {
                        if (profile.getHeader().getErrcode().equals("0000")) {
                            view.showProfile(profile);
                        }else{
                            view.showError(profile.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        String message = throwable.getMessage();
                        // Only messages containing "500" are shown. For example, "HTTP 500
                        // Internal Server Error" is passed on, while a timeout message or a null
                        // message gives showError an empty string.
                        view.showError(message != null && message.contains("500") ? message : "");
                    }
                });
    }

    @Override
    public void loadCarNumber() {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("id", SpUtil.getInstance().getString("user_id"));

        EasyBody easyBody = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getCartNums(CommonUtil.buildSignedParams(headParam),
                easyBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarNumber>() {
                    @Override
                    public void accept(@NonNull CarNumber carNumber) throws Exception {
                        if (carNumber.getHeader().getErrcode().equals("0000")) {
                            view.showCarNumber(carNumber);
                        }else{
                            view.showError(carNumber.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("");
                    }
                });
    }
}
