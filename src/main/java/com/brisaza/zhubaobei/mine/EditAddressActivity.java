/*
 * Form for adding a shipping address or editing an existing one. initView fills the fields from a
 * parcelable "param" extra and remembers its id; save checks the required fields, builds an
 * AddressBody and calls the presenter's update when an id is present, or its add when there is
 * none. The presenter replies through showResult, which closes the screen, or through showError.
 * For the area field, the first tap posts a message to the handler, which starts one background
 * thread that parses province.json into three aligned lists; that thread then posts a message that
 * shows the picker on the main thread, and later taps show the picker directly.
 */
package com.brisaza.zhubaobei.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.presenter.AddressContract;
import com.brisaza.zhubaobei.mine.presenter.AddressPresenter;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.JsonBean;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GetJsonDataUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class EditAddressActivity extends RxBaseActivity implements AddressContract.View {
  @BindView(R.id.save)
  TextView mSave;
  @BindView(R.id.userName)
  EditText mUserName;
  @BindView(R.id.phone)
  EditText mPhone;
  @BindView(R.id.address)
  TextView mArea;
  @BindView(R.id.detailAddress)
  EditText mDetailAddress;
  @BindView(R.id.postcode)
  EditText mPostcode;

  private AddressPresenter presenter;
  /**
   * Stays null for a new address; a non-empty id switches setSave from add to update.
   */
  private String addressId = null;
  /**
   * provinces, cities and areas are parallel: cities.get(i) lists the city names of
   * provinces.get(i), and areas.get(i).get(j) lists the districts of that province's city j. The
   * picker relies on these indices matching.
   */
  private ArrayList<JsonBean> provinces = new ArrayList<>();
  private ArrayList<ArrayList<String>> cities = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
  /**
   * Becomes true only after the picker has been shown once from parsed data.
   */
  private boolean dataLoaded = false;
  private static final int MSG_PARSE_DATA = 1;
  private static final int MSG_SHOW_PICKER = 2;
  private static final int MSG_PARSE_FAILED = 3;
  /**
   * Non-null once parsing has started, so repeated taps before the parse finishes never start a
   * second thread.
   */
  private Thread parseThread;
  /**
   * Created during activity construction on the main thread, so every message, including the one
   * the worker posts, is handled on the UI thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_PARSE_DATA:
          if (parseThread == null) {
            parseThread = new Thread(new Runnable() {
              @Override
              public void run() {
                parseAddressData();
              }
            });
            parseThread.start();
          }
          break;
        case MSG_SHOW_PICKER:
          // The flag is set only here, so the file is parsed again only if the picker has never
          // been shown.
          showAreaPicker();
          dataLoaded = true;
          break;
        case MSG_PARSE_FAILED:
          Toast.makeText(EditAddressActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };

  private void showAreaPicker() {
    CommonUtil.hideSoftInput(mArea);
    // The selection is joined without separators: options (0, 1, 2) give province 0's name, then
    // its city 1, then that city's area 2.
    OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

      @Override
      public void onOptionsSelect(int options1, int option2, int options3, android.view.View v) {
        //返回的分别是三个级别的选中位置
        StringBuilder sb = new StringBuilder();
        sb.append(provinces.get(options1).getPickerViewText())
                .append(cities.get(options1).get(option2))
                .append(areas.get(options1).get(option2).get(options3));
        mArea.setText(sb.toString());
      }
    }).setTitleText("城市选择").setContentTextSize(20).build();

    pvOptions.setPicker(provinces, cities, areas);
    pvOptions.show();
  }

  /**
   * Checks run in order, and only the first empty field is reported; the postcode may be left
   * empty.
   */
  private boolean validateInputs() {
    if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
      ToastUtil.showLong("收件人不能为空");
      return false;
    }
    if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
      ToastUtil.showLong("手机号码不能为空");
      return false;
    }
    if (TextUtils.isEmpty(mArea.getText().toString().trim())) {
      ToastUtil.showLong("地区信息不能为空");
      return false;
    }
    if (TextUtils.isEmpty(mDetailAddress.getText().toString().trim())) {
      ToastUtil.showLong("详细地址不能为空");
      return false;
    }
    return true;
  }

  private void parseAddressData() {
    // Runs on the worker thread and fills the lists that the UI thread reads after MSG_SHOW_PICKER
    // arrives.
    String jsonString = new GetJsonDataUtil().getJson(this, "province.json");
    ArrayList<JsonBean> jsonBeans = parseJson(jsonString);
    // provinces is replaced as a whole, while cities and areas are appended to, one entry per
    // province.
    this.provinces = jsonBeans;
    /* 添加省份数据 */
    for (int i = 0; i < jsonBeans.size(); i++) {
      ArrayList<String> city = new ArrayList<>();
      // This local areas hides the field of the same name, which is why the field is written as
      // this.areas below.
      ArrayList<ArrayList<String>> areas = new ArrayList<>();
      for (int j = 0; j < jsonBeans.get(i).getCityList().size(); j++) {
        String cityName = jsonBeans.get(i).getCityList().get(j).getName();
        city.add(cityName);
        ArrayList<String> area = new ArrayList<>();
        // A city with no district list gets a single empty string, so index 0 always exists in the
        // picker's third column.
        if (jsonBeans.get(i).getCityList().get(j).getArea() != null && jsonBeans.get(i).getCityList().get(j).getArea().size() != 0) {
          for (int k = 0; k < jsonBeans.get(i).getCityList().get(j).getArea().size(); k++) {
            area.add(jsonBeans.get(i).getCityList().get(j).getArea().get(k));
          }
        } else {
          area.add("");
        }
        areas.add(area);
      }
      this.cities.add(city);
      this.areas.add(areas);
    }
    // Posted even when parseJson failed, so the failure toast and then a picker with whatever
    // entries were parsed both appear.
    handler.sendEmptyMessage(MSG_SHOW_PICKER);
  }

  @Override
  public void showError(String error) {
    ToastUtil.showLong(error);
  }

  @Override
  public void showResult(BaseWrap baseWrap) {
    ToastUtil.showLong("保存成功");
    finish();
  }

  @OnClick(R.id.addressLayout)
  void setAddressLayout() {
    if (dataLoaded) {
      // Once the data is loaded, later taps reuse the lists without parsing again.
      handler.sendEmptyMessage(MSG_SHOW_PICKER);
    } else {
      handler.sendEmptyMessage(MSG_PARSE_DATA);
    }
  }

  @OnClick(R.id.save)
  void setSave() {
    if (validateInputs()) {
      AddressBody addressBody = new AddressBody();
      addressBody.setMemberId(SpUtil.getInstance().getString("user_id"));
      addressBody.setArea(mArea.getText().toString().trim());
      addressBody.setAddress(mDetailAddress.getText().toString().trim());
      addressBody.setZip_code(mPostcode.getText().toString().trim());
      addressBody.setMobile(mPhone.getText().toString().trim());
      addressBody.setName(mUserName.getText().toString().trim());
      // Every save sends "N" as the default flag, whether the address is new or edited.
      addressBody.setDefault_flag("N");
      if (TextUtils.isEmpty(addressId)) {
        presenter.addAddress(addressBody);
      } else {
        addressBody.setId(addressId);
        presenter.updateAddress(addressBody);
      }
    }
  }

  @Override
  protected String resolveTitle() {
    return "我的地址";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_address;
  }

  /**
   * Converts each array element to a JsonBean with Gson. On any exception it stops, posts
   * MSG_PARSE_FAILED and returns the beans parsed so far; invalid JSON gives an empty list.
   */
  public ArrayList<JsonBean> parseJson(String jsonString) {
    ArrayList<JsonBean> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(jsonString);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
        detail.add(entity);
      }

    } catch (Exception e) {
      e.printStackTrace();
      handler.sendEmptyMessage(MSG_PARSE_FAILED);
    }
    return detail;
  }

  @Override
  protected void initView() {
    // dark status bar icons
    getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    mSave.setVisibility(android.view.View.VISIBLE);
    mSave.setText("保存");
    presenter = new AddressPresenter(this);
    // Edit mode: the passed address fills the form, and its id makes the next save an update.
    if (getIntent().hasExtra("param")) {
      AddressBody body = getIntent().getParcelableExtra("param");
      mUserName.setText(body.getName());
      mPhone.setText(body.getMobile());
      mArea.setText(body.getArea());
      mDetailAddress.setText(body.getAddress());
      mPostcode.setText(body.getZip_code());
      addressId = body.getId();
    }
  }

  @Override
  public void showAddressList(Address address) {
  }
}
