/*
 * Builds user-behavior and registration request URLs and hands them to Request for sending.
 * initTheSameParams stores a shared JSON object of device and app fields. setLoLa and
 * setAppStoreId later patch that object, and both payload builders copy it into each request. Each
 * payload is serialized by Util.jsonToStr and appended to CNMLConstant.HOST_NAME plus an endpoint
 * path. checkUpOperateType maps a URL to an entry of the operate-type string array by substring
 * match. mContext is assigned only in getOperateType, so the send methods use whatever context it
 * last received, or null before its first call.
 */
package com.lorvorio.cnml;

import android.content.Context;
import android.os.Handler;

import com.lorvorio.httputil.R;
import com.lorvorio.httputil.request.Request;
import com.lorvorio.httputil.util.Util;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class CNMLManager {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static CNMLManager instance = null;	

	private Context mContext;
	/**
	 * Loaded from R.array.operateType once; later calls return the cached array even when given a
	 * different context.
	 */
	private String[] operateTypeArray = null;

	/**
	 * This and the URL fragments below are tested with indexOf in checkUpOperateType, where the
	 * first branch whose fragment the URL contains wins.
	 */
	private final String COLUMN_URL = "article/securi_news?sign=";

	private final String COLUMN_RELEASE_URL = "webcomment/securi_timeline?sign=";

	private final String COLUMN_INTERACTION_URL = "interactive/securi_interactiveTp?sign=";
	
	
	private final String DETAIL_URL = "article/securi_newsdetail?sign=";
	
	private final String FAV_URL = "collect/securi_collect?sign=";
	
	private final String COMMENT_URL = "comment/securi_sendcmt?sign="; //评论
	private final String VOTE_URL = "interactive/securi_interactiveTp?sign=";  //投票
	private final String LOGIN_URL = "user/securi_login?sign="; //登录
	
	private final String UPDATE_URL ="resouce_IgetAPKMessage";

	/**
	 * Null until initTheSameParams runs. Before that, the payload builders hit a
	 * NullPointerException on params.keys(), print it, and return only the fields put before that
	 * call.
	 */
	private JSONObject params;

	private CNMLManager(){
	}

	public static CNMLManager getInstance(){
		if(null == instance){
			instance = new CNMLManager();
		}
		return instance;
	}

	/**
	 * Also stores context in mContext for the request methods. checkUpOperateType reads indices up
	 * to 26, so the resource array needs at least 27 entries.
	 */
	public String[] getOperateType(Context context){
		mContext = context;
		if(null == operateTypeArray){
			operateTypeArray = mContext.getResources().getStringArray(R.array.operateType);
		}
		return operateTypeArray;
	}

	public String getChannel(Context context){
		Properties prop = new Properties();
		String name = "";
		try {
			// getIdentifier returns 0 when no raw resource named channel exists; openRawResource
			// then throws, the exception is printed, and prop stays empty.
			int id =  context.getResources().getIdentifier("channel", "raw", context.getPackageName());
			InputStream in = context.getResources().openRawResource(id);
			try {
				prop.load(in);
			} finally {
				// Closing in finally releases the stream even when load throws.
				in.close();
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Properties.load reads bytes as ISO-8859-1, so re-encoding with that charset and
			// decoding as UTF-8 restores UTF-8 text: bytes C3 A9 load as two characters and come
			// back as é. If the key is absent, getProperty returns null and this line throws a
			// NullPointerException, which is not caught here.
			name = new String(prop.getProperty("channel").getBytes("ISO-8859-1"),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return name;
	}

	public void initTheSameParams(String cityNo, String appVersion,String appStoreID,
			String deviceID, String deviceIMSI, String mobileOS,
			String deviceBrand, String deviceModel,String deviceOSVersion, String deviceResolution, 
			String netWorkType,String longitude, String latitude){

		// A new object on each call, so values set earlier by setLoLa or setAppStoreId are
		// dropped.
		params = new JSONObject();
		try {
			params.put("cityNo", cityNo);
			params.put("appVersion", appVersion);
			params.put("deviceID", deviceID);
			params.put("deviceIMSI", deviceIMSI);
			params.put("mobileOS", CNMLConstant.MOBILEOS);
			params.put("deviceBrand", deviceBrand);
			params.put("deviceModel", deviceModel);
			params.put("deviceOSVersion", deviceOSVersion);
			params.put("deviceResolution", deviceResolution);
			params.put("netWorkType", netWorkType);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("appStoreID", appStoreID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing before initTheSameParams, since params is still null then; afterwards it
	 * overwrites the two keys in place.
	 */
	public void setLoLa(String lo, String la){
		if(null != params){
			try {
				params.put("longitude", lo);
				params.put("latitude", la);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	public void setAppStoreId(String appStoreId){
		if(null != params){
			try {
				params.put("appStoreID", appStoreId
						);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * operateType and userName are put first, then every shared key is copied over;
	 * initTheSameParams sets neither name, so both survive.
	 */
	private JSONObject getOperateTypeParams(String operateType, String articleId, String userId){
		JSONObject operateTypeParams = new JSONObject();
		try {
			operateTypeParams.put("operateType", operateType);
			operateTypeParams.put("userName", userId);
			Iterator<String> it = params.keys();
			while(it.hasNext()){
				String key = it.next();
				operateTypeParams.put(key, params.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return operateTypeParams;
	}

	/**
	 * Fixed values set the device status to 1 and the identity type to 0 with its name. The shared
	 * keys copied afterwards would replace any of these with the same name, though
	 * initTheSameParams sets none of them.
	 */
	private JSONObject getRegisterParams(String telephone, String password, String userSex, String userBirthday, 
			String account, String appActiveTime){
		JSONObject registerParams = new JSONObject();
		try {
			registerParams.put("dn", telephone);
			registerParams.put("pwd", password);
			registerParams.put("userSex", userSex);
			registerParams.put("userBirthday", userBirthday);
			registerParams.put("userEmail", account);
			registerParams.put("deviceStatus", 1);
			registerParams.put("appActiveTime", appActiveTime);
			registerParams.put("userIdentityTypeID", 0);
			registerParams.put("userIdentityTypeName", "普通用户");
			Iterator<String> it = params.keys();
			while(it.hasNext()){
				String key = it.next();
				registerParams.put(key, params.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return registerParams;
	}


	/**
	 * The URL is HOST_NAME, then the behavior path ending in sign=, then the serialized payload.
	 * The handler is attached only when non-null, and checkUpOperateType always passes null.
	 */
	public void doUserBehaviorRequest(final String operateType, final String articleId, 
			String userName, Handler handler){
		StringBuffer sb = new StringBuffer();
		sb.append(CNMLConstant.HOST_NAME).append(CNMLConstant.OPT_USER_BEHAVIOR)
		.append(Util.jsonToStr(getOperateTypeParams(operateType, articleId,
				userName)));
		Request request = new Request(sb.toString());
		if(null != handler)
			request.setHandler(handler);
		request.sendGetRequest(mContext, false);
	}

	public void doUserRegisterRequest(String telephone, String password, String userSex, String userBirthday, 
			String account, String appActiveTime, Handler handler){
		StringBuffer sb = new StringBuffer();
		sb.append(CNMLConstant.HOST_NAME).append(CNMLConstant.OPT_USER_REGISTER)
		.append(Util.jsonToStr(getRegisterParams(telephone, password, userSex, userBirthday, account, appActiveTime)));
		Request request = new Request(sb.toString());
		// Set without a null check, unlike doUserBehaviorRequest.
		request.setHandler(handler);
		request.sendGetRequest(mContext, false);
	}

	public void checkUpOperateType(String url, String articleId, String userId){
		// Normalized so a null id is never passed on.
		if (null == articleId) {
			articleId = "";
		}
		// Example: a detail URL containing article/securi_newsdetail?sign= does not contain
		// article/securi_news?sign=, so it falls through to the detail branch and index 3. A URL
		// containing interactive/securi_interactiveTp?sign= stops here, because
		// COLUMN_INTERACTION_URL and VOTE_URL hold the same text.
		if(url.indexOf(COLUMN_URL) != -1 || url.indexOf(COLUMN_RELEASE_URL) != -1 || url.indexOf(COLUMN_INTERACTION_URL) != -1){
			// getOperateType(mContext) loads the array from mContext on first use, so a null
			// mContext at that point throws; once the array is cached, the context is not touched.
			doUserBehaviorRequest(getOperateType(mContext)[0], articleId, userId, null);
			System.out.println("点击栏目，（通用、在线互动、微发布）");
		}else if(url.indexOf(FAV_URL) != -1){
			// Favourite URLs report the same index 0 as column clicks.
			doUserBehaviorRequest(getOperateType(mContext)[0], articleId, userId, null);
			System.out.println("收藏");
		}else if(url.indexOf(DETAIL_URL) != -1){
			doUserBehaviorRequest(getOperateType(mContext)[3], articleId, userId, null);
			System.out.println("稿件点击（查看新闻详情）");
		}else if(url.indexOf(COMMENT_URL) != -1){
			doUserBehaviorRequest(getOperateType(mContext)[8], articleId, userId, null);
			System.out.println("评论");
		}else if(url.indexOf(VOTE_URL) != -1){
			doUserBehaviorRequest(getOperateType(mContext)[12], articleId, userId, null);
			System.out.println("投票");
		}else if(url.indexOf(LOGIN_URL) != -1){
			doUserBehaviorRequest(getOperateType(mContext)[14], articleId, userId, null);
			System.out.println("登陆");
		}else if(url.indexOf(UPDATE_URL) != -1){
			doUserBehaviorRequest(getOperateType(mContext)[26], articleId, userId, null);
			System.out.println("更新版本");
		}
		
	}

}
