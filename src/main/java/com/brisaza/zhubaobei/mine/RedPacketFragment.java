/*
 * Lists the red packets for one status and, when opened to choose a discount, hands the chosen
 * packet back to the launching activity. initData picks one of four loading modes from the host
 * activity's intent extras and asks DiscountPresenter for coupons. The presenter answers through
 * showCoupons or showVipCoupons, which fill RedPacketListAdapter. Selection is on in the three
 * modes that come from an order or VIP flow, and a pick sets a result code and closes the
 * activity. The status must be set through setPacketStatus before creation, and it is kept in the
 * saved instance state.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.RedPacketListAdapter;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountContract;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountPresenter;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class RedPacketFragment extends RxBaseFragment implements DiscountContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RedPacketListAdapter adapter;
    private DiscountPresenter presenter;
    /**
     * Holds "Y" or "N" as set by RedPacketActivity; it is passed to the presenter and stamped onto
     * every loaded item.
     */
    private String packetStatus;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new DiscountPresenter(this);
        adapter = new RedPacketListAdapter();
        // The extras are checked in a fixed order, so an intent with both "itemIds" and
        // "SettleOrderBody" uses the item ids with a body that carries only the user id.
        if (getActivity().getIntent().hasExtra("itemIds")) {
            // Item-based lookup: the body carries only the stored user id.
            presenter.loadCoupons(getActivity().getIntent().getStringExtra("itemIds"), packetStatus, new SettleOrderBody(SpUtil.getInstance().getString("user_id")));
            adapter.setSelectable(true);
        } else if (getActivity().getIntent().hasExtra("SettleOrderBody")) {
            // Settlement lookup: the caller's parcelled order body is used in place of item ids.
            SettleOrderBody body = getActivity().getIntent().getParcelableExtra("SettleOrderBody");
            presenter.loadCoupons(null, packetStatus, body);
            adapter.setSelectable(true);
        } else if (getActivity().getIntent().hasExtra("vipPacket")) {
            // The VIP lookup does not pass packetStatus; the status only filters later, in
            // showVipCoupons.
            presenter.loadVipCoupons(getActivity().getIntent().getStringExtra("vipPacket"));
            adapter.setSelectable(true);
        } else {
            // Plain browsing uses the same query as the item case but without item ids, and the
            // list cannot be picked from.
            presenter.loadCoupons(null, packetStatus, new SettleOrderBody(SpUtil.getInstance().getString("user_id")));
            adapter.setSelectable(false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The listener is set in every mode; whether a row can fire it depends on setSelectable
        // above.
        adapter.setListener(new RedPacketListAdapter.OnSelectListener() {
            @Override
            public void onSelect(String packetId, String packetValue) {
                // The result code tells the caller which request this answers, 503 for the VIP
                // flow and 501 otherwise, and both carry the same id and value extras.
                if (getActivity().getIntent().hasExtra("vipPacket")) {
                    Intent data = new Intent();
                    data.putExtra("packetId", packetId);
                    data.putExtra("packetValue", packetValue);
                    getActivity().setResult(RedPacketActivity.RESULT_VIP_PACKET_SELECTED, data);
                    getActivity().finish();
                } else {
                    Intent data = new Intent();
                    data.putExtra("packetId", packetId);
                    data.putExtra("packetValue", packetValue);
                    getActivity().setResult(RedPacketActivity.RESULT_PACKET_SELECTED, data);
                    getActivity().finish();
                }
            }
        });
    }

    public void setPacketStatus(String packetStatus) {
        this.packetStatus = packetStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the status comes from the bundle, and if the key is absent the value set
        // before creation is kept.
        if (savedInstanceState != null) {
            packetStatus = savedInstanceState.getString("packetStatus", packetStatus);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("packetStatus", packetStatus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet;
    }

    @Override
    public void showWxPayParam(WxPayParam param) {

    }

    @Override
    public void showAliOrder(AliOrderString aliOrderString) {

    }

    @Override
    public void showPresentCards(PresentCard presentCard) {

    }

    @Override
    public void showMyPresentCards(MyPresentCard presentCard) {

    }

    @Override
    public void showGiftCardAd(GiftCardAd giftCardAd) {

    }

    @Override
    public void showVipCoupons(RedPacket redPacket) {
        // Only the "Y" tab takes the VIP coupons; the "N" tab keeps whatever items it already had.
        if (packetStatus.equals("Y")) {
            adapter.setItems(redPacket.getBody());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCoupons(RedPacket redPacket) {
        // After the list is replaced, every item's status is overwritten with this tab's status,
        // whatever the response held.
        adapter.setItems(redPacket.getBody());
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setStatus(packetStatus);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }


}
