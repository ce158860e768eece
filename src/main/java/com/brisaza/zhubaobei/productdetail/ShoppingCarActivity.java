/*
 * Shows the user's cart as a paged list, keeps a running total of the checked items, and hands the
 * checked items to the settlement screen. initView wires the adapter callbacks to
 * ShoppingCarPresenter. Delete and edit send the item with its adapter position, and reaching the
 * bottom of the list asks for the next page. The presenter answers through the
 * ShoppingCarContract.View callbacks: showCar fills or extends the list and advances pageNumber,
 * and showResult removes a deleted row. onResume and onRefresh reset paging to page 1, and
 * setCommit reads the total back from the total-price label, so that label must keep its
 * "￥<number>" form.
 */
package com.brisaza.zhubaobei.productdetail;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.ShopItemUpdate;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.productdetail.adapter.ShoppingCarListAdapter;
import com.brisaza.zhubaobei.productdetail.presenter.ShoppingCarContract;
import com.brisaza.zhubaobei.productdetail.presenter.ShoppingCarPresenter;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class ShoppingCarActivity extends RxBaseActivity implements ShoppingCarContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.totalPrice)
    TextView mTotalPrice;//总价格

    @BindView(R.id.btn_select_all)
    CheckBox mBtnSelectAll;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private ShoppingCarListAdapter shoppingCarAdapter;
    private ShoppingCarPresenter shoppingCarPresenter;
    private TextView footerEndView;
    private TextView footerEmptyView;
    /**
     * Set by showCar when a page held at least 10 items. The scroll listener clears it before
     * requesting the next page, so repeated scroll events at the bottom send only one request per
     * page.
     */
    private boolean hasMorePages;//是否有更多

    /**
     * Page to request next. It is reset to 1 on resume and refresh, then set to the server's page
     * number plus one after each showCar, which also uses it to decide whether a response replaces
     * the list or appends to it.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car;
    }


    @Override
    protected void initView() {
        shoppingCarPresenter = new ShoppingCarPresenter(this);
        shoppingCarAdapter = new ShoppingCarListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are switched off so rows redraw in place after the full
        // notifyDataSetChanged calls from select-all and paging. The cast relies on the
        // RecyclerView's item animator being a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);//关闭条目变更动画


        // The cart adapter is wrapped so one footer can follow the list. The footer holds an
        // end-of-list text and an empty-cart text, and showCar switches which of them is visible.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(shoppingCarAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.base_footer, mRecyclerView, false);
        footerEndView = footerView.findViewById(R.id.endView);
        footerEmptyView = footerView.findViewById(R.id.emptyView);
        footerEmptyView.setText("您的购物车还没有商品哦～");
        headerViewRecyclerAdapter.addFooterView(footerView);
        mRecyclerView.setAdapter(headerViewRecyclerAdapter);
        shoppingCarAdapter.setOnActionBtnClickListener(new OnActionBtnClickListener() {
            @Override
            public void onActionButtonClick(int position, String content, String itemId) {
                // The position sent here comes back in showResult, which removes that same row.
                shoppingCarPresenter.deleteItem(itemId, position);
            }
        });
        shoppingCarAdapter.setOnSelectListener(new ShoppingCarListAdapter.OnSelectListener() {
            @Override
            public void onSelectChanged(CompoundButton compoundButton, boolean b) {
                // The total is recomputed from scratch over every selected item on each check
                // change. A rental item (rent_flag "Y") costs rate × count × term plus deposit ×
                // count, with the rate picked by rent_unit; any unit other than week or day is
                // treated as monthly. A sale item costs present_price × count. Example: week rate
                // 20, term 3, deposit 100, count 2 gives 20·2·3 + 100·2 = 320.
                float saleAmount; //销售价格
                float rentAmount; //租赁价格
                float rentTerm;
                float deposit; //保证金
                List<ShoppingCar.BodyBean.ListBean> selectedItems = shoppingCarAdapter.getSelectedItems();
                if (selectedItems.size() == 0) {
                    mTotalPrice.setText("￥0.00");
                } else {
                    float totalPrice = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).getRent_flag().equals("Y")) {
                            if (selectedItems.get(i).getRent_unit().equals("week")) {
                                rentAmount = Float.parseFloat(selectedItems.get(i).getWeek_rent_amount());
                            } else if (selectedItems.get(i).getRent_unit().equals("day")) {
                                rentAmount = Float.parseFloat(selectedItems.get(i).getDay_rent_amount());
                            } else {
                                rentAmount = Float.parseFloat(selectedItems.get(i).getMonth_rent_amount());
                            }
                            deposit = Float.parseFloat(selectedItems.get(i).getDeposit());
                            rentTerm = Float.parseFloat(selectedItems.get(i).getRent_term());
                        } else {
                            rentAmount = 0;
                            deposit = 0;
                            rentTerm = 0;
                        }
                        saleAmount = Float.parseFloat(selectedItems.get(i).getPresent_price());

                        float num = Float.parseFloat(selectedItems.get(i).getNum());
                        if (selectedItems.get(i).getRent_flag().equals("Y")) {
                            totalPrice = totalPrice + rentAmount * num * rentTerm + deposit * num;
                        } else {
                            totalPrice = totalPrice + saleAmount * num;
                        }

                    }
                    // The BigDecimal is built from the float sum and rounded half-up to 2 places,
                    // then turned back into a float. The label therefore shows the float's own
                    // text, e.g. 320 prints as "￥320.0".
                    BigDecimal bigDecimal = new BigDecimal(totalPrice);
                    float totalAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    mTotalPrice.setText("￥" + totalAmount);
                }
            }
        });
        // Sets the selection flag on every loaded item and redraws the whole list. This listener
        // does not recompute the total itself.
        mBtnSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < shoppingCarAdapter.getItems().size(); i++) {
                    shoppingCarAdapter.getItems().get(i).setSelect(b);
                }
                shoppingCarAdapter.notifyDataSetChanged();
            }
        });
        shoppingCarAdapter.setOnEditFinishListener(new ShoppingCarListAdapter.OnEditFinishListener() {
            @Override
            public void onEditFinished(ShoppingCar.BodyBean.ListBean listBean, int pos) {
                // An edit re-posts the whole item through updateItem with its position. num and
                // rent_term must be integer strings.
                AddToCarBody addToCarBody = new AddToCarBody(SpUtil.getInstance().getString("user_id"));
                addToCarBody.setRentFlag(listBean.getRent_flag());
                addToCarBody.setItemId(listBean.getItem_id());
                addToCarBody.setNum(Integer.parseInt(listBean.getNum()));
                addToCarBody.setProdSize(listBean.getProd_size());
                addToCarBody.setRentTerm(Integer.parseInt(listBean.getRent_term()));
                addToCarBody.setRentUnit(listBean.getRent_unit());
                addToCarBody.setProdId(listBean.getId());
                shoppingCarPresenter.updateItem(addToCarBody, pos);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom(recyclerView)) {

                    // The flag is cleared before the request so that further bottom scrolls wait
                    // until showCar decides whether another page exists.
                    if (hasMorePages) {
                        hasMorePages = false;
                        shoppingCarPresenter.loadCart(pageNumber, true);
                    }
                }
            }
        });
    }

    @Override
    protected String resolveTitle() {
        return "购物车";
    }


    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Paging starts over, so showCar will replace the list rather than append to it.
        pageNumber = 1;
        shoppingCarPresenter.loadCart(pageNumber, false);//刷新列表
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including the first start, so the cart always
        // reloads from page 1. setChecked(false) fires the select-all listener only if the box was
        // checked, and it then clears the flags of the items still loaded. The progress bar stays
        // visible until showCar or showError hides it.
        super.onResume();
        pageNumber = 1;
        shoppingCarPresenter.loadCart(pageNumber, false);//刷新列表
        mBtnSelectAll.setChecked(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.commit)
    void setCommit() {
        // Rejects an empty selection, any selected item whose del_flag is "Y", and a zero total,
        // each with a toast. Otherwise it builds one SettleOrderBody per selected item and starts
        // SettleBillActivity with the list under the "data" extra.
        List<ShoppingCar.BodyBean.ListBean> selectedItems = shoppingCarAdapter.getSelectedItems();
        if (selectedItems.size() == 0) {
            ToastUtil.showLong("请选择商品");
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getDel_flag().equals("Y")) {
                    ToastUtil.showLong("不能选择已失效的商品");
                    return;
                }
            }
            // Strips the leading "￥" from the label that the select listener wrote, e.g. "￥320.0"
            // becomes "320.0". The end index is the label's full length.
            String totalPrice = mTotalPrice.getText().toString().trim().substring(1, mTotalPrice.length());
            float totalAmount = Float.parseFloat(totalPrice);
            if (totalAmount == 0) {
                ToastUtil.showLong("商品金额不能为0");
                return;
            }
            List<SettleOrderBody> data = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                SettleOrderBody settleOrderBody = new SettleOrderBody(SpUtil.getInstance().getString("user_id"));
                settleOrderBody.setNum(Integer.parseInt(selectedItems.get(i).getNum()));
                settleOrderBody.setProdId(selectedItems.get(i).getId());
                settleOrderBody.setRentTerm(Integer.parseInt(selectedItems.get(i).getRent_term()));
                settleOrderBody.setProdSize(selectedItems.get(i).getProd_size());
                settleOrderBody.setRentFlag(selectedItems.get(i).getRent_flag());
                settleOrderBody.setRentUnit(selectedItems.get(i).getRent_unit());
                settleOrderBody.setItemId(selectedItems.get(i).getItem_id());
                settleOrderBody.setCover(selectedItems.get(i).getMain_image());
                settleOrderBody.setTitle(selectedItems.get(i).getProd_name());
                // Rent price and deposit are filled only for rental items, with the same unit rule
                // as the total. The sale price below is set for every item.
                if (selectedItems.get(i).getRent_flag().equals("Y")) {
                    switch (selectedItems.get(i).getRent_unit()) {
                        case "week":
                            settleOrderBody.setRentPrice(Float.parseFloat(selectedItems.get(i).getWeek_rent_amount()));
                            break;
                        case "day":
                            settleOrderBody.setRentPrice(Float.parseFloat(selectedItems.get(i).getDay_rent_amount()));
                            break;
                        default:
                            settleOrderBody.setRentPrice(Float.parseFloat(selectedItems.get(i).getMonth_rent_amount()));
                            break;
                    }
                    settleOrderBody.setDeposit(Float.parseFloat(selectedItems.get(i).getDeposit()));
                }
                settleOrderBody.setSalesPrice(Float.parseFloat(selectedItems.get(i).getPresent_price()));
                data.add(settleOrderBody);
            }

            Intent intent = new Intent(this, SettleBillActivity.class);
            // The list is an ArrayList, so the cast holds; its elements go into the extra as
            // Parcelables.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) data);
            startActivity(intent);
        }
    }


    @Override
    public void showCar(ShoppingCar carList, boolean isMore) {
        // A page of 10 or more items is taken to mean another page may follow. Replace versus
        // append is decided by pageNumber before it is advanced, so the first response after a
        // reset replaces the list.
        hasMorePages = carList.getBody().getList().size() >= 10;
        if (pageNumber == 1) {
            shoppingCarAdapter.setItems(carList.getBody().getList());
            mProgressBar.setVisibility(View.GONE);
        } else {
            // Appends into the adapter's own list and sets it back, then the single full redraw
            // below covers both branches.
            shoppingCarAdapter.getItems().addAll(carList.getBody().getList());
            shoppingCarAdapter.setItems(shoppingCarAdapter.getItems());
        }
        shoppingCarAdapter.notifyDataSetChanged();
        // The next page follows the server's page number, not a local count: a response for page 2
        // sets pageNumber to 3.
        pageNumber = carList.getBody().getPageNumber() + 1;

        // The end marker shows only on the last page with 5 or more items. Otherwise, unless the
        // list is empty on the first page, the footer is hidden.
        if (carList.getBody().isLastPage() && shoppingCarAdapter.getItems().size() >= 5) {
            //最后一页
            footerEndView.setVisibility(View.VISIBLE);
            footerEmptyView.setVisibility(View.GONE);
        } else if (carList.getBody().isFirstPage() && shoppingCarAdapter.getItems().size() == 0) {
            footerEndView.setVisibility(View.GONE);
            footerEmptyView.setVisibility(View.VISIBLE);
        } else {
            footerEndView.setVisibility(View.GONE);
            footerEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(BaseWrap result, int pos) {
        // Removes the row at the position sent with deleteItem. The removal is signalled first and
        // the entry is taken out of the list afterwards, and rows after it move up one position.
        shoppingCarAdapter.notifyItemRemoved(pos);
        shoppingCarAdapter.getItems().remove(pos);
    }

    @Override
    public void showItemRefused(ShopItemUpdate result, int pos) {

    }

    @Override
    public void showItemUpdated(ShopItemUpdate result, int pos) {

    }

    @Override
    public void showRentFeeDesc(AliOrderString aliOrderString) {

    }

    @Override
    public void showError(String error) {
        // Also hides the loading indicator that onResume shows before each reload.
        mProgressBar.setVisibility(View.GONE);
        ToastUtil.showLong(error);
    }

    @Override
    public void showDeposits(Deposits deposits) {

    }
}
