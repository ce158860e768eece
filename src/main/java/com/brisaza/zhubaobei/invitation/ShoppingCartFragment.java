/*
 * Shows one kind of shopping-cart list, the rows whose rent flag matches the "rentFlag" argument,
 * and turns the selected rows into either delete requests or a settlement screen. Pages are
 * requested through onRefresh and onLoadMore, go through ShoppingCarPresenter and come back in
 * showCar, which filters the rows, appends or replaces them, and then asks for the rent-fee cap.
 * Every selection change goes through refreshSummary, which redraws the remaining-count tip and
 * requests the total that showDeposits displays. A quantity edit calls updateItem and then
 * showItemUpdated, which reloads only the page holding that row; the next showCar splices it back
 * in place using pendingPageReload and reloadPage.
 */
package com.brisaza.zhubaobei.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.invitation.adapter.CartAdapter;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.ShopItemUpdate;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.productdetail.presenter.ShoppingCarContract;
import com.brisaza.zhubaobei.productdetail.presenter.ShoppingCarPresenter;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends RxBaseFragment implements
        ShoppingCarContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.totalPrice)
    TextView mTotalPrice;
    @BindView(R.id.btn_select_all)
    CheckBox mBtnSelectAll;
    @BindView(R.id.commit)
    TextView mBtnCommit;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.noOrder_x)
    RelativeLayout noOrder_x;
    @BindView(R.id.insert_prod_x)
    RelativeLayout insert_prod_x;
    @BindView(R.id.textView_rent_tip_vip)
    TextView textView_rent_tip_vip;
    @BindView(R.id.imageView_join_vip)
    ImageView imageView_join_vip;
    private ShoppingCarPresenter presenter;
    /**
     * Next page number to request. onRefresh resets it to 1, showCar raises it after each
     * non-empty server page, and showError reads it to decide which loading indicator failed.
     */
    private int page = 1;

    /**
     * Cart type from the arguments, default 1. It is passed to the adapter, and only type 1 shows
     * the VIP tip or the join button.
     */
    private int type;
    /**
     * Rows are kept only when their rent flag equals this value, which is "N" when the argument is
     * absent.
     */
    private String rentFlag;

    public CartAdapter adapter;


    //编辑模式
    private boolean editMode = false;

    /**
     * Index of the last row sent for deletion in setCommit. showResult refreshes only when the
     * response for this index arrives.
     */
    private int pendingPosition = -1;
    /**
     * False while onSelectChanged syncs the select-all box from the row states, so the box's
     * change listener does not push its new state back onto every row.
     */
    private Boolean handleSelectAllEvents = true;

    /**
     * Cap used for the remaining-count tip. A numeric body in showRentFeeDesc replaces it.
     */
    private int maxCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }


    @Override
    protected void onLoadMore() {
        // A logged-out user gets no request; otherwise the current page is requested in append
        // mode.
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            return;
        }
        presenter.loadCart(page, true);
    }

    @Override
    protected void onRefresh() {
        // Reset before the login check, so a later showError still treats the failure as a
        // refresh.
        page = 1;
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            return;
        }
        presenter.loadCart(page, false);
    }

    /**
     * Sums the quantities of the selected rows. With maxCount 3, selected quantities 1 and 1 give
     * remain 1, and a total of 4 gives 0 rather than -1. The ids are joined with commas for the
     * total-price request.
     */
    public void refreshSummary() {
        List<String> ids = new ArrayList<>();
        // 已选商品总数量

        int num = 0;

        // If a quantity fails to parse, the loop stops at that row and only the ids gathered
        // before it are sent.
        try {
            for (int i = 0; i < adapter.getItems().size(); i++) {

                ShoppingCar.BodyBean.ListBean itemEntity = adapter.getItems().get(i);
                if (itemEntity.isSelect()) { // 是否是被选中的
                    ids.add(itemEntity.getItem_id());
                    num += Integer.parseInt(itemEntity.getNum());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int remain = Math.max(maxCount - num, 0);
        // The format string receives the cap first and the remainder second.
        textView_rent_tip_vip.setText(Html.fromHtml(String.format(getString(R.string.rent_tip_vip), maxCount, remain)));
        presenter.loadTotalPrice(CommonUtil.joinList(ids, ","));
    }

    @OnClick(R.id.imageView_join_vip)
    void joinVip() {
        // A user who is not logged in is sent to login instead of the VIP purchase screen.
        if (SpUtil.getInstance().getBoolean("is_login"))
            startActivity(new Intent(getContext(), BuyVipActivity.class));
        else
            startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored tab index is 3, and clears the select-all box and the
        // displayed total to match the reset list.
        if (SpUtil.getInstance().getInt("current_index") == 3) {
            onRefresh();
            mBtnSelectAll.setChecked(false);
            mTotalPrice.setText("￥0.00");
        }
    }

    @OnClick(R.id.commit)
    void setCommit() {

        // Without at least one selected row, nothing happens: no deletion, no settlement and no
        // cart-count event.
        boolean hasSelection = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isSelect()) {
                hasSelection = true;
                break;
            }
        }
        if (!hasSelection)
            return;

        if (editMode) {
            //do delete
            for (int i = 0; i < adapter.getItems().size(); i++) {
                ShoppingCar.BodyBean.ListBean bean = adapter.getItems().get(i);
                if (bean.isSelect()) {
                    // Each selected row is unselected and gets its own delete request, so
                    // pendingPosition ends up holding the highest selected index.
                    bean.setSelect(false);

                    presenter.deleteItem(bean.getItem_id(), i);
                    pendingPosition = i;
                }
            }
        } else {
            //do commit
            MobclickAgentUtil.create(getContext(), "page4-end").sendLabelEvent(null);

            List<ShoppingCar.BodyBean.ListBean> cars = new ArrayList<>();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isSelect())
                    cars.add(adapter.getItems().get(i));
            }

            for (int i = 0; i < cars.size(); i++) {
                // A single row with del_flag "Y" aborts the whole settlement before any body is
                // built.
                if (cars.get(i).getDel_flag().equals("Y")) {
                    ToastUtil.showLong("不能选择已失效的商品");
                    return;
                }
            }

            ArrayList<SettleOrderBody> settleOrderBodies = new ArrayList<>();
            for (int i = 0; i < cars.size(); i++) {
                SettleOrderBody settleOrderBody = new SettleOrderBody(SpUtil.getInstance().getString("user_id"));
                settleOrderBody.setNum(Integer.parseInt(cars.get(i).getNum()));
                settleOrderBody.setProdId(cars.get(i).getId());
                settleOrderBody.setRentTerm(Integer.parseInt(cars.get(i).getRent_term()));
                settleOrderBody.setProdSize(cars.get(i).getProd_size());
                settleOrderBody.setRentFlag(cars.get(i).getRent_flag());
                settleOrderBody.setRentUnit(cars.get(i).getRent_unit());
                settleOrderBody.setItemId(cars.get(i).getItem_id());
                settleOrderBody.setCover(cars.get(i).getMain_image());
                settleOrderBody.setTitle(cars.get(i).getProd_name());
                settleOrderBody.setVip_flag(cars.get(i).getVip());
                settleOrderBody.setCard_level(cars.get(i).getCard_level());

                // 租赁价格
                if (cars.get(i).getRent_flag().equals("Y")) {
                    // The rent price follows rent_unit: "day" and "week" pick their own amounts,
                    // and any other unit falls back to the monthly amount. The deposit is set only
                    // for rented rows, while the sales price is set for every row.
                    switch (cars.get(i).getRent_unit()) {
                        case "day":
                            settleOrderBody.setRentPrice(Float.parseFloat(cars.get(i).getDay_rent_amount()));
                            break;
                        case "week":
                            settleOrderBody.setRentPrice(Float.parseFloat(cars.get(i).getWeek_rent_amount()));
                            break;
                        default:
                            settleOrderBody.setRentPrice(Float.parseFloat(cars.get(i).getMonth_rent_amount()));
                            break;
                    }
                    settleOrderBody.setDeposit(Float.parseFloat(cars.get(i).getDeposit()));
                }

                // 售卖价格
                settleOrderBody.setSalesPrice(Float.parseFloat(cars.get(i).getPresent_price()));
                settleOrderBodies.add(settleOrderBody);
            }

            Intent intent = new Intent(getContext(), SettleBillActivity.class);
            intent.putParcelableArrayListExtra("data", settleOrderBodies);
            startActivity(intent);
        }
        // Posted after the delete requests or after settlement opens, but not when an expired row
        // ended the method early.
        RxBus.getInstance().postStickyDefault("refresh_cart_num");
    }

    @Override
    public void showItemUpdated(ShopItemUpdate result, int position) {
        // Maps the row to its page of 10 rows. Position 14 is row 15 and gives page ceil(1.5) = 2,
        // while positions 0 to 9 give page 1.
        double rowNumber = (double)(position + 1);
        reloadPage = (int) Math.ceil( rowNumber / 10);
        presenter.loadCart(reloadPage, false);
        // showCar checks this flag and splices the fetched page into the list instead of replacing
        // the whole list.
        pendingPageReload = true;
        refreshSummary();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // getArguments is read without a null check, so the fragment must be created with
        // arguments.
        type = arguments.getInt("type", 1);
        rentFlag = arguments.getString("rentFlag", "N");
        presenter = new ShoppingCarPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CartAdapter();
        adapter.setCartType(type);
        // The wrapper is what the RecyclerView holds, while adapter stays the handle for reading
        // rows and sending notifications.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(headerViewRecyclerAdapter);
        adapter.setOnUpdateListener(new CartAdapter.OnUpdateListener() {
            @Override
            public void onItemUpdated(ShoppingCar.BodyBean.ListBean bean, int position) {
                // Rebuilds the full cart entry from the edited row. The presenter answers with
                // showItemUpdated, or with showItemRefused when the change is refused.
                AddToCarBody body = new AddToCarBody(SpUtil.getInstance().getString("user_id"));
                body.setRentFlag(bean.getRent_flag());
                body.setItemId(bean.getItem_id());
                body.setNum(Integer.parseInt(bean.getNum()));
                body.setProdSize(bean.getProd_size());
                body.setRentTerm(Integer.parseInt(bean.getRent_term()));
                body.setRentUnit(bean.getRent_unit());
                body.setProdId(bean.getId());

                presenter.updateItem(body, position);
            }
        });

        adapter.setOnSelectListener(new CartAdapter.OnSelectListener() {
            @Override
            public void onSelectChanged(boolean checked) {
                handleSelectAllEvents = false;
                int count = 0;
                int size = adapter.getItems().size();
                for (int i = 0; i < size; i++) {
                    if (adapter.getItems().get(i).isSelect()) { // 是否为选中状态
                        ++count;
                    }
                }
                // The box is checked only when every row is selected. An empty list has a count of
                // 0 equal to its size of 0, so it checks the box too.
                mBtnSelectAll.setChecked(count == size);
                refreshSummary();
                handleSelectAllEvents = true;
            }
        });

        // 全选按钮
        mBtnSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // A change made in code from onSelectChanged is ignored here, and the flag is set
                // back to true.
                if (!handleSelectAllEvents) {
                    handleSelectAllEvents = true;
                    return;
                }
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    // 改变列表中元素的状态, 遍历数据源, 重新赋值
                    adapter.getItems().get(i).setSelect(isChecked);
                }
                // 通知adapter刷新界面
                adapter.notifyDataSetChanged();
                refreshSummary();
            }
        });

        // Applies any mode set through setEditMode before the views were bound.
        if (editMode) {
            mBtnCommit.setText("删除");
            mHint.setVisibility(View.GONE);
            mTotalPrice.setVisibility(View.INVISIBLE);
        } else {
            mBtnCommit.setText("结算");
            mHint.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRentFeeDesc(AliOrderString response) {
        try {
            // An empty or non-numeric body keeps the previous cap; the summary is redrawn either
            // way.
            if (response.getBody() != null && response.getBody().length() > 0)
                maxCount = Integer.parseInt(response.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshSummary();
    }

    @Override
    public void showCar(ShoppingCar result, boolean loadMode) {
        // Only rows matching rentFlag are kept, but the paging checks below read the unfiltered
        // server list.
        List<ShoppingCar.BodyBean.ListBean> current = new ArrayList<>();
        for (int i = 0; i < result.getBody().getList().size(); i++) {
            ShoppingCar.BodyBean.ListBean bean = result.getBody().getList().get(i);
            if (bean.getRent_flag().equals(rentFlag))
                current.add(bean);
        }

        // Partial reload from showItemUpdated. Up to 10 rows from startPos (reloadPage 3 gives 20)
        // are replaced by the fetched ones, and each new row keeps the selection of the row at the
        // same offset. The early return leaves page, the empty view and the tips untouched.
        if (pendingPageReload) {
            int pageSize = 10;
            int startPos = (reloadPage - 1) * pageSize;
            for (int i = 0; i < pageSize; i++) {
                if (startPos < adapter.getItems().size()) {
                    if (i < current.size())
                        current.get(i).setSelect(adapter.getItems().get(startPos).isSelect());
                    adapter.getItems().remove(startPos);
                } else {
                    break;
                }
            }
            adapter.getItems().addAll(startPos, current);
            adapter.notifyDataSetChanged();
            pendingPageReload = false;
            reloadPage = 1;
            return;
        }


        //如果购物车没有数据，显示空页面
        if (current.size() == 0) {
            noOrder_x.setVisibility(View.VISIBLE);
            insert_prod_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("key", "selected");
                    getContext().startActivity(intent);

                }
            });
        } else {
            noOrder_x.setVisibility(View.GONE);
        }

        // Card level "1" shows the join-VIP image (for type 1 only) and hides the tip. Any other
        // level shows the tip for type 1.
        if (!SpUtil.getInstance().getString("card_level").equals("1")) {


            if (type == 1) {
                textView_rent_tip_vip.setVisibility(View.VISIBLE);
                imageView_join_vip.setVisibility(View.GONE);
            } else {
                imageView_join_vip.setVisibility(View.GONE);
                textView_rent_tip_vip.setVisibility(View.GONE);
            }

        } else {
            if (type == 1)
                imageView_join_vip.setVisibility(View.VISIBLE);
            else
                imageView_join_vip.setVisibility(View.GONE);
            textView_rent_tip_vip.setVisibility(View.GONE);
        }

        // Rows are appended only for a load-more into a non-empty list. Otherwise the filtered
        // rows replace the list and the refresh indicator finishes.
        if (adapter.getItems() != null && adapter.getItems().size() > 0 && loadMode) {

            adapter.getItems().addAll(current);
            super.refreshLayout.finishLoadMore(true);
        } else {

            adapter.setItems(current);
            super.refreshLayout.finishRefresh(true);
        }


        refreshSummary();

        // Either the server's last-page flag or an empty page stops further loading. page advances
        // only on a non-empty page, counted before filtering.
        if (result.getBody().isLastPage() == true) {
            super.refreshLayout.setNoMoreData(true);
        }
        if (result.getBody().getList().size() == 0) {

            super.refreshLayout.setNoMoreData(true);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();

        // loadRentFeeDesc is requested only when at least one row is shown.
        if (adapter.getItems().size() != 0) {
            presenter.loadRentFeeDesc();
        }
    }

    /**
     * Adds up the parsed quantities of the given rows; a non-numeric num throws
     * NumberFormatException.
     */
    private int countItems(List<ShoppingCar.BodyBean.ListBean> beans) {
        int count = 0;
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            count += Integer.parseInt(beans.get(i).getNum());
        }
        return count;
    }

    @Override
    public void showResult(BaseWrap result, int position) {
        // Responses for other positions are ignored. With several deletions, only the one for
        // pendingPosition triggers the reload and the cart-count event.
        if (position == pendingPosition) {
            onRefresh();
            refreshSummary();
            RxBus.getInstance().postStickyDefault("refresh_cart_num");
        }
    }

    @Override
    public void showDeposits(Deposits body) {
        String total = body.getBody();
        // Shows the body string as received, after the currency sign, without reformatting it.
        mTotalPrice.setText("￥" + total);

    }

    @Override
    public void showItemRefused(ShopItemUpdate result, int position) {
        ShoppingCar.BodyBean.ListBean bean = adapter.getItems().get(position);
        // Clamps the quantity to the stock only when it exceeds it; for example, 5 requested with
        // 3 in stock becomes 3 and the server message is shown. Otherwise the refusal changes
        // nothing on screen.
        if (Integer.parseInt(bean.getNum()) > Integer.parseInt(result.getBody().getStock())) {
            bean.setNum(result.getBody().getStock());
            adapter.notifyItemChanged(position);
            ToastUtil.showLong(result.getHeader().getErrmsg());
        }
    }


    @Override
    public void showError(String error) {
        ToastUtil.showLong(error);
        // page 1 means the failed request was a refresh. After a successful first load page is 2,
        // so later failures finish the load-more instead.
        if (page == 1)
            super.refreshLayout.finishRefresh(false);
        else
            super.refreshLayout.finishLoadMore(false);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Before view binding only the flag is stored, and initData applies it later.
        if (mBtnCommit == null)
            return;

        if (editMode) {
            mBtnCommit.setText("删除");
            mHint.setVisibility(View.GONE);
            mTotalPrice.setVisibility(View.INVISIBLE);
        } else {
            mBtnCommit.setText("结算");
            mHint.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by showItemUpdated, then consumed and reset by the next showCar.
     */
    private boolean pendingPageReload = false;
    private int reloadPage = 1;
}
