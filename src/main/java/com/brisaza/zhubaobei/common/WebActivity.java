/*
 * Shows the URL from the "url" extra in an AgentWeb view placed in the container, with the page
 * title shown in the bar. On the bundled privacy-agreement page, with showButton set and either no
 * stored agreement or a changed app version, it adds disagree and agree buttons; agreeing stores
 * the flags and opens WelcomeActivity. The page talks back through JavaScript alerts, which
 * onJsAlert turns into navigation or a membership claim, and through the "AndroidWebView" object,
 * which is given this activity as its WebJsInterfaceCallback. Spoke applications report back
 * through SpokeApplyVM's LiveData, and SpokeApplyActivity is started with request code 0 so that a
 * RESULT_OK return closes this screen too.
 */
package com.brisaza.zhubaobei.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.WelcomeActivity;
import com.brisaza.zhubaobei.lifecycle.viewmodel.SpokeApplyVM;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.InvitationActivity;
import com.brisaza.zhubaobei.model.ReceiveMemberBody;
import com.brisaza.zhubaobei.model.result.ReceiveMember;
import com.brisaza.zhubaobei.model.result.SpokeApply;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.spoke.SpokeApplyActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.umeng.hybrid.UMHBAnalyticsSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Web页 Activity
 */
public class WebActivity extends RxBaseActivity implements AndroidInterfaceWeb.WebJsInterfaceCallback {

    /**
     * Holds this activity for use inside listeners and callbacks.
     */
    private Context context;

    private Boolean showButton;//是否显示底部的同意协议按钮，仅在隐私协议页面才有

    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    /**
     * Created in initView; onPause, onResume, onDestroy and onKeyDown all use it, so it must exist
     * before any of them runs.
     */
    protected AgentWeb agentWeb;
    private String url;
    @BindView(R.id.barTitle)
    TextView mTitleTextView;
    private static final String TAG = "WebActivity";

    private final int initialFlag=0;

    /**
     * Created in initView before the page loads, so onApplySpoke can use it.
     */
    private SpokeApplyVM viewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        context = this;

        // The view model is created directly through the factory, so each new activity instance
        // gets its own and does not keep it across configuration changes.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(SpokeApplyVM.class);
        // Both observers are bound to this activity's lifecycle, so results only arrive while the
        // activity is started.
        viewModel.getApplyResult().observe(this, this::onApplySuccess);
        // Errors come as a pair of code and message that handleApplyResult takes apart.
        viewModel.getErrorResult().observe(
                this, it -> handleApplyResult(it.getFirst(), it.getSecond()));

        // 处理协议页同意按钮
        url = getIntent().getStringExtra("url");
        // Defaults to false, so the agreement buttons only appear when the caller asks for them.
        showButton = getIntent().getBooleanExtra("showButton", false);
        // A height of 0 with weight 1 lets the web view fill all the space left over, which keeps
        // the button bar added later visible at the bottom.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        lp.weight = 1;

        // Loading starts at once with go(url); the title, chrome and view clients below are all
        // set here before the first request.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, lp)
                .useDefaultIndicator()
                .setIndicatorColor(getResources().getColor(R.color.mainRed))
                .setReceivedTitleCallback(titleCallback)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(url);

        // Exposes the bridge to page scripts under the name "AndroidWebView", with this activity
        // as its callback.
        agentWeb.getJsInterfaceHolder().addJavaObject("AndroidWebView", new AndroidInterfaceWeb(agentWeb, this,this));

        boolean isAgree = SpUtil.getInstance().getBoolean("agree", false);
        String version = SpUtil.getInstance().getString("version", "");
        // Counts as a new version only when a version was stored and it differs from the current
        // version name; with nothing stored this stays false and the decision rests on isAgree
        // alone.
        boolean isNewVersion = version.length() > 0 && !version.equals(CommonUtil.getVersionName(WebActivity.this));
        if (url.equals("file:///android_asset/privacy_agreement_zbb.html") && showButton && (!isAgree || isNewVersion) ) {
            // The back button is hidden, so on the agreement page the only ways out are the two
            // buttons.
            findViewById(R.id.back).setVisibility(View.GONE);
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);

            // The disagree button takes one share of the width against the agree button's two.
            Button buttonDisagree = new Button(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.weight = 1;
            buttonDisagree.setLayoutParams(params1);
            buttonDisagree.setText(R.string.disagree);
            buttonDisagree.setBackgroundColor(Color.GRAY);
            // Disagreeing only closes this screen and stores nothing, so the page appears again
            // next time.
            buttonDisagree.setOnClickListener(v -> { finish(); });
            Button buttonAgree = new Button(this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.weight = 2;
            buttonAgree.setLayoutParams(params2);
            buttonAgree.setText(R.string.agree);
            buttonAgree.setBackgroundColor(Color.RED);
            buttonAgree.setTextColor(Color.WHITE);
            // Agreeing stores the flag and the current version name, so the page will not appear
            // again until the version changes.
            buttonAgree.setOnClickListener(v -> {
                // 更新已经同意隐私协议的标志
                SpUtil.getInstance().putBoolean("agree", true);
                SpUtil.getInstance().putString("version", CommonUtil.getVersionName(context));
                SpUtil.getInstance().putBoolean("is_first_install_v2.0", true);

                Intent intent = new Intent(WebActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            });
            layout.addView(buttonDisagree);
            layout.addView(buttonAgree);
            // The button row goes into the same container below the web view.
            mLinearLayout.addView(layout);


        }

    }


    /**
     * Only URL loading is customised; onPageStarted is left empty.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try{
                // The URL is decoded as UTF-8 and passed with the view to the Umeng hybrid
                // analytics SDK; any failure is printed and ignored.
                String html = URLDecoder.decode(request.getUrl().toString(),"UTF-8");
                UMHBAnalyticsSDK.getInstance(WebActivity.this).execute(html, view);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Returning the base class's result leaves the navigation to the WebView, so tracking
            // never blocks loading.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Progress is only logged; alerts carry the page's commands to the app.
     */
    private WebChromeClient webChromeClient = new WebChromeClient () {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.d(TAG,"onProgressChanged:");
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // With the "zhima" extra, any alert finishes the activity, but the message below is
            // still handled.
            if ( getIntent().hasExtra( "zhima" ) ) {
                finish();
            }

            if (!TextUtils.isEmpty(message)) {
                if (message.contains(",")) {
                    // A message with a comma is split as "value,command"; for example "123,prodId"
                    // opens ProductDetailActivity with id "123". A limit of -1 keeps empty parts.
                    String[] msg = message.split(",", -1);
                    if(msg[1].equals("choice")){
                        // This flag is stored for other screens to read once this activity has
                        // finished.
                        SpUtil.getInstance().putBoolean("go_to_choose", true);
                        finish();
                    }else if(msg[1].equals("prodId")){
                        Intent intent = new Intent(WebActivity.this, ProductDetailActivity.class);
                        intent.putExtra("id",msg[0]);
                        startActivity(intent);
                    }
                }else {
                    // A message without a comma other than "receiveBenefits" opens MainActivity
                    // with the "selected" key; an empty message only confirms the alert.
                    if(message.equals("receiveBenefits")){//成功领取会员回调
                        String userId = SpUtil.getInstance().getString("user_id");
                        // A blank stored user id is taken to mean not logged in, and the login
                        // page is opened instead of sending the request.
                        if(!userId.trim().isEmpty()) {
                            // The same platform and member values go both into the signed query
                            // parameters and into the request body.
                            Map<String, String> params = new HashMap<>();
                            params.put("platform", "ANDROID");
                            params.put("memberId",userId);
                            ReceiveMemberBody receiveMemberBody = new ReceiveMemberBody(SpUtil.getInstance().getString("user_id"));
                            receiveMemberBody.setPlatform("ANDROID");
                            receiveMemberBody.setMemberId(userId);
                            //开始领取会员
                            RetrofitHelper.createBeautyService().receiveMember(CommonUtil.buildSignedParams(params), receiveMemberBody)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ReceiveMember>() {
                                        // The request runs on the io scheduler and this result
                                        // arrives on the main thread, so it can start activities
                                        // and show dialogs.
                                        @Override
                                        public void accept(@Nullable ReceiveMember receiveMember) throws Exception {
                                            // Errcode "0000" opens MainActivity with the "gif"
                                            // key, "0400" shows a dialog that leads to
                                            // InvitationActivity, and any other code shows the
                                            // server's message.
                                            if (receiveMember.getHeader().getErrcode().equals("0000")) {
                                                Intent intent = new Intent(WebActivity.this,MainActivity.class);
                                                intent.putExtra("key","gif");
                                                startActivity(intent);
                                            }else if (receiveMember.getHeader().getErrcode().equals("0400")){
                                                new AlertDialog.Builder(WebActivity.this)
                                                        .setTitle("提示")
                                                        .setMessage("您已经领取过体验会员啦")
                                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // An analytics event is sent before
                                                                // InvitationActivity opens with the
                                                                // "repeatCollection" extra.
                                                                MobclickAgentUtil.create(context, "page1-free-banner0101").sendLabelEvent(null);
                                                                Intent intent = new Intent(WebActivity.this, InvitationActivity.class);
                                                                intent.putExtra("repeatCollection","repeatCollection");
                                                                startActivity(intent);
                                                            }
                                                        }).show();
                                            }else {
                                                ToastUtil.showShort(receiveMember.getHeader().getErrmsg());
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(@NonNull Throwable throwable) throws Exception {
                                            // Request failures are only logged, so the page gets
                                            // no feedback.
                                            Log.d(TAG, "-----报错信息------" + throwable.getLocalizedMessage());
                                        }
                                    });
                        }else {
                            // 未登录，跳转登录页
                            Intent intent = new Intent(WebActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(WebActivity.this,MainActivity.class);
                        intent.putExtra("key","selected");
                        startActivity(intent);
                    }

                }



            }
            // Confirming the result and returning true marks the alert as handled, so the page's
            // script continues and no system dialog appears.
            result.confirm();
            return true;
        }
    };


    private void handleApplyResult (String code, String msg) {
        // Only code "0504" leads to the application form; the message is shown for every code.
        if ( "0504".equals(code) ) {
            startActivityForResult(new Intent(this, SpokeApplyActivity.class), 0);
        }

        ToastUtil.showLong(msg);
    }

    /**
     * Copies each page title into the bar, skipping it when the view is not bound.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (null != mTitleTextView) {
                mTitleTextView.setText(title);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both handleApplyResult and onApplySpoke, so a successful form
        // from either path closes this screen.
        if ( requestCode == 0 && resultCode == RESULT_OK ) {
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is torn down after the activity's own cleanup.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so back goes through web history before the activity
        // closes.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and resumed before its own
        // resume below.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onApplySpoke(String s) {
        Log.i("WebTag", "applySpoke:" + s);
        // With no stored PARENT_ID the user goes to the application form; otherwise the
        // application is submitted at once and the result comes back through the observers set in
        // initView.
        if ( SpUtil.getInstance().getString("PARENT_ID", "").length() == 0 ) {
            startActivityForResult(new Intent(this, SpokeApplyActivity.class), 0);
        } else {
            viewModel.submitSpokeApply(null);
        }
    }

    @Override
    public void onGetUserInfo(String s) {
        Log.i("WebTag", "getUserInfo:" + s);
    }

    @Override
    public void onBuyVip(String s) {
        Log.i("WebTag", s);
        // The string from the page is forwarded unchanged as the "cardLevel" extra.
        Intent intent = new Intent(this, BuyVipActivity.class);
        intent.putExtra("cardLevel", s);
        startActivity(intent);
    }

    private void onApplySuccess(SpokeApply data) {
        // Only a true body counts as success; RESULT_OK then tells the activity that started this
        // one that the application went through.
        if ( data.getBody() ) {
            ToastUtil.showLong("您的申请已经成功提交");
            setResult(RESULT_OK);
            finish();
        }
    }
}
