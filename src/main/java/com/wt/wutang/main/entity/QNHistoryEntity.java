package com.wt.wutang.main.entity;

/**
 * Each field is a nullable String, so callers must parse numbers and handle null or bad text.
 */
public class QNHistoryEntity {
    /**
     * Despite its name, this field carries the measure time.
     */
    public String qnid;                 //track_time: 测量时间
    public String qnweight;             //weight: 体重(KG)
    public String bodyfatrate;          //body_fat_rate: 脂肪率(%)
    public String subfaterate;          //subfat_rate: 皮下脂肪率(%)
    public String bonemusclerate;       //bone_muscle_rate: 骨骼肌率(%)
    public String bodywater;            //body_water: 水分(%)
    public String internalfatelevel;    //internal_fat_level: 内脏脂肪等级(级)
    public String protein;              //protein: 蛋白质(%)
    public String metabolism;           //metabolism: 基础代谢(千卡)
    public String bonemass;             //bone_mass: 骨量（KG）
    public String qnbmi;                //bmi:BMI指数（KG/m^2）
    public String weightStatus;         //体重状态
    public String bodyfatrateStatus;    //体脂率状态
    /**
     * The only status field without a note; it goes with qnbmi.
     */
    public String bimStatus;
    public String subfaterateStatus;    //皮下脂肪率状态
    public String bonemusclerateStatus; //骨骼肌率状态
    public String internalfatelevelStatus;//内脏脂肪等级状态
    public String bodywaterStatus;      //身体水份状态
    public String proteinStatus;        //蛋白质状态
    public String metabolismStatus;     //基础代谢状态
    public String bonemassStatus;       //骨量状态
    public String createtime;           //创建时间
    public String createDate;           //创建日期
}
