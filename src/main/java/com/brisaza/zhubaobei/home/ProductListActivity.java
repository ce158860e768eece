/*
 * Shows the products of one category, given by the "id" and "name" intent extras, with sort
 * buttons, a filter dialog, favourite toggling and paged loading on scroll. Every request goes
 * through ChoosePresenter using the single ProductListBody held in productQuery. Sorting,
 * filtering and paging each change that object and then reload it. Results come back in
 * showProductList, which fills the adapter and takes the next page number from the response. The
 * product adapter is wrapped in HeaderViewRecyclerAdapter to add a footer, and its end and empty
 * labels depend on the loaded data.
 */
package com.brisaza.zhubaobei.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.choose.FilterFragment;
import com.brisaza.zhubaobei.choose.adapter.ChooseListAdapter;
import com.brisaza.zhubaobei.choose.presenter.ChooseContract;
import com.brisaza.zhubaobei.choose.presenter.ChoosePresenter;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.FilterBody;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class ProductListActivity extends RxBaseActivity implements ChooseContract.View {

    @BindView(R.id.btn_hot) TextView mBtnHot;
    @BindView(R.id.btn_sales_count) TextView mBtnSalesCount;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.title_layout) LinearLayout mTitleLayout;

    private TextView endView;
    private TextView emptyView;

    private ChooseListAdapter adapter;
    private ChoosePresenter presenter;

    //服务端接口，页码以1开始
    private int page = 1;
    /**
     * Set from the size of the last result and cleared before each request triggered by scrolling,
     * so further scroll events at the bottom send nothing until the next result arrives.
     */
    private boolean hasMore;
    /**
     * Shared request state: category, sort order, filters and the page number sent to the server.
     */
    private ProductListBody productQuery;

    @Override protected void initView() {
        presenter = new ChoosePresenter(this);
        productQuery = new ProductListBody();
        // Starts with both flags "N", sort order "1" to match the preselected hot button, and page
        // 1.
        productQuery.setNewFlag("N");
        productQuery.setPromoteFlag("N");
        productQuery.setOrderBy("1");
        productQuery.setPageNum(1);
        productQuery.setProdTypeId(getIntent().getStringExtra("id"));
        presenter.loadProductList(productQuery);
        mBtnHot.setSelected(true);
        mBtnSalesCount.setSelected(false);

        adapter = new ChooseListAdapter(this, ChooseListAdapter.FROM.PRODUCT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer can only be added through the wrapping adapter, so the recycler view is given
        // the wrapper and not the product adapter.
        HeaderViewRecyclerAdapter headerViewAdapter = new HeaderViewRecyclerAdapter(adapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.base_footer, mRecyclerView, false);
        endView = footerView.findViewById(R.id.endView);
        emptyView = footerView.findViewById(R.id.emptyView);
        headerViewAdapter.addFooterView(footerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off just above, so a row that is liked redraws without a
        // cross-fade.
        mRecyclerView.setAdapter(headerViewAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom(recyclerView)) {
                    if (hasMore) {
                        // The flag is cleared before the request, so scroll events that follow
                        // reach this point with hasMore false until showProductList sets it again.
                        hasMore = false;
                        presenter.loadProductList(productQuery);
                    }
                }
            }
        });

        adapter.setActionListener(new OnActionBtnClickListener() {
            @Override public void onActionButtonClick(int position, String like, String id) {
                // The presenter receives the opposite of the current flag: "Y" asks for "N", and
                // any other value asks for "Y".
                presenter.likeProduct(id, like.equals("Y") ? "N" : "Y", position);
            }
        });
    }

    @Override public void showProductList(ProductList productList) {
        // A page of 10 or more items is taken to mean more may follow; a page of 7 items stops
        // loading on scroll.
        hasMore = productList.getBody().getList().size() >= 10;

        // Sorting, filtering and refresh set page back to 1, so their result replaces the list;
        // any other result is appended.
        if (page == 1) {
            adapter.setProductList(productList.getBody().getList());
        } else {
            adapter.getProductList().addAll(productList.getBody().getList());
            adapter.setProductList(adapter.getProductList());
        }

        adapter.notifyDataSetChanged();
        // The next page follows the server's own page number: a response for page 3 sets both page
        // and the query to 4.
        page = productList.getBody().getPageNumber() + 1;
        productQuery.setPageNum(page);

        // The end footer needs at least 2 items. The empty footer shows only when the first page
        // is empty. In any other case both footers are hidden.
        if (productList.getBody().isLastPage() && adapter.getProductList().size() >= 2) {
            endView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (productList.getBody().isFirstPage() && adapter.getProductList().size() == 0) {
            endView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            endView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStyle(Style style, String typeId) {

    }

    /**
     * Switches to sort order "1", marks this button as selected and reloads from page 1, so the
     * result replaces the list.
     */
    @OnClick(R.id.btn_hot) void setBtnHot() {
        page = 1;
        mBtnHot.setSelected(true);
        mBtnSalesCount.setSelected(false);
        productQuery.setOrderBy("1");
        productQuery.setPageNum(page);
        presenter.loadProductList(productQuery);
    }

    /**
     * Works like setBtnHot but with sort order "2".
     */
    @OnClick(R.id.btn_sales_count) void setBtnSalesCount() {
        page = 1;
        mBtnHot.setSelected(false);
        mBtnSalesCount.setSelected(true);
        productQuery.setOrderBy("2");
        productQuery.setPageNum(page);
        presenter.loadProductList(productQuery);
    }

    @OnClick(R.id.btn_filter) void setFilter() {
        // The dialog is seeded with the filters currently held in productQuery, so reopening it
        // shows the last choice.
        FilterBody filterBody = new FilterBody("", "", "");//初始不过滤
        filterBody.setProdStyle(productQuery.getProdStyle());
        filterBody.setProdPorp(productQuery.getProdPorp());
        filterBody.setProdMaterial(productQuery.getProdMaterial());
        filterBody.setProdPriceDown(productQuery.getProdPriceDown());
        filterBody.setProdPriceUp(productQuery.getProdPriceUp());
        filterBody.setNewFlag(productQuery.getNewFlag());
        filterBody.setDiscountFlag(productQuery.getPromoteFlag());
        filterBody.setRentPriceDown(productQuery.getRentPriceDown());
        filterBody.setRentPriceUp(productQuery.getRentPriceUp());
        FilterFragment fragment = new FilterFragment();
        fragment.setFilterBody(filterBody);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        // The chosen values overwrite the query's filters and loading restarts at page 1; the sort
        // order and category stay as they were.
        fragment.setOnFilterSelectListener(new FilterFragment.OnFilterSelectListener() {
            @Override public void onFilterSelected(String style, String uses, String material, String buyDown, String buyUp, String rentDown, String rentUp,
                    String isNew, String discountFlag) {
                productQuery.setProdStyle(style);
                productQuery.setProdPorp(uses);
                productQuery.setProdMaterial(material);
                productQuery.setProdPriceDown(buyDown);
                productQuery.setProdPriceUp(buyUp);
                productQuery.setRentPriceDown(rentDown);
                productQuery.setRentPriceUp(rentUp);
                productQuery.setNewFlag(isNew);
                productQuery.setPromoteFlag(discountFlag);
                page = 1;
                productQuery.setPageNum(page);
                presenter.loadProductList(productQuery);
            }
        });
    }

    @Override public void showCarNumber(CarNumber carNumber) {

    }

    @Override public void showLikeResult(BaseWrap body, int position) {
        // The new state is the opposite of the stored flag, which matches the value sent in the
        // like request.
        String isCollect = adapter.getProductList().get(position).getCollect_flag().equals("Y") ? "N" : "Y";
        if (isCollect.equals("Y")) {
            // The points in the message come from the stored "collect" or "close_collect" value,
            // or "2" when nothing is stored.
            String point = SpUtil.getInstance().getString("collect", "2");
            ToastUtil.showLong("收藏成功 +" + point + "积分");
        }
        else {
            String point = SpUtil.getInstance().getString("close_collect", "2");
            ToastUtil.showLong("取消收藏成功 -" + point + "积分");
        }
        // The row's flag changes only after the server replies, and then only that row is redrawn.
        adapter.getProductList().get(position).setCollect_flag(isCollect);
        adapter.notifyItemChanged(position);
    }

    @Override public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    @Override protected void onRefresh() {
        // Restarts paging from page 1 while keeping the current sort order and filters.
        super.onRefresh();
        page = 1;
        productQuery.setPageNum(page);
        presenter.loadProductList(productQuery);
    }

    @Override protected String resolveTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void showIndexType(IndexType indexType) {

    }
}
