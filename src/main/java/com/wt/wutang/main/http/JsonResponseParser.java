/*
 * Turns JSON text into entity objects with fastjson and renders two entities back to JSON text.
 * The parse methods share one pattern: list results use parseArray on JSON array text, single
 * results use parseObject on JSON object text, and any exception is printed and swallowed. Null is
 * therefore the failure result that callers must check for. The class keeps no state, so one
 * instance can serve any number of calls. The two ToJson methods have no try block, so their
 * failures reach the caller.
 */
package com.wt.wutang.main.http;

import com.alibaba.fastjson.JSON;
import com.wt.wutang.main.entity.BannerEntity;
import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.entity.CommentEntity;
import com.wt.wutang.main.entity.DGOverivewEntity;
import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.entity.Gym;
import com.wt.wutang.main.entity.GymEntity;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.entity.MemberEntity;
import com.wt.wutang.main.entity.MessageWrapper;
import com.wt.wutang.main.entity.MonthBillEntity;
import com.wt.wutang.main.entity.MyReceiptEntity;
import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.entity.PackageEntity;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.entity.PunchDietEntity;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.entity.PushEntity;
import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.entity.ScanListEntity;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.entity.StatisticsEntity;
import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.entity.UpdatePackageWrapper;
import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.entity.VideoListEntity;
import com.wt.wutang.main.entity.receipt.Lesson;
import com.wt.wutang.main.entity.scheduleListEntity;
import com.wt.wutang.main.entity.singleVideoListEntity;

import java.util.List;

public class JsonResponseParser {

    /**
     * Expects JSON array text, and each element becomes a PackageEntity; text like [{...},{...}]
     * gives a two-item list, and an empty array gives an empty list rather than null.
     */
    public List<PackageEntity> getPackageList(String source){
        List<PackageEntity> list = null;
        try {
            list = JSON.parseArray(source, PackageEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Array parse into GymEntity items; getMapGymList reads the same kind of text into Gym objects
     * instead.
     */
    public List<GymEntity> getGymList(String source){
        List<GymEntity> list = null;
        try {
            list = JSON.parseArray(source, GymEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Array parse into BannerEntity items; a null result means the text failed to parse, not that
     * there are no banners.
     */
    public List<BannerEntity> getBannerList(String source){
        List<BannerEntity> list = null;
        try {
            list = JSON.parseArray(source, BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Object parse. JSON keys with no matching VideoListEntity property are skipped, and absent
     * keys leave fields at their defaults.
     */
    public VideoListEntity getVideo(String source){
        VideoListEntity video = null;
        try {
            video = JSON.parseObject(source, VideoListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }
    /**
     * Object parse into singleVideoListEntity, a different type from the VideoListEntity that
     * getVideo builds.
     */
    public singleVideoListEntity getNewVideo(String source){
        singleVideoListEntity video = null;
        try {
            video = JSON.parseObject(source, singleVideoListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video;
    }

    /**
     * Array parse into CommentEntity items, kept in the order they appear in source.
     */
    public List<CommentEntity> getComments(String source){
        List<CommentEntity> list = null;
        try {
            list = JSON.parseArray(source, CommentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Object parse into PersonEntity; PersonToJson converts in the other direction.
     */
    public PersonEntity getPerson(String source){
        PersonEntity entity = null;
        try {
            entity = JSON.parseObject(source, PersonEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Object parse into DGOverivewEntity; JSON array text here makes fastjson throw, which gives
     * null.
     */
    public DGOverivewEntity getDGOverview(String source){
        DGOverivewEntity dgOverivewEntity = null;
        try {
            dgOverivewEntity = JSON.parseObject(source, DGOverivewEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dgOverivewEntity;
    }

    /**
     * Builds a MemberEntity. DiagnoseToJson serializes a different type, MemberDetail, so the two
     * are not a round trip.
     */
    public MemberEntity getDiagnose(String source){
        MemberEntity memberEntity = null;
        try {
            memberEntity = JSON.parseObject(source, MemberEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberEntity;
    }

    /**
     * Array parse into ScheduleEntity items; getcost reads an object shape instead.
     */
    public List<ScheduleEntity> getScheduleList(String source){
        List<ScheduleEntity> list = null;
        try {
            list = JSON.parseArray(source, ScheduleEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns one scheduleListEntity object from JSON object text, not a list.
     */
    public scheduleListEntity  getcost(String source) {
        scheduleListEntity ss = null;
        try {
            ss = JSON.parseObject(source, scheduleListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Object parse into StatisticsEntity.
     */
    public StatisticsEntity getStatistic(String source){
        StatisticsEntity entity = null;
        try {
            entity = JSON.parseObject(source, StatisticsEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Object parse into ReceiptEntity; getReceiptList and getReceiptLessonList read array shapes
     * instead.
     */
    public ReceiptEntity getReceipt(String source){
        ReceiptEntity entity = null;
        try {
            entity = JSON.parseObject(source, ReceiptEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Array parse into MonthBillEntity items.
     */
    public List<MonthBillEntity> getRecords(String source){
        List<MonthBillEntity> list = null;
        try {
            list = JSON.parseArray(source, MonthBillEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Object parse into PlanWrapper.
     */
    public PlanWrapper getPlanWrapper(String source){
        PlanWrapper entity = null;
        try {
            entity = JSON.parseObject(source, PlanWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Object parse into CMBPay.
     */
    public CMBPay getCMBPay(String source){
        CMBPay entity = null;
        try {
            entity = JSON.parseObject(source, CMBPay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Object parse into PushEntity; text that is not a JSON object yields null.
     */
    public PushEntity getPushEntity(String source){
        PushEntity entity = null;
        try {
            entity = JSON.parseObject(source, PushEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Object parse into UpdateBean.
     */
    public UpdateBean getUpdateEntity(String source){
        UpdateBean updateBean = null;
        try {
            updateBean = JSON.parseObject(source, UpdateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateBean;
    }

    /**
     * Returns one ScanListEntity from JSON object text, not a Java list.
     */
    public ScanListEntity getScanList(String source){
        ScanListEntity list = null;
        try {
            list = JSON.parseObject(source, ScanListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Object parse into Share.
     */
    public Share getShare(String source){
        Share share = null;
        try {
            share = JSON.parseObject(source, Share.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return share;
    }

    /**
     * Object parse into DietEntity; getNewDiet reads a DietListEntity instead.
     */
    public DietEntity getDiet(String source){
        DietEntity dietEntity =null;
        try {
            dietEntity = JSON.parseObject(source, DietEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dietEntity;
    }
    /**
     * Object parse into DietListEntity.
     */
    public DietListEntity getNewDiet(String source){
        DietListEntity dietEntity =null;
        try {
            dietEntity = JSON.parseObject(source, DietListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dietEntity;
    }

    /**
     * Object parse into PunchDietEntity.
     */
    public PunchDietEntity getPunchDiet(String source){
        PunchDietEntity punchDietEntity =null;
        try {
            punchDietEntity = JSON.parseObject(source, PunchDietEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return punchDietEntity;
    }
    /**
     * Object parse into PunchShareEntity.
     */
    public PunchShareEntity getPunchShare(String source){
        PunchShareEntity punchDietEntity =null;
        try {
            punchDietEntity = JSON.parseObject(source, PunchShareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return punchDietEntity;
    }
    /**
     * Array parse into UpdatePackage items. getCurrentUpdateList reads an object wrapper instead,
     * and getUpdateList reads OnPackage items.
     */
    public List<UpdatePackage> getUpdate(String source){
        List<UpdatePackage> list = null;
        try {
            list = JSON.parseArray(source, UpdatePackage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Object parse into UpdateService.
     */
    public UpdateService getUpdateStatus(String source){
        UpdateService entity = null;
        try {
            entity = JSON.parseObject(source, UpdateService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Object parse into UpdatePackageWrapper.
     */
    public UpdatePackageWrapper getCurrentUpdateList(String source){
        UpdatePackageWrapper entity = null;
        try {
            entity = JSON.parseObject(source, UpdatePackageWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Array parse into MyReceiptEntity items.
     */
    public List<MyReceiptEntity> getReceiptList(String source){
        List<MyReceiptEntity> list = null;
        try {
            list = JSON.parseArray(source, MyReceiptEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Array parse into Lesson items.
     */
    public List<Lesson> getReceiptLessonList(String source){
        List<Lesson> list = null;
        try {
            list = JSON.parseArray(source, Lesson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Object parse into MessageWrapper, which is returned whole rather than as a list.
     */
    public MessageWrapper getMessageList(String source){
        MessageWrapper messageEntity=null;
        try {
            messageEntity = JSON.parseObject(source, MessageWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageEntity;
    }

    /**
     * Array parse into QNHistoryEntity items.
     */
    public List<QNHistoryEntity> getQingNiuList(String source){
        List<QNHistoryEntity> list = null;
        try {
            list = JSON.parseArray(source, QNHistoryEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Array parse into OnPackage items.
     */
    public List<OnPackage> getUpdateList(String source){
        List<OnPackage> list = null;
        try {
            list = JSON.parseArray(source, OnPackage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Object parse into TokenEntity.
     */
    public TokenEntity getToken(String source){
        TokenEntity entity = null;
        try {
            entity = JSON.parseObject(source, TokenEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * fastjson toJSON builds a JSON tree from the bean's properties and toString renders it as
     * compact text; nothing is caught here.
     */
    public String PersonToJson(PersonEntity source){
        return JSON.toJSON(source).toString();
    }
    /**
     * Same conversion as PersonToJson, applied to a MemberDetail.
     */
    public String DiagnoseToJson(MemberDetail source){
        return JSON.toJSON(source).toString();
    }
    /**
     * Array parse into Gym items, returning null when the text cannot be parsed.
     */
    public List<Gym> getMapGymList(String source) {
        List<Gym> gymList=null;
        try {
            gymList=JSON.parseArray(source,Gym.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return gymList;
    }

}
