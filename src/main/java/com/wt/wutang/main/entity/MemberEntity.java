/*
 * Serializable public-field record; serializing it succeeds only if memberDetail is null or itself
 * serializable.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class MemberEntity implements Serializable {
	// 回执ID
	public String receiptId;
	//是否显示免费诊断
	public String isShowDiagnose;
	//诊断状态
	public String isDiagnose;
	//提示信息
	public String hint;
	//嘉宾信息
	public MemberDetail memberDetail;
}
