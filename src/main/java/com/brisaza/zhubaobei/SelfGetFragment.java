/*
 * Lets the user pick a self-pickup store, first listing the stores for a default province and city
 * and then reloading for any province and city picked in a three-level region picker. Clicking the
 * area label sends a message to the handler. The first click starts a worker thread that reads
 * province.json from the assets, parses it and fills three index-parallel lists, then posts back
 * so the picker opens on the handler's thread. Later clicks reuse the filled lists. Each picker
 * selection writes the region into the label and runs the same signed store query as the default
 * query, and its result replaces the adapter's items.
 */
package com.brisaza.zhubaobei;

import android.os.Bundle;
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
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;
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

public class SelfGetFragment extends RxBaseDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.barTitle)
    TextView mTitle;
    @BindView(R.id.area)
    TextView mArea;
    //省
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    //市
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    //区
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * The lists above are parallel by index: cities.get(p) and areas.get(p) belong to
     * provinces.get(p), and areas.get(p).get(c) to city c of that province; they are filled on the
     * worker thread and read on the handler's thread only after MSG_CITIES_READY is posted.
     */
    private static final int MSG_LOAD_CITIES = 1;
    private static final int MSG_CITIES_READY = 2;
    private static final int MSG_PARSE_FAILED = 3;
    /**
     * Stays non-null once the first load starts, so a second MSG_LOAD_CITIES sent before loading
     * ends cannot start another parse that would append duplicate provinces to cities and areas.
     */
    private Thread cityThread;
    /**
     * Written only on the handler's thread once a picker has been shown, so later clicks go
     * straight to MSG_CITIES_READY.
     */
    private boolean citiesReady = false;
    private SelfGetListAdapter adapter;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this fragment, so
     * messages posted from the worker thread run there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_CITIES:
                    if (cityThread == null) {
                        /*
                         * 注意：解析数据非常耗时，建议使用线程异步处理，保证UI线程不会阻塞
                         */
                        cityThread = new Thread(new Runnable() { // 子线程中解析省市区数据
                            @Override
                            public void run() {
                                loadCityLists();
                            }
                        });
                        cityThread.start();
                    }
                    break;

                case MSG_CITIES_READY:// 策略：用户点击的时候才会触发弹出菜单操作，此时数据也早已经解析好
                    showCityPicker();
                    citiesReady = true;
                    break;

                // A parse failure does not stop loadCityLists, which still posts MSG_CITIES_READY,
                // so the toast can be followed by a picker built from partial or empty lists.
                case MSG_PARSE_FAILED:
                    Toast.makeText(getActivity(), "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Builds a new picker on every call and hands it the three lists, which must stay
     * index-aligned at every level.
     */
    private void showCityPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String area = provinces.get(options1).getPickerViewText() + cities.get(options1).get(option2);
                // The third-level position is ignored; the label joins province and city with no
                // separator, for example "广东省" + "广州市" gives "广东省广州市", and the store query uses
                // those same two names.
                mArea.setText(area);
                queryStores(provinces.get(options1).getPickerViewText(), cities.get(options1).get(option2));
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .build();

        pvNoLinkOptions.setPicker(provinces, cities, areas);//三级选择器
        pvNoLinkOptions.show();
    }


    /**
     * Runs on the worker thread only and appends to cities and areas, so it must run once per
     * fragment instance to keep the lists aligned with provinces.
     */
    private void loadCityLists() {

        String JsonData = new GetJsonDataUtil().getJson(getActivity(), "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseCities(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        provinces = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // For example, a province with city X (areas A, B) and city Y (no areas) adds
                    // [X, Y] to cities and [[A, B], [""]] to areas.
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cities.add(cityList);

            /**
             * 添加地区数据
             */
            areas.add(province_AreaList);
        }

        // Hands control back to the handler's thread, where the picker is shown and citiesReady is
        // set.
        handler.sendEmptyMessage(MSG_CITIES_READY);
    }

    @OnClick(R.id.area)
    void setAddressLayout() {
        // Until the first load finishes, each click sends MSG_LOAD_CITIES, which the cityThread
        // check turns into at most one load.
        if (citiesReady) {
            handler.sendEmptyMessage(MSG_CITIES_READY);
        } else {
            handler.sendEmptyMessage(MSG_LOAD_CITIES);
        }
    }


    /**
     * Shows the stores of a fixed default region as soon as the view is ready; the user can change
     * the region later through the picker.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitle.setText("选择自提点");
        // 默认查询广州市的自提点
        queryStores("广东省", "广州市");
        adapter = new SelfGetListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The same four values go both into the map passed to CommonUtil.buildSignedParams and into
     * the request body.
     */
    private void queryStores(String province, String city) {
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
        // The request runs on the io scheduler and is delivered on the main thread;
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        RetrofitHelper.createBeautyService().querySelfShip(CommonUtil.buildSignedParams(map), body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelfGet>() {
                    @Override
                    public void accept(@NonNull SelfGet selfGet) throws Exception {
                        // Only errcode "0000" counts as success, and then the adapter's items are
                        // replaced by the returned body and the list is redrawn.
                        if (selfGet.getHeader().getErrcode().equals("0000")) {
                            adapter.setItems(selfGet.getBody());
                            adapter.notifyDataSetChanged();
                        } else {
                            // On any other code the message is only logged and the list keeps its
                            // previous items.
                            LogUtil.logError(selfGet.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network and conversion errors are only logged; the user sees no change.
                        LogUtil.logError(throwable.getMessage());

                    }
                });
    }

    /**
     * Each array element is converted on its own; the first exception, such as malformed JSON or a
     * non-object element for which optJSONObject returns null, stops the loop, posts
     * MSG_PARSE_FAILED and returns the entries converted so far.
     */
    public ArrayList<JsonBean> parseCities(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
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
    protected int getLayoutId() {
        return R.layout.fragment_self_get;
    }
}
