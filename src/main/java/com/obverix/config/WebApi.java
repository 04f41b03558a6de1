/*
 * Defines the SDK's server endpoint addresses, all built on one host that the webapi.host system
 * property can override, and records the HTTP method of each in a lookup map. startThreadRequest
 * builds and starts a WZApiTask for a given endpoint, listener, parameter map and key.
 */
package com.obverix.config;

import com.obverix.http.ApiAsyncTask;
import com.obverix.http.ApiRequestListener;
import com.obverix.http.WZApiTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求链接
 */
public class WebApi {
	
	private static final String LOGTAG = "WebApi";
	/**
	 * Filled by the static block, which runs after the endpoint fields declared above it are set;
	 * every listed endpoint maps to post, and an endpoint not listed gives null on lookup.
	 */
	public static Map<String,String> HttpTypeMap = new HashMap<>(); 
	/**
	 * Read once at class load, and every endpoint string is concatenated from it then, so setting
	 * the property later changes nothing.
	 */
	public final static String HOST=System.getProperty("webapi.host", "https://api.gamesdk.example");
	//SDK数据初始化操作
	public final static String ACTION_INIT = HOST+"/Api/Common/SdkInit";
	//SDK APK包更新接口
	public final static String ACTION_UPDATE = HOST+"/Api/Common/SdkUpdate";
	//SDK登录调用短信验证码请求的接口，不登录，手机号注册调用此接口
	public final static String ACTION_SMS = HOST+"/Api/Common/RequestSMS";
	//SDK登录调用注册
	public final static String ACTION_REGISTER = HOST+"/Api/Common/Register";
	//SDK登录调用登录
	public final static String ACTION_LOGON = HOST+"/Api/Common/Login";
	//SDK返回移动框内容
	public final static String ACTION_GETPAY = HOST+"/Api/Member/GetPay";
	//SDK从全局转跳充值中心
	public final static String ACTION_CENTERTOPAY = HOST+"/Api/Member/CenterToPay";
	//SDK登出/切换账号调用注销
	public final static String ACTION_LOGINOUT = HOST+"/Api/Member/Loginout";
	//重置密码
	public final static String ACTION_RESETPWD = HOST+"/Api/Common/ResetPwd";
	//游戏玩家角色信息上报接口
	public final static String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";


	// 融合版
	public final static String ACTION_FUSIONINIT = HOST+"/Api/Common/FusionInit";			//SDK四合一登录专用
	public final static String ACTION_FUSIONLOGIN = HOST+"/Api/Common/FusionLogin";	//SDK四合一获取登录类型列表专用
	public final static String ACTION_FUSIONPAY = HOST+"/Api/Member/FusionPay";	    //SDK四合一支付方式专用
	public final static String ACTION_FUSIONVERBACK = HOST+"/Api/PayBack/VerBack";     //SDK融合版支付完成回调


	//第三方信息
	public final static String ACTION_THIRDINFO = HOST+"/Api/Member/ThirdInfo";


	static{
		HttpTypeMap.put(ACTION_INIT, "post");
		HttpTypeMap.put(ACTION_UPDATE, "post");
		HttpTypeMap.put(ACTION_SMS, "post");
		HttpTypeMap.put(ACTION_REGISTER, "post");
		HttpTypeMap.put(ACTION_LOGON, "post");
		HttpTypeMap.put(ACTION_GETPAY, "post");
		HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(ACTION_LOGINOUT, "post");
		HttpTypeMap.put(ACTION_RESETPWD, "post");
		HttpTypeMap.put(ACTION_ROLEINFO, "post");

		//四合一登录接口存入HashMap,
		HttpTypeMap.put(ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(ACTION_FUSIONPAY, "post");
		HttpTypeMap.put(ACTION_FUSIONVERBACK, "post");
		HttpTypeMap.put(ACTION_THIRDINFO, "post");

	}
	
	
	public static ApiAsyncTask startThreadRequest(String action,
			ApiRequestListener listener,HashMap<String, Object> params,String appKey) {
		// The task is started before it is returned, so the caller gets a running task it may
		// keep.
		ApiAsyncTask mApiTask = new WZApiTask(action, listener,params,appKey);
		mApiTask.start();
		return mApiTask;
	}
}
