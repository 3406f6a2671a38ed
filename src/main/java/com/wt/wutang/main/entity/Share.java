package com.wt.wutang.main.entity;

/**
 * Share payload; all fields nullable.
 */
public class Share {
    public String shareUrl;    //分享的链接
    public String imageUrl;    //分享的图片
    public String title;       //分享的标题
    public String description; //分享的描述
}
