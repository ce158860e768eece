/*
 * Card-bag screen: it lists the user's VIP cards, or shows an activation-code panel when there are
 * none. CollectionPresenter reports through the shared CollectionContract.View. Here only
 * showVipCards, showError and showMessage act; the collection, follow, invite and scan-history
 * callbacks are left empty. initView makes the presenter, starts loadVipCards and attaches a
 * VipCardBagAdapter. Pull-to-refresh and load-more both request the whole list again. A typed
 * activation code is handed to adapter.useCard.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.adapter.VipCardBagAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class VipCardBagActivity extends RxBaseActivity implements CollectionContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activation_code)
    ConstraintLayout activationCode;
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.use_code)
    TextView useCode;

    @BindView(R.id.fragment_frame)
    FrameLayout frameLayout;

    private CollectionPresenter presenter;
    private VipCardBagAdapter adapter;

    @Override
    protected String resolveTitle() {
        return "卡包";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_bag;
    }

    @Override
    protected void initView() {
        presenter = new CollectionPresenter(this);
        // With no stored user id, the login screen is opened. This activity stays and still runs
        // loadVipCards below.
        if(SpUtil.getInstance().getString("user_id").isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        presenter.loadVipCards();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipCardBagAdapter();
        mRecyclerView.setAdapter(adapter);

        // 触发EditText触点
        inputCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field becomes focusable only once tapped, and then asks for focus so typing
                // can start.
                inputCode.setFocusable(true);
                inputCode.setFocusableInTouchMode(true);
                inputCode.requestFocus();
                inputCode.findFocus();
            }
        });
        // 使用激活码
        useCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = inputCode.getText().toString();
                // Only an empty string is refused; a code of spaces passes this check and goes to
                // adapter.useCard along with this activity.
                if (!code.isEmpty()) {
                    adapter.useCard(code, VipCardBagActivity.this);
                } else {
                    ToastUtil.showLong("请输入激活码");
                }
            }
        });

    }

    @Override
    public void showCollectProducts(CollectProduct product, boolean isCollecting) {

    }

    @Override
    public void showFollows(FollowList follows) {

    }

    @Override
    public void showVipCards(VipCardBag vipCards) {
        // The list size decides which panel shows. For example, 0 cards shows the activation panel
        // and hides the frame, while 3 cards does the reverse.
        adapter.setCards(vipCards.getBody());
        // refreshLayout comes from RxBaseActivity; refresh and load-more are turned on after each
        // load delivered here.
        super.refreshLayout.setEnableRefresh(true);
        super.refreshLayout.setEnableLoadMore(true);
        if (adapter.getCards().size() != 0) {
            activationCode.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            activationCode.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInvites(InviteList invites) {

    }

    @Override
    public void showScanHistory(ScanHistory scans) {

    }

    @Override
    public void showError(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void showMessage(String message) {
        // Empties the adapter's card list and redraws it; the message text is not shown and the
        // panels' visibility is left unchanged.
        adapter.getCards().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadMore() {
       // No page or offset is passed, so load-more asks for the same full list as a refresh.
       presenter.loadVipCards();
    }

    @Override
    protected void onRefresh() {
        presenter.loadVipCards();
    }
}
