/*
 * Runs a checkout screen for the order items passed in the launching intent's "data" extra. The
 * items are listed with a footer that holds the address, shipping, coupon, gift card, points, note
 * and payment-method rows. The presenter reports addresses, rent fee, deposits, express fees,
 * coupons and points through the show* callbacks, which fill shared float fields; updatePayAmount
 * combines those fields into the payable amount and redraws the price labels. setCommit submits
 * either the whole cart or a single buy-now item, depending on whether the intent has a "type"
 * extra. The returned order id is then routed to Alipay, whose result comes back through
 * payHandler, or to WeChat pay. The commit button is disabled while an address change reloads the
 * express fees, and the express-fee or deposit callbacks enable it again.
 */
package com.brisaza.zhubaobei.productdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.PresentCardActivity;
import com.brisaza.zhubaobei.mine.RedPacketActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.BuyNowBody;
import com.brisaza.zhubaobei.model.CarSubmitBody;
import com.brisaza.zhubaobei.model.OrderResultObject;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposit;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ExpressFee;
import com.brisaza.zhubaobei.model.result.ExpressFeeFree;
import com.brisaza.zhubaobei.model.result.Invoice;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.adapter.SettleBillAdapter;
import com.brisaza.zhubaobei.productdetail.presenter.SettleContract;
import com.brisaza.zhubaobei.productdetail.presenter.SettlePresenter;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.PayResult;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the presenter's view. The footer views live inside the RecyclerView footer, not the
 * activity layout, so initView must look them up before any callback touches them.
 */
public class SettleBillActivity extends RxBaseActivity implements SettleContract.View {

    /**
     * Butter Knife binds these views from the activity layout. All the other view fields are found
     * on the footer in initView.
     */
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.totalPrice)
    TextView mTotalPrice;
    @BindView(R.id.linearLayout_vip)
    LinearLayout linearLayout_vip;
    @BindView(R.id.textView_pay)
    TextView textView_pay;
    @BindView(R.id.textView_vip_price)
    TextView textView_vip_price;

    /**
     * Settle list adapter, wrapped by a header/footer adapter in initView. Its items are what
     * setCommit submits and what the result page receives.
     */
    private SettleBillAdapter adapter;
    /**
     * Read from the intent in initView. Element 0 is indexed without a check in several places, so
     * the list must be non-null and non-empty.
     */
    private List<SettleOrderBody> orderList;
    /**
     * Id of the chosen delivery or self-pickup address. setCommit refuses to submit while it is
     * empty, and on self-pickup it is also sent as the self-ship id.
     */
    private String addressId;
    /**
     * Coupon id returned by the red-packet picker (request 500). It is sent as couponId and stays
     * null until a coupon is picked.
     */
    private String packetId;
    /**
     * Code of the selected payment method, written by selectPayType. showBuyNowOrder and
     * showOrderId compare it against fixed codes to choose Alipay or WeChat.
     */
    private String payType = "ali";
    private SettlePresenter presenter;

    /**
     * Footer views and money values for points. All are floats in currency units except the two
     * point fields.
     */
    private TextView pointMoneyText;
    private TextView pointInputText;
    private TextView availablePointText;
    /**
     * Points per currency unit, from showPacketAndPoint. The watcher divides the entered points by
     * it, and while it is 0 the watcher resets the field to the maximum.
     */
    private float pointConvertRatio = 0f;
    /**
     * Available points rounded down to a multiple of 100, set in showPacketAndPoint. It caps both
     * the watcher and the up button.
     */
    private float maxPointDeduction = 0f;
    /**
     * Money value of the entered points, written by the watcher in showRentFee and subtracted in
     * updatePayAmount.
     */
    private float pointDiscount = 0f;
    private float packetValue = 0f;
    private float presentCardValue = 0f;
    /**
     * Accumulated by showRentFee from item prices, deposits and the server's extra amount. Every
     * price label starts from it.
     */
    private float totalPrice = 0f;
    /**
     * Fee of the selected shipping option, parsed from the option text in selectExpressType.
     * Self-pickup sets it to 0.
     */
    private float expressFee = 0f;
    /**
     * Deposit amount reported by showDeposit or showDeposits. updatePayAmount subtracts it.
     */
    private float rentDeposit = 0f;
    /**
     * Sum of deposits of items flagged "Y", filled by showRentFee.
     */
    float rentDepositTotal = 0;
    private TextView packetValueText;
    private TextView presentCardValueText;
    private EditText noteInput;
    private TextView expressFeeText;
    private TextView productCountText;
    private TextView productPriceText;
    private TextView invoiceText;
    /**
     * Formatted payable amount last written by updatePayAmount, for example "620.00".
     */
    private String payAmountText;
    /**
     * Set to false in initView when the items' deposits sum to 0. selectPayType and
     * updatePayAmount then hide the HB row and the order hints, and an HB choice falls back to
     * ALI.
     */
    private boolean showPayOptions = true;
    /**
     * Becomes true once the staging dialog saves a choice, and nothing in this class sets it back.
     * setCommit therefore shows the dialog at most once and then submits directly.
     */
    private boolean stagingChosen = false;
    /**
     * Instalment option passed to requestAliPay. It stays S_0 unless the staging dialog picks
     * another.
     */
    private Staging.BodyBean.STAGING stagingType = Staging.BodyBean.STAGING.S_0;

    /**
     * Payment-method rows, selection icons and hint texts, all found on the footer in initView and
     * restyled together by selectPayType.
     */
    LinearLayout hbPayLayout;
    LinearLayout hbStagingPayLayout;
    LinearLayout aliPayLayout;              //支付宝支付
    LinearLayout wxPayLayout;              //微信支付
    ImageView hbSelectIcon;
    ImageView hbStagingSelectIcon;
    ImageView aliSelectIcon;                //支付宝选择图标
    ImageView wxSelectIcon;               //微信选择图标
    private TextView hbOrderHintText;
    private TextView hbStagingOrderHintText;
    private TextView aliOrderHintText;              //支付宝支付提示
    private TextView wxOrderHintText;               //微信支付提示
    private TextView vipOrderHintText;
    private TextView vipHbStagingPriceText;
    private TextView vipAliPriceText;               //会员支付宝支付价格
    private TextView vipWxPriceText;               //会员微信支付价格

    private TextView addressText;
    private TextView userNameText;
    private TextView phoneText;
    private IWXAPI wxApi;
    /**
     * Set in initView when any item's rent flag is "N". It decides whether the staging row shows
     * and which label and amount the total line uses.
     */
    private boolean hasRentItem = false;
    /**
     * Request and result codes exchanged with the address and invoice pickers.
     */
    public static final int REQUEST_CODE_ADDRESS = 400;
    public static final int RESULT_CODE_ADDRESS_PICKED = 401;
    public static final int REQUEST_CODE_INVOICE = 402;
    public static final int RESULT_CODE_INVOICE_PICKED = 403;
    /**
     * Used as both the request code and the expected result code for SelfGetActivity, and
     * onActivityResult checks both against this value.
     */
    public static final int RESULT_CODE_SELF_GET = 404;       //自取
    /**
     * Set when BuyVipActivity reports success. showBuyNowOrder then opens the result page instead
     * of starting payment.
     */
    private boolean buyVipSuccess = false;

    /**
     * Invoice returned by the invoice picker, kept to build the invoice label.
     */
    private Invoice invoice;

    /**
     * Current shipping choice. Its code goes into the cart submission, and it is reapplied
     * whenever the express option texts are refreshed.
     */
    private EXPRESS expressType = EXPRESS.EF;

    /**
     * Views of the three shipping options. selectExpressType resets all of them and then
     * highlights one.
     */
    private ImageView expressFeeIcon;       //快递运费图标
    private TextView expressFeeOptionText;       //快递运费
    private RelativeLayout expressFeeOptionLayout;       // 快递运费布局
    private ImageView normalExpressIcon;
    private TextView normalExpressOptionText;
    private RelativeLayout normalExpressOptionLayout;
    private ImageView selfGetIcon;
    private TextView selfGetOptionText;
    private RelativeLayout selfGetOptionLayout;
    private LinearLayout payLayout;
    /**
     * Set by showBuyNowOrder, showOrderId or showPayResult and passed on to the result page.
     */
    private String orderId = null;
    /**
     * Message code the Alipay thread uses to hand its result map to payHandler.
     */
    public static final int MSG_PAY_RESULT = 1;



    /**
     * Opens the VIP purchase page with request code 9999. A successful result makes
     * onActivityResult set buyVipSuccess and call setCommit at once.
     */
    @OnClick(R.id.linearLayout_vip)
    void buyVip() {
        Intent intent = new Intent(SettleBillActivity.this, BuyVipActivity.class);
        intent.putExtra("from","SettleBillActivity");

        startActivityForResult(intent,9999);

    }


    /**
     * Clears the selection state of every payment row, then highlights the one for pay and stores
     * its code in payType. The commit label is reset to pay-now, and only HB changes it to
     * free-now.
     */
    void selectPayType(SelectPayFragment.PAY pay) {
        //设置支付方式
        if (!showPayOptions) {
            if (pay == SelectPayFragment.PAY.HB) {
                pay = SelectPayFragment.PAY.ALI;
            }
            hbPayLayout.setVisibility(View.GONE);
            hbOrderHintText.setVisibility(View.GONE);
            aliOrderHintText.setVisibility(View.GONE);
            wxOrderHintText.setVisibility(View.GONE);
        } else {
            hbPayLayout.setVisibility(View.VISIBLE);
            hbOrderHintText.setVisibility(View.VISIBLE);
            aliOrderHintText.setVisibility(View.VISIBLE);
            wxOrderHintText.setVisibility(View.VISIBLE);

            hbPayLayout.setSelected(false);
            hbPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
            hbSelectIcon.setImageResource(R.drawable.ic_unselect);
        }
        // The staging row is shown and reset only when hasRentItem is set; otherwise it is hidden.
        if (hasRentItem) {
            hbStagingPayLayout.setVisibility(View.VISIBLE);

            hbStagingPayLayout.setSelected(false);
            hbStagingPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
            hbStagingSelectIcon.setImageResource(R.drawable.ic_unselect);
        } else {
            hbStagingPayLayout.setVisibility(View.GONE);
        }
        aliPayLayout.setSelected(false);
        wxPayLayout.setSelected(false);

        aliPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));
        wxPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_default_buy));

        aliSelectIcon.setImageResource(R.drawable.ic_unselect);
        wxSelectIcon.setImageResource(R.drawable.ic_unselect);

        // Resetting the label first means a switch from HB to another method does not keep the
        // free-now text.
        mCommit.setText(R.string.payNow);
        switch (pay) {
            case HB:
                mCommit.setText(R.string.freeNow);
                payType = pay.getCode();

                hbPayLayout.setSelected(true);
                hbPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                hbSelectIcon.setImageResource(R.drawable.ic_select);
                break;
            case HBSTAGING:
                payType = pay.getCode();

                hbStagingPayLayout.setSelected(true);
                hbStagingPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                hbStagingSelectIcon.setImageResource(R.drawable.ic_select);
                break;
            case ALI:
                payType = pay.getCode();
                aliPayLayout.setSelected(true);
                aliPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                aliSelectIcon.setImageResource(R.drawable.ic_select);
                break;

            case WX:
                payType = pay.getCode();
                wxPayLayout.setSelected(true);
                wxPayLayout.setBackground(getResources().getDrawable(R.drawable.shape_text_green));
                wxSelectIcon.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    /**
     * Footer rows that the promotion, note and shipping toggles expand or collapse.
     */
    private TextView promotionValueText;
    private TextView noteValueText;
    private RelativeLayout promotionLayout;
    private RelativeLayout sendMethodLayout;
    private RelativeLayout packetLayout;
    private RelativeLayout pointRowLayout;
    private RelativeLayout noteToggleLayout;
    private LinearLayout noteLayout;
    private LinearLayout expressMethodLayout;
    private LinearLayout pointCreditLayout;

    /**
     * Created on the activity's main thread, so handleMessage runs there. This is what lets the
     * Alipay result, produced on a worker thread, update views and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // The message object is the map returned by PayTask.payV2 in startAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    String resultMessage = payResult.getMemo();
                    LogUtil.logDebug(payResult.toString());
                    // On success it posts an order-count refresh, opens OrderResultActivity with
                    // the items, orderId and orderType "2", and finishes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SettleBillActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().postStickyDefault("rx_update_order_num");
                        //支付成功后跳转订单页面
                        Intent intent = new Intent(SettleBillActivity.this, OrderResultActivity.class);
                        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getItems());
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderType", "2");
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultMessage, "用户取消")) {

                        } else {
                            // Every other failure flips showPayResultDialog. Starting from true,
                            // the first such failure only sets it to false. The next one sets it
                            // back to true, shows the toast, opens MyOrderActivity with orderType
                            // "1" and finishes.
                            if(showPayResultDialog){
                                showPayResultDialog = false;
                            }else {
                                showPayResultDialog = true;
                                Toast.makeText(SettleBillActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(SettleBillActivity.this, MyOrderActivity.class);
                                intent.putExtra("orderType","1");
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    // These refresh events are posted after every Alipay result, whether payment
                    // succeeded or failed.
                    RxBus.getInstance().postStickyDefault("rx_update_user_info");
                    RxBus.getInstance().postStickyDefault("refresh_cart_num");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Toggled by payHandler on each non-cancel payment failure. It starts as true.
     */
    private boolean showPayResultDialog = true;


    /**
     * Handles results from the address, coupon, gift card, invoice, self-pickup and VIP pages,
     * matching on each request code and its expected result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a picked address, a plain back press included, clears addressId
        // and restores the placeholders, so setCommit blocks until an address is chosen again.
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_CODE_ADDRESS_PICKED) {
                //返回信息有变换
                if (data != null) {
                    AddressBody addressBody = data.getParcelableExtra("data");
                    userNameText.setText(addressBody.getName());
                    phoneText.setText(addressBody.getMobile());
                    addressText.setText(addressBody.getArea() + addressBody.getAddress());
                    addressId = addressBody.getId();
                    // A new address changes the express fees, so the button stays disabled until
                    // showExpressFeeFree reports the new fees and enables it again.
                    presenter.loadExpressOptions(getItemIdsString());
                    mCommit.setEnabled(false);
                }
            } else {
                //返回信息未变
                addressId = null;
                userNameText.setText("请选择地址");
                phoneText.setText("");
                addressText.setText("详细地址");
            }
        } else if (requestCode == 500 && resultCode == RedPacketActivity.RESULT_PACKET_SELECTED) {
            // The coupon value comes as a string extra and is parsed to a float, so "20" is shown
            // as "-20.0". updatePayAmount then subtracts it from the total.
            packetValue = Float.parseFloat(data.getStringExtra("packetValue"));
            packetId = data.getStringExtra("packetId");
            packetValueText.setText("-" + packetValue);
            updatePayAmount();
        } else if (requestCode == PresentCardActivity.REQUEST_PRESENT_CARD && resultCode == PresentCardActivity.RESULT_PRESENT_CARD_SELECTED) {
            // Gift card counterpart of the coupon branch. The value feeds presentCardValue and the
            // id is sent as giftcardId on submit.
            presentCardValue = Float.parseFloat(data.getStringExtra("presentCardValue"));
            presentCardId = data.getStringExtra("presentCardId");
            presentCardValueText.setText("-" + presentCardValue);
            updatePayAmount();
        } else if (requestCode == REQUEST_CODE_INVOICE && resultCode == RESULT_CODE_INVOICE_PICKED) {
            invoice = data.getParcelableExtra("invoice");
            // Builds a label from three fields: invoice type "1" gives the paper prefix and
            // anything else electronic, an empty invoice item gives the jewellery category and
            // otherwise the detail text, and title type "1" gives personal and otherwise company.
            StringBuilder builder = new StringBuilder();
            if (invoice.getBody().getInvoice_type().equals("1")) {
                builder.append("（纸质（");
            } else {
                builder.append("（电子（");
            }
            if (TextUtils.isEmpty(invoice.getBody().getInvoice_item())) {
                builder.append("珠宝首饰");
            } else {
                builder.append("明细");
            }
            if (invoice.getBody().getTitle_type().equals("1")) {
                builder.append("—个人））");
            } else {
                builder.append("—");
                builder.append("公司");
                builder.append("））");
            }
            invoiceText.setText(builder.toString());
        } else if (requestCode == RESULT_CODE_SELF_GET && resultCode == RESULT_CODE_SELF_GET) {
            // The self-pickup marker goes into the phone field. setCommit and the submit bodies
            // detect self-pickup by that text, and the returned pickup id becomes addressId.
            if (data != null) {
                userNameText.setText("");
                phoneText.setText("自提");
                addressText.setText(data.getStringExtra("address"));
                addressId = data.getStringExtra("addressId");
            }
        }else if (requestCode == 9999  && resultCode == RESULT_OK){
            // After a successful VIP purchase the order is submitted at once, and showBuyNowOrder
            // then skips payment because buyVipSuccess is set.
            if (data.getBooleanExtra("isBuyVipSuccess",false)){
                Log.i("buyVip","购买vip成功");
                buyVipSuccess = true;

                setCommit();

            }else {
                buyVipSuccess = false;
                Log.i("buyVip","没有购买vip");

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page4-end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page4-end");

    }

    /**
     * Checks the address, asks for an instalment plan when staging pay is selected, then builds a
     * cart or buy-now body and hands it to the presenter.
     */
    @OnClick(R.id.commit)
    void setCommit() {
        // Stops when either the id or the shown address text is empty.
        if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(addressText.getText().toString())) {
            ToastUtil.showLong("请选择地址");
            return;
        }
        // A pickup address chosen from the picker counts only if the shipping summary also shows
        // self-pickup. Otherwise the user is asked to choose an address again.
        if(phoneText.getText().toString().trim().equals("自提")){
            if(!expressFeeText.getText().toString().contains("自提")){
                ToastUtil.showLong("请选择地址");
                return;
            }
        }

        // The total label must hold one leading currency character followed by a number, as
        // updatePayAmount writes it. Otherwise parseFloat throws.
        float price = Float.parseFloat(mTotalPrice.getText().toString().trim().substring(1, mTotalPrice.length()));
        //分期支付，用户未选择分期付款，显示选择分期弹框
        if (payType != null && payType.equals(SelectPayFragment.PAY.HBSTAGING.getCode()) && !stagingChosen) {
            // The staging dialog gets the displayed payable amount; for example "￥128.50" becomes
            // 128.5 and is passed as "128.5". Saving a plan sets stagingChosen and calls setCommit
            // again, which then takes the submit branch.
            SelectStagingFragment selectStagingFragment = new SelectStagingFragment();
            selectStagingFragment.setPrice(String.valueOf(price));
            selectStagingFragment.show(getSupportFragmentManager(), "selectStagingFragment");
            selectStagingFragment.setOnSaveListener(new SelectStagingFragment.onSaveListener() {
                @Override
                public void onSave(Staging.BodyBean.STAGING staging) {
                    stagingType = staging;
                    stagingChosen = true;
                    setCommit();
                }
            });
        } else {
            // Umeng event sent for each submission attempt that gets past the staging check.
            MobclickAgentUtil.create(this,"page4-end1").sendLabelEvent(null);

            // Without a "type" extra the whole cart is submitted: every item id joined by commas,
            // with address, note, gift card, coupon, points text and shipping code.
            if (!getIntent().hasExtra("type")) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    list.add(adapter.getItems().get(i).getItemId());
                }
                String result = CommonUtil.joinList(list, ",");
                CarSubmitBody carSubmitBody = new CarSubmitBody(SpUtil.getInstance().getString("user_id"));
                carSubmitBody.setAddressId(addressId);
                carSubmitBody.setNotes(noteInput.getText().toString().trim());
                carSubmitBody.setItemIds(result);
                carSubmitBody.setNotes(noteInput.getText().toString().trim());
                carSubmitBody.setGiftcardId(presentCardId);
                carSubmitBody.setCouponId(packetId);
                carSubmitBody.setPoint(pointInputText.getText().toString().trim());
                // On self-pickup the address id is also sent as the self-ship id.
                if(phoneText.getText().toString().trim().equals("自提")){
                    carSubmitBody.setSelfshipId(addressId);
                }
                carSubmitBody.setExpressType(expressType.getCode());
                presenter.submitCart(carSubmitBody);
            } else if (getIntent().hasExtra("type")) {
                // With a "type" extra only the first item is submitted. Its product, size, rent
                // flag, term, unit and quantity are copied into the buy-now body, and the shipping
                // type is not set.
                SettleOrderBody data = adapter.getItems().get(0);
                BuyNowBody buyNowBody = new BuyNowBody(SpUtil.getInstance().getString("user_id"));
                buyNowBody.setAddressId(addressId);
                if(phoneText.getText().toString().trim().equals("自提")){
                    buyNowBody.setSelfshipId(addressId);
                }
                buyNowBody.setNotes(noteInput.getText().toString().trim());
                buyNowBody.setProdId(data.getProdId());
                buyNowBody.setProdSize(data.getProdSize());
                buyNowBody.setRentFlag(data.getRentFlag());
                buyNowBody.setRentTerm(String.valueOf(data.getRentTerm()));
                buyNowBody.setNum(data.getNum());
                buyNowBody.setNotes(noteInput.getText().toString().trim());
                buyNowBody.setGiftcardId(presentCardId);
                buyNowBody.setCouponId(packetId);
                buyNowBody.setRentUnit(data.getRentUnit());
                buyNowBody.setPoint(pointInputText.getText().toString().trim());
                presenter.buyNow(buyNowBody);
            }
        }
    }

    /**
     * Gift card id from PresentCardActivity, sent as giftcardId. It is null until a card is
     * picked.
     */
    private String presentCardId;

    // 计算实付款
    private double updatePayAmount() {
        // Base formula. Example: totalPrice 1000, points 100, coupon 150, gift card 50,
        // rentDeposit 100 and expressFee 20 give 1000 − 100 − 150 − 50 − 100 + 20 = 620.
        float price = (roundTwoDecimals(totalPrice -
                pointDiscount -
                packetValue -
                presentCardValue -
                rentDeposit + expressFee));
        // When deposits from showRentFee exceed the server deposit, discounts may only reduce the
        // non-deposit part. Same example with rentDepositTotal 800:
        // nonDepositPrice = 1000 − 300 + 20 − 800 = −80, clamped to 0, so price = 0 + 800 − 100 =
        // 700, not 620.
        if (rentDepositTotal > 0 && rentDepositTotal > rentDeposit) {
            //优惠只抵扣押金以外的金额
            float nonDepositPrice = roundTwoDecimals((totalPrice - pointDiscount -
                    packetValue -
                    presentCardValue + expressFee - rentDepositTotal));
            if (nonDepositPrice <= 0) {
                nonDepositPrice = 0;
            }
            price = roundTwoDecimals(nonDepositPrice + rentDepositTotal - rentDeposit);
        }
        // An amount of zero or less switches to submit-only mode and is shown as 0.
        if (price <= 0) {
            showSubmitOnly();
            price = 0;
        } else {
            // Card level "1" on the first item shows the VIP row. Other levels hide it and show
            // the VIP hint, but only when deposits exist. Otherwise visibility is left as it was.
            if (orderList.get(0).getCard_level().equals("1")) {
                linearLayout_vip.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                textView_pay.setVisibility(View.VISIBLE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mCommit.setText(R.string.payNow);
            } else if (!orderList.get(0).getCard_level().equals("1") && rentDepositTotal > 0) {
                linearLayout_vip.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
                vipOrderHintText.setVisibility(View.VISIBLE);
                textView_pay.setVisibility(View.VISIBLE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mCommit.setText(R.string.payNow);
            }
            // While the payment area is visible, the HB method keeps its free-now label.
            if (payLayout.getVisibility() == View.VISIBLE) {
                if (payType.equals(SelectPayFragment.PAY.HB.getCode())) {
                    mCommit.setText(R.string.freeNow);
                }
            }
        }

        // Formatted with two decimals and a dot separator, so 620 becomes "620.00".
        payAmountText = formatPrice(roundTwoDecimals(price));
        // With hasRentItem the line shows the payable amount. Otherwise it shows totalPrice −
        // rentDepositTotal, so 1000 with 800 in deposits shows "￥200.00", whatever the discounts
        // are.
        if (hasRentItem) {
            textView_pay.setText("实付款:");

            mTotalPrice.setText("￥" + payAmountText);
        } else {
            textView_pay.setText("租金合计:");
            mTotalPrice.setText("￥" + formatPrice(roundTwoDecimals(totalPrice - rentDepositTotal)));
        }
        // Struck-through comparison price; initView sets the strike-through flag on this view.
        textView_vip_price.setText("￥" + payAmountText);

        // pay_desc gets three values: the payable amount, the total without deposits and the
        // deposit total.
        aliOrderHintText.setText(String.format(getString(R.string.pay_desc), payAmountText, formatPrice(roundTwoDecimals(totalPrice - rentDepositTotal)), formatPrice(roundTwoDecimals(rentDepositTotal))));
        wxOrderHintText.setText(String.format(getString(R.string.pay_desc), payAmountText, formatPrice(roundTwoDecimals(totalPrice - rentDepositTotal)), formatPrice(roundTwoDecimals(rentDepositTotal))));
        if (!hasRentItem) {
            vipAliPriceText.setVisibility(View.VISIBLE);
            vipAliPriceText.setText("￥" + payAmountText);
            vipWxPriceText.setVisibility(View.VISIBLE);
            vipWxPriceText.setText("￥" + payAmountText);
        } else {
            vipAliPriceText.setVisibility(View.GONE);
            vipWxPriceText.setVisibility(View.GONE);
        }

        // The VIP hint's second value depends on the card level stored in SpUtil.
        String hint = "400";
        if(SpUtil.getInstance().getString("card_level").equals("3")){
            hint = "4000";
        }
        vipOrderHintText.setText(String.format(getString(R.string.vip_hint), payAmountText, hint));

        // Keeps the HB row and the order hints hidden when no item carries a deposit, matching
        // selectPayType.
        if (!showPayOptions) {
            hbPayLayout.setVisibility(View.GONE);
            hbOrderHintText.setVisibility(View.GONE);
            aliOrderHintText.setVisibility(View.GONE);
            wxOrderHintText.setVisibility(View.GONE);
        }
        // Rounded again so the point-up check can compare it exactly with other rounded floats.
        return roundTwoDecimals(price);
    }

    /**
     * Hides the VIP row, payment methods and amount line, leaving only the submit-order button
     * text. Used when nothing is left to pay.
     */
    private void showSubmitOnly() {
        linearLayout_vip.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        textView_pay.setVisibility(View.GONE);
        mTotalPrice.setVisibility(View.GONE);
        mCommit.setText("提交订单");

    }


    /**
     * Joins the item ids of every adapter item with commas. Callers treat an empty result or the
     * text "null" as having no cart ids and fall back to sending the first item.
     */
    private String getItemIdsString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            list.add(adapter.getItems().get(i).getItemId());
        }
        return CommonUtil.joinList(list, ",");
    }

    /**
     * Bottom sheet with an express option and a self-pickup option. The express option clears a
     * self-pickup address from the fields and leaves expressFee unchanged. Self-pickup sets the
     * fee to 0 and opens the pickup picker with the self-get code.
     */
    private void showExpressMenu() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.express_menu, null);
        dialog.setContentView(view);
        dialog.show();
        TextView expressView = view.findViewById(R.id.express);
        TextView selfGetView = view.findViewById(R.id.self_get);
        expressView.setText("顺丰速运");
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneText.getText().toString().equals("自提")) {
                    phoneText.setText("请选择地址");
                    addressText.setText("");
                }
                expressFeeText.setText(expressView.getText().toString());
                updatePayAmount();
                dialog.dismiss();
            }
        });
        selfGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressFeeText.setText(selfGetView.getText().toString());
                expressFee = 0f;
                updatePayAmount();
                dialog.dismiss();
                Intent intent = new Intent(SettleBillActivity.this, SelfGetActivity.class);
                startActivityForResult(intent, RESULT_CODE_SELF_GET);
            }
        });
    }

    /**
     * Shows the amount line again and restores the pay-now label.
     */
    private void showPayButton() {
        textView_pay.setVisibility(View.VISIBLE);
        mTotalPrice.setVisibility(View.VISIBLE);
        mCommit.setText(R.string.payNow);
    }

    /**
     * Removes every character that is not a digit, so "顺丰快递\n(￥23)" becomes "23".
     * selectExpressType parses the fee from option text this way.
     */
    private String extractDigits(String str) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    protected String resolveTitle() {
        return "确认订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle_bill;
    }

    @Override
    protected void initView() {
        // The presenter must exist before the address and settle data are requested. Its callbacks
        // use footer views assigned further down, which the presenter's replies are expected to
        // follow.
        presenter = new SettlePresenter(this);
        presenter.loadAddresses(1);
        presenter.loadSettleData();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The same app id string is set as appId in the PayReq built by showWxPay.
        wxApi.registerApp("YOUR_WX_APP_ID");

        adapter = new SettleBillAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer is attached through the wrapping adapter, so every footer view below is found
        // on footerView.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(adapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.header_settle_footer, mRecyclerView, false);
        headerViewRecyclerAdapter.addFooterView(footerView);
        mRecyclerView.setAdapter(headerViewRecyclerAdapter);

        ImageView hintIcon = footerView.findViewById(R.id.hint);
        pointMoneyText = footerView.findViewById(R.id.pointMoney);
        expressFeeText = footerView.findViewById(R.id.express_fee);

        productCountText = footerView.findViewById(R.id.product_count);
        sendMethodLayout = footerView.findViewById(R.id.relativeLayout_send_method);
        availablePointText = footerView.findViewById(R.id.availablePoint);
        pointInputText = footerView.findViewById(R.id.inputPoint);

        ImageView pointDown = footerView.findViewById(R.id.point_down);
        ImageView pointUp = footerView.findViewById(R.id.point_up);

        noteInput = footerView.findViewById(R.id.note);
        packetValueText = footerView.findViewById(R.id.packet_value);
        presentCardValueText = footerView.findViewById(R.id.presentCardValue);
        RelativeLayout packetClickLayout = footerView.findViewById(R.id.packet_layout);

        hbPayLayout = footerView.findViewById(R.id.hbPayLayout);
        hbStagingPayLayout = footerView.findViewById(R.id.hbStagingOrderPayLayout);
        aliPayLayout = footerView.findViewById(R.id.aLiPayLayout);
        wxPayLayout = footerView.findViewById(R.id.wxPayLayout);

        hbSelectIcon = footerView.findViewById(R.id.hbSelect);
        hbStagingSelectIcon = footerView.findViewById(R.id.hbStagingOrderSelect);
        aliSelectIcon = footerView.findViewById(R.id.aliSelect);
        wxSelectIcon = footerView.findViewById(R.id.wxSelect);

        hbOrderHintText = footerView.findViewById(R.id.textView_hb_order_hint);
        hbStagingOrderHintText = footerView.findViewById(R.id.textView_hbStaging_order_hint);
        aliOrderHintText = footerView.findViewById(R.id.textView_ali_order_hint);
        wxOrderHintText = footerView.findViewById(R.id.textView_wx_order_hint);
        vipOrderHintText = footerView.findViewById(R.id.textView_vip_order_hint);

        vipHbStagingPriceText = footerView.findViewById(R.id.textView_vip_pay_hbstaging_price);

        vipAliPriceText = footerView.findViewById(R.id.textView_vip_pay_ali_price);
        vipWxPriceText = footerView.findViewById(R.id.textView_vip_pay_wx_price);
        // Strikes through the VIP comparison price written by updatePayAmount and showRentFee.
        textView_vip_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Each payment row click goes through selectPayType, which keeps payType and the row
        // styling in step.
        hbPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(SelectPayFragment.PAY.HB);
            }
        });
        hbStagingPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(SelectPayFragment.PAY.HBSTAGING);
            }
        });
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(SelectPayFragment.PAY.ALI);
            }
        });
        wxPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(SelectPayFragment.PAY.WX);
            }
        });

        //添加地址
        LinearLayout addressLayout = footerView.findViewById(R.id.addressLayout_settle);
        userNameText = footerView.findViewById(R.id.userName);
        phoneText = footerView.findViewById(R.id.phone);
        addressText = footerView.findViewById(R.id.address);

        // The address list returns through onActivityResult with REQUEST_CODE_ADDRESS.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettleBillActivity.this, AddressListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
            }
        });
        expressMethodLayout = footerView.findViewById(R.id.linearLayout_express_method);
        expressFeeOptionLayout = footerView.findViewById(R.id.relativeLayout_ef);
        normalExpressOptionLayout = footerView.findViewById(R.id.relativeLayout_n);
        selfGetOptionLayout = footerView.findViewById(R.id.relativeLayout_sg);

        expressFeeOptionText = footerView.findViewById(R.id.textView_express_fee);

        normalExpressOptionText = footerView.findViewById(R.id.textView_express_normal);

        selfGetOptionText = footerView.findViewById(R.id.textView_self_get);

        expressFeeIcon = footerView.findViewById(R.id.express_fee_icon);
        normalExpressIcon = footerView.findViewById(R.id.normal_icon);
        selfGetIcon = footerView.findViewById(R.id.self_get_icon);
        // Each shipping option sets expressType and expressFee, and the total is recomputed right
        // after so the new fee is included.
        expressFeeOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExpressType(EXPRESS.EF);
                //设置选择快递后当扣除快递费后重新计算支付价格
                updatePayAmount();
            }
        });
        normalExpressOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExpressType(EXPRESS.NORMAL);
                //设置选择快递后当扣除快递费后重新计算支付价格
                updatePayAmount();
            }
        });

        selfGetOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Self-pickup sets the fee to 0 before the picker opens. The chosen pickup address
                // arrives later under the self-get code.
                selectExpressType(EXPRESS.SELF_GET);
                //设置选择快递后当扣除快递费后重新计算支付价格
                updatePayAmount();
                Intent intent = new Intent(SettleBillActivity.this, SelfGetActivity.class);
                startActivityForResult(intent, RESULT_CODE_SELF_GET);
                //设置选择快递后当扣除快递费后重新计算支付价格
                updatePayAmount();
            }
        });

        pointCreditLayout = footerView.findViewById(R.id.point_credit);
        promotionLayout = footerView.findViewById(R.id.promotion_method);
        packetLayout = footerView.findViewById(R.id.packet_layout);
        pointRowLayout = footerView.findViewById(R.id.relativeLayout_point);

        promotionValueText = footerView.findViewById(R.id.promotion_method_value);
        // Shows or hides the coupon and points rows together and flips the arrow on the promotion
        // label.
        promotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packetLayout.getVisibility() == View.VISIBLE) {
                    packetLayout.setVisibility(View.GONE);
                    pointRowLayout.setVisibility(View.GONE);
                    setArrowDrawable(promotionValueText, R.drawable.arrow_pull_down);
                } else {
                    packetLayout.setVisibility(View.VISIBLE);
                    pointRowLayout.setVisibility(View.VISIBLE);
                    setArrowDrawable(promotionValueText, R.drawable.arrow_pull_up);
                }
            }
        });

        noteToggleLayout = footerView.findViewById(R.id.relativeLayout_note);
        noteValueText = footerView.findViewById(R.id.relativeLayout_note_value);

        noteLayout = footerView.findViewById(R.id.linearLayout_note);
        payLayout = footerView.findViewById(R.id.linearLayout_pay);
        noteToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noteLayout.getVisibility() == View.VISIBLE) {
                    noteLayout.setVisibility(View.GONE);
                    setArrowDrawable(noteValueText, R.drawable.arrow_pull_down);
                } else {
                    noteLayout.setVisibility(View.VISIBLE);
                    setArrowDrawable(noteValueText, R.drawable.arrow_pull_up);

                }
            }
        });
        hintIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("100积分抵扣1元，押金除外");
            }
        });

        // Opens the coupon picker with request code 500. Cart checkouts send the joined item ids,
        // and buy-now sends the whole first item.
        packetClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = getItemIdsString();
                Intent intent = new Intent(SettleBillActivity.this, RedPacketActivity.class);
                if (TextUtils.isEmpty(result) || result.equals("null")) {
                    intent.putExtra("SettleOrderBody", adapter.getItems().get(0));
                } else {
                    intent.putExtra("itemIds", result);
                }
                startActivityForResult(intent, 500);
            }
        });

        // Opens the gift card picker with the joined item ids. The result returns under
        // REQUEST_PRESENT_CARD.
        presentCardValueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    list.add(adapter.getItems().get(i).getItemId());
                }
                String result = CommonUtil.joinList(list, ",");
                Intent intent = new Intent(SettleBillActivity.this, PresentCardActivity.class);
                intent.putExtra("itemIds", result);
                startActivityForResult(intent, PresentCardActivity.REQUEST_PRESENT_CARD);
            }
        });

        // The items come from the intent, and every index 0 access below relies on the list having
        // at least one entry.
        orderList = getIntent().getParcelableArrayListExtra("data");

        payLayout.setVisibility(View.VISIBLE);
        // Scans the items: any rent flag "N" sets hasRentItem, and deposits are summed. A sum of
        // 0, for example two items with deposit 0, turns showPayOptions off.
        float deposit = 0;
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getRentFlag().equals("N")) {
                hasRentItem = true;
            }
            deposit += Float.parseFloat(String.valueOf(orderList.get(i).getDeposit()));
        }
        if (deposit == 0) {
            showPayOptions = false;
        }
        // The VIP hint starts hidden. selectPayType(HB) then selects HB, or ALI when pay options
        // are off.
        vipOrderHintText.setVisibility(View.GONE);
        selectPayType(SelectPayFragment.PAY.HB);

        // Card level "1" shows the VIP row. Other levels show the VIP hint when deposits exist.
        // With neither, a first item whose flag is not "N" gets submit-only mode, and anything
        // else shows the pay-now layout.
        if (orderList.get(0).getCard_level().equals("1")) {
            linearLayout_vip.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            textView_pay.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
            mCommit.setText(R.string.payNow);
        } else if (!orderList.get(0).getCard_level().equals("1") && showPayOptions) {
            linearLayout_vip.setVisibility(View.GONE);
            vipOrderHintText.setVisibility(View.VISIBLE);
            textView_pay.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
            mCommit.setText(R.string.payNow);
        } else if (!orderList.get(0).getRentFlag().equals("N")) {
            showSubmitOnly();
        } else {
            linearLayout_vip.setVisibility(View.GONE);
            textView_pay.setVisibility(View.VISIBLE);
            mTotalPrice.setVisibility(View.VISIBLE);
            mCommit.setText(R.string.payNow);
        }
        // Everything below that reads adapter.getItems(), including setCommit and
        // getItemIdsString, depends on this assignment.
        adapter.setItems(orderList);
        adapter.notifyDataSetChanged();

        // Requests the rent fee that showRentFee adds to the total. A cart checkout sends a new
        // body holding the joined ids. Buy-now sends the first item after setting the stored user
        // id on it as member id.
        if (!getIntent().hasExtra("type")) {
            List<String> list = new ArrayList<>();

            for (int i = 0; i < adapter.getItems().size(); i++) {
                list.add(adapter.getItems().get(i).getItemId());

            }
            String result = CommonUtil.joinList(list, ",");

            SettleOrderBody settleOrderBody = new SettleOrderBody(SpUtil.getInstance().getString("user_id"));
            settleOrderBody.setItemId(result);
            presenter.loadRentFee(settleOrderBody);
        } else {
            SettleOrderBody settleOrderBody = orderList.get(0);
            settleOrderBody.setMemberId(SpUtil.getInstance().getString("user_id"));

            presenter.loadRentFee(settleOrderBody);
        }

        for (int i = 0; i < adapter.getItems().size() && !adapter.getItems().get(i).getRentFlag().equals("Y"); i++) {
        }

        // Steps the points down by 100 unless they are 0. The watcher added in showRentFee then
        // recalculates the discount. The field text must parse as an int.
        pointDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int points = Integer.parseInt(pointInputText.getText().toString());
                if (points != 0) {
                    pointInputText.setText(String.valueOf(points - 100));
                }
            }
        });
        // Raises the points only while they are below maxPointDeduction. A value above the maximum
        // is reset to the maximum by the watcher; for example, 1150 with a maximum of 1200 becomes
        // 1250 and is then set back to 1200.
        pointUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int points = Integer.parseInt(pointInputText.getText().toString());
                if (points < maxPointDeduction) {
                    // Points stop growing once the payable amount is 0.01 or has reached the
                    // deposit floor rentDepositTotal − rentDeposit, the lowest value the deposit
                    // branch of updatePayAmount returns. Each call also redraws the totals.
                    if(updatePayAmount() == 0.01f ||  (updatePayAmount() == roundTwoDecimals(rentDepositTotal - rentDeposit))){
                        ToastUtil.showLong("已到抵扣最大值");
                    }else {
                        pointInputText.setText(String.valueOf(points + 100));
                    }
                }
            }
        });

        // Loads coupons for the cart ids, or for the first item when there are no usable ids.
        // showRedPacket receives the result.
        String result = getItemIdsString();
        if (TextUtils.isEmpty(result) || result.equals("null")) {
            presenter.loadCoupons(null, "Y", adapter.getItems().get(0));
        } else {
            presenter.loadCoupons(result, "Y", new SettleOrderBody(SpUtil.getInstance().getString("user_id")));
        }

        // The shipping row needs an address first. Without one it shows a toast and opens the
        // address picker through performClick.
        sendMethodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressId == null) {
                    ToastUtil.showLong("请选择地址");
                    addressLayout.performClick();
                    return;
                }
                if (expressMethodLayout.getVisibility() == View.VISIBLE) {
                    expressMethodLayout.setVisibility(View.GONE);
                    setArrowDrawable(expressFeeText, R.drawable.arrow_pull_down);
                } else {
                    expressMethodLayout.setVisibility(View.VISIBLE);
                    setArrowDrawable(expressFeeText, R.drawable.arrow_pull_up);
                }
            }
        });

        // Decides when the commit button is enabled. A buy-now item with rent flag "Y" waits for
        // showDeposit, and a cart with any "Y" items waits for showDeposits. Otherwise the button
        // is enabled here.
        List<String> list = new ArrayList<>();
        if (getIntent().hasExtra("type")) {
            if (adapter.getItems().get(0).getRentFlag().equals("Y")) {
                presenter.loadProductDeposit(adapter.getItems().get(0).getProdId(), adapter.getItems().get(0).getNum());
            }else {
                mCommit.setEnabled(true);
            }
        } else {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getRentFlag().equals("Y")) {
                    list.add(adapter.getItems().get(i).getItemId());
                }
            }
            if (list.size() != 0) {
                presenter.loadCartDeposits(CommonUtil.joinList(list, ","));
            }else {
                mCommit.setEnabled(true);
            }
        }
    }

    @Override
    public void showBuyNowOrder(String orderId) {

        //如果是购买vip那么不走下订单流程 走订单提交流程
        this.orderId = orderId;

        // After a VIP purchase the result page opens with orderType "1" and no payment request.
        if (buyVipSuccess){
            Intent intent = new Intent(this, OrderResultActivity.class);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getItems());
            intent.putExtra("orderId", this.orderId);
            intent.putExtra("orderType", "1");
            startActivity(intent);
            finish();

        }else {

            // These pay codes go through requestAliPay with the chosen staging type. Any other pay
            // code requests WeChat pay for the order instead.
            if(payType.equals("ali") || payType.equals("zm") || payType.equals("hb") || payType.equals("hbStaging")){
                this.presenter.requestAliPay(orderId, payType, stagingType);
            }else {
                presenter.requestWxPay(orderId);
            }
        }
    }

    @Override
    public void showOrderId(String orderId) {
        this.orderId = orderId;

        // Same routing by pay code as in showBuyNowOrder, without the VIP shortcut.
        if(payType.equals("ali") || payType.equals("zm") || payType.equals("hb") || payType.equals("hbStaging")){
            this.presenter.requestAliPay(orderId, payType, stagingType);
        }else {
            presenter.requestWxPay(orderId);
        }
    }

    /**
     * Converts the float's exact binary value to BigDecimal, rounds half-up to two places and
     * converts back. For example, 620.004f gives 620.0.
     */
    private float roundTwoDecimals(float price) {
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    @Override
    public void startAliPay(final String orderString) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SettleBillActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderString, true);
                Log.d("msp", result.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showPacketAndPoint(PacketAndPoint data) {
        // The available points text and the conversion ratio come from the server. The maximum is
        // truncated to hundreds, so 1234 points gives (int)(12.34) × 100 = 1200.
        availablePointText.setText(data.getBody().getBeatypoint() + "分可用");
        pointConvertRatio = Float.parseFloat(data.getBody().getPOINT_CONVERT_RATIO());
        maxPointDeduction = Float.parseFloat(data.getBody().getBeatypoint());
        maxPointDeduction = (int) (maxPointDeduction / 100) * 100;
    }

    @Override
    public void showDeposits(Deposits deposits) {
        // The deposit from the server is subtracted in updatePayAmount. The button is enabled only
        // after this arrives.
        rentDeposit = Float.parseFloat(deposits.getBody());
        updatePayAmount();
        mCommit.setEnabled(true);
    }

    /**
     * Formats with "#0.00" and US symbols, so 5 becomes "5.00" and 0.5 becomes "0.50".
     */
    private String formatPrice(float price) {
        return new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    @Override
    public void showPayResult(String s, String orderId) {

        if (s.equals("80000")) {
            this.orderId = orderId;

            Intent intent = new Intent(this, OrderResultActivity.class);
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getItems());
            intent.putExtra("orderId", this.orderId);
            intent.putExtra("orderType", "1");
            startActivity(intent);
            finish();

        } else {
            ToastUtil.showLong(orderId);

        }
    }

    /**
     * Puts the drawable at the right end of the text view. An id of -1 removes the arrow.
     */
    private void setArrowDrawable(TextView textView, int id) {
        // 加载图片
        setCompoundDrawable(textView, id, 0, 0, 0, 0);
    }

    /**
     * A right or bottom of 0 means the drawable's intrinsic width or height, so the arrow keeps
     * its natural size.
     */
    private void setCompoundDrawable(TextView textView, int id, int left, int top, int right, int bottom) {
        Drawable d = null;
        if (id != -1) {
            d = getResources().getDrawable(id);
            d.setBounds(left, top, right == 0 ? d.getIntrinsicWidth() : right, bottom == 0 ? d.getIntrinsicHeight() : bottom);
        }
        textView.setCompoundDrawables(null, null, d, null);
    }

    /**
     * Resets all three options, highlights the chosen one and writes the shipping summary. It
     * expects the two-line option text "name\n(￥fee)" written by the express-fee callbacks. Any
     * exception, such as option text without a second line, is caught and logged, leaving the
     * fields set before it.
     */
    private void selectExpressType(EXPRESS express) {
        try {
            expressType = express;
            expressFeeIcon.setImageResource(R.drawable.right_top_unselect);
            normalExpressIcon.setImageResource(R.drawable.right_top_unselect);
            selfGetIcon.setImageResource(R.drawable.right_top_unselect);
            expressFeeOptionText.setBackgroundResource(R.drawable.express_border_unselect);
            normalExpressOptionText.setBackgroundResource(R.drawable.express_border_unselect);
            selfGetOptionText.setBackgroundResource(R.drawable.express_border_unselect);
            switch (express) {
                case EF: {
                    expressFeeIcon.setImageResource(R.drawable.right_top_select);
                    expressFeeOptionText.setBackgroundResource(R.drawable.express_border);
                    String text = expressFeeOptionText.getText().toString();
                    // The fee comes from the digits of the option text, so "(￥23)" gives 23.
                    expressFee = Float.parseFloat(extractDigits(text));
                    // A zero fee removes the arrow and shows the default express label. Any other
                    // fee is shown in red after the express name.
                    if (text.split("\\n")[1].equals("(￥0)")) {
                        //不显示下拉按钮
                        setArrowDrawable(expressFeeText, -1);
                        expressFeeText.setText(Html.fromHtml("顺丰快递(默认)"));
                        break;
                    }
                    expressFeeText.setText(Html.fromHtml("顺丰快递<font color=\"#F42A2A\">" + text.split("\\n")[1] + "</font>"));
                    break;
                }
                case NORMAL: {
                    normalExpressIcon.setImageResource(R.drawable.right_top_select);
                    normalExpressOptionText.setBackgroundResource(R.drawable.express_border);
                    String text = normalExpressOptionText.getText().toString();
                    expressFee = Float.parseFloat(extractDigits(text));
                    expressFeeText.setText(Html.fromHtml("普通快递<font color=\"#F42A2A\">" + text.split("\\n")[1] + "</font>"));
                    break;
                }
                // Every other type, that is SELF_GET, is free and shows the free pickup label.
                default:
                    expressFee = 0f;
                    selfGetIcon.setImageResource(R.drawable.right_top_select);
                    selfGetOptionText.setBackgroundResource(R.drawable.express_border);
                    expressFeeText.setText(Html.fromHtml("自提<font color=\"#F42A2A\">(免费)</font>"));
                    break;
            }
        } catch (Exception e) {
            Log.e("expressErrorTag", Objects.requireNonNull(e.getMessage()));
        }
    }

    @Override
    public void showRentFee(AliOrderString aliOrderString) {

        // Reads the items again from the intent instead of orderList.
        List<SettleOrderBody> list = getIntent().getParcelableArrayListExtra("data");
        //迭代价格计算
        float otherAmount = 0f;
        if (!TextUtils.isEmpty(aliOrderString.getBody())) {
            otherAmount = Float.parseFloat(aliOrderString.getBody());
        }
        float totalNum = 0f;
        // Rent items with flag "Y" contribute quantity × deposit to both totalPrice and
        // rentDepositTotal, and other items contribute quantity × sales price. Example: a rent
        // item with deposit 400 × 2, a sale item at 150 × 1 and a server body of "50" give
        // rentDepositTotal 800 and totalPrice 1000, with 3 items.
        for (int i = 0; i < list.size(); i++) {
            float price = list.get(i).getSalesPrice();
            float deposit = list.get(i).getDeposit();
            float num = list.get(i).getNum();
            if (list.get(i).getRentFlag().equals("Y")) {
                totalPrice += num * deposit;
                rentDepositTotal += num * deposit;
            } else {
                totalPrice += (price * num);
            }
            totalNum += num;
        }
        totalPrice += otherAmount;

        //显示价格
        if (totalPrice <= 0) {
            totalPrice = 0;
            showSubmitOnly();
        } else {
            if (list.get(0).getCard_level().equals("1")) {
                linearLayout_vip.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                textView_pay.setVisibility(View.VISIBLE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mCommit.setText(R.string.payNow);
            } else if (!list.get(0).getCard_level().equals("1") && rentDepositTotal > 0) {
                linearLayout_vip.setVisibility(View.GONE);
                vipOrderHintText.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                textView_pay.setVisibility(View.VISIBLE);
                mTotalPrice.setVisibility(View.VISIBLE);
                mCommit.setText(R.string.payNow);
            }
            if (payLayout.getVisibility() == View.VISIBLE) {
                if (payType.equals(SelectPayFragment.PAY.HB.getCode())) {
                    mCommit.setText(R.string.freeNow);
                }
            }
        }
        // With hasRentItem the total is shown. Otherwise only the server amount is shown.
        if (hasRentItem) {
            textView_pay.setText("实付款:");
            mTotalPrice.setText("￥" + formatPrice(roundTwoDecimals(totalPrice)));
        } else {
            textView_pay.setText("租金合计:");
            mTotalPrice.setText("￥" + formatPrice(roundTwoDecimals(otherAmount)));
        }

        //显示商品件数
        productCountText.setText("共计 " + (int) totalNum + " 件商品");
        aliOrderHintText.setText(String.format(getString(R.string.pay_desc), formatPrice(roundTwoDecimals(totalPrice)), formatPrice(roundTwoDecimals(otherAmount)), formatPrice(roundTwoDecimals(rentDepositTotal))));
        wxOrderHintText.setText(String.format(getString(R.string.pay_desc), formatPrice(roundTwoDecimals(totalPrice)), formatPrice(roundTwoDecimals(otherAmount)), formatPrice(roundTwoDecimals(rentDepositTotal))));

        textView_vip_price.setText("￥"+  formatPrice(roundTwoDecimals(totalPrice)));
        if (!hasRentItem) {
            vipAliPriceText.setVisibility(View.VISIBLE);
            vipAliPriceText.setText("￥" + formatPrice(roundTwoDecimals(totalPrice)));
            vipWxPriceText.setVisibility(View.VISIBLE);
            vipWxPriceText.setText("￥" + formatPrice(roundTwoDecimals(totalPrice)));
        } else {
            vipAliPriceText.setVisibility(View.GONE);
            vipWxPriceText.setVisibility(View.GONE);
        }

        String hint = "400";
        if(SpUtil.getInstance().getString("card_level").equals("3")){
            hint = "4000";
        }
        vipOrderHintText.setText(String.format(getString(R.string.vip_hint), formatPrice(roundTwoDecimals(totalPrice)), hint));

        // The points field affects the price only after this watcher is added. Each further call
        // to showRentFee adds another watcher.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field clears the points discount. Other text must parse as a number.
                if (TextUtils.isEmpty(pointInputText.getText().toString().trim())) {
                    pointMoneyText.setText("");
                    pointDiscount = 0f;
                } else {
                    float pointDeduction = Float.parseFloat(pointInputText.getText().toString().trim());
                    // Above the maximum, or with no ratio, the field is rewritten to the maximum.
                    // This triggers the watcher again with that value; for example, 1500 typed
                    // with a maximum of 1200 and a ratio of 100 becomes "1200" and then a discount
                    // of 12.0.
                    if (pointDeduction > maxPointDeduction || pointConvertRatio == 0) {
                        pointInputText.setText(String.valueOf((int) maxPointDeduction));
                    } else {
                        float result = pointDeduction / pointConvertRatio;
                        if (result == 0) {
                            pointMoneyText.setText("- 0");

                        } else {
                            pointMoneyText.setText("- " + String.valueOf(result));

                        }
                        pointDiscount = result;
                    }
                }
                // The total is kept at zero or more before the payable amount is recomputed.
                if (totalPrice <= 0) {
                    totalPrice = 0;
                }
                updatePayAmount();
            }

        };
        pointInputText.addTextChangedListener(watcher);
    }

    public void showPayResult(String s, String orderId, boolean unused) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showAddress(Address address) {
        // 默认地址，没有默认地址时等用户选择
        for (Address.BodyBean bean : address.getBody()) {
            if ("Y".equals(bean.getDefault_flag())) {
                userNameText.setText(bean.getName());
                phoneText.setText(bean.getMobile());
                addressText.setText(bean.getArea() + bean.getAddress());
                addressId = bean.getId();
                presenter.loadExpressOptions(getItemIdsString());
            }
        }
    }

    @Override
    public void showExpressFee(ExpressFee expressFee) {
        expressFeeOptionText.setText("顺丰快递\n(￥" + expressFee.getBody() + ")");
        selectExpressType(expressType);
        updatePayAmount();
    }

    @Override
    public void showExpressFeeFree(ExpressFeeFree expressFeeFree) {
        // 两种快递的运费，选项文字第二行是价格
        expressFeeOptionText.setText("顺丰快递\n(￥" + expressFeeFree.getBody().getExpress_fee() + ")");
        normalExpressOptionText.setText("普通快递\n(￥" + expressFeeFree.getBody().getNormal_fee() + ")");
        selectExpressType(expressType);
        updatePayAmount();
        mCommit.setEnabled(true);
    }

    @Override
    public void showRedPacket(RedPacket redPacket) {
        int count = 0;
        for (RedPacket.BodyBean bean : redPacket.getBody()) {
            if ("Y".equals(bean.getStatus())) {
                count++;
            }
        }
        packetValueText.setText(count + "张可用");
    }

    @Override
    public void showWxPay(WxPayParam wxPayParam) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = wxPayParam.getBody().getMch_id();
        payReq.prepayId = wxPayParam.getBody().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayParam.getBody().getNonce_str();
        payReq.timeStamp = wxPayParam.getBody().getTimestamp();
        payReq.sign = wxPayParam.getBody().getSign();
        wxApi.sendReq(payReq);
        // 支付成功后WXPayEntryActivity取出订单打开结果页
        RxBus.getInstance().postSticky(new OrderResultObject(adapter.getItems(), orderId));
    }

    @Override
    public void showDeposit(Deposit deposit) {
        rentDeposit = Float.parseFloat(deposit.getBody());
        updatePayAmount();
        mCommit.setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }
}
