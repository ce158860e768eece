/*
 * Declares the contract for an invoice screen: the presenter adds, edits or removes an invoice.
 * The view receives the returned Invoice or BaseWrap or an error text, and supplies the lifecycle
 * transformer that InvoicePresenter applies to each request.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.InvoiceBody;
import com.brisaza.zhubaobei.model.result.Invoice;

import io.reactivex.ObservableTransformer;

/**
 * 契约类，用于统一管理View 和 Presenter 的接口
 */

public interface InvoiceContract {

    interface View extends BaseView<Presenter> {

        /**
         * 展示发票添加结果
         */
        void showInvoice(Invoice invoice);

        /**
         * InvoicePresenter calls this with the server's errmsg, or with a fixed network text on
         * any failed request.
         */
        void showError(String msg);

        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * 展示编辑后发票信息
         */
        void showEditedInvoice(Invoice invoice);

        /**
         * 展示删除发票的结果
         */
        void showRemoveResult(BaseWrap baseWrap);
    }

    interface Presenter extends BasePresenter {

        /**
         * 添加发票
         */
        void submitInvoice(InvoiceBody body);

        /**
         * 编辑已有的发票信息
         */
        void editInvoice(InvoiceBody body);

        /**
         * 删除已有的发票信息
         */
        void removeInvoice(String invoiceId);
    }

}
