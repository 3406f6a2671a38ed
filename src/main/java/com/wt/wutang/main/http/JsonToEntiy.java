/*
 * Turns JSON text from server responses into entity objects and lists with fastjson, and turns two
 * entity types back into JSON text. Every parse method follows one pattern. List results use
 * JSON.parseArray and single results use JSON.parseObject, each inside a try block that prints the
 * stack trace and returns null on any exception. The class keeps no fields, so its methods depend
 * only on their argument. PerInfoLoader, QiniuLoader and UpLoadImageLoader each create their own
 * instance. Callers must null-check every result, because an unreadable body and a failed parse
 * both come back as null.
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

/**
 * json解析类
 */
public class JsonToEntiy {

    /**
     * 获取套餐列表
     *
     * @param response
     * @return
     */
    public List<PackageEntity> getPackageList(String response) {
        // Declared without a value, so each branch below must assign it before the return; the
        // compiler enforces this.
        List<PackageEntity> packageEntityList;
        try {
            // parseArray needs the whole string to be a JSON array text; for example,
            // [{...},{...}] gives a two-element list. Text that isn't an array fails to parse and
            // lands in the catch.
            packageEntityList = JSON.parseArray(response, PackageEntity.class);
        } catch (Exception e) {
            // The failure is only printed to standard error; the caller gets no message and sees
            // nothing but the null.
            e.printStackTrace();
            // Null, not an empty list, signals failure, so a caller can tell an unreadable body
            // from an array that was really empty.
            packageEntityList = null;
        }
        return packageEntityList;
    }

    /**
     * 获取场馆列表
     *
     * @param response
     * @return
     */
    public List<GymEntity> getGymList(String response) {
        List<GymEntity> gymEntityList;
        try {
            // Same array contract as getPackageList, but for GymEntity; getGymList2 at the end of
            // the class reads into the Gym type instead.
            gymEntityList = JSON.parseArray(response, GymEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            gymEntityList = null;
        }
        return gymEntityList;
    }

    /**
     * 获取轮播图列表
     *
     * @param response
     * @return
     */
    public List<BannerEntity> getBannerList(String response) {
        List<BannerEntity> bannerEntityList;
        try {
            // Each array element becomes one BannerEntity, in the order the elements appear in the
            // text.
            bannerEntityList = JSON.parseArray(response, BannerEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            bannerEntityList = null;
        }
        return bannerEntityList;
    }

    /**
     * 获取单次课程视频列表
     *
     * @param response
     * @return
     */
    public VideoListEntity getVideo(String response) {
        VideoListEntity entity;
        try {
            // parseObject maps JSON fields onto VideoListEntity by name; fields missing from the
            // text keep the entity's default values.
            entity = JSON.parseObject(response, VideoListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    //新组合课程视频列表
    public singleVideoListEntity getNewVideo(String response) {
        singleVideoListEntity entity;
        try {
            // Reads the single-object form into singleVideoListEntity, alongside getVideo, which
            // reads VideoListEntity.
            entity = JSON.parseObject(response, singleVideoListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    /**
     * 获取评论
     *
     * @param response
     * @return
     */
    public List<CommentEntity> getComments(String response) {
        List<CommentEntity> commentEntityList;
        try {
            // An empty array text "[]" gives an empty list here, not null; only a failed parse
            // yields null.
            commentEntityList = JSON.parseArray(response, CommentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            commentEntityList = null;
        }
        return commentEntityList;
    }

    /**
     * 获取个人信息
     *
     * @param response
     * @return
     */
    public PersonEntity getPerson(String response) {
        PersonEntity entity;
        try {
            // Produces the same type that PersonToJson turns back into text.
            entity = JSON.parseObject(response, PersonEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    /**
     * 获取DG信息
     *
     * @param response
     * @return
     */
    public DGOverivewEntity getDGOverview(String response) {
        DGOverivewEntity entity;
        try {
            // Reads one object into DGOverivewEntity; on failure the result is null, as in every
            // other parse method.
            entity = JSON.parseObject(response, DGOverivewEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    /**
     * 获取诊断评估结果
     *
     * @param response
     * @return
     */
    public MemberEntity getDiagnose(String response) {
        MemberEntity entity;
        try {
            // The result type is MemberEntity, while DiagnoseToJson serializes a different type,
            // MemberDetail, so these two methods do not form a round trip.
            entity = JSON.parseObject(response, MemberEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    /**
     * 获取上课记录
     *
     * @param response
     * @return
     */
    public List<ScheduleEntity> getScheduleList(String response) {
        List<ScheduleEntity> scheduleEntityList;
        try {
            // Array form: each element of the response array becomes one ScheduleEntity.
            scheduleEntityList = JSON.parseArray(response, ScheduleEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            scheduleEntityList = null;
        }
        return scheduleEntityList;
    }

    public scheduleListEntity getcost(String response) {
        scheduleListEntity scheduleEntityList;
        try {
            // Returns a single scheduleListEntity object, not a list, even though the local
            // variable is named like one.
            scheduleEntityList = JSON.parseObject(response, scheduleListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            scheduleEntityList = null;
        }
        return scheduleEntityList;
    }

    /**
     * 获取统计信息
     *
     * @param response
     * @return
     */
    public StatisticsEntity getStatistic(String response) {
        StatisticsEntity statisticsEntity;
        try {
            // One object is read into StatisticsEntity; text that is an array rather than an
            // object is a parse failure here.
            statisticsEntity = JSON.parseObject(response, StatisticsEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            statisticsEntity = null;
        }
        return statisticsEntity;
    }

    /**
     * 获取小票信息
     *
     * @param response
     * @return
     */
    public ReceiptEntity getReceipt(String response) {
        ReceiptEntity receiptEntity;
        try {
            // Reads one ReceiptEntity; getReceiptList below reads an array of a different type,
            // MyReceiptEntity.
            receiptEntity = JSON.parseObject(response, ReceiptEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            receiptEntity = null;
        }
        return receiptEntity;
    }

    /**
     * 获取月账单信息
     *
     * @param response
     * @return
     */
    public List<MonthBillEntity> getRecords(String response) {
        List<MonthBillEntity> monthBillEntityList;
        try {
            // Array form: each element becomes one MonthBillEntity.
            monthBillEntityList = JSON.parseArray(response, MonthBillEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            monthBillEntityList = null;
        }
        return monthBillEntityList;
    }

    /**
     * 获取课程计划信息
     *
     * @param response
     * @return
     */
    public PlanWrapper getPlanWrapper(String response) {
        PlanWrapper planWrapper;
        try {
            // The whole body maps onto a single PlanWrapper, so any nested lists come from the
            // wrapper's own fields.
            planWrapper = JSON.parseObject(response, PlanWrapper.class);

        } catch (Exception e) {
            e.printStackTrace();
            planWrapper = null;
        }
        return planWrapper;
    }

    /**
     * 获取招行支付信息
     *
     * @param response
     * @return
     */
    public CMBPay getCMBPay(String response) {
        CMBPay cmbPay;
        try {
            // Reads one CMBPay object; null means the text could not be parsed.
            cmbPay = JSON.parseObject(response, CMBPay.class);
        } catch (Exception e) {
            e.printStackTrace();
            cmbPay = null;
        }
        return cmbPay;
    }

    /**
     * 获取推送消息实体
     *
     * @param s
     * @return
     */
    public PushEntity getPushEntity(String s) {
        PushEntity pushEntity;
        try {
            // Takes any raw string rather than only a response body; a malformed payload yields
            // null instead of an exception reaching the caller.
            pushEntity = JSON.parseObject(s, PushEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            pushEntity = null;
        }
        return pushEntity;
    }

    /**
     * 获取升级消息实体
     *
     * @param s
     * @return
     */
    public UpdateBean getUpdateEntity(String s) {
        UpdateBean updateEntity;
        try {
            // The result type is UpdateBean, despite the local variable's name.
            updateEntity = JSON.parseObject(s, UpdateBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            updateEntity = null;
        }
        return updateEntity;
    }

    /**
     * 获取扫一扫列表
     *
     * @param response
     * @return
     */
    public ScanListEntity getScanList(String response) {
        ScanListEntity scanListEntity;
        try {
            // A single ScanListEntity object is expected, not an array, even though the name
            // mentions a list.
            scanListEntity = JSON.parseObject(response, ScanListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            scanListEntity = null;
        }
        return scanListEntity;
    }

    /**
     * 获取分享信息
     *
     * @param response
     * @return
     */
    public Share getShare(String response) {
        Share share;
        try {
            share = JSON.parseObject(response, Share.class);
        } catch (Exception e) {
            e.printStackTrace();
            share = null;
        }
        return share;
    }

    /**
     * 获取个人饮食计划
     *
     * @param response
     * @return
     */
    public DietEntity getDiet(String response) {
        DietEntity dietEntity;
        try {
            dietEntity = JSON.parseObject(response, DietEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            dietEntity = null;
        }
        return dietEntity;
    }

    public DietListEntity getNewDiet(String response) {
        DietListEntity dietEntity;
        try {
            // Counterpart of getDiet that reads the body into DietListEntity instead of
            // DietEntity.
            dietEntity = JSON.parseObject(response, DietListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            dietEntity = null;
        }
        return dietEntity;
    }

    public PunchDietEntity getPunchDiet(String response) {
        PunchDietEntity entity;
        try {
            // Single-object parse into PunchDietEntity.
            entity = JSON.parseObject(response, PunchDietEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }

    public PunchShareEntity getPunchShare(String response) {
        PunchShareEntity entity;
        try {
            // Single-object parse into PunchShareEntity.
            entity = JSON.parseObject(response, PunchShareEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;

    }

    /**
     * 获取需要下载的包
     *
     * @param response
     * @return
     */

    public List<UpdatePackage> getUpdate(String response) {
        List<UpdatePackage> updateStock;
        try {
            // Array of UpdatePackage elements; getCurrentUpdateList reads a single
            // UpdatePackageWrapper, and getUpdateList reads OnPackage elements.
            updateStock = JSON.parseArray(response, UpdatePackage.class);
        } catch (Exception e) {
            e.printStackTrace();
            updateStock = null;
        }
        return updateStock;
    }

    /**
     * 获取包的更新状态
     *
     * @param response
     * @return
     */
    public UpdateService getUpdateStatus(String response) {
        UpdateService updateService;
        try {
            // Reads one UpdateService object.
            updateService = JSON.parseObject(response, UpdateService.class);
        } catch (Exception e) {
            e.printStackTrace();
            updateService = null;
        }
        return updateService;
    }

    /**
     * 获取更新包的信息
     *
     * @param response
     * @return
     */
    public UpdatePackageWrapper getCurrentUpdateList(String response) {
        UpdatePackageWrapper updatePackageWrapper;
        try {
            // Single-object form, unlike getUpdate, which expects a bare array.
            updatePackageWrapper = JSON.parseObject(response, UpdatePackageWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
            updatePackageWrapper = null;
        }
        return updatePackageWrapper;
    }

    /**
     * 获取用户课程小票
     *
     * @param response
     * @return
     */
    public List<MyReceiptEntity> getReceiptList(String response) {
        List<MyReceiptEntity> receiptEntityList;
        try {
            // Array form: each element becomes one MyReceiptEntity.
            receiptEntityList = JSON.parseArray(response, MyReceiptEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            receiptEntityList = null;
        }
        return receiptEntityList;
    }

    public List<Lesson> getReceiptLessonList(String response) {
        List<Lesson> receiptLessonEntityList;
        try {
            // Array of Lesson elements, the type from the receipt package.
            receiptLessonEntityList = JSON.parseArray(response, Lesson.class);
        } catch (Exception e) {
            e.printStackTrace();
            receiptLessonEntityList = null;
        }
        return receiptLessonEntityList;
    }

    /**
     * 用户消息列表
     *
     * @param response
     * @return
     */
    public MessageWrapper getMessageList(String response) {
        MessageWrapper messageEntityList;
        try {
            // The message list arrives wrapped in one object, so this uses parseObject rather than
            // parseArray.
            messageEntityList = JSON.parseObject(response, MessageWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
            messageEntityList = null;
        }
        return messageEntityList;
    }

    public List<QNHistoryEntity> getQingNiuList(String json) {
        List<QNHistoryEntity> qnListEntity;
        try {
            // Array form into QNHistoryEntity, with the parameter named json rather than response.
            qnListEntity = JSON.parseArray(json, QNHistoryEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            qnListEntity = null;
        }
        return qnListEntity;
    }

    /**
     * 获取更新列表
     *
     * @param response
     * @return
     */
    public List<OnPackage> getUpdateList(String response) {
        List<OnPackage> updateList;
        try {
            updateList = JSON.parseArray(response, OnPackage.class);
        } catch (Exception e) {
            e.printStackTrace();
            updateList = null;
        }
        return updateList;
    }

    /**
     * 获取token
     *
     * @param response
     * @return
     */
    public TokenEntity getToken(String response) {
        TokenEntity tokenEntity;
        try {
            // QiniuLoader passes its response body here and forwards the result, null included, to
            // its success listener.
            tokenEntity = JSON.parseObject(response, TokenEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            tokenEntity = null;
        }
        return tokenEntity;
    }

    /**
     * 个人实体转字符串
     *
     * @param entity
     * @return
     */
    public String PersonToJson(PersonEntity entity) {
        // JSON.toJSON first builds a JSON tree from the entity's properties, and toString renders
        // it as text. Unlike the parse methods, nothing is caught here, so a serialization error
        // reaches the caller.
        String json = JSON.toJSON(entity).toString();
        return json;
    }

    /**
     * 诊断实体转字符串
     *
     * @param entity
     * @return
     */
    public String DiagnoseToJson(MemberDetail entity) {
        // Same conversion as PersonToJson, applied to MemberDetail rather than the MemberEntity
        // returned by getDiagnose.
        String json = JSON.toJSON(entity).toString();
        return json;
    }


    /***
     * @desc:获取场馆集合
     * @param response
     * @return
     */
    public List<Gym> getGymList2(String response) {
        List<Gym> gymEntityList;
        try {
            // Reads the array into the Gym type, the counterpart of getGymList, which reads
            // GymEntity.
            gymEntityList = JSON.parseArray(response, Gym.class);
        } catch (Exception e) {
            e.printStackTrace();
            gymEntityList = null;
        }
        return gymEntityList;
    }

}
