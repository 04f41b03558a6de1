package com.obverix.sdk;

import android.content.Context;
import android.os.Handler;

import com.obverix.config.AppConfig;
import com.obverix.http.ApiRequestListener;
import com.obverix.utils.Utils;

/**
 * 注销
 */
public class Loginout {

	/**
	 * 在服务器上结束会话，然后给 handler 发 what=11；请求失败发 what=20
	 */
	public static void ExitLoginout(Context context, final Handler handler) {
		String agent = "";
		try {
			agent = Utils.getAgent(context);
		} catch (Exception e) {
		}
		WZSDK.get().startLoginout(context, AppConfig.appId, AppConfig.appKey, agent,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						handler.sendEmptyMessage(11);
					}

					@Override
					public void onError(int statusCode) {
						handler.sendEmptyMessage(20);
					}
				});
	}
}
