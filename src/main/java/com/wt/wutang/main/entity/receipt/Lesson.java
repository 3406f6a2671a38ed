package com.wt.wutang.main.entity.receipt;

/**
 * 这是Receipt页面里面每一条线下课程的Entity
 */
public class Lesson {
    /*
        课程id
     */
    public String id;
    /*
        课程是否上课
     */
    public String isOn;
    /*
        课程是否签到
     */
    public String isSign;
    /*
        课程开始时间
     */
    public String time;
    /*
        课程名称
     */
    public String title;
}
