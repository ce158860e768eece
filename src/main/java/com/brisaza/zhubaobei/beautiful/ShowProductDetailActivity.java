/*
 * Shows one beauty post, chosen by the "id" intent extra, with its media pager, author header,
 * comments, reward avatars and a grid of suggested posts. Users can comment, reply, follow, reward
 * and share from this screen. initView builds the lists and asks the presenter for comments and
 * suggestions, and the presenter answers through the BeautyContract.View callbacks. showComment
 * fills the comment part of the header, then calls showProductDetail to bind the media, counts and
 * click handlers. Reply targeting lives in replyMode, replyUserId and replyCommentId, and follow
 * and reward results update the counts by parsing and rewriting label text instead of reloading.
 */
package com.brisaza.zhubaobei.beautiful;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.AvatarListAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.BeautyStaggeredAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.LikeBeautyAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.ShowProductDetailAdapter;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyContract;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyPresenter;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ReplyBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.productdetail.PictureFragment;
import com.brisaza.zhubaobei.productdetail.VideoFragment;
import com.brisaza.zhubaobei.productdetail.adapter.PictureAdapter;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.GridSpacingItemDecoration;
import com.brisaza.zhubaobei.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ScrollUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.StrUtils;
import com.brisaza.zhubaobei.utils.TextViewUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ShowProductDetailActivity extends RxBaseActivity implements BeautyContract.View {

    private String productId;
    private EditText commentInput;
    private TextView sendCommentButton;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CircleImageView avatarView;
    private TextView collectCountView, imageCountView, commentCountTitleView;
    private ViewPagerFixed viewPager;
    private TextView userNameView;
    private TextView contentView;
    private TextView dateView;
    /**
     * The adapter shows either this whole list or a copy holding at most three items, and seeMore
     * tells the two states apart by comparing sizes.
     */
    private List<Comment.BodyBean.CommentMapListBean> previewComments;
    private ShowProductDetailAdapter adapter;
    private BeautyPresenter presenter;
    private RecyclerView likeRecyclerView;
    @BindView(R.id.recyclerView_interest)
    RecyclerView recyclerView_interest;
    private TextView rewardButton, followButton, followCountView;
    @BindView(R.id.textView_see_more)
    TextView textView_see_more;
    private AvatarListAdapter rewardAvatarAdapter;
    private BeautyStaggeredAdapter staggeredAdapter;
    private LikeBeautyAdapter likeBeautyAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter headerWrapperAdapter;
    @BindView(R.id.likeNum)
    TextView mLikeNum;
    @BindView(R.id.btn_reward)
    TextView mBottomReward;
    @BindView(R.id.shareNum)
    TextView mShareNum;
    /**
     * Decides what btn_send posts. MODE_REPLY sends type "1" and MODE_REPLY_COMMENT sends type
     * "2". MODE_COMMENT has no case in setSend, so top-level comments go through sendCommentButton
     * in the header instead.
     */
    private int replyMode = MODE_COMMENT;
    private static final int MODE_COMMENT = 0;
    private static final int MODE_REPLY = 1;
    private static final int MODE_REPLY_COMMENT = 2;
    @BindView(R.id.replyLayout)
    FrameLayout mReplyLayout;
    @BindView(R.id.editText)
    EditText mReplyContent;
    @BindView(R.id.actionLayout)
    LinearLayout mActionLayout;
    /**
     * Targets of the next reply. The comment tap handler and the ReplyBody event set them together
     * with replyMode, and only setSend reads them.
     */
    private String replyUserId;
    private String replyCommentId;
    @BindView(R.id.root_layout) View mRootLayout;
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.line) View mLine;

    // Returns at most the first three comments, used for the folded list
    private List<Comment.BodyBean.CommentMapListBean> firstThreeComments() {
        List<Comment.BodyBean.CommentMapListBean> folded = new ArrayList<>();
        // For example, five comments give indices 0 to 2 and two comments give both. An empty list
        // gives an empty result.
        int previewSize = previewComments.size();
        for (int i = 0; i < previewSize; ++i) {
            if (i < 3) {
                folded.add(previewComments.get(i));
            }
        }
        return folded;
    }

    @OnClick(R.id.textView_see_more)
    void seeMore() {
        // Equal sizes mean the full list is showing, so this branch folds back to three rows and
        // restores the expand label with the total count. With three or fewer comments both lists
        // have the same size, so every tap takes this branch and the rows stay the same.
        if (adapter.getComments().size() == previewComments.size()) {
            TextViewUtil.Companion.setDrawable(textView_see_more, R.drawable.ic_down, TextViewUtil.POSITION.RIGHT);
            textView_see_more.setText(String.format(getString(R.string.see_more_comment), previewComments.size()));
            adapter.setComments(firstThreeComments());
        } else {
            TextViewUtil.Companion.setDrawable(textView_see_more, R.drawable.ic_up, TextViewUtil.POSITION.RIGHT);
            textView_see_more.setText(getString(R.string.see_more_comment_fold));
            adapter.setComments(previewComments);
        }
        // The whole comment list is swapped, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String resolveTitle() {
        return "详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_product_detail;
    }

    @Override
    protected void initView() {
        // Every presenter call, share and related-product action on this screen reuses productId.
        productId = getIntent().getStringExtra("id");
        presenter = new BeautyPresenter(this);
        presenter.loadComment(productId);
        adapter = new ShowProductDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header holds the author, pager, counts and comment box, and it is the first item of
        // the comment list, so it scrolls with the comments. showComment and showProductDetail
        // write into the views that bindHeaderViews looks up here.
        HeaderViewRecyclerAdapter headerViewAdapter = new HeaderViewRecyclerAdapter(adapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_show_product_detail_header, mRecyclerView, false);
        bindHeaderViews(headerView);
        headerViewAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(headerViewAdapter);
        // Tapping a comment's content switches to MODE_REPLY, targeting that comment's id (parentId)
        // and its sender.
        adapter.setContentClickListener((shareId, parentId, fromMemberName, fromMemberId) -> {
            replyCommentId = parentId;
            replyUserId = fromMemberId;
            CommonUtil.showSoftInput(mReplyContent);
            mReplyContent.setHint("回复 " + fromMemberName + "：");
            replyMode = MODE_REPLY;
        });
        likeBeautyAdapter = new LikeBeautyAdapter(this);
        // Suggested posts use a two-column staggered grid. Change animations are turned off so
        // that notifyDataSetChanged redraws items without the cross-fade.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_interest.setLayoutManager(staggeredGridLayoutManager);
        ((SimpleItemAnimator) recyclerView_interest.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView_interest.addItemDecoration(new GridSpacingItemDecoration(2, true, 22));
        recyclerView_interest.setAdapter(likeBeautyAdapter);
        recyclerView_interest.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView_interest) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                super.onItemClick(holder);
                // Tapping a suggestion opens another instance of this activity on top of this one,
                // passing that post's id. holder.getLayoutPosition() is used directly as the index
                // into the adapter's items.
                Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                intent.putExtra("id", likeBeautyAdapter.getItems().get(holder.getLayoutPosition()).getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
        presenter.loadMayLikePosts(productId);
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The soft keyboard counts as shown when it covers more than 200px of the root view
                final Rect r = new Rect();
                mRootLayout.getWindowVisibleDisplayFrame(r);
                // For example, with a 1920px root and a visible frame ending at 1100px, heightDiff
                // is 820 and the keyboard counts as open.
                int screenHeight = mRootLayout.getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom);
                if (heightDiff > 200) {
                    // While the keyboard is open, MODE_COMMENT keeps the action bar. Either reply
                    // mode swaps the action bar for the reply box that holds mReplyContent.
                    if (replyMode == MODE_COMMENT) {
                        mLine.setVisibility(View.VISIBLE);
                        mReplyLayout.setVisibility(View.GONE);
                        mActionLayout.setVisibility(View.VISIBLE);
                    } else {
                        mLine.setVisibility(View.VISIBLE);
                        mReplyLayout.setVisibility(View.VISIBLE);
                        mActionLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    // Closing the keyboard ends any reply by returning to MODE_COMMENT, so
                    // btn_send posts nothing until a new reply target is chosen. replyUserId and
                    // replyCommentId keep their old values, but they are only read in the reply
                    // modes.
                    mReplyLayout.setVisibility(View.GONE);
                    mActionLayout.setVisibility(View.VISIBLE);
                    replyMode = MODE_COMMENT;
                }
            }
        });
        // Because delivery is sticky, a ReplyBody posted before this subscription still reaches
        // this handler. Removing it after handling stops the same event from being delivered
        // again.
        RxBus.getInstance().subscribeSticky(this, AndroidSchedulers.mainThread(), new RxBus.Callback<Object>() {
            @Override
            public void onEvent(@NonNull Object o) {
                if (o instanceof ReplyBody) {
                    ReplyBody replyBody = (ReplyBody) o;
                    replyUserId = replyBody.getToUserId();
                    replyCommentId = replyBody.getCommentId();
                    CommonUtil.showSoftInput(mReplyContent);
                    mReplyContent.setHint("回复 " + replyBody.getToUserName() + "：");
                    // MODE_REPLY_COMMENT makes setSend post with type "2", unlike a tap on a
                    // comment's content, which uses type "1".
                    replyMode = MODE_REPLY_COMMENT;
                    RxBus.getInstance().removeSticky(o);
                }
            }
        });
    }

    @Override
    public void showMayLikePosts(LikeList result) {
        // The suggestions are replaced wholesale on each response.
        likeBeautyAdapter.setItems(result.getBody());
        likeBeautyAdapter.notifyDataSetChanged();
    }


    /**
     * Runs after every showComment, including the reload after a posted comment. Each call
     * therefore rebuilds the reward adapter, the pager fragments and all click listeners from the
     * new body.
     */
    public void showProductDetail(Comment comment) {
        Comment.BodyBean body = comment.getBody();
        // nullToEmpty keeps a missing status from throwing, and anything other than "Y" reads as
        // not followed. This label text is the follow state later read by the follow click,
        // onFollowSuccess and setRelativeProduct.
        followButton.setText(StrUtils.nullToEmpty(body.getFollowStatus()).equals("Y") ? "已关注" : "未关注");
        rewardAvatarAdapter = new AvatarListAdapter();
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rewardAvatarAdapter.setItems(body.getRewardMapList());
        likeRecyclerView.setAdapter(rewardAvatarAdapter);
        // The member's photo is shown when it is present, otherwise the supplier's. The same rule
        // picks the display name further down.
        GlideHelper.loadImage(this,
                TextUtils.isEmpty(body.getMember_photo()) ? body.getSupplier_photo() : body.getMember_photo(),
                avatarView);
        GlideHelper.loadImage(this,
                TextUtils.isEmpty(body.getMember_photo()) ? body.getSupplier_photo() : body.getMember_photo(),
                mAvatar);
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < body.getShareImageMapList().size(); i++) {
            images.add(body.getShareImageMapList().get(i).getImage_path());
        }
        // A video, when the body has one, becomes page 0 ahead of the images. Its cover comes from
        // the "videoCover" intent extra, not from the response. Each picture keeps its index
        // within images rather than its pager index, together with the whole image list.
        List<Fragment> fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(comment.getBody().getVedio_path())) {
            VideoFragment videoFragment = new VideoFragment();
            videoFragment.setVideoUrl(comment.getBody().getVedio_path()) ;
            videoFragment.setCoverUrl(getIntent().getStringExtra("videoCover"));
            fragments.add(videoFragment);
        }
        for (int i = 0; i < images.size(); i++) {
            PictureFragment pictureFragment = new PictureFragment();
            pictureFragment.setImageUrl(images.get(i));
            pictureFragment.setPosition(i);
            pictureFragment.setPictures(images);
            fragments.add(pictureFragment);
        }
        // The counter starts at page 1. For example, one video plus three images reads 1/4, and
        // onPageSelected(2) then shows 3/4.
        imageCountView.setText( 1 + "/" + fragments.size());
        PictureAdapter pictureAdapter = new PictureAdapter(getSupportFragmentManager());
        pictureAdapter.setFragments(fragments);
        viewPager.setAdapter(pictureAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                imageCountView.setText((i + 1) + "/" + fragments.size());
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
        });
        userNameView.setText(TextUtils.isEmpty(body.getMembername()) ? body.getSuppliername() : body.getMembername());
        mName.setText(TextUtils.isEmpty(body.getMembername()) ? body.getSuppliername() : body.getMembername());
        contentView.setText(body.getContent());
        dateView.setText(body.getCreate_date());
        collectCountView.setText(body.getCollect_count() + "人收藏");
        followCountView.setText(body.getFollownums() + "人关注");
        // The icon on mLikeNum follows the same follow status. The follower count that mLikeNum
        // shows is later parsed as an integer by onFollowSuccess.
        if ("Y".equals(body.getFollowStatus())) {
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.new_collect_selected), null, null, null);
        } else {
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.new_collection), null, null, null);
        }
        // The reward count appears both in the header and in the bottom bar. onRewardSuccess
        // parses rewardButton's text and writes both labels.
        rewardButton.setText(body.getRewardnums());
        mBottomReward.setText(body.getRewardnums());
        mLikeNum.setText(body.getFollownums());
        mShareNum.setText(body.getSharenums());
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-text check comes before the login check, so a logged-out user with an
                // empty box gets the toast rather than the login screen. A top-level comment
                // passes null for the reply user and the comment id, with type "1".
                if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    ToastUtil.showLong("回复内容不能为空");
                } else if (!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(ShowProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    presenter.postComment(commentInput.getText().toString().trim(), productId, null, null, "1");
                }
            }
        });
        mLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(ShowProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Following your own product is ignored. The requested status is the inverse
                    // of the follow button's label, which onFollowSuccess keeps in step.
                    if (!isOwnProduct)
                        presenter.followUser(body.getMember_id(), followButton.getText().toString().equals("已关注") ? "N" : "Y", body.getSupplier_id());
                }
            }
        });
        // Rewarding needs a login, and the presenter receives only the post id.
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    presenter.rewardShare(productId);
                } else {
                    startActivity(new Intent(ShowProductDetailActivity.this, LoginActivity.class));
                }
            }
        });
        mBottomReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom reward button does nothing on the current user's own post.
                if (!SpUtil.getInstance().getBoolean("is_login")) {
                    startActivity(new Intent(ShowProductDetailActivity.this, LoginActivity.class));
                } else if (!isOwnProduct) {
                    presenter.rewardShare(productId);
                }
            }
        });
    }

    @Override
    public void showComment(Comment comment) {
        // isOwnProduct compares the stored user id with the post's member id. It is set before
        // showProductDetail installs the follow and reward handlers that read it.
        String userId = SpUtil.getInstance().getString("user_id");
        isOwnProduct = userId.equals(comment.getBody().getMember_id());
        collectCountView.setText(comment.getBody().getCommentnums());
        // previewComments is null until this first response arrives. seeMore and firstThreeComments
        // both depend on it being set here.
        previewComments = comment.getBody().getCommentMapList();
        int previewSize = previewComments.size();
        // The title and the expand label both show the full count, so seven comments read as seven
        // even though only three rows are shown. The label is hidden when there are no comments.
        commentCountTitleView.setText(String.format(getString(R.string.comment), previewSize));
        textView_see_more.setText(String.format(getString(R.string.see_more_comment), previewSize));
        if (previewSize == 0) {
            textView_see_more.setVisibility(View.GONE);
        } else {
            textView_see_more.setVisibility(View.VISIBLE);
        }
        // The list always starts folded after a load, including the reload after posting a
        // comment.
        adapter.setComments(firstThreeComments());
        adapter.notifyDataSetChanged();
        showProductDetail(comment);
    }

    @Override
    public void showShowProducts(ShowProductList result) {

    }

    @Override
    public void showFollowedPosts(ShowProductList result) {

    }

    @Override
    public void showUserShowProducts(ShowProductList result) {

    }

    @Override
    public void showCommonInfo(CommonInfo commonInfo) {

    }

    @Override
    public void showShareResult(String shareId, SHARE_MEDIA shareMedia) {
        // Builds a web link to the post's share page from the server base URL and the shareId for
        // this share, with the app logo as its thumbnail. It then opens the chosen platform
        // through the share SDK, whose callbacks in shareListener are all empty.
        UMImage image = new UMImage(this, R.mipmap.logo);
        String baseUrl = CommonUtil.getBaseUrl();
        String url = baseUrl + "h5/share/beautyShareUrl?beautyShareId=" + shareId;
        UMWeb web = new UMWeb(url);
        web.setTitle("我最近变更美了，因为花漾，我发布了我的 美丽经历，过来瞅瞅。");
        web.setThumb(image);
        web.setDescription("  ");
        new ShareAction(ShowProductDetailActivity.this).withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
        // Because the "rx_update_user_info" event is sticky, a subscriber that registers later
        // still receives it.
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    public void showBestList(BestList result) {

    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void loadBitmap(final String url) {
        // Reads a frame of the video at url on an IO thread and emits it on the main thread. The
        // observer's callbacks are empty, and the observer is added to disposables.
        Observable observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = CommonUtil.getVideoFrame(url);
                e.onNext(bitmap) ;
            }
        });
        DisposableObserver<Bitmap> o = new DisposableObserver<Bitmap>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Bitmap bitmapEntity) {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o);
        disposables.add(o) ;
    }

    @Override
    public void showVideo(String videoPath, String coverUrl, String shareId) {

    }

    @Override
    public void onCommentSuccess(BaseWrap result) {
        // Hiding the keyboard triggers the layout listener, which restores MODE_COMMENT and the
        // action bar. Both inputs are cleared because a post can come from either box. The reload
        // then re-renders the comments and the whole header.
        CommonUtil.hideSoftInput(mReplyLayout);
        mReplyContent.setText(null);
        commentInput.setText(null);
        presenter.loadComment(productId);
    }

    @Override
    public void onDeleteSuccess(BaseWrap result) {
        // The post is gone, so the screen closes.
        ToastUtil.showLong("删除成功");
        finish();
    }

    @Override
    public void onFollowSuccess(BaseWrap result) {
        // The follow button still shows the state from before the request, so "未关注" means a follow
        // just succeeded. For example, 5 becomes 6, or 4 on an unfollow. Integer.parseInt throws
        // if the label is not a plain integer. The label is flipped last because every line above
        // reads its old value.
        int followCount = Integer.parseInt(mLikeNum.getText().toString());
        mLikeNum.setText(String.valueOf(followButton.getText().toString().equals("未关注") ? followCount + 1 : followCount - 1));
        followCount = followButton.getText().toString().equals("未关注") ? ++followCount : --followCount;
        followCountView.setText(followCount + "人关注");
        if (followButton.getText().toString().equals("未关注")) {
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.new_collect_selected), null, null, null);
            ToastUtil.showLong("关注成功");
        } else {
            mLikeNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.new_collection), null, null, null);
            ToastUtil.showLong("已取消关注");
        }
        followButton.setText(followButton.getText().toString().equals("未关注") ? "已关注" : "未关注");
    }

    @Override
    public void onRewardSuccess(BaseWrap result) {
        // For example, 12 becomes 13 on both labels.
        int rewardCount = Integer.parseInt(rewardButton.getText().toString().trim());
        rewardButton.setText(String.valueOf(++rewardCount));
        mBottomReward.setText(String.valueOf(rewardCount));
        ToastUtil.showLong("已打赏该用户10积分");
        String userId = SpUtil.getInstance().getString("user_id");
        boolean contains = false;
        // The current user's avatar is appended only if no entry already has their id as
        // reward_id. The photo comes from the last User row stored by LitePal.
        for (int i = 0; i < rewardAvatarAdapter.getItems().size(); i++) {
            if (rewardAvatarAdapter.getItems().get(i).getReward_id().equals(userId)) {
                contains = true;
            }
        }
        if (!contains) {
            User userInfo = DataSupport.findLast(User.class);
            Comment.BodyBean.RewardMapListBean bean = new Comment.BodyBean
                    .RewardMapListBean();
            bean.setReward_id(userId);
            bean.setReward_photo(userInfo.getAvatar());
            rewardAvatarAdapter.getItems().add(bean);
            rewardAvatarAdapter.notifyDataSetChanged();
        }
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    /**
     * Stays false until the first showComment, and each later response recomputes it.
     */
    private boolean isOwnProduct = false;

    @OnClick({R.id.btn_share, R.id.shareLayout})
    void setBtnShare() {
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(ShowProductDetailActivity.this, LoginActivity.class));
        } else {
            final ShareFragment shareDialogFragment = new ShareFragment();
            shareDialogFragment.setShowPeople(false);
            shareDialogFragment.show(getSupportFragmentManager(), "dialogFragment");
            // Each platform is mapped to a code: QQ to "4", WEIXIN to "1", SINA to "6" and any
            // other platform to "3". The second argument is always "2".
            shareDialogFragment.setOnShareClickListener(media -> {
                switch (media) {
                    case QQ:
                        presenter.shareContent("4", "2", productId, media);
                        break;
                    case WEIXIN:
                        presenter.shareContent("1", "2", productId, media);
                        break;
                    case SINA:
                        presenter.shareContent("6", "2", productId, media);
                        break;
                    default:
                        presenter.shareContent("3", "2", productId, media);
                        break;
                }
                if (shareDialogFragment != null) {
                    shareDialogFragment.dismiss();
                }
            });
        }
    }

    /**
     * Holds the subscription made by loadBitmap.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The share SDK receives the activity results that the platform apps return after a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindHeaderViews(View headerView) {
        // These lookups run inside headerView, so R.id.avatar here is the header's avatar. It is
        // separate from mAvatar, which ButterKnife binds from the activity layout.
        avatarView = headerView.findViewById(R.id.avatar);
        userNameView = headerView.findViewById(R.id.userName);
        viewPager = headerView.findViewById(R.id.view_pager);
        contentView = headerView.findViewById(R.id.content);
        imageCountView = headerView.findViewById(R.id.imagecount);
        dateView = headerView.findViewById(R.id.date);
        collectCountView = headerView.findViewById(R.id.commentCount);
        commentCountTitleView = headerView.findViewById(R.id.textView_comment);
        followCountView = headerView.findViewById(R.id.likeCount);
        rewardButton = headerView.findViewById(R.id.btn_reward);
        followButton = headerView.findViewById(R.id.btn_follow);
        sendCommentButton = headerView.findViewById(R.id.send_comment);
        commentInput = headerView.findViewById(R.id.comment_content);
        ScrollUtil.Companion.initScrollHandler(commentInput);
        likeRecyclerView = headerView.findViewById(R.id.likeRecyclerView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The pager spans the screen width at 0.8 of that height, for example 1080px wide and
        // 864px tall.
        layoutParams.width = CommonUtil.getScreenWidth(this);
        layoutParams.height = (int) (layoutParams.width * 0.8f);
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Share outcomes are ignored, so the sticky refresh event in showShareResult fires whether or
     * not the share completes.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.relativeProduct)
    void setRelativeProduct() {
        // The fragment receives the current counts read back from the labels. The follow state is
        // taken from the follow button, with "未关注" meaning "N".
        RelativeProductFragment relativeProductFragment = new RelativeProductFragment();
        relativeProductFragment.setProductId(productId);
        relativeProductFragment.setShareCount(mShareNum.getText().toString());
        relativeProductFragment.setLikeCount(mLikeNum.getText().toString());
        relativeProductFragment.setFollowState(followButton.getText().toString().equals("未关注") ? "N" : "Y");
        relativeProductFragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    @OnClick(R.id.btn_send)
    void setSend() {
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(mReplyContent.getText().toString().trim())) {
                ToastUtil.showLong("回复内容不能为空");
            } else {
                // Each reply mode sends the stored reply user and comment ids. The last argument,
                // "2" or "1", distinguishes a ReplyBody reply from a tap on a comment's content.
                switch (replyMode) {
                    case MODE_REPLY_COMMENT:
                        presenter.postComment(mReplyContent.getText().toString().trim(), productId, replyUserId, replyCommentId, "2");
                        break;
                    case MODE_REPLY:
                        presenter.postComment(mReplyContent.getText().toString().trim(), productId, replyUserId, replyCommentId, "1");
                        break;
                }

            }
        }
    }
}
