/*
 * Serializable bean holding a hint string and seven int counters, each read and written only
 * through its own getter and setter. Every field is a String or an int, so default Java
 * serialization covers the whole object.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class DGOverivewEntity implements Serializable{
	/**
	 * Null until setHint is called.
	 */
	private String hint;
	/**
	 * The int fields default to 0, so a value that was never set reads as 0 rather than null.
	 */
	private int sleepSignCount;
	private int trainSignCount;
	private int morningDietSign;
	private int noonDietSign;
	private int eveningDietSign;
	private int morningUpDietSign;
	private int noonUpDietSign;

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getMorningUpDietSign() {
		return morningUpDietSign;
	}

	public void setMorningUpDietSign(int morningUpDietSign) {
		this.morningUpDietSign = morningUpDietSign;
	}

	public int getNoonUpDietSign() {
		return noonUpDietSign;
	}

	public void setNoonUpDietSign(int noonUpDietSign) {
		this.noonUpDietSign = noonUpDietSign;
	}

	public int getTrainSignCount() {
		return trainSignCount;
	}

	public void setTrainSignCount(int trainSignCount) {
		this.trainSignCount = trainSignCount;
	}

	public int getEveningDietSign() {
		return eveningDietSign;
	}
	public void setEveningDietSign(int eveningDietSign) {
		this.eveningDietSign = eveningDietSign;
	}
	public int getSleepSignCount() {
		return sleepSignCount;
	}
	public void setSleepSignCount(int sleepSignCount) {
		this.sleepSignCount = sleepSignCount;
	}
	public int getNoonDietSign() {
		return noonDietSign;
	}
	public void setNoonDietSign(int noonDietSign) {
		this.noonDietSign = noonDietSign;
	}
	public int getMorningDietSign() {
		return morningDietSign;
	}
	public void setMorningDietSign(int morningDietSign) {
		this.morningDietSign = morningDietSign;
	}
}
