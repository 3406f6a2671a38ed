/*
 * Holds a city's name and its districts; the district list starts empty and the getter returns
 * that same list, so callers fill it by adding to it.
 */
package com.wt.wutang.main.widget.province.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city (市) and its districts.
 */
public class CityModel {

    private String name;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
