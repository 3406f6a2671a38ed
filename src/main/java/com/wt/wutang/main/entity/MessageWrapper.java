/*
 * Groups MessageEntity lists under the names system and course.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageWrapper implements Serializable{
	private ArrayList<MessageEntity> system;
	private ArrayList<MessageEntity> course;

	/**
	 * Returns the stored list itself, so a caller's changes show up here; it is null until
	 * setSystem is called.
	 */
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
