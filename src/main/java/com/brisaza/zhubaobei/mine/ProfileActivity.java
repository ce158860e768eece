/*
 * Edits the signed-in user's profile. initView fills the avatar, nickname, birthday and sex from
 * the last stored User, and pickers update the on-screen fields. Saving takes one of two paths,
 * chosen by avatarPath. Without a newly picked image, it validates the fields and sends the stored
 * avatar at once. With one, it compresses and uploads the image, and showUploadedImages repeats
 * the checks and sends the uploaded path. Sex is shown as a label but sent as the code "1", "2" or
 * "3". A successful update posts a sticky "rx_login" event and closes the screen.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.presenter.ProfileContract;
import com.brisaza.zhubaobei.mine.presenter.ProfilePresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.StyleItem;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.GlideImageLoader;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

public class ProfileActivity extends RxBaseActivity implements ProfileContract.View {

  /**
   * Request code for the image picker; onActivityResult accepts picked items only with this code.
   */
  public static final int REQUEST_PICK_AVATAR = 100;
  private ProfilePresenter presenter;
  @BindView(R.id.avatar) CircleImageView mAvatar;
  @BindView(R.id.userName) EditText mUserName;
  @BindView(R.id.sex) TextView mSexTextView;
  @BindView(R.id.birthday) TextView mBirthday;
  /**
   * Local path of the newly picked avatar. It stays null until a pick succeeds, and a non-null
   * value sends saving through compression and upload.
   */
  private String avatarPath;
  @BindView(R.id.materialButton_save_profile) MaterialButton materialButton_save_profile;

  @Override protected int getLayoutId() {
    return R.layout.activity_profile;
  }

  @Override protected String resolveTitle() {
    return "编辑资料";
  }

  /**
   * Compresses the picked images with Luban on a background thread, then hands the files to the
   * presenter on the main thread. bindToLifecycle ends the chain with the activity. Errors are
   * logged and shown to the user as a message.
   */
  private void compressAndUpload(List<String> paths) {
    Flowable.just(paths)
        .compose(bindToLifecycle())
        .observeOn(Schedulers.io())
        .map(new Function<List<String>, List<File>>() {
          @Override public List<File> apply(@NonNull List<String> list) throws Exception {
            // ignoreBy(100) leaves images under Luban's 100 KB threshold uncompressed. get() runs
            // synchronously, which is why this map sits on the io scheduler.
            return Luban.with(ProfileActivity.this).load(list).ignoreBy(100).get();
          }
        })
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<File>>() {
          @Override public void accept(@NonNull List<File> files) throws Exception {
            presenter.uploadImages(files);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            LogUtil.logError(throwable.getMessage());
            showUploadError("图片压缩失败");
          }
        });
  }

  /**
   * Configures the shared ImagePicker instance before each pick: camera shown, one image only, and
   * a circular crop with a 600 by 600 focus box and 200 by 200 output.
   */
  private void initImagePicker() {
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
    imagePicker.setShowCamera(true);
    imagePicker.setCrop(true);
    imagePicker.setSaveRectangle(false);
    imagePicker.setSelectLimit(1);
    imagePicker.setStyle(CropImageView.Style.CIRCLE); //裁剪框的形状
    imagePicker.setFocusWidth(600);
    imagePicker.setFocusHeight(600);
    imagePicker.setOutPutX(200);
    imagePicker.setOutPutY(200);
    imagePicker.setMultiMode(false);
  }

  @Override protected void initView() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    presenter = new ProfilePresenter(this);
    // Falls back to an empty User so the fields below can be filled even before any user is
    // stored.
    User user = DataSupport.findLast(User.class);
    if (user == null) {
      user = new User();
    }
    GlideHelper.loadAvatar(this, user.getAvatar(), mAvatar);
    mUserName.setText(user.getNickName());
    if (!TextUtils.isEmpty(user.getBirthday())) {
      // A stored text of "null" shows as blank. Otherwise only the first 10 characters are kept,
      // so "1990-05-20 00:00:00" shows as "1990-05-20". The value must therefore be at least 10
      // characters long.
      mBirthday.setText(user.getBirthday().equals("null") ? "" : user.getBirthday().substring(0, 10));
    }
    if (!TextUtils.isEmpty(user.getSex())) {
      // Codes "1" and "2" map to the male and female labels; any other non-empty code shows the
      // third, undisclosed label.
      switch (user.getSex()) {
        case "1":
          mSexTextView.setText("男");
          break;
        case "2":
          mSexTextView.setText("女");
          break;
        default:
          mSexTextView.setText("保密");
          break;
      }
    }
  }

  /**
   * Receives image paths after an upload. The nickname must be 1 to 10 characters after trimming,
   * and the first path becomes the avatar sent to updateProfile.
   */
  @Override public void showUploadedImages(List<String> paths) {
    String nickName = mUserName.getText().toString().trim();

    if (TextUtils.isEmpty(nickName) || nickName.length() > 10) {
      ToastUtil.showLong("用户名为空或者过长");
      return;
    }
    String sexString = mSexTextView.getText().toString().trim();
    // Maps the label back to a code: "男" gives "1", "女" gives "2", and any other text, including
    // blank, gives "3".
    switch (sexString) {
      case "男":
        sexString = "1";
        break;
      case "女":
        sexString = "2";
        break;
      default:
        sexString = "3";
    }
    //性别是必填项
    if (TextUtils.isEmpty(sexString) || sexString.length() > 10) {
      ToastUtil.showLong("性别不能为空");
      return;
    }

    String birthday = mBirthday.getText().toString().trim();

    presenter.updateProfile(nickName, paths.get(0), sexString, birthday);
  }

  @Override public void showProfileUpdated(BaseWrap wrap) {
    ToastUtil.showLong("保存成功");
    RxBus.getInstance().postStickyDefault("rx_login");
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result that carries picker items for REQUEST_PICK_AVATAR is used. The first item is
    // previewed at once, and its path is kept for the next save.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
        && requestCode == REQUEST_PICK_AVATAR) {
      ArrayList<ImageItem> images =
          (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
      Glide.with(this).load(images.get(0).path).into(mAvatar);
      avatarPath = images.get(0).path;
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Ends the Umeng page view started in onResume; both calls use the same "page5-mine" name so
    // the pair matches.
    MobclickAgent.onPageEnd("page5-mine");
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("page5-mine");
  }

  @OnClick(R.id.layout_address) void setAddressLayout() {
    startActivity(new Intent(this, AddressListActivity.class));
  }

  @OnClick(R.id.layout_avatar) void setAvatarLayout() {
    // ImagePicker.getInstance is shared, so its settings are applied right before the grid opens.
    initImagePicker();
    Intent intent = new Intent(this, ImageGridActivity.class);
    startActivityForResult(intent, ProfileActivity.REQUEST_PICK_AVATAR);
  }

  @OnClick(R.id.layout_birthday) void setBirthdayLayout() {
    // The type flags keep year, month and day and drop hour, minute and second. The date is
    // written as yyyy-MM-dd, the same 10-character form that initView shows.
    TimePickerView pickerView =
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            mBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
          }
        }).setType(new boolean[] { true, true, true, false, false, false }).build();
    pickerView.setDate(Calendar.getInstance());
    pickerView.show();
  }

  @OnClick(R.id.btn_save) void setBtnSave() {
    // No new avatar: validate the fields here and resend the avatar URL of the last stored User
    // along with the current fields.
    if (TextUtils.isEmpty(avatarPath)) {
      String nickName = mUserName.getText().toString().trim();

      if (TextUtils.isEmpty(nickName) || nickName.length() > 10) {
        ToastUtil.showLong("用户名为空或者过长");
        return;
      }
      // The sex label is checked before it is mapped to a code, so a blank field is rejected here.
      String sexString = mSexTextView.getText().toString().trim();
      //性别是必填项
      if (TextUtils.isEmpty(sexString) || sexString.length() > 10) {
        ToastUtil.showLong("性别不能为空");
        return;
      }
      User user = DataSupport.findLast(User.class);
      String avatar = user.getAvatar();
      String birthday = mBirthday.getText().toString().trim();
      switch (sexString) {
        case "男":
          sexString = "1";
          break;
        case "女":
          sexString = "2";
          break;
        default:
          sexString = "3";
      }
      presenter.updateProfile(nickName, avatar, sexString, birthday);
    } else {
      // A new avatar goes through compressAndUpload; the nickname check and the update call for
      // this path are in showUploadedImages.
      List<String> paths = new ArrayList<>();
      paths.add(avatarPath);
      compressAndUpload(paths);
    }
  }

  @OnClick(R.id.sex) void setSexLayout() {
    final List<StyleItem> sexOptions = new ArrayList<>();

    sexOptions.add(new StyleItem("1", "男"));
    sexOptions.add(new StyleItem("2", "女"));
    sexOptions.add(new StyleItem("3", "保密"));

    OptionsPickerView pvOptions =
        new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // options1 indexes sexOptions, so the picked item's picker text becomes the label that
            // is later mapped to "1", "2" or "3".
            mSexTextView.setText(sexOptions.get(options1).getPickerViewText());
          }
        }).build();
    pvOptions.setPicker(sexOptions);
    pvOptions.show();
  }

  @Override public void showMessage(String message) {
    ToastUtil.showLong(message);
  }

  @Override public void showUploadError(String message) {
    ToastUtil.showLong(message);
  }
}
