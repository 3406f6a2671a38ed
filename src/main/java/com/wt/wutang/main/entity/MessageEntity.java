package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * One notice; time is the send time in milliseconds, kept as text.
 */
public class MessageEntity implements Serializable {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
