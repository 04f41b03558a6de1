package com.obverix.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 运行时的配置与登录状态
 */
public class AppConfig {

	public static int appId;
	public static String appKey;
	public static String Sessid;
	public static String Token;
	public static Map<String, String> initMap = new HashMap<String, String>();
	public static String gametoken;
	public static String time;
	public static String uid;
	public static String USERURL;
	public static String ORDERURL;
	public static String userName;

	/**
	 * 按名字在本应用包里查资源 id，找不到为 0
	 */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
