/*
 * Describes one video: title, link, cover image and description as text, plus int values for
 * finish flag, sort position, duration, rest time and a schedule video id. VideoListEntity groups
 * these into two lists. Every field is an int or a String, so standard serialization covers the
 * object. No serialVersionUID is declared, so changing the fields breaks loading of older
 * serialized instances.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    private String title;
    private String url;
    /**
     * An int, 0 until set, with no limit to 0 and 1.
     */
    private int isFinish;
    /**
     * Nothing here sorts by this value, so a list keeps the order it was built in unless the
     * caller sorts, for example by comparing getSort() values.
     */
    private int sort;
    private int videoTime;
    /**
     * The underscore carries into getImage_url and setImage_url, unlike imageUrl in NewDietEntity.
     */
    private String image_url;

    private String videoDescription;
    private int restTime;

    /**
     * Independent of sort, so two entries may share one and differ in the other.
     */
    private int videoScheduleVideoId;

    public int getVideoScheduleVideoId() {
        return videoScheduleVideoId;
    }

    public void setVideoScheduleVideoId(int videoScheduleVideoId) {
        this.videoScheduleVideoId = videoScheduleVideoId;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
