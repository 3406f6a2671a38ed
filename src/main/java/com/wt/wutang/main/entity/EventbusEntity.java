package com.wt.wutang.main.entity;

/**
 * Pairs a sign name with a boolean flag; the constructor sets both and the setters can change
 * them.
 */
public class EventbusEntity {
	private String SignName;
	private boolean SignFlag;
	public String getSignName() {
		return SignName;
	}
	public void setSignName(String signName) {
		// No this. is needed here because the field name is capitalized and the parameter name is
		// not.
		SignName = signName;
	}
	public boolean isSignFlag() {
		return SignFlag;
	}
	public void setSignFlag(boolean signFlag) {
		SignFlag = signFlag;
	}

	public EventbusEntity(String signName, boolean signFlag) {
		super();
		SignName = signName;
		SignFlag = signFlag;
	}
}
