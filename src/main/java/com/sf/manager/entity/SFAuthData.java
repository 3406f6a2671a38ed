/*
 * Plain holder of a password-required flag, a user and a session string, each read and written
 * through its own getter and setter.
 */
package com.sf.manager.entity;

public class SFAuthData {
	
	private boolean needPassword;
	private SFPerson user;
	private String SFSESSION;
	
	public boolean isNeedPassword() {
		return needPassword;
	}
	public void setNeedPassword(boolean needPassword) {
		this.needPassword = needPassword;
	}
	public SFPerson getUser() {
		return user;
	}
	public void setUser(SFPerson user) {
		this.user = user;
	}
	public String getSFSESSION() {
		return SFSESSION;
	}
	/**
	 * The parameter is spelled sFSESSION, so assigning to the bare name SFSESSION targets the
	 * field without a this. qualifier.
	 */
	public void setSFSESSION(String sFSESSION) {
		SFSESSION = sFSESSION;
	}
}
