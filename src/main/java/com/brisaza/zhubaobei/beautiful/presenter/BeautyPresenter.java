/*
 * Turns each View request into one network call on RetrofitHelper.createBeautyService(). Each
 * method builds a map of string parameters that mostly repeats its request body and passes it
 * through CommonUtil.buildSignedParams as the call's first argument. Every chain is composed with
 * the view's bindToLifecycle transformer, subscribed on the io scheduler and observed on the
 * Android main thread, so all view callbacks run on the UI thread. A response whose header errcode
 * equals "0000" goes to that method's own callback, and any other code sends the header's errmsg
 * to showError. A thrown error sends a fixed message or an empty string to showError. The current
 * user's id is read from SpUtil under "user_id" on each call and never stored.
 */
package com.brisaza.zhubaobei.beautiful.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.BestListBody;
import com.brisaza.zhubaobei.model.CommentBody;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.FollowBody;
import com.brisaza.zhubaobei.model.LikeBeautyBody;
import com.brisaza.zhubaobei.model.MemberIdBody;
import com.brisaza.zhubaobei.model.RewardBody;
import com.brisaza.zhubaobei.model.ShareBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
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
 * Keeps no per-request state, so overlapping calls of the same method deliver to the same callback
 * in whatever order their responses reach the main thread.
 */
public class BeautyPresenter implements BeautyContract.Presenter{

    /**
     * Set once by the constructor and never null-checked. Every consumer dereferences it on the
     * main thread, so it must not be null.
     */
    private BeautyContract.View view;

    /**
     * Only stores the view. No request starts until one of the load or action methods is called.
     */
    public BeautyPresenter(BeautyContract.View view) {
        this.view = view;
    }


    /**
     * Page size is fixed at 10. For pageNum 2 the header map gets pageNum "2" and pageSize "10",
     * and the body carries the same numbers as ints. The user id goes into the body through setId,
     * not through a memberId field.
     */
    @Override
    public void loadBestList(int pageNum) {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("pageNum", String.valueOf(pageNum));
        headParams.put("pageSize", String.valueOf(10));
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        BestListBody bestListBody = new BestListBody();
        bestListBody.setId(SpUtil.getInstance().getString("user_id"));
        bestListBody.setPageNum(pageNum);
        bestListBody.setPageSize(10);
        bestListBody.setPlatform("ANDROID");
        // observeOn comes after compose, so both consumers below run on the main thread. The
        // position of subscribeOn does not change that the request is subscribed on the io
        // scheduler.
        RetrofitHelper.createBeautyService().getBestShareList(CommonUtil.buildSignedParams(headParams), bestListBody)
                .compose(this.view.<BestList>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BestList>() {
                    @Override
                    public void accept(@NonNull BestList bestList) throws Exception {
                        // In RxJava 2 an exception thrown in this consumer goes to the error
                        // consumer below. For example, a NullPointerException from a null header
                        // or errcode ends up showing the network message instead of crashing.
                        if (bestList.getHeader().getErrcode().equals("0000")){
                            view.showBestList(bestList);
                        } else {
                            view.showError(bestList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Transport failures and exceptions from the success consumer share this
                        // one text, so the view cannot tell them apart by message.
                        view.showError("访问网络出错");
                    }
                });
    }

    /**
     * loadUserShowProducts and loadFollowedPosts build the same header and body. Only the
     * request method and the view callback differ, so each list's results reach only its own
     * callback.
     */
    @Override
    public void loadShowProducts(int pageNum) {

        // Uses the same header keys as loadBestList, but here pageSize is the literal "10" and the
        // body is a SimpleBody built from the user id, with no platform set on it.
        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("pageNum", String.valueOf(pageNum));
        headParams.put("pageSize", "10");
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody simpleBody = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        simpleBody.setPageNum(pageNum);
        simpleBody.setPageSize(10);
        // getMyShareInfosPage is the endpoint that separates this list from the ones fetched by
        // getShareInfosPage and getShareFollowPage.
        RetrofitHelper.createBeautyService().getMyShareInfosPage(CommonUtil.buildSignedParams(headParams), simpleBody)
                .compose(this.view.<ShowProductList>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShowProductList>() {
                    @Override
                    public void accept(@NonNull ShowProductList showProductList) throws Exception {
                        if (showProductList.getHeader().getErrcode().equals("0000")) {
                            view.showShowProducts(showProductList);
                        } else {
                            view.showError(showProductList.getHeader().getErrmsg());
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
     * Header and body carry the same three values: platform, shareId and the current user as
     * memberId.
     */
    @Override
    public void rewardShare(String shareId) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("shareId", shareId);
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        RewardBody rewardBody = new RewardBody();
        rewardBody.setPlatform("ANDROID");
        rewardBody.setMemberId(SpUtil.getInstance().getString("user_id"));
        rewardBody.setShareId(shareId);
        RetrofitHelper.createBeautyService().rewardShare(CommonUtil.buildSignedParams(headParams), rewardBody)
                .compose(this.view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            // The presenter keeps no reward count or flag, so onRewardSuccess gets
                            // only the server wrapper.
                            view.onRewardSuccess(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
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
     * Unlike the other actions, this one sends no user id. The header holds only platform and id,
     * and the body is built from the id alone.
     */
    @Override
    public void deleteBeauty(String id) {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("id", id);
        DeleteBody deleteBody = new DeleteBody(id);
        RetrofitHelper.createBeautyService().deleteShareInfo(CommonUtil.buildSignedParams(headParams), deleteBody)
                .compose(this.view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.onDeleteSuccess(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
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
     * Builds the same header and body as loadShowProducts, but fetches through getShareInfosPage
     * and reports through showUserShowProducts.
     */
    @Override
    public void loadUserShowProducts(int pageNum) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("pageNum", String.valueOf(pageNum));
        headParams.put("pageSize", "10");
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody simpleBody = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        simpleBody.setPageNum(pageNum);
        simpleBody.setPageSize(10);
        RetrofitHelper.createBeautyService().getShareInfosPage(CommonUtil.buildSignedParams(headParams), simpleBody)
                .compose(this.view.<ShowProductList>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShowProductList>() {
                    @Override
                    public void accept(@NonNull ShowProductList showProductList) throws Exception {
                        if (showProductList.getHeader().getErrcode().equals("0000")) {
                            view.showUserShowProducts(showProductList);
                        } else {
                            view.showError(showProductList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Unlike loadShowProducts, this error consumer passes an empty string to
                        // showError.
                        view.showError("");
                    }
                });
    }

    /**
     * The id goes both into the header and into a LikeBeautyBody with a fixed "ANDROID" platform.
     * No user id is sent.
     */
    @Override
    public void loadMayLikePosts(String id) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("id", id);
        LikeBeautyBody likeBeautyBody = new LikeBeautyBody(id, "ANDROID");
        RetrofitHelper.createBeautyService().getShareLikeList(CommonUtil.buildSignedParams(headParams), likeBeautyBody)
                .compose(this.view.<LikeList>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LikeList>() {
                    @Override
                    public void accept(@NonNull LikeList likeList) throws Exception {
                        // Logs the whole result at info level before errcode is checked, so
                        // responses that fail are logged as well.
                        Log.i("likeTag", likeList.toString());
                        if (likeList.getHeader().getErrcode().equals("0000")) {
                            view.showMayLikePosts(likeList);
                        } else {
                            view.showError(likeList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Prints the stack trace first, then gives the view an empty message
                        // rather than the fixed network text.
                        throwable.printStackTrace();
                        view.showError("");
                    }
                });
    }

    /**
     * Uses the same header, body and page size of 10 as loadShowProducts. Only getShareFollowPage
     * and showFollowedPosts differ.
     */
    @Override
    public void loadFollowedPosts(int pageNum) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("pageNum", String.valueOf(pageNum));
        headParams.put("pageSize", "10");
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        SimpleBody simpleBody = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        simpleBody.setPageNum(pageNum);
        simpleBody.setPageSize(10);
        RetrofitHelper.createBeautyService().getShareFollowPage(CommonUtil.buildSignedParams(headParams), simpleBody)
                .compose(this.view.<ShowProductList>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShowProductList>() {
                    @Override
                    public void accept(@NonNull ShowProductList showProductList) throws Exception {
                        if (showProductList.getHeader().getErrcode().equals("0000")) {
                            view.showFollowedPosts(showProductList);
                        } else {
                            view.showError(showProductList.getHeader().getErrmsg());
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
     * Fetches through getShareDetails and hands the Comment result to showComment. The id goes
     * into the MemberIdBody constructor, and the current user is set separately as memberId.
     */
    @Override
    public void loadComment(String id) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("id", id);
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParams.put("platform", "ANDROID");
        MemberIdBody memberIdBody = new MemberIdBody(id);
        memberIdBody.setMemberId(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getShareDetails(CommonUtil.buildSignedParams(headParams), memberIdBody)
                .compose(this.view.<Comment>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(@NonNull Comment comment) throws Exception {
                        if (comment.getHeader().getErrcode().equals("0000")) {
                            view.showComment(comment);
                        } else {
                            view.showError(comment.getHeader().getErrmsg());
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
     * Sends an empty parameter map and no body, so nothing from the presenter or the user shapes
     * this request.
     */
    @Override
    public void loadVideoPath() {
        HashMap<String, String> headParams = new HashMap<>();
        RetrofitHelper.createBeautyService().getVideoPath(
                CommonUtil.buildSignedParams(headParams)
        ).compose(view.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody body) throws Exception {
                        // body.string() reads and consumes the whole OkHttp response, so it can be
                        // read only once. A response that is not JSON makes the JSONObject
                        // constructor throw, and RxJava routes that to the error consumer below.
                        JSONObject jsonObject = new JSONObject(body.string());
                        if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                            // getJSONObject and getString throw JSONException when "body" or any
                            // of its three keys is missing, which also ends in the error consumer.
                            // "vedio_path" feeds videoPath, "video_cover" feeds coverUrl, and "id"
                            // feeds shareId.
                            view.showVideo(
                                    jsonObject.getJSONObject("body").getString("vedio_path"),
                                    jsonObject.getJSONObject("body").getString("video_cover"),
                                    jsonObject.getJSONObject("body").getString("id")
                            );
                        } else {
                            view.showError(jsonObject.getJSONObject("header").getString("errmsg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network, parse and missing-key failures all reach the view as the same
                        // empty message.
                        view.showError("");
                    }
                });
    }

    /**
     * The header names the sender fromMemberID (the current user) and the receiver toMemberID. The
     * body receives the same values.
     */
    @Override
    public void postComment(String content, String shareId, String toMemberId, String parentId, String commentType) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("fromMemberID", SpUtil.getInstance().getString("user_id"));
        headParams.put("platform", "ANDROID");
        headParams.put("content", content);
        headParams.put("shareId", shareId);
        headParams.put("toMemberID", toMemberId);
        headParams.put("parentId", parentId);
        headParams.put("commentType", commentType);
        // The CommentBody constructor order is content, user id, parentId, platform, shareId,
        // toMemberId, which differs from this method's parameter order.
        CommentBody commentBody = new CommentBody(content, SpUtil.getInstance().getString("user_id"), parentId, "ANDROID", shareId, toMemberId);
        // commentType is not a constructor argument, so it is set on the body separately.
        commentBody.setCommentType(commentType);
        RetrofitHelper.createBeautyService().saveShareComment(CommonUtil.buildSignedParams(headParams), commentBody)
                .compose(this.view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap model) throws Exception {
                        if (model.getHeader().getErrcode().equals("0000")) {
                            view.onCommentSuccess(model);
                        } else {
                            view.showError(model.getHeader().getErrmsg());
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
     * followId is always the current user. Whether memberId is empty decides whether the target is
     * a supplier or a member. TextUtils.isEmpty treats both null and "" as empty.
     */
    @Override
    public void followUser(String memberId, String followStatus, String supplierId) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        headParams.put("followId", SpUtil.getInstance().getString("user_id"));
        headParams.put("followStatus", followStatus);
        headParams.put("memberId", memberId);
        // The header keeps memberId and supplierId exactly as passed, so it can carry a supplierId
        // even when the body blanks it.
        headParams.put("supplierId", supplierId);
        // memberId "" with supplierId "S1" gives memberType "supplier". memberId "M1" gives
        // "member", whatever supplierId holds.
        headParams.put("memberType", TextUtils.isEmpty(memberId) ? "supplier" : "member");
        FollowBody followBody = new FollowBody(memberId);
        followBody.setMemberType(TextUtils.isEmpty(memberId) ? "supplier" : "member");
        // Continuing the example, the body gets supplierId "S1" in the supplier case and "" in the
        // member case.
        followBody.setSupplierId(TextUtils.isEmpty(memberId) ? supplierId : "");
        // Overrides the id given to the FollowBody constructor, so a null memberId is sent in the
        // body as "".
        followBody.setMemberId(TextUtils.isEmpty(memberId) ? "" : memberId);
        followBody.setFollowId(SpUtil.getInstance().getString("user_id"));
        // followStatus is passed through unchanged in both header and body. The presenter does not
        // toggle it.
        followBody.setFollowStatus(followStatus);
        RetrofitHelper.createBeautyService().followShare(CommonUtil.buildSignedParams(headParams), followBody)
                .compose(this.view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap model) throws Exception {
                        if (model.getHeader().getErrcode().equals("0000")) {
                            view.onFollowSuccess(model);
                        } else {
                            view.showError(model.getHeader().getErrmsg());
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
     * The parameters arrive as way then type, but both header and body set shareType from type and
     * shareWay from way.
     */
    @Override
    public void shareContent(String way, String type, String id, SHARE_MEDIA shareMedia) {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParams.put("platform", "ANDROID");
        headParams.put("shareType", type);
        headParams.put("shareWay", way);
        headParams.put("id", id);
        ShareBody shareBody = new ShareBody(SpUtil.getInstance().getString("user_id"));
        shareBody.setShareType(type);
        shareBody.setShareWay(way);
        shareBody.setId(id);
        RetrofitHelper.createBeautyService().saveMemberShare(CommonUtil.buildSignedParams(headParams), shareBody)
                .compose(this.view.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody body) throws Exception {

                        // This endpoint's body is a plain string rather than an object, so the raw
                        // response is parsed here instead of being mapped to a model.
                        JSONObject jsonObject = new JSONObject(body.string());
                        if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                            // getString("body") throws if the key is missing, which ends in the
                            // error consumer. Otherwise the string reaches the view as shareUrl,
                            // together with the caller's SHARE_MEDIA unchanged.
                            view.showShareResult(jsonObject.getString("body"), shareMedia);
                        } else {
                            view.showError(jsonObject.getJSONObject("header").getString("errmsg"));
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
     * The header's paging values and type are copied from the caller's body, so the two always
     * agree. A null commonInfoBody throws NullPointerException on the caller's thread before any
     * request is made.
     */
    @Override
    public void loadCommonInfo(CommonInfoBody commonInfoBody) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("platform", "ANDROID");
        // String concatenation turns a page number of 1 into "1".
        headParams.put("pageNum", commonInfoBody.getPageNum() + "");
        headParams.put("pageSize", commonInfoBody.getPageSize() + "");
        headParams.put("type", commonInfoBody.getType());
        RetrofitHelper.createBeautyService().getCommonInfo(CommonUtil.buildSignedParams(headParams), commonInfoBody)
                .compose(this.view.<CommonInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo>() {
                    @Override
                    public void accept(@NonNull CommonInfo commonInfo) throws Exception {

                        if (commonInfo.getHeader().getErrcode().equals("0000")) {
                            view.showCommonInfo(commonInfo);
                        } else {
                            view.showError(commonInfo.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                        // Prints the stack trace before showing the fixed network message.
                        // Failures thrown in the success consumer land here too.
                        throwable.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

}
