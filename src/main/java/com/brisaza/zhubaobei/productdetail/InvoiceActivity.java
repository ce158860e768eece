/*
 * Collects invoice details and sends them through InvoicePresenter. The details are the invoice
 * type from three selectable views, a personal or company title, the content choice, the name, the
 * tax number, the phone and the email. The data goes in either as a new invoice or as an edit of
 * one passed in the "invoice" extra. initView creates the presenter, wires the radio groups and
 * fills the form from that extra, and the click handlers keep exactly one type view selected and
 * red. setCommit builds an InvoiceBody from the form. The presenter answers through showInvoice or
 * showEditedInvoice, which hand the Invoice back with
 * SettleBillActivity.RESULT_CODE_INVOICE_PICKED and close the screen, or through showError, which
 * shows a toast.
 */
package com.brisaza.zhubaobei.productdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.InvoiceBody;
import com.brisaza.zhubaobei.model.result.Invoice;
import com.brisaza.zhubaobei.productdetail.presenter.InvoiceContract;
import com.brisaza.zhubaobei.productdetail.presenter.InvoicePresenter;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class InvoiceActivity extends RxBaseActivity implements InvoiceContract.View {

    @BindView(R.id.fapiao_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.company)
    RadioButton mCompany;
    @BindView(R.id.personal)
    RadioButton mPersonal;
    @BindView(R.id.fapiao_content_radio_group)
    RadioGroup mContentRadioGroup;
    @BindView(R.id.jewellery)
    RadioButton mZhuBao;
    @BindView(R.id.detail)
    RadioButton mMingXi;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.paperInvoice)
    TextView mPaperInvoice;
    @BindView(R.id.eInvoice)
    TextView eInvoice;
    @BindView(R.id.advInvoice)
    TextView mAdvInvoice;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.detailContent)
    EditText mDetailContent;
    @BindView(R.id.number)
    EditText mNumber;

    /**
     * Changed only by the title radio group's listener. setCommit reads it to decide whether a tax
     * number is sent.
     */
    private String titleType = "1";//1个人，2单位
    private InvoicePresenter presenter;

    @Override
    protected String resolveTitle() {
        return "发票信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_piao;
    }

    /**
     * Called for a newly submitted invoice. The caller reads the result back from the "invoice"
     * extra, the same key this screen reads on entry.
     */
    @Override
    public void showInvoice(Invoice invoice) {
        Intent intent = new Intent();
        intent.putExtra("invoice", invoice);
        setResult(SettleBillActivity.RESULT_CODE_INVOICE_PICKED, intent);
        finish();
    }

    /**
     * Nothing on this screen reacts to a removal result.
     */
    @Override
    public void showRemoveResult(BaseWrap wrap) {
    }

    @Override
    public void showEditedInvoice(Invoice invoice) {
        Intent intent = new Intent();
        intent.putExtra("invoice", invoice);
        setResult(SettleBillActivity.RESULT_CODE_INVOICE_PICKED, intent);
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * The presenter is created first so that the click handlers can use it. Paper starts selected
     * and red, and a passed-in invoice may override that below.
     */
    @Override
    protected void initView() {
        presenter = new InvoicePresenter(this);
        mPaperInvoice.setSelected(true);
        mPaperInvoice.setTextColor(getResources().getColor(R.color.text_color_red));


        // Choosing company shows the tax-number field and sets titleType to "2"; choosing personal
        // hides it and sets "1". The listener also fires when the buttons are checked from code
        // below, so loading an invoice updates titleType and the hint too.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.company:
                    mName.setHint("请输入单位名称");
                    titleType = "2";
                    mNumber.setVisibility(android.view.View.VISIBLE);
                    break;
                case R.id.personal:
                    mName.setHint("请输入姓名");
                    titleType = "1";
                    mNumber.setVisibility(android.view.View.GONE);
                    break;
            }
        });

        // Choosing jewellery clears any detail text, so setCommit then sends an empty invoice
        // item. Choosing the detail option changes nothing here.
        mContentRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.jewellery:
                    mDetailContent.setText("");
                    break;
            }
        });

        // Present only when an existing invoice is being edited. setCommit checks the same extra
        // to choose between editing and submitting.
        Invoice invoice = getIntent().getParcelableExtra("invoice");

        if (invoice != null) {
            // Only the value "1" counts as paper; any other value selects the electronic view. The
            // third type view is never selected when an invoice is loaded.
            if (invoice.getBody().getInvoice_type().equals("1")) {
                //纸质发票
                mPaperInvoice.setSelected(true);
                eInvoice.setSelected(false);
                mPaperInvoice.setTextColor(getResources().getColor(R.color.text_color_red));
                eInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
            }else {
                mPaperInvoice.setSelected(false);
                eInvoice.setSelected(true);
                eInvoice.setTextColor(getResources().getColor(R.color.text_color_red));
                mPaperInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
            }


            if (invoice.getBody().getTitle_type().equals("1")) {
                //个人
                mPersonal.setChecked(true);
                mCompany.setChecked(false);
                mNumber.setVisibility(android.view.View.GONE);
            } else {
                mPersonal.setChecked(false);
                mCompany.setChecked(true);
                mNumber.setVisibility(android.view.View.VISIBLE);
            }

            // The content choice is inferred from the item text. An empty or null item checks
            // jewellery, and any other text checks detail.
            if (TextUtils.isEmpty(invoice.getBody().getInvoice_item())) {
                mZhuBao.setChecked(true);
                mMingXi.setChecked(false);
            } else {
                mZhuBao.setChecked(false);
                mMingXi.setChecked(true);
            }

            mName.setText(invoice.getBody().getInvoice_title());
            // The tax number is loaded even for a personal title, where its field stays hidden.
            // setCommit sends it only for a company title.
            mNumber.setText(invoice.getBody().getTax_number());
            mPhone.setText(invoice.getBody().getMobile());
            mEmail.setText(invoice.getBody().getEmail());
            mDetailContent.setText(invoice.getBody().getInvoice_item());
        }
    }

    /**
     * Each of the three type handlers selects its own view, paints it red and resets the other
     * two. setCommit reads only the paper view's selected state.
     */
    @OnClick(R.id.paperInvoice)
    void setPaperInvoice() {
        mPaperInvoice.setSelected(true);
        eInvoice.setSelected(false);
        mAdvInvoice.setSelected(false);
        mPaperInvoice.setTextColor(getResources().getColor(R.color.text_color_red));
        eInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
        mAdvInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
    }

    @OnClick(R.id.eInvoice)
    void setEInvoice() {
        mPaperInvoice.setSelected(false);
        eInvoice.setSelected(true);
        mAdvInvoice.setSelected(false);
        mPaperInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
        eInvoice.setTextColor(getResources().getColor(R.color.text_color_red));
        mAdvInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
    }

    @OnClick(R.id.advInvoice)
    void setAdvInvoice() {
        mPaperInvoice.setSelected(false);
        eInvoice.setSelected(false);
        mAdvInvoice.setSelected(true);
        mPaperInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
        eInvoice.setTextColor(getResources().getColor(R.color.defaultTextColor));
        mAdvInvoice.setTextColor(getResources().getColor(R.color.text_color_red));
    }

    @OnClick(R.id.commit)
    void setCommit() {
        // The body starts with the user id stored under "user_id" in SpUtil, and the other fields
        // are trimmed form text.
        InvoiceBody body = new InvoiceBody(SpUtil.getInstance().getString("user_id"));
        body.setEmail(mEmail.getText().toString().trim());
        body.setMobile(mPhone.getText().toString().trim());
        // "1" when the paper view is selected, and "2" when either of the other two type views is
        // selected.
        body.setInvoiceType(mPaperInvoice.isSelected() ? "1" : "2");
        body.setTitleType(titleType);
        // The name always goes into the invoice title. The tax number is sent only when titleType
        // is "2".
        if (titleType.equals("1")) {
            body.setInvoiceTitle(mName.getText().toString().trim());
        }else {
            body.setTaxNumber(mNumber.getText().toString().trim());
            body.setInvoiceTitle(mName.getText().toString().trim());
        }
        body.setInvoiceItem(mDetailContent.getText().toString().trim());
        // Whether the "invoice" extra is present decides between edit and submit. An edit carries
        // the original invoice's id in the body.
        if (getIntent().getParcelableExtra("invoice") != null) {
            Invoice i = getIntent().getParcelableExtra("invoice");
            body.setId(i.getBody().getId());
            presenter.editInvoice(body);
        } else {
            presenter.submitInvoice(body);
        }
    }
}
