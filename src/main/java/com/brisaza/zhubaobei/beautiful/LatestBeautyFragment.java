/*
 * Shows a two-column staggered feed of posts under a single header row that holds a video player
 * and a nested list of top posts, and passes the user's actions to a BeautyPresenter. initData
 * wires both adapters and their listeners and then asks the presenter for the top list, the video
 * and the first feed page. The presenter answers through the BeautyContract.View callbacks, which
 * fill the adapters and close the pull-to-refresh states. Reward and follow taps first record
 * which row was tapped, so the matching success callback can patch that row in place. The header
 * is added, and the wrapper adapter attached to the RecyclerView, only when the first top list
 * arrives.
 */
package com.brisaza.zhubaobei.beautiful;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.BeautyStaggeredAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.BestListAdapter;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyContract;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyPresenter;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.ViewHolder;
import com.brisaza.zhubaobei.widget.QuickReplyFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LatestBeautyFragment extends RxBaseFragment implements BeautyContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BeautyPresenter presenter;
    private BeautyStaggeredAdapter staggeredAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;

    /**
     * Index into staggeredAdapter's items of the feed post last rewarded or followed. The feed
     * listener stores the reported position minus one, so a reported 3 reads item 2.
     */
    private int position = 0;
    /**
     * The next feed page to request. onRefresh resets it to 1 and showUserShowProducts advances it
     * after each non-empty page; page == 1 tells the callbacks whether to replace or append and
     * which refresh state to finish.
     */
    private int page = 1;
    /**
     * Holds the cover-frame subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by showVideo and read each time the header is bound; the click listener reads
     * videoId and coverUrl at tap time, not at bind time.
     */
    private String videoUrl = "";
    private String coverUrl = "";
    private String videoId;
    /**
     * Top-list row waiting for a reward reply, or -1 if none. onRewardSuccess patches
     * bestListAdapter when this is set and the feed otherwise, then resets it to -1.
     */
    private int bestRewardPosition = -1;
    /**
     * Top-list row waiting for a follow reply, or -1 if none; used and reset the same way by
     * onFollowSuccess.
     */
    private int bestFollowPosition = -1;
    private BestListAdapter bestListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest_beauty;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new BeautyPresenter(this);
        bestListAdapter = new BestListAdapter();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        staggeredAdapter = new BeautyStaggeredAdapter();
        // The wrapper shows header rows ahead of the staggered items. onBindHeader fills the one
        // header from the data object given to addHeaderView or setHeaderData.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(staggeredAdapter) {
            @Override
            protected void onBindHeader(ViewHolder holder, int position, int viewType, Object data) {

                JZVideoPlayerStandard jzVideoPlayerStandard = holder.findView(R.id.jzVideo);
                // If the header layout has no player view, the header is left unfilled and nothing
                // below runs.
                if (jzVideoPlayerStandard == null) {
                    Log.e("LatestBeautyFragment", "jzVideoPlayerStandard == null");
                    return;
                }
                RecyclerView recyclerView = holder.findView(R.id.best_list);

                if (TextUtils.isEmpty(coverUrl)) {

                }
                // videoUrl stays empty until showVideo supplies a path.
                jzVideoPlayerStandard.setUp(videoUrl, 0, "");
                // With no cover name it shows coverBitmap, which stays null until loadCover
                // delivers a frame.
                if (TextUtils.isEmpty(coverUrl)) {
                    jzVideoPlayerStandard.thumbImageView.setImageBitmap(coverBitmap);
                } else {
                    // Otherwise the cover is loaded from the server's upload folder and cached on
                    // disk, with white as the placeholder and the default background on error.
                    Glide.with(getContext())
                            .load("http://app.example:8080/beautySource/upload/" + coverUrl)
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(R.color.white)
                            .error(R.color.default_background)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(jzVideoPlayerStandard.thumbImageView);
                }
                jzVideoPlayerStandard.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShowProductDetailActivity.class);
                        intent.putExtra("id", videoId);
                        intent.putExtra("videoCover", coverUrl);
                        startActivity(intent);
                    }
                });
                // The header data must be a BestList, or this cast throws.
                BestList bean = (BestList) data;
                bestListAdapter.setItems(bean.getBody());
                // The layout manager and adapter are set again on every bind, so each rebind
                // redraws the nested list from bestListAdapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerView.setAdapter(bestListAdapter);
            }
        };
        staggeredAdapter.setListener(new OnActionClickListener() {
            @Override
            public void onRewardClick(ShowProductList.BodyBean.ListBean bean, int p) {
                // Users who are not logged in are sent to the login screen and no request is made.
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    position = p - 1;
                    presenter.rewardShare(bean.getId());
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFollowClick(ShowProductList.BodyBean.ListBean bean, int p) {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    position = p - 1;
                    String type;
                    // Asks for the opposite of the current status: "Y" requests "N" and any other
                    // value requests "Y". The stored status only changes in onFollowSuccess.
                    if (bean.getFollowStatus().equals("Y")) {
                        type = "N";
                    } else {
                        type = "Y";
                    }
                    presenter.followUser(bean.getMember_id(), type, bean.getSupplier_id());
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }

        });
        //回复评论
        bestListAdapter.setOnCommentClickListener(position -> {

            // Here position is the lambda's top-list row, not the field. A logged-in user gets a
            // reply dialog, and everyone else is sent to login.
            if (SpUtil.getInstance().getBoolean("is_login")) {
                QuickReplyFragment quickReplyFragment = new QuickReplyFragment();
                quickReplyFragment.show(getFragmentManager(), "dialogFragment");
                quickReplyFragment.setOnSaveListener(new QuickReplyFragment.OnSaveListener() {
                    @Override
                    public void onSave(String content) {
                        // The row is read when the reply is saved. onCommentSuccess then reloads
                        // the top list so the new reply shows.
                        presenter.postComment(content, bestListAdapter.getItems().get(position).getId(),
                                null, null, "");
                    }
                });
            } else {
                //跳转登录页
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(intent);
            }

        });
        //分享
        bestListAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    // The item id is captured before the dialog opens, so the share uses the row
                    // that was tapped.
                    final String itemId = bestListAdapter.getItems().get(position).getId();

                    ShareFragment shareFragment = new ShareFragment();
                    shareFragment.setShowPeople(false);
                    shareFragment.show(getActivity().getSupportFragmentManager(),
                            "dialogFragment");
                    shareFragment.setOnShareClickListener(
                            new ShareFragment.OnShareClickListener() {
                                @Override
                                public void onShareClick(SHARE_MEDIA shareMedia) {

                                    // Every platform makes the same call; the presenter answers
                                    // through showShareResult, which opens the share sheet.
                                    switch (shareMedia) {
                                        case QQ:
                                            presenter.shareContent("", "", itemId, shareMedia);
                                            break;
                                        case WEIXIN:
                                            presenter.shareContent("", "", itemId, shareMedia);
                                            break;
                                        case SINA:
                                            presenter.shareContent("", "", itemId, shareMedia);
                                            break;
                                        default:
                                            presenter.shareContent("", "", itemId, shareMedia);
                                            break;
                                    }
                                    shareFragment.dismiss();
                                }
                            });
                } else {
                    //跳转登录页
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //打赏、关注
        bestListAdapter.setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void onRewardClick(ShowProductList.BodyBean.ListBean item, int position) {
                //判断是否登陆
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    // Recording the row steers onRewardSuccess to bestListAdapter instead of the
                    // feed.
                    bestRewardPosition = position;
                    presenter.rewardShare(bestListAdapter.getItems().get(position).getId());
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onFollowClick(ShowProductList.BodyBean.ListBean bean, int position) {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    bestFollowPosition = position;
                    String type;
                    // The toggle reads the top-list item's followstatus, which is a different
                    // getter from the feed's getFollowStatus.
                    if (bestListAdapter.getItems().get(position).getFollowstatus().equals("Y")) {
                        type = "N";
                    } else {
                        type = "Y";
                    }
                    presenter.followUser(bestListAdapter.getItems().get(position).getMember_id(),
                            type,bestListAdapter.getItems().get(position).getSupplier_id());
                } else {
                    //跳转登录页
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // onRefresh also calls loadBestList, so on start the top list is requested twice. The
        // first reply adds the header and the second only updates it.
        presenter.loadBestList(page);
        onRefresh();//此方法获取视频列表
    }

    @Override
    protected void onLoadMore() {
        // page has already been advanced by the last non-empty response, so this fetches the next
        // unseen page.
        presenter.loadUserShowProducts(page);
    }

    @Override
    protected void onRefresh() {
        // page is reset before the requests go out, so the feed reply is handled as a first page
        // and replaces the list.
        page = 1;
        presenter.loadVideoPath();
        presenter.loadUserShowProducts(page);
        presenter.loadBestList(page);
    }

    @OnClick(R.id.addBtn)
    void setAddNew() {
        // Publishing needs a login; otherwise the login screen opens.
        if (SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(getContext(), PublishActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            ToastUtil.showLong("");
        }
    }

    @Override
    public void showUserShowProducts(ShowProductList showProducts) {
        // A first page replaces the items and ends the refresh; any later page is appended and
        // ends the load-more.
        if (page == 1) {
            staggeredAdapter.setItems(showProducts.getBody().getList());
            super.refreshLayout.finishRefresh(true);
        } else {
            staggeredAdapter.getItems().addAll(showProducts.getBody().getList());
            super.refreshLayout.finishLoadMore(true);
        }

        if (showProducts.getBody().isLastPage()) {
            super.refreshLayout.setNoMoreData(true);
        }
        // An empty page turns load-more off. A non-empty one turns it back on and advances page,
        // so a first page with items makes the next onLoadMore ask for page 2.
        if (showProducts.getBody().getList().size() == 0) {
            super.refreshLayout.setNoMoreData(true);
        } else {
            super.refreshLayout.setNoMoreData(false);
            page++;
        }
        // The wrapper is notified, not the inner adapter, because the header shifts every feed
        // position by one.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowedPosts(ShowProductList products) {

    }

    @Override
    public void showShowProducts(ShowProductList list) {

    }

    private Bitmap coverBitmap;

    /**
     * Reads one video frame from url on an io thread, stores it in coverBitmap on the main thread
     * and rebinds the whole list so the header shows it. Errors are dropped, and the subscription
     * goes into disposables so onDestroy can cancel it.
     */
    private void loadCover(String url) {
        Observable observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(CommonUtil.getVideoFrame(url));
            }
        });

        DisposableObserver observer = new DisposableObserver<Bitmap>() {

            @Override
            public void onNext(Bitmap bitmap) {
                coverBitmap = bitmap;
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void showVideo(String videoPath, String videoCover, String videoId) {
        this.videoId = videoId;
        // An empty path gives an empty URL; otherwise the path is appended to the upload folder.
        videoUrl = TextUtils.isEmpty(videoPath) ? "" : "http://app.example:8080/beautySource/upload/" + videoPath;
        coverUrl = videoCover;
        // Position 0 is the header row, so only the video header is rebound.
        headerAdapter.notifyItemChanged(0);
    }

    @Override
    public void showBestList(BestList bestList) {
        //判断头部是否存在，存在则直接设置数据
        if (headerAdapter.getHeadersCount() == 0) {
            //将 bestList传给第二层级使用
            headerAdapter.addHeaderView(R.layout.item_beauty_header, bestList);
            // The feed stays off screen until this first top list arrives, because the wrapper is
            // attached only here.
            mRecyclerView.setAdapter(headerAdapter);
        } else {
            // An existing header gets the new data, and the nested adapter is refreshed directly
            // without rebinding the header.
            headerAdapter.setHeaderData(0, bestList);
            bestListAdapter.setItems(bestList.getBody());
            bestListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCommonInfo(CommonInfo info) {

    }

    @Override
    public void showMayLikePosts(LikeList likeList) {

    }

    @Override
    public void showComment(Comment comment) {
    }

    @Override
    public void onCommentSuccess(BaseWrap baseWrap) {
        // Reloads the top list with the feed's current page.
        presenter.loadBestList(page);
        ToastUtil.showLong("");
    }

    @Override
    public void showError(String error) {
        ToastUtil.showLong(error);
        // Closes whichever refresh state is pending, marking it failed.
        if (page == 1) {
            super.refreshLayout.finishRefresh(false);
        } else {
            super.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRewardSuccess(BaseWrap baseWrap) {
        if (bestRewardPosition != -1) {
            // Reward counts are stored as strings: the count is parsed, one is added and it is
            // written back, so "7" becomes "8".
            int rewardNum = Integer.parseInt(bestListAdapter.getItems().get(bestRewardPosition).getRewardnums());
            bestListAdapter.getItems().get(bestRewardPosition).setRewardnums(String.valueOf(rewardNum + 1));
            bestListAdapter.notifyItemChanged(bestRewardPosition);
            bestRewardPosition = -1;
        } else {
            // Feed rows use position. The whole wrapper is notified because that index does not
            // count the header row.
            int rewardnums = Integer.parseInt(staggeredAdapter.getItems().get(position).getRewardnums());
            staggeredAdapter.getItems().get(position).setRewardnums(String.valueOf(rewardnums + 1));
            headerAdapter.notifyDataSetChanged();
        }
        ToastUtil.showLong("\u5df2\u6253\u8d4f\u7ed9\u8be5\u7528\u623710\u79ef\u5206");
        // Posts the sticky rx_update_user_info event on RxBus.
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    public void onFollowSuccess(BaseWrap baseWrap) {
        if (bestFollowPosition != -1) {
            // The stored status is flipped to match the request that just succeeded, and then only
            // that row is redrawn.
            if (bestListAdapter.getItems().get(bestFollowPosition).getFollowstatus().equals("Y")) {
                bestListAdapter.getItems().get(bestFollowPosition).setFollowstatus("N");
                ToastUtil.showLong("");
            } else {
                bestListAdapter.getItems().get(bestFollowPosition).setFollowstatus("Y");
                ToastUtil.showLong("");
            }
            bestListAdapter.notifyItemChanged(bestFollowPosition);
            bestFollowPosition = -1;
        } else {
            if (staggeredAdapter.getItems().get(position).getFollowStatus().equals("Y")) {
                staggeredAdapter.getItems().get(position).setFollowStatus("N");
                ToastUtil.showLong("");
            } else {
                staggeredAdapter.getItems().get(position).setFollowStatus("Y");
                ToastUtil.showLong("");
            }
            staggeredAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDeleteSuccess(BaseWrap baseWrap) {

    }

    /**
     * Share callback whose methods all do nothing, so share results are not reported.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable error) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void showShareResult(String id, SHARE_MEDIA shareMedia) {
        // Builds a web share that links to the share page for this id, with the app logo as the
        // thumbnail, a fixed title and a blank description, and opens it on the chosen platform.
        UMImage image = new UMImage(getContext(), R.mipmap.logo);
        String baseUrl = CommonUtil.getBaseUrl();
        UMWeb web = new UMWeb(baseUrl + "h5/share/beautyShareUrl?beautyShareId=" + id);
        web.setTitle("\u6211\u6700\u8fd1\u53d8\u66f4\u7f8e\u4e86\uff0c\u56e0\u4e3a\u732a\u5b9d\u8d1d\uff0c\u6211\u53d1\u5e03\u4e86\u6211\u7684 \u7f8e\u4e3d\u7ecf\u5386\uff0c\u8fc7\u6765\u7785\u7785\u3002");
        web.setThumb(image);  //缩略图
        web.setDescription("  ");//描述
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
        //更新用户信息
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bitmap and disposes any pending frame load, so a late onNext cannot touch a
        // destroyed view.
        coverBitmap = null;
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
