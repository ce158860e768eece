/*
 * Collects a refund request for an order: the products passed in the "data" extra fill a list
 * whose footer holds the reason field, a photo grid and the return address. The address starts as
 * the first entry RefundPresenter loads and can be replaced through the address list screen;
 * photos come from ImagePicker, at most three. Submitting checks the reason and address, then
 * either sends the request with no images or compresses the photos with Luban, uploads them
 * through the presenter and sends the request from showUploadedImages with the returned URLs.
 * addressId and the photo list are the state shared between these steps.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.ImagePickerAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.ProductListAdapter;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.mine.presenter.RefundContract;
import com.brisaza.zhubaobei.mine.presenter.RefundPresenter;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.RefundApply;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.ItemsBean;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideImageLoader;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 申请退货
 */
public class RefundApplyActivity extends RxBaseActivity implements RefundContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Upper bound on photos; used for the picker limit and passed to the grid adapter.
     */
    private int maxImageCount = 3;//图片选择的最大数
    /**
     * Holds the latest list returned by a picker screen; it is replaced on each result rather than
     * grown.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();
    /**
     * Running list of all chosen photos that the grid displays; new picks are appended and a
     * preview result replaces it.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    private EditText reasonEditText;
    private RefundPresenter presenter;
    private TextView userNameView,phoneView,addressView;
    private List<ItemsBean> items;
    /**
     * Stays null until a default address loads or the user picks one, and setCommit refuses to
     * submit while it is empty.
     */
    private String addressId;

    @Override
    protected String resolveTitle() {
        return "退款申请";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_apply;
    }
    
    /**
     * Configures the shared ImagePicker. It must run before any picker screen opens.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        // Only the starting limit; it is lowered before each pick to the slots still free.
        imagePicker.setSelectLimit(maxImageCount);          //选中最大图片数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(500);
        imagePicker.setOutPutY(500);
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initImagePicker();
        presenter = new RefundPresenter(this);
        // Loads the saved addresses so showAddress can preselect the first one.
        presenter.loadAddress(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ProductListAdapter adapter = new ProductListAdapter();
        items = getIntent().getParcelableArrayListExtra("data");
        adapter.setItems(items);
        HeaderViewRecyclerAdapter headerAdapter = new HeaderViewRecyclerAdapter(adapter);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_refund_apply, mRecyclerView, false);
        RecyclerView picRecyclerView = footer.findViewById(R.id.picRecyclerView);
        reasonEditText = footer.findViewById(R.id.reasonEditText);
        LinearLayout addressLayout = footer.findViewById(R.id.addressLayout);
        userNameView = footer.findViewById(R.id.userName);
        phoneView = footer.findViewById(R.id.phone);
        addressView = footer.findViewById(R.id.address);

        // The reason field, photo grid and address block all live in this one footer, so their
        // views are looked up from it before it is attached.
        headerAdapter.addFooterView(footer);
        mRecyclerView.setAdapter(headerAdapter);

        // The grid starts from the empty pickedImages list; later results hand it imageItems
        // through setItems.
        imageAdapter = new ImagePickerAdapter(this, pickedImages, maxImageCount);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setAdapter(imageAdapter);

        picRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(picRecyclerView){
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position equal to the number of chosen photos is the trailing add
                // tile; any lower position is an existing photo.
                if (vh.getAdapterPosition() == imageAdapter.getSelectedItems().size()) {
                    // The limit shrinks by the photos already chosen; for example with 1 chosen
                    // the picker allows 2 more, keeping the total at three.
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                    Intent intent = new Intent(RefundApplyActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    // Opens the preview screen on the tapped photo; it can delete photos and
                    // returns the remaining list under request 1003.
                    Intent intent = new Intent(RefundApplyActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION,vh.getAdapterPosition());
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 1003);
                }
            }
        });

        //收货信息
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RefundApplyActivity.this, AddressListActivity.class);
                startActivityForResult(intent,400);
            }
        });
    }

    @Override
    public void showRefundSubmitted(BaseWrap baseResult) {
        ToastUtil.showLong("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result codes are checked before the request code, so the address branch runs only
        // for results that are neither picker code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended to those already chosen; for example 1 chosen plus 2
                // picked gives 3 in the grid.
                imageItems.addAll(pickedImages);
                imageAdapter.setItems(imageItems);
                imageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 1003) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(pickedImages!=null){
                    // The preview returns the full remaining list, so the running list is replaced
                    // rather than merged; a null extra leaves it unchanged.
                    imageItems.clear();
                    imageItems.addAll(pickedImages);
                    imageAdapter.setItems(imageItems);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }else if(requestCode == 400){
            if(resultCode==SettleBillActivity.RESULT_CODE_ADDRESS_PICKED){
                if(data!=null){
                    AddressBody item = data.getParcelableExtra("data");
                    userNameView.setText(item.getName());
                    phoneView.setText(item.getMobile());
                    addressView.setText(item.getArea()+item.getAddress());
                    // A picked address replaces the default from showAddress, and its id is what
                    // gets submitted.
                    addressId = item.getId();
                }
            }
        }
    }

    @OnClick(R.id.commit)
    void setCommit(){
        // The reason must have non-blank text; the address check follows, and the first failure
        // shows its toast and stops.
        if(TextUtils.isEmpty(reasonEditText.getText().toString().trim())){
            ToastUtil.showLong("请填写原因");
            return;
        }
        if(TextUtils.isEmpty(addressId)){
            ToastUtil.showLong("请选择地址");
            return;
        }
        // Without photos the request is sent at once with an empty image string; with photos the
        // send waits for the upload and happens in showUploadedImages.
        if(imageAdapter.getSelectedItems().size() == 0){
            final RefundApply refundApply = new RefundApply(SpUtil.getInstance().getString("user_id"));
            refundApply.setAddressId(addressId);
            refundApply.setOrderId(getIntent().getStringExtra("id"));
            refundApply.setRefundReason(reasonEditText.getText().toString());
            List<String > ids = new ArrayList<>();
            for(int i = 0;i<items.size();i++){
                ids.add(items.get(i).getProd_id());
            }
            refundApply.setRefundImages("");
            presenter.submitRefund(refundApply);
        }else{
            List<String> paths = new ArrayList<>();
            // Only local file paths are collected here; compression and upload happen off the main
            // thread in uploadImages.
            for(int i = 0;i<imageAdapter.getSelectedItems().size();i++){
                paths.add(imageAdapter.getSelectedItems().get(i).path);
            }
            uploadImages(paths);
        }
    }

    /**
     * Compresses the chosen files and hands them to the presenter on the main thread. A failure is
     * logged and shown to the user, and nothing is submitted.
     */
    private void uploadImages(List<String> paths){
        Flowable.just(paths)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(RefundApplyActivity.this)
                                .load(list)
                                .ignoreBy(100)
                                .get();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        presenter.uploadImages(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.logError(throwable.getMessage());
                        ToastUtil.showLong("图片处理失败，请重试");
                    }
                });
    }

    @Override
    public void showUploadError(String error) {

    }

    @Override
    public void showUploadedImages(List<String> urls) {
        // Called by the presenter with the uploaded URLs; builds the same request as the no-photo
        // path, with the URLs joined by commas, so two URLs a and b give "a,b".
        RefundApply refundApply = new RefundApply(SpUtil.getInstance().getString("user_id"));
        refundApply.setAddressId(addressId);
        refundApply.setOrderId(getIntent().getStringExtra("id"));
        refundApply.setRefundReason(reasonEditText.getText().toString());
        refundApply.setRefundImages(CommonUtil.joinList(urls,","));
        presenter.submitRefund(refundApply);
    }

    @Override
    public void showAddress(Address address) {
        // With no saved address the views show placeholder text and addressId is left as it was,
        // so submitting still needs a pick from the list.
        if(address.getBody().size()==0){
            userNameView.setText("请选择地址");
            phoneView.setText("");
            addressView.setText("详细地址");
        }else{
            // Otherwise the first saved address becomes the default and sets addressId.
            Address.BodyBean item = address.getBody().get(0);
            addressId = item.getId();
            userNameView.setText(item.getName());
            phoneView.setText(item.getMobile());
            addressView.setText(item.getArea()+item.getAddress());
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLong(msg);
    }
}
