package com.wt.wutang.main.entity;

/**
 * Push message payload; every field is a nullable public String.
 */
public class PushEntity {
    public String type;
    public String title;      //内容标题
    public String message;    //内容描述
    public String url;        //跳转地址
    public String id;         //id(课程id - 约课id)
    public String code;       //用户需要完善信息标识
    public String desc;       //描述信息
    public String shareUrl;   //分享的链接
    public String shareImg;   //分享的图片
}
