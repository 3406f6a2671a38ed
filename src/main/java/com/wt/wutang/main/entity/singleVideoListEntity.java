/*
 * Serializable wrapper around a list of VideoEntity; the setter and getter pass the same list
 * reference through unchanged.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class singleVideoListEntity implements Serializable {

    private ArrayList<VideoEntity> singleVideoList;

    public ArrayList<VideoEntity> getSingleVideoList() {
        return singleVideoList;
    }

    public void setSingleVideoList(ArrayList<VideoEntity> singleVideoList) {
        this.singleVideoList = singleVideoList;
    }
}
