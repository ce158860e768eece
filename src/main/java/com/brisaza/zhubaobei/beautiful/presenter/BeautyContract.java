/*
 * Declares the contract between the beauty-post screen and its presenter. The presenter starts
 * network requests for lists, details, shares, follows, comments, rewards and deletions, and
 * reports each outcome through a View callback. The View also supplies the lifecycle transformer
 * that the presenter composes into those requests.
 */
package com.brisaza.zhubaobei.beautiful.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

public interface BeautyContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();
        void showVideo(String videoPath, String coverUrl, String shareId);
        void showCommonInfo(CommonInfo info);
        /**
         * BeautyPresenter passes either the server's errmsg, a fixed network-error text or an
         * empty string, depending on the method and the kind of failure.
         */
        void showError(String msg);
        void showMayLikePosts(LikeList info);
        void showShareResult(String shareUrl, SHARE_MEDIA shareMedia);
        void showBestList(BestList list);
        void showComment(Comment comment);
        void showShowProducts(ShowProductList list);
        void showUserShowProducts(ShowProductList list);
        /**
         * BeautyPresenter calls these success callbacks with the whole wrapper, and only when its
         * header errcode is "0000".
         */
        void onFollowSuccess(BaseWrap model);
        void onRewardSuccess(BaseWrap model);
        void showFollowedPosts(ShowProductList list);
        void onCommentSuccess(BaseWrap model);
        void onDeleteSuccess(BaseWrap model);

    }

    interface Presenter extends BasePresenter {
        void loadCommonInfo(CommonInfoBody info);

        void loadVideoPath();

        void loadComment(String shareId);

        void loadMayLikePosts(String shareId);

        /**
         * BeautyPresenter sends way as shareWay and type as shareType. shareMedia is not sent and
         * comes back unchanged through showShareResult.
         */
        void shareContent(String way, String type, String id, SHARE_MEDIA shareMedia);

        void loadBestList(int pageNum);

        void loadShowProducts(int pageNum);

        void loadUserShowProducts(int pageNum);

        void loadFollowedPosts(int pageNum);

        /**
         * In BeautyPresenter, an empty or null memberId makes the call follow supplierId as a
         * supplier instead of a member.
         */
        void followUser(String memberId, String followStatus, String supplierId);

        void postComment(String content, String shareId, String toMemberId, String parentId, String commentType);

        void rewardShare(String shareId);

        void deleteBeauty(String shareId);
    }
}
