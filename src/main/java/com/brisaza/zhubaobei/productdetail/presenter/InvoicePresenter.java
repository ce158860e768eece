/*
 * Sends invoice add, edit and remove requests and forwards each reply to the view. Add and edit
 * build the same string map from the InvoiceBody plus the stored "user_id" and pass it through
 * CommonUtil.buildSignedParams with the body. They differ only in the service call and in the view
 * method that gets the Invoice, while remove sends just the invoice id. Each stream applies the
 * view's lifecycle transformer, runs on an io thread and answers on the main thread. It treats
 * errcode "0000" as success and shows a fixed network text on any failure.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.InvoiceBody;
import com.brisaza.zhubaobei.model.result.Invoice;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InvoicePresenter implements InvoiceContract.Presenter {

    /**
     * Set by the constructor and used for lifecycle binding and for every outcome.
     */
    private InvoiceContract.View view;

    public InvoicePresenter(InvoiceContract.View view) {
        this.view = view;
    }

    @Override
    public void editInvoice(InvoiceBody body) {
        // The member id comes from the stored "user_id", and every other entry is copied from the
        // body; null fields are kept as null values in the HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("id", body.getId());
        map.put("invoiceItem", body.getInvoiceItem());
        map.put("invoiceTitle", body.getInvoiceTitle());
        map.put("invoiceType", body.getInvoiceType());
        map.put("mobile", body.getMobile());
        map.put("taxNumber", body.getTaxNumber());
        map.put("titleType", body.getTitleType());

        RetrofitHelper.createBeautyService()
                .updateInvoice(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Invoice>() {
                    @Override
                    public void accept(@NonNull Invoice invoice) throws Exception {
                        // Success means errcode "0000". A null header or errcode throws here, and
                        // RxJava 2 passes the exception to the error consumer, which shows the
                        // network text.
                        if (invoice.getHeader().getErrcode().equals("0000")) {
                            view.showEditedInvoice(invoice);
                        } else {
                            view.showError(invoice.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void removeInvoice(String invoiceId) {
        // No member id and no other field is sent: the map and the EasyBody both carry only the
        // invoice id.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("id", invoiceId);

        EasyBody body = new EasyBody(invoiceId);

        RetrofitHelper.createBeautyService()
                .getInvoiceInfo(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.showRemoveResult(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });

    }

    @Override
    public void submitInvoice(InvoiceBody body) {
        // This builds the same entries as editInvoice, including id from the body, which the
        // HashMap stores as null if the body has none.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("id", body.getId());
        map.put("invoiceItem", body.getInvoiceItem());
        map.put("invoiceTitle", body.getInvoiceTitle());
        map.put("invoiceType", body.getInvoiceType());
        map.put("mobile", body.getMobile());
        map.put("taxNumber", body.getTaxNumber());
        map.put("titleType", body.getTitleType());

        RetrofitHelper.createBeautyService()
                .addInvoice(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Invoice>() {
                    @Override
                    public void accept(@NonNull Invoice invoice) throws Exception {
                        if (invoice.getHeader().getErrcode().equals("0000")) {
                            // A successful add goes to showInvoice, while an edit goes to
                            // showEditedInvoice, so the view can tell the two apart.
                            view.showInvoice(invoice);
                        } else {
                            view.showError(invoice.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }
}
