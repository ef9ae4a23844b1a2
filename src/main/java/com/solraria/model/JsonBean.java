package com.solraria.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the province/city/area JSON asset read by the address picker. Filled by Gson,
 * which sets the fields directly.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The text the picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
