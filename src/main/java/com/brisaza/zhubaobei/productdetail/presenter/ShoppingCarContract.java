/*
 * Pairs the shopping cart view with its presenter. Presenter calls take item bodies, ids, page
 * numbers and list positions, and the view's show methods receive server results, errors and item
 * updates.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ShopItemUpdate;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ShoppingCar;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the shopping cart view and its presenter. Besides display callbacks, the view
 * supplies bindToLifecycle, a transformer usable on Observables of any element type.
 */
public interface ShoppingCarContract {
  interface View extends BaseView<Presenter> {

    void showResult(BaseWrap baseWrap, int position);

    void showCar(ShoppingCar shoppingCar, boolean append);

    void showError(String throwable);

    /**
     * A refused item change and an accepted one arrive on separate callbacks, each carrying the
     * list position of the affected row.
     */
    void showItemRefused(ShopItemUpdate shopItemUpdate, int position);

    void showItemUpdated(ShopItemUpdate update, int adapterPosition);

    void showDeposits(Deposits deposits);

    <T> ObservableTransformer<T, T> bindToLifecycle();

    void showRentFeeDesc(AliOrderString rentFeeDesc);
  }

  interface Presenter extends BasePresenter {

    void updateItem(AddToCarBody body, int position);

    /**
     * pageNum selects the page to fetch; the append flag appears again on the view's showCar.
     */
    void loadCart(int pageNum, boolean append);

    void deleteItem(String itemId, int position);

    void loadRentFeeDesc();

    void loadTotalPrice(String itemId);
  }
}
