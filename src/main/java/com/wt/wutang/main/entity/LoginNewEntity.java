/*
 * Serializable bean holding three URL strings, with getters, setters and a readable toString.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class LoginNewEntity implements Serializable{
	private String youzanUrl;
	private String memberBenefitsUrl;
	private String jinshujuUrl;

	public String getJinshujuUrl() {
		return jinshujuUrl;
	}

	public void setJinshujuUrl(String jinshujuUrl) {
		this.jinshujuUrl = jinshujuUrl;
	}

	public String getYouzanUrl() {
		return youzanUrl;
	}

	public void setYouzanUrl(String youzanUrl) {
		this.youzanUrl = youzanUrl;
	}

	public String getMemberBenefitsUrl() {
		return memberBenefitsUrl;
	}

	public void setMemberBenefitsUrl(String memberBenefitsUrl) {
		this.memberBenefitsUrl = memberBenefitsUrl;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, and an unset value shows as 'null'.
		return "LoginNewEntity{" +
				"youzanUrl='" + youzanUrl + '\'' +
				", memberBenefitsUrl='" + memberBenefitsUrl + '\'' +
				", jinshujuUrl='" + jinshujuUrl + '\'' +
				'}';
	}
}
