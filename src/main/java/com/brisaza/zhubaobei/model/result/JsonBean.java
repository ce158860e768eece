/*
 * One province for a picker: getPickerViewText gives its name to the picker, and getCityList gives
 * each city with its list of area names, forming the three levels of a province, city and area
 * choice.
 */
package com.brisaza.zhubaobei.model.result;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json ("name", "city"): its cities, each with its areas.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
