/*
 * Holds the server base URL, the fixed mobile OS code and the user-behavior and registration paths
 * that CNMLManager appends to that base.
 */
package com.lorvorio.cnml;

public class CNMLConstant {

	public static final String HOST_NAME = "http://192.168.1.116:8080/pgmgrsys/api/";
	public static final String MOBILEOS = "02";

	public static final String OPT_USER_BEHAVIOR = "userBehavior/securi_add?sign=";
	public static final String OPT_USER_REGISTER = "user/securi_reguser?sign=";

}
