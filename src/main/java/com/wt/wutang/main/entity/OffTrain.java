/*
 * Holds one training entry: presence, offline and signed flags, sign info, title, cover image,
 * show and sign enable flags, and a sign window as begin and end text. It also has a training
 * name, a sign item, and gym name, address, logo and coordinates. Every field is an int or a
 * String, so standard Java serialization can write out the whole object. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding or removing a field changes that
 * id, and instances written before the change then fail to load. ScheduleEntity keeps one of these
 * in its train field.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class OffTrain implements Serializable {
    /**
     * Separate from isOfflineTrain and isTrainSign; all three are independent ints, so any
     * combination can be stored.
     */
    private int hasTrain;
    private int isOfflineTrain;
    private int isTrainSign;
    private String signInfo;
    private String title;
    private String coverImageUrl;
    private int isShow;
    private int enableSign;
    /**
     * Kept as plain text like signEndTime, so parsing and checking that begin comes first fall
     * outside this class.
     */
    private String signBeginTime;
    private String signEndTime;
    private String trainName;
    private String gymName;
    private String gymAddress;
    /**
     * Latitude and longitude are strings, so arithmetic or map use needs a parse first. For
     * example, Double.parseDouble fails on null or on non-numeric text such as an empty string.
     */
    private String gymLat;
    private String gymLng;
    private String gymLogo;
    /**
     * An int defaulting to 0, set independently of the sign flags above.
     */
    private int signItem;


    public int getHasTrain() {
        return hasTrain;
    }

    public void setHasTrain(int hasTrain) {
        this.hasTrain = hasTrain;
    }

    public int getIsOfflineTrain() {
        return isOfflineTrain;
    }

    public void setIsOfflineTrain(int isOfflineTrain) {
        this.isOfflineTrain = isOfflineTrain;
    }

    public int getIsTrainSign() {
        return isTrainSign;
    }

    public void setIsTrainSign(int isTrainSign) {
        this.isTrainSign = isTrainSign;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getEnableSign() {
        return enableSign;
    }

    public void setEnableSign(int enableSign) {
        this.enableSign = enableSign;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getGymName() {
        return gymName;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public String getGymAddress() {
        return gymAddress;
    }

    public void setGymAddress(String gymAddress) {
        this.gymAddress = gymAddress;
    }

    public String getGymLat() {
        return gymLat;
    }

    public void setGymLat(String gymLat) {
        this.gymLat = gymLat;
    }

    public String getGymLng() {
        return gymLng;
    }

    public void setGymLng(String gymLng) {
        this.gymLng = gymLng;
    }

    public String getGymLogo() {
        return gymLogo;
    }

    public void setGymLogo(String gymLogo) {
        this.gymLogo = gymLogo;
    }

    public int getSignItem() {
        return signItem;
    }

    public void setSignItem(int signItem) {
        this.signItem = signItem;
    }
}
