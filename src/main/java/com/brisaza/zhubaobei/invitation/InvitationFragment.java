/*
 * Runs the invitation tab. initData sets up the title bar: it hides the back button, sets the
 * title and sets the right-hand text. It also creates the presenter. After that, each button opens
 * another screen, except sharing, which opens a ShareFragment dialog. The platform picked in that
 * dialog goes to the presenter's saveShare, and showShareResult is the View callback that turns an
 * inviteId and a platform into a shared web link. initData uses the bound views and creates the
 * presenter that the share listener calls, so it has to run before any click is handled.
 */
package com.brisaza.zhubaobei.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.invitation.presenter.InviteContract;
import com.brisaza.zhubaobei.invitation.presenter.InvitePresenter;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.MyInvitationActivity;
import com.brisaza.zhubaobei.mine.setting.TakeOutMoneyActivity;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 邀请 tab: share an invitation, take out points, become a member, see whom I invited.
 */
public class InvitationFragment extends RxBaseFragment implements InviteContract.View {
    @BindView(R.id.back)
    ImageView mBtnBack;
    @BindView(R.id.barTitle)
    TextView mBarTitle;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.text3)
    TextView mText3;

    /**
     * Created in initData and read from the share dialog's listener, so it stays null until
     * initData has run.
     */
    private InvitePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBtnBack.setVisibility(View.GONE);
        mBarTitle.setText("邀请");
        mBtnRight.setText("我的邀请");
        presenter = new InvitePresenter(this);
    }

    @OnClick(R.id.btn_right)
    void setBtnRight() {
        startActivity(new Intent(getContext(), MyInvitationActivity.class));
    }

    @OnClick(R.id.btn_invite)
    void setInvite() {
        ShareFragment fragment = new ShareFragment();
        fragment.setTitle("邀请您的好友");
        // Turns one dialog option on and another off; what each one shows is decided inside
        // ShareFragment.
        fragment.setShowPeople(true);
        fragment.setShowCircle(false);
        fragment.setOnShareClickListener(new ShareFragment.OnShareClickListener() {
            @Override
            public void onShareClick(SHARE_MEDIA share_media) {
                // Only the chosen platform is passed through, and the first argument is left
                // empty.
                presenter.saveShare("", share_media);
            }
        });
        fragment.show(getChildFragmentManager(), "dialogFragment");
    }

    @OnClick(R.id.takeoutMoney)
    void setOnTakeout() {
        startActivity(new Intent(getContext(), TakeOutMoneyActivity.class));
    }

    @OnClick(R.id.meili_member)
    void setMeiLi() {
        Intent intent = new Intent(getContext(), BuyVipActivity.class);
        // Forwards the value stored under "card_level" as the "cardLevel" extra, unchanged,
        // whatever SpUtil returns for it.
        intent.putExtra("cardLevel", SpUtil.getInstance().getString("card_level"));
        startActivity(intent);
    }

    @Override
    public void showShareResult(String inviteId, SHARE_MEDIA share_media) {
        // The link is the base URL, then the fixed path, then the inviteId. For example, inviteId
        // 42 gives <base>h5/invite/memberInviteUrl?inviteId=42.
        UMWeb web = new UMWeb(CommonUtil.getBaseUrl() + "h5/invite/memberInviteUrl?inviteId=" + inviteId);
        web.setTitle("0元租珠宝，免费领取七天体验会员！");
        web.setThumb(new UMImage(getContext(), R.mipmap.logo));
        web.setDescription("");
        // Shares to the platform passed in. ShareAction is built on the host Activity, not on this
        // fragment.
        new ShareAction(getActivity()).withMedia(web).setPlatform(share_media).share();
    }

    @Override
    public void showDeposits(Deposits deposits) {
    }

    @Override
    public void showInviteList(InviteList inviteList) {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLong(msg);
    }
}
