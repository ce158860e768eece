/*
 * Dialog pinned to the bottom of the screen that lets the user pick a payment option and reports
 * the choice back. Callers fill in price, balance, amount and visibility flags through setters
 * before it is shown. onViewCreated reads them once to fill the texts and preselects the HB
 * option. Each tap on an option goes through selectPay, which resets every option to unselected,
 * highlights the chosen one and records its code. Commit either first asks for an installment plan
 * through a nested SelectStagingFragment, or passes the code and plan straight to the registered
 * onSaveListener.
 */
package com.brisaza.zhubaobei.productdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class SelectPayFragment extends RxDialogFragment {
    private Unbinder unbinder;
    /**
     * Code of the currently selected option, set only by selectPay; commit compares it and hands
     * it to the listener.
     */
    private String payCode;
    private boolean hbHidden;//是否隐藏花呗支付
    private onSaveListener saveListener;
    /**
     * These defaults apply when a setter is not called. price is "0"; payAmount is "-1", which is
     * neither "0" nor "0.00", so by itself it does not hide the VIP hint.
     */
    private String price = "0";
    private String hbBalance = "0";
    private String payAmount = "-1";
    /**
     * Overwritten from SpUtil's "card_level" in onViewCreated, so this default never reaches the
     * VIP check.
     */
    private String cardLevel = "1";
    private boolean hasStaging = false;//是否有分期
    /**
     * Set only by the staging dialog's callback and never reset, so once a plan is chosen, later
     * commits with the staging option skip the plan dialog.
     */
    private boolean stagingChosen = false;//是否已选择分期
    /**
     * Plan passed to the listener; it stays S_0 unless the staging dialog reports another.
     */
    private Staging.BodyBean.STAGING staging = Staging.BodyBean.STAGING.S_0;
    private boolean hideVipHint = false;

    /**
     * These setters only store values. price, balance and amount are read in onViewCreated, so
     * those setters must run before the view is created. hbHidden and hasStaging are read again on
     * each selectPay call.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setHideVipHint(boolean hideVipHint) {
        this.hideVipHint = hideVipHint;
    }

    public void setHasStaging(boolean hasStaging) {
        this.hasStaging = hasStaging;
    }

    public void setHbHidden(boolean hbHidden) {
        this.hbHidden = hbHidden;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHbBalance(String hbBalance) {
        this.hbBalance = hbBalance;
    }

    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.wxPayLayout)
    LinearLayout mWxPagLayout;
    @BindView(R.id.aLiPayLayout)
    LinearLayout mALiPayLayout;
    @BindView(R.id.hbPayLayout)
    LinearLayout mHbPayLayout;

    @BindView(R.id.aliSelect)
    ImageView mAliSelect;
    @BindView(R.id.wxSelect)
    ImageView mWxSelect;
    @BindView(R.id.hbSelect)
    ImageView hbPaySelect;
    @BindView(R.id.hbStagingPayLayout)
    LinearLayout hbStagingPayLayout;
    @BindView(R.id.hbStagingSelect)
    ImageView hbStagingSelect;

    @BindView(R.id.textView_hb_hint)
    TextView textView_hb_hint;//花呗 text_hint
    @BindView(R.id.textView_hbStaging_hint)
    TextView textView_hbStaging_hint;//花呗分期 text_hint
    @BindView(R.id.textView_ali_hint)
    TextView textView_ali_hint;//支付宝 text_hint
    @BindView(R.id.textView_wx_hint)
    TextView textView_wx_hint;//微信 text_hint
    @BindView(R.id.textView_vip_hint)
    TextView textView_vip_hint;//vip text_hint
    @BindView(R.id.commit)
    TextView textView_comment;//提交按钮

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppDialogTheme styles the dialog; the same id is also passed as the window animation in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pay, container, false);
        // Kept so onDestroyView can clear the bound views when the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardLevel = SpUtil.getInstance().getString("card_level");
        mPrice.setText(price);
        // The VIP hint shows only when the card level is other than "1", the pay amount is nonzero
        // (both "0" and "0.00" count as zero) and hiding was not requested. Example: level "3"
        // with amount "120" shows the hint with "4000", while level "2" gets "400".
        if (!cardLevel.equals("1") && !payAmount.equals("0") && !payAmount.equals("0.00") && !hideVipHint) {
            textView_vip_hint.setVisibility(View.VISIBLE);
            String vip_money = cardLevel.equals("3") ? "4000" : "400";
            textView_vip_hint.setText(String.format(getString(R.string.vip_hint), price, vip_money));
        } else {
            textView_vip_hint.setVisibility(View.GONE);
        }

        // Both texts format pay_desc with price, balance and amount in that order; selectPay may
        // hide them right after.
        textView_ali_hint.setText(String.format(getString(R.string.pay_desc), price, hbBalance, payAmount));
        textView_wx_hint.setText(String.format(getString(R.string.pay_desc), price, hbBalance, payAmount));
        // Preselects HB; when hbHidden is set, selectPay turns this into ALI.
        selectPay(PAY.HB);
    }


    @OnClick(R.id.aLiPayLayout)
    void setAliPay() {
        selectPay(PAY.ALI);
    }

    @OnClick(R.id.close)
    void setClose() {
        dismiss();
    }

    @OnClick(R.id.commit)
    void setCommit() {
        // payCode has already been set by the selectPay call in onViewCreated before any tap can
        // reach here.
        if (payCode.equals(PAY.HBSTAGING.getCode())) {
            if (!stagingChosen) {
                // The first commit with the staging option opens the plan picker instead of
                // paying. Its callback records the plan, marks it chosen and calls setCommit
                // again, which then falls through to the listener.
                SelectStagingFragment fragment = new SelectStagingFragment();
                fragment.setPrice(price);
                fragment.show(getChildFragmentManager(), "selectStagingFragment");
                fragment.setOnSaveListener(new SelectStagingFragment.onSaveListener() {
                    @Override
                    public void onSave(Staging.BodyBean.STAGING staging) {
                        SelectPayFragment.this.staging = staging;
                        stagingChosen = true;
                        setCommit();
                    }
                });
                return;
            }
        }
        // saveListener must be registered through setSaveListener before the commit button is
        // tapped.
        saveListener.onSave(payCode, staging);
        dismiss();
    }

    @OnClick(R.id.hbPayLayout)
    void setHBPay() {
        selectPay(PAY.HB);
    }

    @OnClick(R.id.hbStagingPayLayout)
    void setHBSTagingPay() {
        selectPay(PAY.HBSTAGING);
    }

    @OnClick(R.id.wxPayLayout)
    void setWXPay() {
        selectPay(PAY.WX);
    }

    public void setSaveListener(onSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is set up with full width, a height fitted to its content, bottom gravity
        // through the attributes object, and dismissal on touches outside.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);
        return dialog;
    }

    void selectPay(PAY pay) {
        // With hbHidden set, the HB row and all three hints are hidden, and a request for HB
        // becomes ALI, so HB cannot end up as the selection.
        if (hbHidden) {
            if (pay == PAY.HB) {
                pay = PAY.ALI;
            }
            mHbPayLayout.setVisibility(View.GONE);
            textView_hb_hint.setVisibility(View.GONE);
            textView_ali_hint.setVisibility(View.GONE);
            textView_wx_hint.setVisibility(View.GONE);
        } else {
            mHbPayLayout.setVisibility(View.VISIBLE);
            textView_hb_hint.setVisibility(View.VISIBLE);
            textView_ali_hint.setVisibility(View.VISIBLE);
            textView_wx_hint.setVisibility(View.VISIBLE);

            mHbPayLayout.setSelected(false);
            mHbPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
            hbPaySelect.setImageResource(R.drawable.ic_unselect);
        }
        // The staging row is shown and reset only when hasStaging is set; otherwise it is just
        // hidden.
        if (hasStaging) {
            hbStagingPayLayout.setVisibility(View.VISIBLE);
            hbStagingPayLayout.setSelected(false);
            hbStagingPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
            hbStagingSelect.setImageResource(R.drawable.ic_unselect);
        } else {
            hbStagingPayLayout.setVisibility(View.GONE);
        }


        mALiPayLayout.setSelected(false);
        mWxPagLayout.setSelected(false);
        mALiPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
        mWxPagLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
        mAliSelect.setImageResource(R.drawable.ic_unselect);
        mWxSelect.setImageResource(R.drawable.ic_unselect);

        // Default label for the commit button; only the HB case replaces it, with freeNow.
        textView_comment.setText(R.string.pay);

        // Each branch stores the option's code and marks its row as selected with the green shape
        // and the select icon. Together with the resets above, only the chosen visible row ends up
        // highlighted.
        switch (pay) {
            case HB:
                textView_comment.setText(R.string.freeNow);
                payCode = pay.getCode();
                mHbPayLayout.setSelected(true);
                mHbPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                hbPaySelect.setImageResource(R.drawable.ic_select);
                break;
            case HBSTAGING:
                payCode = pay.getCode();
                hbStagingPayLayout.setSelected(true);
                hbStagingPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                hbStagingSelect.setImageResource(R.drawable.ic_select);
                break;
            case ALI:
                payCode = pay.getCode();
                mALiPayLayout.setSelected(true);
                mALiPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                mAliSelect.setImageResource(R.drawable.ic_select);
                break;
            case WX:
                payCode = pay.getCode();
                mWxPagLayout.setSelected(true);
                mWxPagLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                mWxSelect.setImageResource(R.drawable.ic_select);
                break;
        }

    }

    public interface onSaveListener {
        void onSave(String payCode, Staging.BodyBean.STAGING staging);
    }

    /**
     * The constructor takes the code first and the value second, so HB has code "hb" and value
     * "1"; only the code is read in this class.
     */
    public enum PAY {
        HB("hb", "1"),HBSTAGING("hbStaging", "3"), ALI("ali", "2"), WX("wx", "");
        private String value;
        private String code;

        PAY(String code, String value) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public String getCode() {
            return code;
        }

        /**
         * Enum constants are single shared instances, so these setters change the code or value
         * for every user of that constant in the process.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
