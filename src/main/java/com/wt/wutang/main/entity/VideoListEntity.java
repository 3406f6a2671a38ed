/*
 * Two public lists of VideoEntity, kept apart by field; both are null until assigned.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class VideoListEntity implements Serializable {
    public List<VideoEntity> singleVideoList;
    public List<VideoEntity> doubleVideoList;
}
