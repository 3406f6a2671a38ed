/*
 * Keeps two separate message lists, system and course, in one serializable object. The setters
 * store the given lists directly.
 */
package com.wt.wutang.main.entity.me;

import com.wt.wutang.main.entity.MessageEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape. Any field change
 * then stops older serialized forms from reading back.
 */
public class MessageWrapper implements Serializable{
    private ArrayList<MessageEntity> system;
    private ArrayList<MessageEntity> course;

    public ArrayList<MessageEntity> getSystem() {
        return system;
    }

    public void setSystem(ArrayList<MessageEntity> system) {
        this.system = system;
    }

    public ArrayList<MessageEntity> getCourse() {
        return course;
    }

    public void setCourse(ArrayList<MessageEntity> course) {
        this.course = course;
    }
}
