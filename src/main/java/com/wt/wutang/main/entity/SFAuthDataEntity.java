/*
 * Holds a login result: whether a password is still needed, the SFSESSION string and the user.
 */
package com.wt.wutang.main.entity;

public class SFAuthDataEntity {

	private boolean needPassword;
	private String SFSESSION;
	private SFPersonEntity user;

	public boolean isNeedPassword() {
		return needPassword;
	}

	public void setNeedPassword(boolean needPassword) {
		this.needPassword = needPassword;
	}

	public SFPersonEntity getUser() {
		return user;
	}

	public void setUser(SFPersonEntity user) {
		this.user = user;
	}

	public String getSFSESSION() {
		return SFSESSION;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare name
	 * assigns the field.
	 */
	public void setSFSESSION(String sFSESSION) {
		SFSESSION = sFSESSION;
	}

}
