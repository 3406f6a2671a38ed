/*
 * Holds a province's name and its cities; the city list starts empty and the getter hands out that
 * same list, which callers such as the parser add to.
 */
package com.wt.wutang.main.widget.province.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province (省) and its cities.
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
