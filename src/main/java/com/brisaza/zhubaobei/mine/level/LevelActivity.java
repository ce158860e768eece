/*
 * Shows a member's card-level screen. On each resume it asks the presenter to load the profile for
 * the stored user id, and the presenter answers through showProfile, which restyles the header,
 * fills two benefit grids and stores the level. The benefit-screen click handlers read that stored
 * level, so they use the level of the last loaded profile, or "1" before any load. Other clicks
 * open the profile or purchase screens, or fetch a phone number and place a call once the call
 * permission is granted.
 */
package com.brisaza.zhubaobei.mine.level;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.ProfileActivity;
import com.brisaza.zhubaobei.mine.VipActivity;
import com.brisaza.zhubaobei.mine.adapter.VipIconAdapter;
import com.brisaza.zhubaobei.mine.presenter.MineContract;
import com.brisaza.zhubaobei.mine.presenter.MinePresenter;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.VipIcon;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view. Of the contract's callbacks, only showError and showProfile change
 * the screen; the rest have empty bodies.
 */
public class LevelActivity extends RxBaseActivity implements MineContract.View {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.levelName)
    ImageView levelName;
    @BindView(R.id.levelHint)
    TextView levelHint;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.sub_hint)
    TextView subHint;
    @BindView(R.id.joinVip)
    TextView joinVip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Second grid, holding the four extra benefits. Its view id is also bound to
     * openBenefitsForLevel, so clicking the grid view itself opens the benefits screen.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView subIconRecyclerView;
    @BindView(R.id.vip_bg)
    ImageView vipBg;

    /**
     * Created in initView and used in onResume, so it depends on initView having run before the
     * first resume.
     */
    private MinePresenter presenter;
    /**
     * Card level of the last loaded profile, sent as the "level" extra to VipActivity. Its
     * starting value "1" is the one the joinVip label treats as not yet a member. showProfile
     * overwrites it with whatever the profile holds, which may be empty.
     */
    private String level = "1";

    @Override
    protected String resolveTitle() {
        return "会员中心";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initView() {
        // The presenter takes this activity as its view, so results come back through the
        // MineContract.View methods below.
        presenter = new MinePresenter(this);
        // The toolbar image becomes the customer-service button handled by callCustomerService.
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.kefu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, so the two analytics calls stay paired.
        MobclickAgent.onPageEnd("page1-joinmember");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first, so changes made on screens opened from here
        // show up when the user returns.
        presenter.loadProfile(SpUtil.getInstance().getString("user_id"));
        MobclickAgent.onPageStart("page1-joinmember");
    }

    @Override
    public void showError(String des) {
        // Every presenter error is shown as a long toast with the message passed in.
        ToastUtil.showLong(des);
    }

    @Override
    public void showProfile(final Profile profile) {
        GlideHelper.loadImage(this, profile.getBody().getPhoto(), avatar);
        userName.setText(profile.getBody().getName());
        final ArrayList<VipIcon> icons = new ArrayList<>();
        final ArrayList<VipIcon> subIcons = new ArrayList<>();
        // Stored before the switch so the click handlers see this profile's level. The level must
        // not be null, because switching on a null String throws.
        level = profile.getBody().getCard_level();
        int[] iconResIds;
        // Levels "2", "3", "4" and "100" each fill five main benefits and two extra ones, set
        // colours, background and expiry date, and pick a matching image-ID array. Any other
        // value, including "1", takes the default branch, which shows a non-member line instead of
        // a date.
        switch (profile.getBody().getCard_level()) {
            case "2":
                icons.add(new VipIcon("免租金","月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包"));
                icons.add(new VipIcon("押金减免","预授权500免押"));
                icons.add(new VipIcon("免邮费","顺丰快递由平台承担，会员无需支付快递费"));
                icons.add(new VipIcon("爆款免押","定期推出会员专享的免押限量爆款"));
                subIcons.add(new VipIcon("优先提现","申请美丽分提现 1个工作日处理完成"));
                subIcons.add(new VipIcon("平台代言","可申请成为平台代言人，通过率>50%"));
                // Added after the two extra benefits but to icons, so the birthday benefit becomes
                // the fifth main item, at index 4, and lines up with the fifth image ID.
                icons.add(new VipIcon("生日福利","会员生日赠送1000积分（可抵现，可提现），并且赠送惊喜礼物"));
                levelName.setImageResource(R.drawable.vip_month_icon);
                levelHint.setText("一周一换 任性戴");
                levelHint.setTextColor(Color.WHITE);
                userName.setTextColor(Color.WHITE);
                date.setTextColor(Color.WHITE);
                // Keeps the first ten characters of the end date, so that string must be at least
                // ten characters long or substring throws.
                date.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                vipBg.setImageResource(R.drawable.vip_month_bg);
                // Among the switch branches, only level "2" restyles joinVip. Level "100" gets the
                // same white background after the switch, with its text colour left as it was.
                joinVip.setTextColor(Color.BLACK);
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_white);
                iconResIds = VipActivity.monthImages;
                break;
            case "3":
                icons.add(new VipIcon("免租金","月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包"));
                icons.add(new VipIcon("押金减免","预授权1000免押(合计价值1980元的产品免押)"));
                icons.add(new VipIcon("免邮费","顺丰快递由平台承担，会员无需支付快递费"));
                icons.add(new VipIcon("爆款免押","定期推出会员专享的免押限量爆款"));
                subIcons.add(new VipIcon("优先提现","申请美丽分提现 1个工作日处理完成"));
                subIcons.add(new VipIcon("平台代言","可申请成为平台代言人，通过率>60%"));
                icons.add(new VipIcon("生日福利","会员生日赠送1000积分（可抵现，可提现），并且赠送惊喜礼物"));
                levelName.setImageResource(R.drawable.vip_season_icon);
                levelHint.setText("季度任性戴 天天靓丽");
                levelHint.setTextColor(Color.WHITE);
                userName.setTextColor(Color.WHITE);
                date.setTextColor(Color.WHITE);
                date.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                vipBg.setImageResource(R.drawable.vip_season_bg);
                iconResIds = VipActivity.seasonImages;
                break;
            case "4":
                icons.add(new VipIcon("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包"));
                icons.add(new VipIcon("押金减免", "预授权2280免押"));
                icons.add(new VipIcon("免邮费", "顺丰快递由平台承担，会员无需支付快递费"));
                icons.add(new VipIcon("爆款免押", "定期推出会员专享的免押限量爆款"));
                subIcons.add(new VipIcon("优先提现", "申请美丽分提现 1个工作日处理完成"));
                subIcons.add(new VipIcon("平台代言", "可申请成为平台代言人，通过率>90%"));
                icons.add(new VipIcon("生日福利", "会员生日赠送2000积分（可抵现，可提现），并且赠送惊喜礼物"));
                levelName.setImageResource(R.drawable.vip_year_icon);
                levelHint.setText("想你所想 任性戴");
                levelHint.setTextColor(Color.parseColor("#E6B473"));
                userName.setTextColor(Color.WHITE);
                date.setTextColor(Color.WHITE);
                date.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                vipBg.setImageResource(R.drawable.vip_year_bg);
                iconResIds = VipActivity.yearImages;
                break;
            case "100":
                icons.add(new VipIcon("免租金", "月免费租，不限次数，每次可任选3款免费租（含金钻），平台随机赠送一款作为会员礼包"));
                icons.add(new VipIcon("押金减免", "预授权2280免押"));
                icons.add(new VipIcon("免邮费", "顺丰快递由平台承担，会员无需支付快递费"));
                icons.add(new VipIcon("爆款免押", "定期推出会员专享的免押限量爆款"));
                subIcons.add(new VipIcon("优先提现","申请美丽分提现 1个工作日处理完成"));
                subIcons.add(new VipIcon("平台代言","可申请成为平台代言人，通过率>90%"));
                icons.add(new VipIcon("生日福利","会员生日赠送2000积分（可抵现，可提现），并且赠送惊喜礼物"));
                levelName.setImageResource(R.drawable.experience);
                levelHint.setText("珠宝首饰 任性戴");
                levelHint.setTextColor(Color.parseColor("#FFFFFF"));
                userName.setTextColor(Color.WHITE);
                date.setTextColor(Color.WHITE);
                date.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                vipBg.setImageResource(R.drawable.experience_vip_privilege_bg);
                iconResIds = VipActivity.experienceImages;
                break;
            default:
                icons.add(new VipIcon("免租金","月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包"));
                icons.add(new VipIcon("押金减免","预授权2280免押"));
                icons.add(new VipIcon("免邮费","顺丰快递由平台承担，会员无需支付快递费"));
                icons.add(new VipIcon("爆款免押","定期推出会员专享的免押限量爆款"));
                subIcons.add(new VipIcon("优先提现","申请美丽分提现 1个工作日处理完成"));
                subIcons.add(new VipIcon("平台代言","可申请成为平台代言人，通过率>90%"));
                icons.add(new VipIcon("生日福利","会员生日赠送2000积分（可抵现，可提现），并且赠送惊喜礼物"));
                levelHint.setText("珠宝首饰 任性戴");
                // The default branch sets only the date colour and leaves userName and levelHint
                // colours untouched.
                date.setTextColor(Color.parseColor("#222222"));
                date.setText("您还不是会员");
                levelName.setImageResource(R.drawable.vip_normal_icon);
                vipBg.setImageResource(R.drawable.vip_default_bg);
                iconResIds = VipActivity.defaultImages;
                break;
        }
        // These two entries bring subIcons to four in every branch, matching the four slots of
        // subIconResIds.
        subIcons.add(new VipIcon("优先排名","发布的美丽说，优先审核可得曝光前十名"));
        subIcons.add(new VipIcon("专属礼品","一年之后返还一件2980元的平台兑换产品"));
        // The header starts on the first main benefit, which is the item marked selected on the
        // adapter below.
        title.setText(icons.get(0).getName());
        hint.setText(icons.get(0).getHint());
        // Worked cases: "1" gives the join label, "100" gives the upgrade label, and any other
        // value, such as "3", gives the renew label. An unlisted value like "5" therefore shows
        // the non-member date text together with the renew label.
        joinVip.setText(profile.getBody().getCard_level().equals("1") ? "加入会员 > ": profile.getBody().getCard_level().equals("100") ? "升级权益 >" : "立即续费 >");
        if (profile.getBody().getCard_level().equals("100")) {
            joinVip.setBackground(getResources().getDrawable(R.drawable.shape_vip_join_white));
        }
        // Images and descriptions are passed to the adapter separately and pair up by position, so
        // both need the same order.
        VipIconAdapter vipIconAdapter = new VipIconAdapter();
        vipIconAdapter.setIconResIds(iconResIds);
        vipIconAdapter.setIcons(icons);
        // Marks the first main benefit as selected, to match the title and hint set above.
        vipIconAdapter.getIcons().get(0).setClick(true);
        // Five columns, so the five main benefits fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(vipIconAdapter);
        // The listener reads from the same icons list given to the adapter, so pos indexes the
        // benefit that was tapped.
        vipIconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                title.setText(icons.get(pos).getName());
                hint.setText(icons.get(pos).getHint());
            }
        });

        /**
         * 权益（其它）
         * **/
        int[] subIconResIds = new int[4];
        // The first five image IDs belong to the main grid and the rest fill subIconResIds.
        // iconResIds must hold 5 to 9 entries. With 9, indexes 5 to 8 go to subIconResIds[0..3].
        // More than 9 overflows subIconResIds, and fewer than 5 gives a negative length; both
        // throw. The copied images line up by position with the four subIcons.
        System.arraycopy(iconResIds, 5, subIconResIds, 0, iconResIds.length - 5);
        VipIconAdapter subIconAdapter = new VipIconAdapter();
        subIconAdapter.setIconResIds(subIconResIds);
        subIconAdapter.setIcons(subIcons);
        // The first extra benefit is marked selected, but showProfile never fills subTitle or
        // subHint. Only the listener below writes them.
        subIconAdapter.getIcons().get(0).setClick(true);
        subIconRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        subIconRecyclerView.setAdapter(subIconAdapter);
        subIconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                subTitle.setText(subIcons.get(pos).getName());
                subHint.setText(subIcons.get(pos).getHint());
            }
        });
    }

    @Override
    public void showCredit(Credit credit) {

    }

    @Override
    public void showOrderNums(String orderNums, String status) {

    }

    @Override
    public void showDeposits(Deposits deposits) {

    }

    @Override
    public void showCommonInfo(CommonInfo commonInfo, String type) {

    }

    @Override
    public void showCarNumber(CarNumber carNumber) {

    }

    @Override
    public void showSpokeStatus(int status) {

    }

    @OnClick(R.id.avatar)
    void setAvatar() {
        // The avatar opens the profile screen.
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * 跳转权益页面
     * **/
    @OnClick({R.id.sub_title, R.id.recyclerView2, R.id.levelHint})
    void openBenefitsForLevel() {
        // Does nothing when the profile supplied an empty level; openBenefits has no such check.
        if (TextUtils.isEmpty(level)) return;
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("level", level);
        startActivity(intent);
    }

    /**
     * 跳转开通会员页面
     * **/
    @OnClick(R.id.joinVip)
    void setJoinVip() {
        // The analytics event is sent before the purchase screen opens.
        MobclickAgentUtil.create(this, "page1-joinmember2").sendLabelEvent(null);
        startActivity(new Intent(this, BuyVipActivity.class));
    }

    /**
     * 拨打客服电话
     * **/
    @OnClick(R.id.mImageView)
    void callCustomerService() {
        HashMap<String, String> params = new HashMap<>();
        // An empty parameter map is signed before the request. The call runs on the io scheduler
        // and delivers on the main thread, so the toasts and startActivity below run on the UI
        // thread. bindToLifecycle ties the request to this activity's lifecycle.
        RetrofitHelper.createBeautyService().getAboutUs(CommonUtil.buildSignedParams(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutUs>() {
                    @Override
                    public void accept(@NonNull final AboutUs response) throws Exception {
                        // Header code "0000" is the success case; any other code shows the
                        // server's errmsg as a toast.
                        if (response.getHeader().getErrcode().equals("0000")) {
                            //拨打电话
                            new RxPermissions(LevelActivity.this)
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(@NonNull Boolean granted) throws Exception {
                                            if (granted) {
                                                // ACTION_CALL dials the number straight away instead
                                                // of opening the dialer, which is why the permission
                                                // above is needed.
                                                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + response.getBody().getTelphone()));
                                                // FLAG_ACTIVITY_NEW_TASK starts the call activity in
                                                // its own task.
                                                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(call);
                                            }
                                        }
                                    });

                        } else {
                            ToastUtil.showLong(response.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any network or conversion failure shows a fixed message in place of the
                        // server's text.
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    /**
     * Same target as openBenefitsForLevel, but without the empty-level guard.
     */
    @OnClick(R.id.date)
    void openBenefits() {
        // The level passed here is whatever showProfile last stored, or "1" if no profile has
        // loaded yet.
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("level", level);
        startActivity(intent);
    }
}
