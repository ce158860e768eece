/*
 * Builds a post about chosen orders: the user picks orders, up to nine images and one video, tags,
 * a star mark and a description, and the post is then published through UploadPresenter. On a
 * publish click the input is checked and a progress dialog is shown. compressAndUpload then
 * compresses the images with Luban, appends the video and a saved frame, and calls uploadImages.
 * The presenter answers through showUploadedUrls, which calls publishPost, and onUploadSuccess or
 * showUploadError follows. Orders travel in and out through BeautyApp's shared order list, which
 * this screen clears once it has read it. Each picker or player screen it opens returns through
 * onActivityResult.
 */
package com.brisaza.zhubaobei.beautiful;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.ImagePickerAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.PublishShowProductAdapter;
import com.brisaza.zhubaobei.beautiful.adapter.TagAdapter;
import com.brisaza.zhubaobei.beautiful.presenter.UploadContract;
import com.brisaza.zhubaobei.beautiful.presenter.UploadPresenter;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.HotTag;
import com.brisaza.zhubaobei.model.Tag;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideImageLoader;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.MyItemTouchCallback;
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.VibratorUtil;
import com.brisaza.zhubaobei.widget.StarView;
import com.brisaza.zhubaobei.widget.taglayout.FlowTagLayout;
import com.brisaza.zhubaobei.widget.taglayout.OnTagClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.vincent.filepicker.Constant;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PublishShowProductActivity extends RxBaseActivity implements View.OnClickListener, UploadContract.View,
        MyItemTouchCallback.OnDragListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Root view that the global layout listener measures to tell whether the soft keyboard is
     * open.
     */
    @BindView(2131297050) View mRootLayout;
    @BindView(R.id.tag_editText)
    EditText mTagEditText;
    @BindView(R.id.btn_send)
    TextView mBtnSend;
    @BindView(R.id.btn_select_order)
    TextView mBtnSelectProduct;
    @BindView(R.id.btn_publish)
    TextView mBtnPublish;
    @BindView(R.id.publishLayout)
    View mPublishLayout;
    @BindView(R.id.topBarLayout)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.tagInputLayout)
    View mTagInputLayout;

    private PublishShowProductAdapter productAdapter;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * True only while the tag input was opened from the last tag cell, so the keyboard listener
     * shows the tag bar only in that case.
     */
    private boolean tagInputShown;
    private TextView productCountView;
    private EditText descriptionEditText;
    private TagAdapter tagAdapter;
    private ProgressDialog progressDialog;
    private UploadPresenter uploadPresenter;
    /**
     * Shows the plus icon when no video is chosen, and the video frame with a play icon once one
     * is.
     */
    private ImageView addVideoView;
    private StarView starView;
    /**
     * PlayVideoActivity returns RESULT_DELETE_VIDEO for this request when its delete button is
     * pressed.
     */
    public static final int REQUEST_PLAY_VIDEO = 1002;
    public static final int RESULT_DELETE_VIDEO = 1003;

    /**
     * Frame taken from the chosen video: it is shown behind addVideoView and saved as a jpg for
     * upload.
     */
    private Bitmap videoFrame;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Null means no video is chosen. This switches the addVideo click between picking and playing,
     * and switches the layout of the upload urls.
     */
    private String videoPath;
    private String videoFileName;

    private static final int REQUEST_SELECT_ORDER = 300;
    /**
     * The result code the order branch in onActivityResult waits for before it reads BeautyApp's
     * order list.
     */
    public static final int RESULT_ORDER_SELECTED = 303;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_show_product;
    }

    @Override
    protected String resolveTitle() {
        return "编辑";
    }

    /**
     * Joins the ids of the chosen orders with commas, e.g. ids "a" and "b" give "a,b"; this is
     * sent as publishPost's first argument.
     */
    private String joinSelectedOrderIds() {
        List<String> orderIds = new ArrayList<>();
        for (int i = 0; i < productAdapter.getItems().size(); i++) {
            orderIds.add(productAdapter.getItems().get(i).getId());
        }
        return CommonUtil.joinList(orderIds, ",");
    }

    /**
     * Only selected tags are kept, in adapter order, e.g. tags t1 (selected), t2 and t3 (selected)
     * give "t1,t3".
     */
    private String getSelectedTagIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tagAdapter.getTags().size(); i++) {
            if (tagAdapter.getTags().get(i).isSelect()) {
                ids.add(tagAdapter.getTags().get(i).getId());
            }
        }
        return CommonUtil.joinList(ids, ",");
    }

    public static final int REQUEST_PICK_IMAGE = 100;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Upper limit on images. The picker limit is narrowed to the slots that remain each time the
     * add cell is tapped.
     */
    private int maxImageCount = 9;

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings carry over to every picker screen
        // opened later.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);   //显示拍照按钮
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);         //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);      //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框宽度。Px
        imagePicker.setFocusHeight(800);                         //裁剪框高度。Px
        imagePicker.setOutPutX(1000);                          //保存文件的宽度。Px
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void onUploadSuccess(BaseWrap baseWrap) {
        ToastUtil.showLong("提交成功");
        progressDialog.dismiss();
        // Only a screen opened with "orderComment" sends the order count update. The user info
        // update is sent every time.
        if (getIntent().hasExtra("orderComment")) {
            RxBus.getInstance().postStickyDefault("rx_update_order_num");
        }
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker results are matched on resultCode first, so RESULT_CODE_ITEMS and
        // RESULT_CODE_BACK take precedence over the request-code branches below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended to the images already chosen, not swapped in for them.
                imageItems.addAll(selectedImages);
                imagePickerAdapter.setItems(imageItems);
                imagePickerAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedImages != null) {
                    // The preview returns the full list left after deletions, so it replaces
                    // imageItems as a whole.
                    imageItems.clear();
                    imageItems.addAll(selectedImages);
                    imagePickerAdapter.setItems(imageItems);
                    imagePickerAdapter.notifyDataSetChanged();
                }
            }
        }else if (requestCode == REQUEST_PLAY_VIDEO && resultCode == RESULT_DELETE_VIDEO) {
            videoPath = null;
            videoFileName = null;
            // Clearing videoPath makes the next addVideo click open the video picker again, and
            // the plus icon with its button background is restored.
            addVideoView.setBackground(null);
            addVideoView.setImageResource(R.drawable.icon_plus);
            addVideoView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_add));
        } else if (requestCode == REQUEST_SELECT_ORDER && resultCode == RESULT_ORDER_SELECTED) {
            // The order screen left its choice in BeautyApp's shared list. It is copied into the
            // adapter and then cleared.
            productAdapter.setItems(BeautyApp.getInstance().getOrderList());
            productAdapter.notifyDataSetChanged();
            int count = 0;
            // The count sums items across all orders, e.g. two orders with 2 and 3 items show
            // "共5种商品".
            for (int i = 0; i < BeautyApp.getInstance().getOrderList().size(); i++) {
                count += BeautyApp.getInstance().getOrderList().get(i).getItems().size();
            }
            productCountView.setText("共" + count + "种商品");
            BeautyApp.getInstance().setOrderList(null);
        } else if (requestCode == 512 && resultCode == RESULT_OK) {
            ArrayList<VideoFile> videoFiles = data.getParcelableArrayListExtra(Constant.RESULT_PICK_VIDEO);
            // Only the first file is used, since the picker is opened with MAX_NUMBER 1.
            videoPath = videoFiles.get(0).getPath();
            videoFileName = videoFiles.get(0).getName();
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            // getFrameAtTime with no argument returns a frame that the retriever chooses, and this
            // is the frame later uploaded with the video.
            videoFrame = media.getFrameAtTime();
            try {
                media.release();
            } catch (IOException ignored) {
            }
            //noinspection deprecation
            addVideoView.setBackgroundDrawable(new BitmapDrawable(videoFrame));
            addVideoView.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * All images chosen so far, across every pick and preview. It is the list handed to
     * imagePickerAdapter.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                // Focus moves from the tag input to the description. Clearing tagInputShown makes
                // the keyboard listener hide the tag bar.
                mTagEditText.setFocusable(false);
                descriptionEditText.setFocusable(true);
                descriptionEditText.setFocusableInTouchMode(true);
                descriptionEditText.requestFocus();
                CommonUtil.showSoftInput(descriptionEditText);
                tagInputShown = false;
                break;
            case R.id.tag_editText:
                descriptionEditText.setFocusable(false);
                mTagEditText.setFocusable(true);
                mTagEditText.setFocusableInTouchMode(true);
                mTagEditText.requestFocus();
                break;
            case R.id.addVideo:
                // With no video, the picker opens with a camera option. With a video, it plays
                // with the delete button shown by default.
                if (videoPath == null) {
                    Intent videoPickIntent = new Intent(this, VideoPickActivity.class);
                    videoPickIntent.putExtra(VideoPickActivity.IS_NEED_CAMERA, true);
                    videoPickIntent.putExtra(Constant.MAX_NUMBER, 1);
                    startActivityForResult(videoPickIntent, 512);
                } else {
                    Intent intent = new Intent(PublishShowProductActivity.this, PlayVideoActivity.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("fileName", videoFileName);
                    startActivityForResult(intent, REQUEST_PLAY_VIDEO);
                }
                break;
            case R.id.btn_publish:
                if (!validatePost()) {
                    return;
                }
                // The dialog is created here, so the upload callbacks that dismiss it depend on
                // publish having been pressed.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("数据提交中...");
                progressDialog.show();
                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < imagePickerAdapter.getSelectedItems().size(); i++) {
                    imagePaths.add(imagePickerAdapter.getSelectedItems().get(i).path);
                }
                // compressAndUpload runs in every case. When there are no images and no video,
                // publishPost is also called here with empty media arguments.
                compressAndUpload(imagePaths, "image");
                if (imagePickerAdapter.getSelectedItems().size() == 0 && TextUtils.isEmpty(videoPath)) {
                    uploadPresenter.publishPost(joinSelectedOrderIds(),starView.getStarMark(),getSelectedTagIds(),"","","","",
                            descriptionEditText.getText().toString());
                }
                break;
            case R.id.btn_select_order:
                Intent intent = new Intent(PublishShowProductActivity.this, OrderListActivity.class);
                // The current orders are placed in BeautyApp's shared list before the order screen
                // opens. The result branch reads that list back and clears it.
                BeautyApp.getInstance().setOrderList(productAdapter.getItems());
                startActivityForResult(intent, REQUEST_SELECT_ORDER);
                break;
            case R.id.btn_send:
                // Hiding the keyboard makes the global layout listener hide the tag input bar.
                CommonUtil.hideSoftInput(mTagEditText);
                uploadPresenter.addTag(mTagEditText.getText().toString().trim());
                // The tag name is trimmed before it is sent, and the input is cleared right after.
                mTagEditText.setText("");
                mTagEditText.setHint("输入标签");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared order list so that no later screen finds this screen's orders in it.
        BeautyApp.getInstance().setOrderList(null);
    }

    @Override
    public void showUploadError(String msg) {
        ToastUtil.showLong(msg);
        // Guarded because the dialog exists only after publish was pressed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        // Requests dark status bar icons on a light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initImagePicker();
        uploadPresenter = new UploadPresenter(this);
        // Hot tags arrive through showHotTag, which appends them after the empty starting list
        // given to tagAdapter.
        uploadPresenter.loadHotTags();
        ArrayList<Tag> tags = new ArrayList<>();
        productAdapter = new PublishShowProductAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HeaderViewRecyclerAdapter recyclerAdapter = new HeaderViewRecyclerAdapter(
                productAdapter);
        // The footer holds the picture grid, the star mark, the item count, the description, the
        // video button and the tag flow. It sits below the order rows in mRecyclerView.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_publish_show_porduct, mRecyclerView, false);
        RecyclerView picRecyclerView = footerView.findViewById(R.id.picRecyclerView);
        starView = footerView.findViewById(R.id.starView);
        starView.setIntegerMark(true);
        // Whole-number marks starting at 10. This value goes to publishPost unless the user
        // changes it.
        starView.setStarMark(10);
        starView.setIndicate(false);
        productCountView = footerView.findViewById(R.id.product_count);
        descriptionEditText = footerView.findViewById(R.id.content);
        addVideoView = footerView.findViewById(R.id.addVideo);
        descriptionEditText.setOnClickListener(this);
        mTagEditText.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        addVideoView.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
        mBtnSelectProduct.setOnClickListener(this);
        FlowTagLayout tagLayout = footerView.findViewById(R.id.flow_layout);
        tagLayout.setVisibility(View.VISIBLE);
        tagAdapter = new TagAdapter(this);
        tagLayout.setAdapter(tagAdapter);
        tagAdapter.addTags(tags);
        // The adapter starts with the empty selectedImages and is later given imageItems through
        // setItems.
        imagePickerAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setAdapter(imagePickerAdapter);
        // Long-press dragging reorders the image grid. onDragEnd does nothing afterwards.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(imagePickerAdapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(picRecyclerView);
        recyclerAdapter.addFooterView(footerView);
        mRecyclerView.setAdapter(recyclerAdapter);
        picRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(picRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // A position equal to the number of chosen images is the cell after the last
                // image, which opens the picker. E.g. with nine allowed and four chosen, the limit
                // becomes 5.
                if (vh.getLayoutPosition() == imagePickerAdapter.getSelectedItems().size()) {
                    ImagePicker.getInstance().setSelectLimit(maxImageCount - imageItems.size());
                    //打开选择,本次允许选择的数量
                    Intent intent = new Intent(PublishShowProductActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } else {
                    //打开预览
                    Intent intentPreview = new Intent(PublishShowProductActivity.this, ImagePreviewDelActivity.class);
                    // The preview gets the current list and the tapped position. Its result comes
                    // back with request code 1003 and RESULT_CODE_BACK.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getSelectedItems());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, vh.getLayoutPosition());
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, 1003);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // When the pressed position is getItemCount() - 1 and fewer than maxImageCount images
                // are chosen, nothing happens; otherwise a drag starts with a 70 ms vibration.
                if (vh.getLayoutPosition() == imagePickerAdapter.getItemCount() - 1 && imagePickerAdapter.getSelectedItems().size() != maxImageCount) {

                } else {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.vibrate(PublishShowProductActivity.this, 70L);
                }
            }
        });
        tagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // Only the last tag cell opens the tag input. The other cells are left to the tag
                // adapter.
                if (position == tagAdapter.getCount() - 1) {
                    descriptionEditText.setFocusable(false);
                    mPublishLayout.setVisibility(View.VISIBLE);
                    CommonUtil.showSoftInput(mTagEditText);
                    mTagEditText.setFocusable(true);
                    mTagEditText.setFocusableInTouchMode(true);
                    mTagEditText.requestFocus();
                    tagInputShown = true;
                }
            }
        });
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The keyboard counts as open when the visible frame ends more than 200 px above
                // the root height, e.g. a root of 1920 and a bottom of 1100 give 820.
                Rect r = new Rect();
                mRootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = mRootLayout.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) {
                    mTagInputLayout.setVisibility(tagInputShown ? View.VISIBLE : View.GONE);
                    // The publish bar stays visible in both cases. Only the tag bar depends on the
                    // keyboard and tagInputShown.
                    mPublishLayout.setVisibility(View.VISIBLE);
                } else {
                    mTagInputLayout.setVisibility(View.GONE);
                    mPublishLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // A caller may pass orders in through the shared list. They are shown and then cleared so
        // that they are read only once.
        if (BeautyApp.getInstance().getOrderList() != null) {
            productAdapter.setItems(BeautyApp.getInstance().getOrderList());
            productAdapter.notifyDataSetChanged();
            BeautyApp.getInstance().setOrderList(null);
        }
        if (getIntent().hasExtra("orderComment")) {
            // A screen opened with "orderComment" hides the top bar. onUploadSuccess sends the
            // order count update only for this case.
            mTopBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploadProgress(String msg) {
        ToastUtil.showLong(msg);
        // Dismissed without a null check, because uploads start only after the publish click has
        // created the dialog.
        progressDialog.dismiss();
    }

    @Override
    public void showUploadedUrls(List<String> urlList) {
        // Without a video every url is an image url. With a video, the last three are the video,
        // its frame and the preview the presenter adds, e.g. u0,u1,u2,u3 send u0 as images, u1 to
        // u3 apart. This relies on the urls coming back in the order the files were sent.
        if (TextUtils.isEmpty(videoPath)) {
            uploadPresenter.publishPost(joinSelectedOrderIds(), starView.getStarMark(), getSelectedTagIds(), CommonUtil.joinList(urlList, ","), "", "", "",
                    descriptionEditText.getText().toString());
        }else {
            uploadPresenter.publishPost(joinSelectedOrderIds(), starView.getStarMark(), getSelectedTagIds(), CommonUtil.joinList(urlList.subList(0,urlList.size() - 3), ","), urlList.get(urlList.size() - 3),
                    urlList.get(urlList.size() - 2), urlList.get(urlList.size() - 1),
                    descriptionEditText.getText().toString());
        }
    }

    private boolean validatePost() {
        // At least one order and a description are needed. Tags, images and the video may be left
        // empty.
        if (productAdapter.getItems().size() == 0) {
            ToastUtil.showLong("请至少选择一个订单");
            return false;
        }
        if (TextUtils.isEmpty(descriptionEditText.getText().toString())) {
            ToastUtil.showLong("请输入描述内容");
            return false;
        }
        return true;
    }

    @Override
    public void showHotTag(HotTag hotTags) {
        // Hot tags are appended, so the tags already in the adapter stay first.
        tagAdapter.addTags(hotTags.getBody());
    }

    /**
     * Images are compressed with Luban inside the mapping function, and the consumer then uploads
     * all files in one call. A failure is logged, the progress dialog is closed and a message is shown.
     */
    private void compressAndUpload(List<String> filePaths, final String type) {//压缩并上传
        // bindToLifecycle ties the stream to this activity's lifecycle, so work still running when
        // the screen ends does not reach its views.
        Flowable.just(filePaths).compose(this.bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> photos) throws Exception {
                        // Compression runs on the io thread. The 100 passed to ignoreBy is Luban's
                        // size threshold, and images below it are left as they are.
                        return Luban.with(PublishShowProductActivity.this)
                                .load(photos)
                                .ignoreBy(100)
                                .get();
                    }
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        // The video and its frame are added after compression, so they are
                        // uploaded as they are. They go last, in the order that showUploadedUrls
                        // relies on.
                        if (!TextUtils.isEmpty(videoPath)) {
                            files.add(new File(videoPath));
                            // The frame is saved into the cache directory and named after the
                            // video file with ".jpg" added.
                            files.add(CommonUtil.saveBitmapToDir(videoFrame,getCacheDir().getPath(),videoFileName + ".jpg"));
                        }
                        uploadPresenter.uploadImages(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.logError(throwable.getMessage());
                        progressDialog.dismiss();
                        ToastUtil.showLong("提交失败");
                    }
                });
    }

    @Override
    public void onDragEnd() {}
}
