/*
 * Bottom dialog for returning an order's goods, with two courier modes. When its view is created
 * it shows either the deadline hint and call button or the pickup-address section, depending on
 * whether a return mode was set. It also starts three independent requests: the user's address
 * list, the receiving address for returns, and the service phone. In SF mode, confirm hands the
 * chosen pickup address id to the OnSaveListener; in the other-courier mode, confirm submits a
 * typed tracking number with an order id read from SpUtil. The setters must be called before the
 * view is created, since onViewCreated reads them only once.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.ApiExpressReturnBody;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.AddressReturn;
import com.brisaza.zhubaobei.model.result.ApiExpressReturn;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConfirmFragment extends RxDialogFragment {

    private static final String TAG = "ConfirmFragment";

    /**
     * Request code for AddressListActivity; onActivityResult acts only when it comes back together
     * with SettleBillActivity.RESULT_CODE_ADDRESS_PICKED.
     */
    public static final int REQUEST_ADDRESS = 0xDC;

    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.addressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.return_hint)
    TextView mReturnHint;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.bnt_qt)
    TextView mBtnOther;
    @BindView(R.id.bnt_sf)
    TextView mBtnSf;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    @BindView(R.id.courier_number)
    EditText courierNumber;
    @BindView(R.id.appointment_return)
    View appointmentReturn;//预约时间布局
    @BindView(R.id.userNameRec)
    TextView userNameRec;
    @BindView(R.id.phoneRec)
    TextView phoneRec;
    @BindView(R.id.addressRec)
    TextView addressRec;
    /**
     * Receives the pickup address id when confirm takes the listener path; it must be set before
     * then, because setBtnOK calls it without a null check.
     */
    private OnSaveListener saveListener;
    /**
     * Id of the shown pickup address. It is first set from the first entry of the address list,
     * then overwritten by a picked address, and stays null if neither happens.
     */
    private String addressId;
    private String returnMode; //退货方式
    private String deadlineDate; //截止日期
    private String returnAddress; //归还地址
    /**
     * Null until the about-us request succeeds; callCustomerService does nothing while it is
     * empty.
     */
    private String servicePhone; //商家客服电话

    private Unbinder unbinder;

    @OnClick(R.id.imageView_close_return)
    void close() {
        dismiss();
    }

    @OnClick(R.id.addressRecLayout)
    @OnLongClick(R.id.addressRecLayout)
    void copy(){
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",String.format("%s %s %s", userNameRec.getText().toString(),phoneRec.getText().toString(),addressRec.getText().toString()));
        if (cmb!=null){
            cmb.setPrimaryClip(clip);
        }
        ToastUtil.showLong("已复制到剪贴板");
    }

    /**
     * Read once in onViewCreated. A non-empty value needs at least ten characters, since only the
     * first ten are shown and a shorter one throws.
     */
    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown.
     */
    public void setReturnMode(String returnMode) {
        this.returnMode = returnMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == SettleBillActivity.RESULT_CODE_ADDRESS_PICKED) {
            // The result intent must carry an AddressBody under "data". Area and street are joined
            // with no separator, and the address line is made visible again.
            AddressBody body = data.getParcelableExtra("data");
            mUserName.setText(body.getName());
            mPhone.setText(body.getMobile());
            mAddress.setText(body.getArea() + body.getAddress());
            addressId = body.getId();
            mAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views stay bound until the fragment itself is destroyed, not when its view is destroyed;
        // unbinding twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A non-empty return mode hides the pickup-address section and its hint and leaves the
        // deadline hint and call button as laid out; an empty or null mode hides those two
        // instead.
        if (!TextUtils.isEmpty(returnMode)) {
            mAddressLayout.setVisibility(View.GONE);
            mReturnHint.setVisibility(View.GONE);
        } else {
            mHint.setVisibility(View.GONE);
            kefu.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(deadlineDate)) {
            // Built from the first ten characters of the deadline plus returnAddress;
            // returnAddress should be set before this runs or the text reads null.
            mHint.setText("请在" + deadlineDate.substring(0, 10) + "日前将商品归还到" + returnAddress);
        }

        // The three requests run independently and may finish in any order; each is tied to the
        // fragment's lifecycle and disposed with it.
        loadServicePhone();

        HashMap<String, String> params = new HashMap<>();
        // The user id goes both into the signed query parameters and into the request body.
        params.put("id", SpUtil.getInstance().getString("user_id"));
        params.put("platform", "ANDROID");
        DeleteBody deleteBody = new DeleteBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getAddressList(CommonUtil.buildSignedParams(params), deleteBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Address>() {
                    //操作成功
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Address address) throws Exception {
                        // Errcode "0000" marks success here and in every other response this class
                        // handles.
                        if (address.getHeader().getErrcode().equals("0000")) {
                            // Only the first address is used. An empty list throws inside this
                            // consumer, which RxJava routes to the error consumer and its
                            // network-error toast.
                            Address.BodyBean body = address.getBody().get(0);
                            mUserName.setText(body.getName());
                            mPhone.setText(body.getMobile());
                            mAddress.setText(body.getArea() + body.getAddress());
                            addressId = body.getId();
                        } else {
                            ToastUtil.showLong(address.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    //操作失败
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong("访问网络出错");
                    }
                });
        loadReceiverInfo();
    }

    //加载用户收件信息
    private void loadReceiverInfo() {
        // Fills the receiver fields that copy() reads; unlike the other requests, a failure here
        // toasts the throwable's own message.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getReturnInfo(CommonUtil.buildSignedParams(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressReturn>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull AddressReturn giveAddress) throws Exception {
                        if (giveAddress.getHeader().getErrcode().equals("0000")) {
                            AddressReturn.BodyBean body = giveAddress.getBody();
                            userNameRec.setText(body.getName());
                            phoneRec.setText(body.getMobile());
                            addressRec.setText(body.getAddress());
                        } else {
                            ToastUtil.showLong(giveAddress.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong(throwable.getMessage());
                    }
                });
    }

    //获取商家的客服电话
    private void loadServicePhone() {
        HashMap<String, String> params = new HashMap<>();
        // Signs an empty parameter map.
        RetrofitHelper.createBeautyService().getAboutUs(CommonUtil.buildSignedParams(params))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<AboutUs>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull AboutUs aboutUs) throws Exception {
                    if (aboutUs.getHeader().getErrcode().equals("0000")) {
                        servicePhone = aboutUs.getBody().getTelphone();
                    } else {
                        ToastUtil.showLong(aboutUs.getHeader().getErrmsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    ToastUtil.showLong("访问网络出错");
                }
            });
    }

    @OnClick(R.id.addressLayout)
    void setAddressLayout() {
        // The picked address comes back through onActivityResult under REQUEST_ADDRESS.
        Intent intent = new Intent(getContext(), AddressListActivity.class);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @OnClick({R.id.bnt_qt})
    void selectOtherCourier(){
        //点击【其他】
        mBtnOk.setText("确认预约");
        mReturnHint.setVisibility(View.GONE);
        appointmentReturn.setVisibility(View.VISIBLE);
        mBtnOther.setBackgroundColor(this.getResources().getColor(R.color.mainRed));
        mBtnSf.setBackgroundColor(Color.parseColor("#EBEBEB"));
        //隐藏收件地址布局
        mAddressLayout.setVisibility(View.GONE);
        // This visibility is what setBtnOK reads as the courier mode.
        courierNumber.setVisibility(View.VISIBLE);
        courierNumber.setFocusable(true);
        courierNumber.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.bnt_sf)
    void selectSfCourier(){
        //点击【顺丰】
        mBtnOk.setText("确认归还");
        // Restores the pickup-address section and return hint that the other-courier mode hid.
        courierNumber.setVisibility(View.GONE);
        mReturnHint.setVisibility(View.VISIBLE);
        appointmentReturn.setVisibility(View.GONE);
        mBtnSf.setBackgroundColor(this.getResources().getColor(R.color.mainRed));
        mBtnOther.setBackgroundColor(Color.parseColor("#EBEBEB"));
        mAddressLayout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // The courier number counts only in the other-courier mode, where its field is shown. Text
        // typed before switching to SF is kept but not sent.
        String courierNumberId = courierNumber.getText().toString();
        if (courierNumber.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(courierNumberId)){
            // The order id must already be stored in SpUtil under expressReturnOrderId before this
            // dialog is confirmed.
            String id = SpUtil.getInstance().getString("expressReturnOrderId");
            Log.d(TAG, "：快递单号为：" + courierNumberId);
            Log.d(TAG, "：订单单号为：" + id);

            //其他
            HashMap<String, String> params = new HashMap<>();
            params.put("orderId", id);
            params.put("shipNo", courierNumberId);

            //快递返还的实体类
            ApiExpressReturnBody returnBody = new ApiExpressReturnBody();
            returnBody.setOrderId(id);
            returnBody.setShipNo(courierNumberId);

            // This request is not tied to the lifecycle, so it keeps running after the dismiss
            // below, and its toast can appear once the dialog is gone.
            RetrofitHelper.createBeautyService().submitExpressReturn(CommonUtil.buildSignedParams(params),returnBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiExpressReturn>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull ApiExpressReturn apiExpressReturn) throws Exception {
                            if (apiExpressReturn.getHeader().getErrcode().equals("0000")) {
                                ToastUtil.showLong("商品归还成功");
                            } else {
                                ToastUtil.showLong(apiExpressReturn.getHeader().getErrmsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            ToastUtil.showLong("访问网络出错");
                        }
                    });
        }else {
            // Also reached in other-courier mode when the number field is empty; addressId may
            // still be null if no address was loaded or picked.
            saveListener.onSave(addressId);
        }
        // Dismisses in both branches, before any network reply arrives.
        dismiss();
    }

    //拨打客服
    @OnClick(R.id.kefu)
    void callCustomerService() {
        // Returns silently until the service phone has loaded.
        if (TextUtils.isEmpty(servicePhone)) return;
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        // ACTION_CALL dials directly, so it is started only after CALL_PHONE is granted; a denial
        // does nothing.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Callback through which the host receives the pickup address id chosen for an SF return.
     */
    public interface OnSaveListener {
        void onSave(String addressId);
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes the dialog a full-width sheet at the bottom of the screen with the common_alpha
        // background; touching outside it dismisses it.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);
        return dialog;
    }
}
