/*
 * Builds a province, city and district tree from SAX start-element events alone. province and city
 * point at the most recently opened elements and stay set after their end tags, as no end handler
 * is overridden; each new city joins the current province and each district joins the current
 * city. getDataList returns the list being filled, so it is complete only after parsing has
 * finished.
 */
package com.wt.wutang.main.widget.province.service;

import com.wt.wutang.main.widget.province.model.CityModel;
import com.wt.wutang.main.widget.province.model.DistrictModel;
import com.wt.wutang.main.widget.province.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler reading the address data file: &lt;province name&gt; holding &lt;city name&gt;
 * holding &lt;district name zipcode/&gt; elements.
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matching is on qName, so element names must appear without a namespace prefix; a missing
        // attribute leaves the name or postcode null.
        if ("province".equals(qName)) {
            province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName) && province != null) {
            city = new CityModel();
            city.setName(attributes.getValue("name"));
            province.getCityList().add(city);
        } else if ("district".equals(qName) && city != null) {
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
