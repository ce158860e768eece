/*
 * Runs a filterable, paged product list screen. The header chips and horizontal lists (scenes,
 * materials, styles, selected names, flag toggles, rent and sale price ranges) each edit one
 * shared ProductListBody and then call onRefresh, which goes back to page 1 and asks
 * ChoosePresenter for products and the cart count. The presenter answers through the
 * ChooseContract.View callbacks at the end, which fill the adapters, append pages and advance
 * pageNum. A sticky ChooseObject bus event resets every filter, and a sticky string event
 * refreshes the cart badge. initData creates the presenter, query body and adapters that the other
 * methods dereference.
 */
package com.brisaza.zhubaobei.choose;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.choose.adapter.ChooseListAdapter;
import com.brisaza.zhubaobei.choose.adapter.SelectedAdapter;
import com.brisaza.zhubaobei.choose.presenter.ChooseContract;
import com.brisaza.zhubaobei.choose.presenter.ChoosePresenter;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.home.adapter.ClassAdapter;
import com.brisaza.zhubaobei.home.adapter.FilterAdapter;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ChooseObject;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the View side of ChooseContract. Filter state lives in two places: the selection flags
 * inside the header adapters and views, and the mirrored fields of queryBody that the presenter
 * receives.
 */
public class ChooseFragment extends RxBaseFragment implements ChooseContract.View {
  @BindView(R.id.title_layout)
  FrameLayout mTitleLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.car_num)
  TextView mCarNum;
  private ChoosePresenter presenter;
  /**
   * The single mutable query sent on every load. Filters, page number and member id all accumulate
   * here until the sticky reset replaces it.
   */
  ProductListBody queryBody;
  private ChooseListAdapter productAdapter;
  private ClassAdapter classAdapter;
  private FilterAdapter materialAdapter;//材质
  private FilterAdapter styleAdapter;//风格
  private SelectedAdapter selectedAdapter;//已选数据
  /**
   * Holds the next page to request. onRefresh sets it back to 1, and each non-empty page result
   * increments it.
   */
  private int pageNum = 1;
  //已选Item显示名称列表
  private List<String> selectedNames = new ArrayList<>();
  /**
   * These header views are looked up in initData from the inflated choose_header layout, not bound
   * by ButterKnife.
   */
  private TextView newProductView;
  TextView rentProductView;
  TextView sellProductView;
  private TextView vipFlagView;
  private TextView depositFreeView;
  private TextView rentView;
  private TextView priceView;
  private RecyclerView selectedList;

  @Override protected int getLayoutId() {
    return R.layout.fragment_choose;
  }

  @Override public void onResume() {
    super.onResume();
    // The cart count is only requested for a logged-in user. The badge is otherwise left as it is.
    if (SpUtil.getInstance().getBoolean("is_login")){
      presenter.loadCarNumber();
    }
  }

  @Override public void onStart() {
    super.onStart();
    //重置筛选数据
    RxBus.getInstance().subscribeSticky(
        this,
        new RxBus.Callback<ChooseObject>() {
          @Override public void onEvent(@NonNull ChooseObject object) {
            // A reset that does not ask to scroll to top is ignored once products are already
            // shown. It returns before removeSticky, so the event stays posted.
            if (!object.getScrollToTop() && productAdapter.getProductList() != null &&
                productAdapter.getProductList().size() > 0) {
              return;
            }
            // Builds a fresh body with the same defaults as initData but without a page number.
            // onRefresh sets the page number before loading.
            queryBody = new ProductListBody();
            queryBody.setPromoteFlag("N");
            queryBody.setSelectFlag("Y");
            queryBody.setMemberId(SpUtil.getInstance().getString("user_id"));
            rentProductView.setSelected(false);
            sellProductView.setSelected(false);
            // The header chips and selected names are cleared to match the fresh body.
            for (int i = 0; i < materialAdapter.getData().size(); i++) {
              materialAdapter.getData().get(i).setSelect(false);
            }
            for (int i = 0; i < styleAdapter.getData().size(); i++) {
              styleAdapter.getData().get(i).setSelect(false);
            }
            if (classAdapter.getItems() != null) {
              for (int i = 0; i < classAdapter.getItems().size(); i++) {
                classAdapter.getItems().get(i).setSelect(false);
              }
              classAdapter.notifyDataSetChanged();
            }
            materialAdapter.notifyDataSetChanged();
            styleAdapter.notifyDataSetChanged();
            selectedNames.clear();
            selectedAdapter.setItems(selectedNames);
            selectedAdapter.notifyDataSetChanged();
            selectedList.setVisibility(View.GONE);
            vipFlagView.setSelected(false);
            depositFreeView.setSelected(false);
            newProductView.setSelected(false);
            rentView.setBackgroundResource(R.drawable.shape_choose_filter);
            rentView.setTextColor(getResources().getColor(R.color.defaultTextColor));
            priceView.setBackgroundResource(R.drawable.shape_choose_filter);
            priceView.setTextColor(getResources().getColor(R.color.defaultTextColor));
            // Presets one sale-mode chip from the event. For example, rentFlag "1" with newFlag
            // "N" selects the rent chip, and "0" selects the sell chip. Rent "1" with newFlag "Y"
            // selects neither chip, but the query below still gets "1".
            if(object.getRentFlag().equals("1") && object.getNewFlag().equals("N")){
              rentProductView.setSelected(true);
            }else if(object.getRentFlag().equals("0")){
              sellProductView.setSelected(true);
            }
            // An empty rent flag leaves the query unfiltered on rent or sale.
            if (!object.getRentFlag().isEmpty()) {
              queryBody.setRentFlag(object.getRentFlag());
            }
            scrollToTopAndRefresh();
            // scrollToTopAndRefresh returns early without a RecyclerView, so the load is started
            // directly instead.
            if (mRecyclerView == null) onRefresh();
            // Clearing the sticky event after handling it stops the reset from running again on
            // the next onStart.
            RxBus.getInstance().removeSticky(object);
          }
        }
    );
  }

  //跳转购物车
  @OnClick(R.id.shop_num_layout)
  void setShoppingCar() {
    // The cart lives on tab 3 of MainActivity. requireNonNull throws if the fragment is no longer
    // attached.
    if (SpUtil.getInstance().getBoolean("is_login")){
      ((MainActivity) Objects.requireNonNull(getActivity())).switchTab(3);
    }else {
      startActivity(new Intent(getContext(), LoginActivity.class));
    }
  }

  //上报筛选事件
  final void reportFilterEvent() {
    // Sends the current queryBody filters as one analytics event. Any exception while building or
    // sending it is printed and not propagated, so the filter change that called it still
    // completes.
    try {
      MobclickAgentUtil.create(getContext(), "page2-words")
          .addObject("style", queryBody.getProdStyle())
          .addObject("material", queryBody.getProdMaterial())
          .addObject("depositFlag", queryBody.getDepositFlag().equals("Y"))
          .addObject("vipFlag", queryBody.getVipFlag().equals("Y"))
          .addObject("rentPriceMin", queryBody.getRentPriceDown())
          .addObject("rentPriceMax", queryBody.getRentPriceUp())
          .addObject("priceMin", queryBody.getProdPriceDown())
          .addObject("priceMax", queryBody.getProdPriceUp())
          .sendObjectEvent();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void showLikeResult(BaseWrap result, int position) {
    List<ProductList.BodyBean.ListBean> list = productAdapter.getProductList();
    // The position counts the header row at adapter position 0, so position-1 indexes the product
    // list. The collect flag still holds its old value here, so "Y" means the product was just
    // uncollected.
    if (list.get(position-1).getCollect_flag().equals("Y")) {
      ToastUtil.showLong("取消收藏成功"+" -"+SpUtil.getInstance().getString("close_collect", "2")+"积分");
      this.productAdapter.getProductList().get(position-1).setCollect_flag("N");
    } else {
      ToastUtil.showLong("收藏成功"+" +"+SpUtil.getInstance().getString("collect", "2")+"积分");
      this.productAdapter.getProductList().get(position-1).setCollect_flag("Y");
    }
    // The wrapping header adapter is notified, not productAdapter, because it is the one attached
    // to the RecyclerView.
    mRecyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override protected void onLoadMore() {
    // Relies on showProductList having already advanced queryBody's page number, so this requests
    // the page after the last one received.
    presenter.loadProductList(queryBody);
  }

  @Override protected void onRefresh() {
    // A filter change always restarts from page 1. showProductList and showMessage read pageNum ==
    // 1 to treat the response as a refresh rather than an append.
    pageNum = 1;
    queryBody.setPageNum(pageNum);
    presenter.loadProductList(queryBody);
    presenter.loadCarNumber();
    // Hands the current query to the list adapter so it holds the same body that was just sent.
    productAdapter.setProductListBody(queryBody);
  }

  //重置列数据列表scrollTo顶部
  public void scrollToTopAndRefresh() {
    // Before initData has bound the view there is nothing to scroll or refresh.
    if (mRecyclerView == null) return;
    mRecyclerView.scrollToPosition(0);
    refreshLayout.autoRefresh();
  }

  @Override protected void initData(Bundle savedInstanceState) {
    SystemBarHelper.setStatusBarPadding(getContext(), mTitleLayout);
    presenter = new ChoosePresenter(this);
    // Base query defaults are promote flag "N", select flag "Y" and the stored user id. The sticky
    // reset rebuilds the same defaults.
    queryBody = new ProductListBody();
    queryBody.setPromoteFlag("N");
    queryBody.setPageNum(1);
    queryBody.setSelectFlag("Y");
    queryBody.setMemberId(SpUtil.getInstance().getString("user_id"));
    presenter.loadIndexType();
    // Materials and styles come from the same presenter call. showStyle tells the two answers
    // apart by the type code passed here.
    presenter.loadGroupStyle(FilterFragment.materialTypeCode);
    presenter.loadGroupStyle(FilterFragment.styleTypeCode);
    productAdapter = new ChooseListAdapter(getContext(), ChooseListAdapter.FROM.CHOOSE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(productAdapter);
    View header = LayoutInflater.from(getContext())
        .inflate(R.layout.choose_header, mRecyclerView, false);
    RecyclerView scenesList = header.findViewById(R.id.scenes_list);//场景
    RecyclerView materialList = header.findViewById(R.id.material_list);//材质
    RecyclerView classList = header.findViewById(R.id.class_list);//类型
    selectedList = header.findViewById(R.id.selected_list);//已选
    vipFlagView = header.findViewById(R.id.vip_flag);//仅显示会员可用
    depositFreeView = header.findViewById(R.id.deposit_free);//免押金
    rentView = header.findViewById(R.id.rent);//租金
    priceView = header.findViewById(R.id.price);//售价
    newProductView = header.findViewById(R.id.new_product);//最新产品
    rentProductView = header.findViewById(R.id.rent_product);//出租产品
    sellProductView = header.findViewById(R.id.sell_product);//出售产品
    depositFreeView.setSelected(false);
    vipFlagView.setSelected(false);
    scenesList.setHasFixedSize(true);
    scenesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    //初始化场景
    classAdapter = new ClassAdapter();
    scenesList.setAdapter(classAdapter);
    //初始化材质
    materialAdapter = new FilterAdapter();
    materialList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    materialList.setAdapter(materialAdapter);
    //初始化风格
    styleAdapter = new FilterAdapter();
    classList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    classList.setAdapter(styleAdapter);
    //初始化已选
    selectedAdapter = new SelectedAdapter();
    selectedList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    selectedList.setAdapter(selectedAdapter);
    adapter.addHeaderView(header); //添加头
    mRecyclerView.setAdapter(adapter);
    productAdapter.setActionListener(new OnActionBtnClickListener() {
      @Override public void onActionButtonClick(int position, String flag, String goodId) {
        // Sends the inverse of the current collect flag: "Y" becomes "N", and anything else
        // becomes "Y". A user who is not logged in is sent to LoginActivity instead.
        if (SpUtil.getInstance().getBoolean("is_login")) presenter.likeProduct(goodId, flag.equals("Y") ? "N" : "Y", position);
        else startActivity(new Intent(getContext(), LoginActivity.class));
      }
    });
    //材质选择
    materialAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // Rebuilds the material codes from the selection flag of every item as the adapter holds
        // it after the click. Rebuilding from scratch, not applying just this position, keeps the
        // query in step with the chips.
        List<String> materialCodes = new ArrayList<>();
        try {
          for (int i = 0; i < materialAdapter.getData().size(); i++) {
            Style.BodyBean materialInfo = materialAdapter.getData().get(i);
            if (materialInfo.isSelect()) {
              materialCodes.add(materialInfo.getTypecode());
              // Names are added only once and removed when unselected. Because materials and
              // styles share selectedNames, a material and a style with the same name share one
              // entry.
              if (!selectedNames.contains(materialInfo.getTypename())) {
                selectedNames.add(materialInfo.getTypename()); //添加已选材质名称
              }
            } else {
              selectedNames.remove(materialInfo.getTypename()); //移除已选中材质名称
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        //设置已选
        selectedAdapter.setItems(selectedNames);
        selectedAdapter.notifyDataSetChanged();
        // The selected strip is hidden whenever no names remain, and shown otherwise.
        if (selectedAdapter.getItems().size() == 0) selectedList.setVisibility(View.GONE);
        else selectedList.setVisibility(View.VISIBLE);
        // For example, selected codes A and B are passed to CommonUtil.joinList with a comma to
        // form the single prodMaterial string.
        queryBody.setProdMaterial(CommonUtil.joinList(materialCodes, ","));
        Log.d("jdoe", "onItemClick: " + CommonUtil.joinList(materialCodes, ","));
        onRefresh();
        reportFilterEvent();
      }
    });
    //风格选择
    styleAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        List<String> styleCodes = new ArrayList<>();
        // Mirrors the material handler for styles, writing prodStyle instead of prodMaterial.
        for (int i = 0; i < styleAdapter.getData().size(); i++) {
          Style.BodyBean styleInfo = styleAdapter.getData().get(i);
          if (styleInfo.isSelect()) {
            styleCodes.add(styleInfo.getTypecode());
            if (!selectedNames.contains(styleInfo.getTypename())) {
              selectedNames.add(styleInfo.getTypename()); //添加已选风格名称
            }
          } else {
            selectedNames.remove(styleInfo.getTypename()); //移除已选中风格名称
          }
        }
        //设置已选
        selectedAdapter.setItems(selectedNames);
        selectedAdapter.notifyDataSetChanged();
        if (selectedAdapter.getItems().size() == 0) selectedList.setVisibility(View.GONE);
        else selectedList.setVisibility(View.VISIBLE);
        queryBody.setProdStyle(CommonUtil.joinList(styleCodes, ","));
        Log.d("jdoe", "onItemClick: " + CommonUtil.joinList(styleCodes, ","));
        onRefresh();
        reportFilterEvent();
      }
    });
    //选择去除
    selectedAdapter.setListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // Removal matches by display name, so every material or style whose name equals the tapped
        // entry is deselected.
        String typeName = selectedAdapter.getItems().get(position);
        //去除已选材质
        for (int i = 0; i < materialAdapter.getData().size(); i++) {
          if (typeName.equals(materialAdapter.getData().get(i).getTypename())) {
            materialAdapter.getData().get(i).setSelect(false);
          }
        }
        //去除已选风格
        for (int i = 0; i < styleAdapter.getData().size(); i++) {
          if (typeName.equals(styleAdapter.getData().get(i).getTypename())) {
            styleAdapter.getData().get(i).setSelect(false);
          }
        }
        //刷新数据
        materialAdapter.notifyDataSetChanged();
        styleAdapter.notifyDataSetChanged();
        //移除已选
        selectedAdapter.notifyItemRemoved(position);
        selectedAdapter.getItems().remove(position);
        if (selectedAdapter.getItems().size() == 0) selectedList.setVisibility(View.GONE);
        else selectedList.setVisibility(View.VISIBLE);
        //拼接已选材质条件
        List<String> materialList = new ArrayList<>();
        for (int i = 0; i < materialAdapter.getData().size(); i++) {
          if (materialAdapter.getData().get(i).isSelect()) {
            materialList.add(materialAdapter.getData().get(i).getTypecode());
          }
        }
        //拼接已选风格条件
        List<String> styleList = new ArrayList<>();
        for (int i = 0; i < styleAdapter.getData().size(); i++) {
          if (styleAdapter.getData().get(i).isSelect()) {
            styleList.add(styleAdapter.getData().get(i).getTypecode());
          }
        }
        //设置查询条件
        queryBody.setProdMaterial(CommonUtil.joinList(materialList, ","));
        queryBody.setProdStyle(CommonUtil.joinList(styleList, ","));
        Log.d("jdoe",
            "onItemClick: " + CommonUtil.joinList(materialList, ",") + "   " + CommonUtil.joinList(styleList, ",")
        );
        // Unlike the other filters, removing a selected name sends no analytics event.
        onRefresh();
      }
    });
    //类型选择
    classAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // Only one scene can drive the query, because prodTypeId holds a single id. Unselecting
        // the tapped scene clears it to null.
        if (classAdapter.getItems().get(position).isSelect()) {
          queryBody.setProdTypeId(classAdapter.getItems().get(position).getId());
          try {
            MobclickAgentUtil.create(getContext(), "page2-situation").sendLabelEvent(null);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          queryBody.setProdTypeId(null);
        }
        onRefresh();
      }
    });
    //仅显示会员可用
    vipFlagView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The view's selected state is the source of truth. The query gets "Y" when selected and
        // "N" otherwise.
        vipFlagView.setSelected(!vipFlagView.isSelected());
        queryBody.setVipFlag(vipFlagView.isSelected() ? "Y" : "N");
        onRefresh();
        reportFilterEvent();
      }
    });
    //免押金
    depositFreeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        depositFreeView.setSelected(!depositFreeView.isSelected());
        queryBody.setDepositFlag(depositFreeView.isSelected() ? "Y" : "N");
        onRefresh();
        reportFilterEvent();
      }
    });
    //租金区间
    rentView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final RangeFragment dialogFragment = new RangeFragment();
        dialogFragment.setTypeCode(FilterFragment.rentPriceTypeCode);
        // The dialog is preset only when both bounds are stored. They were written by
        // String.valueOf below, so parseInt reads them back as integers.
        if (queryBody.getRentPriceDown() != null && queryBody.getRentPriceUp() != null) {
          dialogFragment.setCurrentMin(Integer.parseInt(queryBody.getRentPriceDown()));
          dialogFragment.setCurrentMax(Integer.parseInt(queryBody.getRentPriceUp()));
        }
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        dialogFragment.setOnSaveClickListener(new RangeFragment.OnSaveClickListener() {
          @Override public void onRangeSaved(int down, int up) {
            // Saving any rent range switches the query to rent flag "1", even when the range is
            // cleared.
            queryBody.setRentFlag("1");
            // An upper bound of 0 means no range. A real range replaces any sale-price range and
            // deselects the sell chip, so rent and sale price filters never apply together.
            if (up != 0) {
              queryBody.setRentPriceDown(String.valueOf(down));
              queryBody.setRentPriceUp(String.valueOf(up));
              queryBody.setProdPriceDown(null);
              queryBody.setProdPriceUp(null);
              rentView.setBackgroundResource(R.drawable.shape_choose_selected);
              rentView.setTextColor(getResources().getColor(R.color.mainRed));
              priceView.setBackgroundResource(R.drawable.shape_choose_filter);
              priceView.setTextColor(getResources().getColor(R.color.defaultTextColor));
              sellProductView.setSelected(false);
            } else {
              queryBody.setRentPriceDown(null);
              queryBody.setRentPriceUp(null);
              rentView.setBackgroundResource(R.drawable.shape_choose_filter);
              rentView.setTextColor(getResources().getColor(R.color.defaultTextColor));
            }
            onRefresh();
            reportFilterEvent();
          }
        });
      }
    });
    //售价区间
    priceView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final RangeFragment dialogFragment = new RangeFragment();
        dialogFragment.setTypeCode(FilterFragment.priceTypeCode);
        if (queryBody.getProdPriceDown() != null && queryBody.getProdPriceUp() != null) {
          dialogFragment.setCurrentMin(Integer.parseInt(queryBody.getProdPriceDown()));
          dialogFragment.setCurrentMax(Integer.parseInt(queryBody.getProdPriceUp()));
        }
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        dialogFragment.setOnSaveClickListener(new RangeFragment.OnSaveClickListener() {
          @Override public void onRangeSaved(int down, int up) {
            // Mirrors the rent range with rent flag "0": a sale range clears the rent bounds,
            // restyles the rent button and deselects the rent chip.
            queryBody.setRentFlag("0");
            // For example, saving 0..0 clears both sale bounds and resets the price button's
            // style, but the rent flag stays "0".
            if (up != 0) {
              queryBody.setProdPriceDown(String.valueOf(down));
              queryBody.setProdPriceUp(String.valueOf(up));
              queryBody.setRentPriceDown(null);
              queryBody.setRentPriceUp(null);
              priceView.setBackgroundResource(R.drawable.shape_choose_selected);
              priceView.setTextColor(getResources().getColor(R.color.mainRed));
              rentView.setBackgroundResource(R.drawable.shape_choose_filter);
              rentView.setTextColor(getResources().getColor(R.color.defaultTextColor));
              rentProductView.setSelected(false);
            } else {
              queryBody.setProdPriceDown(null);
              queryBody.setProdPriceUp(null);
              priceView.setBackgroundResource(R.drawable.shape_choose_filter);
              priceView.setTextColor(getResources().getColor(R.color.defaultTextColor));
            }
            onRefresh();
            reportFilterEvent();
          }
        });
      }
    });
    //最新产品
    newProductView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        newProductView.setSelected(!newProductView.isSelected());
        // Toggles the newest-products flag between "Y" and "N". Unlike the rent and sell chips, it
        // never clears the flag to null.
        queryBody.setNewFlag(newProductView.isSelected() ? "Y" : "N");
        onRefresh();
        reportFilterEvent();
      }
    });
    //出租产品
    rentProductView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        rentProductView.setSelected(!rentProductView.isSelected());
        // Selecting this chip sets rent flag "1", and deselecting it clears the flag.
        queryBody.setRentFlag(rentProductView.isSelected() ? "1" : null);
        onRefresh();
        reportFilterEvent();
      }
    });
    //出售产品
    sellProductView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sellProductView.setSelected(!sellProductView.isSelected());
        // Deselecting the sell chip clears the rent flag, leaving the query unfiltered on rent or
        // sale.
        queryBody.setRentFlag(sellProductView.isSelected() ? "0" : null);
        onRefresh();
        reportFilterEvent();
      }
    });
    //更新状态
    RxBus.getInstance().subscribeSticky(this, AndroidSchedulers.mainThread(), new RxBus.Callback<String>() {
      @Override public void onEvent(@NonNull String event) {
        if (event.equals("refresh_cart_num")) {
          presenter.loadCarNumber();
          RxBus.getInstance().removeSticky(event);
        }
      }
    });
  }

  @Override public void showProductList(ProductList result) {
    // Stops whichever header or footer animation triggered this load before the adapter changes.
    refreshLayout.closeHeaderOrFooter();
    // Page 1 replaces the list, and later pages are appended to the adapter's existing list.
    if (pageNum == 1) {
      productAdapter.setProductList(result.getBody().getList());
      productAdapter.notifyDataSetChanged();
    } else {
      productAdapter.getProductList().addAll(result.getBody().getList());
      productAdapter.notifyDataSetChanged();
    }
    // An empty page marks the end of data and leaves pageNum unchanged. Otherwise the next request
    // targets the following page. For example, after a refresh that returns 10 items, pageNum
    // becomes 2, and the next load-more asks for page 2.
    if (result.getBody().getList().size() == 0) {
      refreshLayout.setNoMoreData(true);
    } else {
      refreshLayout.setNoMoreData(false);
      pageNum++;
    }
    queryBody.setPageNum(pageNum);
  }

  @Override public void showIndexType(IndexType result) {
    // Supplies the scene items that the class click handler and the sticky reset read back.
    classAdapter.setItems(result.getBody());
    classAdapter.notifyDataSetChanged();
  }

  @Override public void showStyle(Style result, String typeCode) {
    // Routes by the type code from the request, so one presenter call serves both lists. Any other
    // code is ignored.
    switch (typeCode) {
      case FilterFragment.materialTypeCode: //材质
        materialAdapter.setData(result.getBody());
        materialAdapter.notifyDataSetChanged();
        break;
      case FilterFragment.styleTypeCode: //风格
        styleAdapter.setData(result.getBody());
        styleAdapter.notifyDataSetChanged();
        break;
    }
  }

  @Override public void showCarNumber(CarNumber carNumberResult) {
    // For example, 0 hides the badge, 7 shows "7", and 120 shows "99+". Login is checked again
    // here, so a logged-out user sees no badge whatever the count.
    int carNum = Integer.parseInt(carNumberResult.getBody().getNums());
    if (SpUtil.getInstance().getBoolean("is_login")) {
      mCarNum.setVisibility(carNum == 0 ? View.GONE : View.VISIBLE);
      mCarNum.setText(carNum > 99 ? "99+" : String.valueOf(carNum));
    } else {
      mCarNum.setVisibility(View.GONE);
    }
  }

  @Override public void showMessage(String msg) {
    ToastUtil.showLong(msg);
    // A failed request at page 1 ends the pull-to-refresh as failed, and any later page ends the
    // load-more as failed. This works because onRefresh resets pageNum to 1 before sending.
    if (pageNum == 1) {
      refreshLayout.finishRefresh(false);
    } else {
      refreshLayout.finishLoadMore(false);
    }
  }
}
