package com.obverix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * SDK 工具方法
 */
public class Utils {

	/**
	 * 渠道号：清单 meta-data "agent" 的值
	 */
	public static String getAgent(Context context) throws PackageManager.NameNotFoundException {
		return String.valueOf(context.getPackageManager().getApplicationInfo(
				context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("agent"));
	}
}
