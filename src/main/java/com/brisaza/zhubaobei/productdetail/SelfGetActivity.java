/*
 * Lets the user pick a self-pickup point. At start it loads points for a fixed default province
 * and city and lists them; tapping a point returns its id and address as the activity result and
 * finishes. Tapping the area label opens a province/city picker. The first time, the region data
 * is parsed from "province.json" on a worker thread, and a main-thread Handler coordinates the
 * start, done and failure messages. Choosing a city updates the label and reloads the points for
 * that province and city.
 */
package com.brisaza.zhubaobei.productdetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.SelfGetBody;
import com.brisaza.zhubaobei.model.result.JsonBean;
import com.brisaza.zhubaobei.model.result.SelfGet;
import com.brisaza.zhubaobei.productdetail.adapter.SelfGetListAdapter;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GetJsonDataUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class SelfGetActivity extends RxBaseActivity {

    /**
     * Message codes sent to handler: start parsing, parsing finished (show picker), parsing failed
     * (toast).
     */
    private static final int MSG_START_PARSE = 1;
    private static final int MSG_PARSE_DONE = 2;
    private static final int MSG_PARSE_FAILED = 3;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.barTitle)
    TextView mTitle;
    @BindView(R.id.area)
    TextView mArea;

    private SelfGetListAdapter adapter;
    /**
     * Created only once; the null check keeps a repeated MSG_START_PARSE from starting a second
     * parse thread.
     */
    private Thread parseThread;

    /**
     * The three lists run in parallel: index i in each refers to the same province, and cities and
     * areas get one entry per province in parse order.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * Set once the picker has been shown after parsing, so later taps on the area label reuse the
     * parsed data.
     */
    private boolean dataLoaded = false;

    /**
     * Created with the activity on the main thread, so handleMessage runs there; this lets the
     * worker thread ask for the picker or a toast without touching views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PARSE:
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseRegions();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                // showCityPicker runs before the flag is set, but both happen on the main thread,
                // so no tap can be handled in between.
                case MSG_PARSE_DONE:
                    showCityPicker();
                    dataLoaded = true;
                    break;
                case MSG_PARSE_FAILED:
                    Toast.makeText(SelfGetActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_get;
    }

    @Override
    protected void initView() {
        mTitle.setText("选择自提点");

        // The response is delivered through the main-thread scheduler after initView returns, so
        // adapter is already assigned when the callback uses it.
        loadSelfLiftPoints("湖北省", "武汉市");

        adapter = new SelfGetListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The result carries "addressId" and "address" under
                // SettleBillActivity.RESULT_CODE_SELF_GET for the calling screen to read.
                Intent intent = new Intent();
                intent.putExtra("addressId", adapter.getItems().get(position).getId());
                intent.putExtra("address", adapter.getItems().get(position).getSelf_lift());
                setResult(SettleBillActivity.RESULT_CODE_SELF_GET, intent);
                finish();
            }
        });
    }

    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + cities.get(options1).get(option2);
                // The label is the province and city names joined with no separator, for example
                // "湖北省" and "武汉市" give "湖北省武汉市".
                mArea.setText(tx);

                loadSelfLiftPoints(provinces.get(options1).getPickerViewText(),
                        cities.get(options1).get(option2));
            }
        }).setTitleText("城市选择").setContentTextSize(20).build();

        // cities.get(i) must belong to provinces.get(i); parseRegions adds one city list per
        // province in the same order.
        pvOptions.setPicker(provinces, cities);
        // The picker shows two levels; option2 indexes the city list of the province chosen by
        // options1.
        pvOptions.show();
    }

    /**
     * Runs on parseThread: it reads the JSON text, converts it to province beans, fills the
     * parallel lists, then posts MSG_PARSE_DONE to the main thread.
     */
    private void parseRegions() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();

        String JsonData = getJsonDataUtil.getJson(this, "province.json");

        ArrayList<JsonBean> jsonBean = parseJson(JsonData);//用Gson 转成实体

        // provinces is replaced outright, while cities and areas below are appended to.
        provinces = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    City_AreaList.add("");
                }else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cities.add(CityList);

            /**
             * 添加地区数据
             */
            areas.add(Province_AreaList);
        }

        handler.sendEmptyMessage(MSG_PARSE_DONE);
    }

    @OnClick(R.id.area)
    void setAddressLayout() {
        // Once data is loaded, a tap re-shows the picker through the same message without parsing
        // again.
        if (dataLoaded) {
            handler.sendEmptyMessage(MSG_PARSE_DONE);
        } else {
            handler.sendEmptyMessage(MSG_START_PARSE);
        }
    }

    /**
     * Each object of the JSON array is turned into a JsonBean with Gson. On any exception it posts
     * MSG_PARSE_FAILED and returns the beans parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseJson(String jsonData2) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(jsonData2);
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

    private void loadSelfLiftPoints(String province, String city) {
        // The same four values go both into the map, which is turned into signed request
        // parameters, and into the request body; memberId comes from the stored "user_id".
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("city", city);
        map.put("province", province);
        map.put("memberId", SpUtil.getInstance().getString("user_id"));

        SelfGetBody body = new SelfGetBody();
        body.setCity(city);
        body.setMemberId(SpUtil.getInstance().getString("user_id"));
        body.setProvince(province);
        body.setPlatform("ANDROID");
        // The request is tied to the activity's lifecycle, runs on the io scheduler, and delivers
        // its result on the main thread where the adapter can be updated.
        RetrofitHelper.createBeautyService()
                .querySelfShip(CommonUtil.buildSignedParams(map), body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelfGet>() {
                    @Override
                    public void accept(@NonNull SelfGet selfGet) throws Exception {
                        // Only header code "0000" replaces the list; any other code, or a request
                        // error, is only logged and the current list stays shown.
                        if (selfGet.getHeader().getErrcode().equals("0000")) {
                            adapter.setItems(selfGet.getBody());
                            adapter.notifyDataSetChanged();
                        } else {
                            LogUtil.logDebug(selfGet.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.logDebug(throwable.getMessage());
                    }
                });
    }
}
