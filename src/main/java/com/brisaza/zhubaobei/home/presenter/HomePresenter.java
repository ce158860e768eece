/*
 * Loads each section of the home screen from the remote service and hands the results to a
 * HomeContract.View. Every load method builds a string map and a request body holding the same
 * values, runs the map through CommonUtil.buildSignedParams, and passes it with the body to a
 * RetrofitHelper service call. The call composes the view's lifecycle transformer, runs on the io
 * scheduler and delivers on the Android main thread. A reply whose header errcode equals "0000"
 * goes to the matching show method, and any other code sends its errmsg to showError. The methods
 * share only the view, so they can run in any order and overlap.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.model.ActTopBody;
import com.brisaza.zhubaobei.model.AllImageListInfoBody;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.HomeIndexBody;
import com.brisaza.zhubaobei.model.HotProductBody;
import com.brisaza.zhubaobei.model.PRODUCT_TYPE;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.model.SlideBody;
import com.brisaza.zhubaobei.model.result.ActTop;
import com.brisaza.zhubaobei.model.result.AllImageInfo;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.model.result.HotProduct;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.Slide;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * The only state. It is set once by the constructor and used by every load method for its
     * lifecycle transformer and for delivering results, so it must not be null when a load method
     * runs.
     */
    private HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }


    @Override
    public void loadSlides() {
        // The map and the body both carry platform ANDROID, page 1 and page size 10. Change them
        // together so that the map given to buildSignedParams matches what the body sends.
        Map<String,String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", "1");
        params.put("pageSize","10");

        SlideBody body = new SlideBody();
        body.setPlatform("ANDROID");
        body.setPageNum(1);
        body.setPageSize(10);

        // compose comes before subscribeOn and observeOn, so the view's transformer wraps the raw
        // service stream. subscribeOn(io) moves the request off the main thread, and
        // observeOn(mainThread) runs both consumers, and so every view call, on the main thread.
        RetrofitHelper.createBeautyService()
                .getAdInfo(CommonUtil.buildSignedParams(params),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Slide>() {
                    @Override
                    public void accept(@NonNull Slide slide) throws Exception {
                        // Only errcode "0000" counts as success; any other code shows the reply's
                        // own errmsg instead. In RxJava 2, an exception thrown in this consumer,
                        // such as one from a null header, is routed to the error consumer below.
                        if (slide.getHeader().getErrcode().equals("0000")) {
                            view.showSlide(slide);
                        } else {
                            view.showError(slide.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // Any stream error shows one fixed Chinese message rather than the
                        // exception text.
                        view.showError("访问网络出错");
                    }
                });

    }

    @Override
    public void loadCommonInfo(final String type) {

        CommonInfoBody body = new CommonInfoBody();
        body.setPageNum(1);
        body.setPageSize(10);
        body.setType(type);

        // Here the map is filled from the body's getters, so the two hold the same page values,
        // and ""+getPageNum() turns 1 into "1". platform is put only in the map, since the body
        // gets no platform here. A null type is stored as a null map value, which HashMap allows.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum",""+body.getPageNum());
        map.put("pageSize",""+body.getPageSize());
        map.put("type",body.getType());


        RetrofitHelper.createBeautyService().getCommonInfo(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo>() {
                    @Override
                    public void accept(@NonNull CommonInfo commonInfo) throws Exception {
                        // Echoes the requested type, not a value from the reply, so the view
                        // learns which module was asked for.
                        if (commonInfo.getHeader().getErrcode().equals("0000")) {
                            view.showCommonInfo(commonInfo, type);
                        } else {
                            view.showError(commonInfo.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Prints the stack trace before showing the fixed message, so the cause
                        // still reaches standard error.
                        throwable.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadIndexTypes() {
        // Same request shape as loadSlides, but with page size 20 set in both the map and the
        // body.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum","1");
        map.put("pageSize","20");

        HomeIndexBody body = new HomeIndexBody();
        body.setPlatform("ANDROID");
        body.setPageNum(1);
        body.setPageSize(20);

        RetrofitHelper.createBeautyService().getIndexTypes(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexType>() {
                    @Override
                    public void accept(@NonNull IndexType indexType) throws Exception {
                        if (indexType.getHeader().getErrcode().equals("0000")) {
                            view.showIndexType(indexType);
                        } else {
                            view.showError(indexType.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadActTopSummary() {
        // Page size 1 asks for a single entry. loadActTopPromo and loadActTopBanner use the same
        // map and body shape and differ only in the service method and the show method they call.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum","1");
        map.put("pageSize","1");
        ActTopBody body = new ActTopBody();
        body.setPageNum(1);
        body.setPageSize(1);
        body.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService().getActInfoTop(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActTop>() {
                    @Override
                    public void accept(@NonNull ActTop actTop) throws Exception {
                        if (actTop.getHeader().getErrcode().equals("0000")) {
                            view.showActTopSummary(actTop);
                        } else {
                            view.showError(actTop.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadHotProducts(int pageNum) {
        // The caller's pageNum goes into both places: for pageNum 3 the map gets "3" and the body
        // gets 3, each with page size 20. No range check is made, so 0 or a negative page is sent
        // as given.
        final Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize","20");
        HotProductBody body = new HotProductBody();
        body.setPlatform("ANDROID");
        body.setPageNum(pageNum);
        body.setPageSize(20);
        RetrofitHelper.createBeautyService().getHotProducts(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotProduct>() {
                    @Override
                    public void accept(@NonNull HotProduct hotProduct) throws Exception {
                        if (hotProduct.getHeader().getErrcode().equals("0000")) {
                            view.showHotProduct(hotProduct);
                        } else {
                            view.showError(hotProduct.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadGuessLike() {
        // The member id is read from SpUtil under "user_id". It goes into the map as memberId and
        // into the body both through the constructor and through setMemberId. Whatever SpUtil
        // returns when no user is stored is sent as is.
        final Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum","1");
        map.put("pageSize","20");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(1);
        body.setPageSize(20);
        body.setMemberId(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getGuessLike(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GuessLike>() {
                    @Override
                    public void accept(@NonNull GuessLike guessLike) throws Exception {
                        if (guessLike.getHeader().getErrcode().equals("0000")) {
                            view.showGuessLike(guessLike);
                        } else {
                            view.showError(guessLike.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadActTopPromo() {
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum","1");
        map.put("pageSize","1");
        ActTopBody body = new ActTopBody();
        body.setPageNum(1);
        body.setPageSize(1);
        body.setPlatform("ANDROID");
        // Calls getActPopularTop and reports through showActTopPromo, so the view can keep this
        // result apart from the summary, which uses the same ActTop type.
        RetrofitHelper.createBeautyService().getActPopularTop(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActTop>() {
                    @Override
                    public void accept(@NonNull ActTop actTop) throws Exception {
                        if (actTop.getHeader().getErrcode().equals("0000")) {
                            view.showActTopPromo(actTop);
                        } else {
                            view.showError(actTop.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadAllImages() {
        AllImageListInfoBody imageListInfoBody = new AllImageListInfoBody();
        imageListInfoBody.setPageNum(1);
        imageListInfoBody.setPageSize(10);
        // All image categories go in one request as a single comma-separated string of twelve
        // names, and the view receives them together through showAllImages. To add a category,
        // edit this string; the map copies it from the body.
        imageListInfoBody.setTypeList("HomeBanner,RentImage,SellImage,RentReturn,NewImage,GuideImg,BigImage," +
                "TrueImage,DownImage,HotImage,SerImage,MidImage");


        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum",""+imageListInfoBody.getPageNum());
        map.put("pageSize",""+imageListInfoBody.getPageSize());
        map.put("typeList",imageListInfoBody.getTypeList());

        RetrofitHelper.createBeautyService().getIndexImages(CommonUtil.buildSignedParams(map),imageListInfoBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllImageInfo>() {
                    @Override
                    public void accept(@NonNull AllImageInfo allImageInfo) throws Exception {
                        if (allImageInfo.getHeader().getErrcode().equals("0000")) {
                            view.showAllImages(allImageInfo);
                        } else {
                            view.showError(allImageInfo.getHeader().getErrmsg());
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

    @Override
    public void getProductList(ProductListBody body, final PRODUCT_TYPE productType) {
        Map<String,String> map = new HashMap<>();

        map.put("platform","ANDROID");
        // String.valueOf turns the body's page number into text, so 2 becomes "2". The other
        // fields are put in exactly as their getters return them.
        map.put("pageNum", String.valueOf(body.getPageNum()));
        map.put("pageSize","10");
        map.put("hotFlag", body.getHotFlag());
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("orderBy", body.getOrderBy());
        map.put("prodMaterial", body.getProdMaterial());
        map.put("prodPorp", body.getProdPorp());
        map.put("prodPriceDown", body.getProdPriceDown());
        map.put("prodPriceUp", body.getProdPriceUp());
        map.put("prodStyle", body.getProdStyle());
        map.put("prodTypeId", body.getProdTypeId());
        map.put("promoteFlag", body.getPromoteFlag());
        map.put("recommendFlag", body.getRecommendFlag());
        map.put("rentPriceDown", body.getRentPriceDown());
        map.put("rentPriceUp", body.getRentPriceUp());
        map.put("selectFlag", body.getSelectFlag());

        // The service call returns a cold stream, so nothing is sent until subscribe at the end of
        // this chain.
        RetrofitHelper.createBeautyService()
                .getProductList(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductList>() {
                    @Override
                    public void accept(@NonNull ProductList productList) throws Exception {
                        if (productList.getHeader().getErrcode().equals("0000")) {
                            view.showProductList(productList, productType);
                        } else {
                            view.showError(productList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Here the exception's own message is shown instead of the fixed text.
                        // Throwable.getMessage can be null, and then showError receives null.
                        view.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadActTopBanner() {
        final Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum","1");
        map.put("pageSize","1");
        ActTopBody body = new ActTopBody();
        body.setPageNum(1);
        body.setPageSize(1);
        body.setPlatform("ANDROID");
        // Calls getAdMid and reports through showActTop, the third ActTop consumer after the
        // summary and promo loads.
        RetrofitHelper.createBeautyService().getAdMid(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActTop>() {
                    @Override
                    public void accept(@NonNull ActTop actTop) throws Exception {
                        if (actTop.getHeader().getErrcode().equals("0000")) {
                            view.showActTop(actTop);
                        } else {
                            view.showError(actTop.getHeader().getErrmsg());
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
    public void loadCarNumber() {
        // Only platform and the stored "user_id", under the key id, are put in the map. The body
        // carries the same id through the EasyBody constructor, with no paging.
        final Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("id",SpUtil.getInstance().getString("user_id"));
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getCartNums(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarNumber>() {
                    @Override
                    public void accept(@NonNull CarNumber carNumber) throws Exception {
                        if (carNumber.getHeader().getErrcode().equals("0000")) {
                            view.showCarNumber(carNumber);
                        } else {
                            view.showError(carNumber.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // On a stream error, the view receives an empty message.
                        view.showError("");
                    }
                });
    }
}
