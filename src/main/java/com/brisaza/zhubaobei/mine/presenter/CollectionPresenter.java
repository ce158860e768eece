/*
 * Issues the member's paged list requests and the scan-history delete, then hands each reply to
 * the view. Every method builds its request data twice: once as a string map passed through
 * CommonUtil.buildSignedParams and once as a body object, both keyed to the value stored under
 * user_id. Each request runs on the IO scheduler, is composed with the view's bindToLifecycle
 * transformer, and delivers on the Android main thread. Only header errcode "0000" reaches a show
 * callback; other codes send errmsg to showError, and a request error sends the fixed network
 * message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.model.VipCardBagBody;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CollectionPresenter implements CollectionContract.Presenter {

    /**
     * Set once by the constructor and never reassigned. It must not be null before any method
     * runs, because each method calls bindToLifecycle on it synchronously and every callback
     * reports to it.
     */
    private CollectionContract.View view;

    public CollectionPresenter(CollectionContract.View view) {
        this.view = view;
    }

    @Override
    public void clearScanHistory() {
        // For the delete, the map holds platform, the member id under the key id, and a pageSize
        // of "10"; the body carries only the member id.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("id", SpUtil.getInstance().getString("user_id"));
        params.put("pageSize", "10");
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        // subscribeOn moves the network call onto the IO scheduler and observeOn brings the reply
        // back to the main thread, so the consumers below can call the view directly.
        RetrofitHelper.createBeautyService()
                .deleteReadHistory(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap wrap) throws Exception {
                        // Only the exact string "0000" counts as success. A null header or errcode
                        // throws inside this consumer, and RxJava then routes that exception to
                        // the error consumer, so the user sees the network message instead.
                        if (wrap.getHeader().getErrcode().equals("0000")) {
                            // A successful delete has no payload to display, so the server's
                            // errmsg text is passed to showMessage as the confirmation.
                            view.showMessage(wrap.getHeader().getErrmsg());
                        } else {
                            view.showError(wrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any error emitted by the request ends here with a fixed message; the
                        // throwable itself is neither shown nor logged.
                        view.showError("访问网络出错");
                    }
                });
    }

    /**
     * Loads one page of collected products. isRefresh is never sent; it is passed back to
     * showCollectProducts unchanged along with the result.
     */
    @Override
    public void loadCollectProducts(final int page, final boolean isRefresh) {
        // For page 3 the map gets pageNum "3" and pageSize "10", and the body below repeats the
        // same values as ints. A change to the page size must therefore be made in both places.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        // The body carries the member id plus platform, page and size, mirroring the map entries.
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(page);
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getMyCollectionPage(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectProduct>() {
                    @Override
                    public void accept(@NonNull CollectProduct collectProduct) throws Exception {
                        if (collectProduct.getHeader().getErrcode().equals("0000")) {
                            // isRefresh is final so this anonymous consumer can capture it; the
                            // value from the call that started this request is the one handed back
                            // with its page.
                            view.showCollectProducts(collectProduct, isRefresh);
                        } else {
                            view.showError(collectProduct.getHeader().getErrmsg());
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
    public void loadFollows(int page) {
        // Builds the same paged map and body as loadCollectProducts. page is sent unchanged, so
        // the caller must pass the page index the server expects.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(page);
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getMyFollowPage(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowList>() {
                    @Override
                    public void accept(@NonNull FollowList followList) throws Exception {
                        if (followList.getHeader().getErrcode().equals("0000")) {
                            // No refresh flag comes back with this result, unlike
                            // showCollectProducts, so any refresh-versus-append state has to live
                            // in the view.
                            view.showFollows(followList);
                        } else {
                            view.showError(followList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    /**
     * Requests the invite list. page is sent as pageNum in both the map and the body, and the
     * result goes to showInvites.
     */
    @Override
    public void loadInvites(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        // memberId in the map and the SimpleBody constructor argument are read separately from the
        // same user_id entry.
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(page);
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getMemberInviteList(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteList>() {
                    @Override
                    public void accept(@NonNull InviteList inviteList) throws Exception {
                        if (inviteList.getHeader().getErrcode().equals("0000")) {
                            view.showInvites(inviteList);
                        } else {
                            view.showError(inviteList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    /**
     * Requests the scan history. page is sent as pageNum with page size 10, and the result goes to
     * showScanHistory.
     */
    @Override
    public void loadScanHistory(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(page);
        // The page size is fixed at 10, both in the map string and in the body int.
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getReadHistoryPage(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScanHistory>() {
                    @Override
                    public void accept(@NonNull ScanHistory scanHistory) throws Exception {
                        if (scanHistory.getHeader().getErrcode().equals("0000")) {
                            view.showScanHistory(scanHistory);
                        } else {
                            view.showError(scanHistory.getHeader().getErrmsg());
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
    public void loadVipCards() {
        // The card bag is not paged: the map holds only memberId and platform. The body is built
        // from the same memberId value, which is read once here.
        Map<String, String> map = new HashMap<>();
        String memberId = SpUtil.getInstance().getString("user_id");
        map.put("memberId", memberId);
        map.put("platform", "ANDROID");
        VipCardBagBody body = new VipCardBagBody(memberId);
        RetrofitHelper.createBeautyService()
                .getMemberCardBag(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipCardBag>() {
                    @Override
                    public void accept(@NonNull VipCardBag vipCardBag) {
                        // Routing matches the list methods: errcode "0000" shows the card bag, and
                        // any other code shows its errmsg.
                        if (vipCardBag.getHeader().getErrcode().equals("0000")) {
                            view.showVipCards(vipCardBag);
                        } else {
                            view.showError(vipCardBag.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }
}
