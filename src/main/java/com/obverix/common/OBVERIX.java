/*
 * Static entry point a game calls into: init, login and payment store the app id and key in
 * AppConfig and then hand off to the Fgysdk instance, while the lifecycle methods forward each
 * activity callback to it and show or hide the float view. Listeners handed to login, payment,
 * setUserListener and Myexit are kept in static fields so that messages posted to the shared
 * handler can reach them. Because AppConfig is overwritten on each call, the last of
 * initInterface, login or payment decides the id and key that role reporting sends.
 */
package com.obverix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.syrorix.sdk.Fgysdk;
import com.obverix.config.AppConfig;
import com.obverix.http.ApiAsyncTask;
import com.obverix.http.ApiRequestListener;
import com.obverix.model.PaymentInfo;
import com.obverix.push.PushService;
import com.obverix.sdk.Loginout;
import com.obverix.sdk.WZSDK;
import com.obverix.utils.Seference;
import com.obverix.utils.UserInfo;
import com.obverix.utils.Utils;
import com.obverix.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class OBVERIX {
	/**
	 * Read by onResume: when false the float view is not shown again on resume, though onPause
	 * still hides it.
	 */
	public static boolean isShow=true;
	// 用户切换的回调
	public static UserApiListenerInfo userlistenerinfo;
	/**
	 * Set by login and payment, each call replacing the last, so handler cases 1 and 2 deliver to
	 * whichever listener was stored most recently.
	 */
	public static ApiListenerInfo apiListenerInfo;
	public static Timer timer = null;
	private static Exitdialog exitdialog;
	public static boolean iswelcom=true;

	private static ExitListener mExitListener;

	/**
	 * Holds the task from the latest role report; each setExtData call replaces it.
	 */
	private static ApiAsyncTask RoleinfoTask;

	/**
	 * Created at class load with no Looper argument, so it binds to the looper of the thread that
	 * first touches OBVERIX; codes 1 and 2 go to apiListenerInfo.onSuccess, 3 to
	 * userlistenerinfo.onLogout, 11 and 20 to mExitListener.ExitSuccess, and any other code is
	 * ignored.
	 */
	public static Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Any exception from a listener, including one not yet set, is caught here so the
			// handler keeps processing later messages.
			try {
				switch (msg.what) {
				case 1:
					apiListenerInfo.onSuccess(msg.obj);

					break;
				case 2:

					try {
						apiListenerInfo.onSuccess(msg.obj);
					} catch (Exception e) {
					}
					break;
				case 3:
					try {
						userlistenerinfo.onLogout(msg.obj);
					} catch (Exception e) {
					}
					break;

				case 11:
				case 20:

					mExitListener.ExitSuccess("exit");
					break;

				}
			} catch (Exception e) {
			}

		}

	};

	/**
	 * 微智sdk的初始化
	 * 
	 * @param context
	 *            传进来的context
	 * @param initListener
	 *            oninitListener接口
	 */
	public static void initInterface(final Context context, final int appid, final String appkey, final InitListener initListener) {
		try {
			AppConfig.appId = appid;
			AppConfig.appKey = appkey;
			// The agent string returned here is discarded; the call is made before FgInit runs.
			Utils.getAgent(context);

			Fgysdk.getInstatnce(context).FgInit(context,
					initListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登陆的方法
	 * 
	 * @param context
	 *            传进来的activity
	 * @param listener
	 *            登陆回调接口ApiListenerInfo
	 */
	public static void login(final Activity context, final int appid, final String appkey,
			final ApiListenerInfo listener) {
		try {

			AppConfig.appId = appid;
			AppConfig.appKey = appkey;
			// Stored before FgLogin so results posted to the handler with code 1 or 2 reach this
			// listener; the same listener is also passed straight to FgLogin.
			apiListenerInfo = listener;
			Fgysdk.getInstatnce(context).FgLogin(context, listener);

		} catch (Exception e) {
		}

	}

	/**
	 * 支付的方法
	 * 
	 * @param activity
	 *            传进来的activity
	 * @param listener
	 *            监听ApiListenerInfo
	 * @param info
	 *            PaymentInfo这个类的对象
	 */
	public static void payment(final Activity activity, final PaymentInfo info,
			final ApiListenerInfo listener) {
		try {
			// Overwrites any id and key set by initInterface or login with the values carried in
			// the payment info.
			AppConfig.appId = info.getAppid();
			AppConfig.appKey = info.getAppKey();
			apiListenerInfo = listener;
			Fgysdk.getInstatnce(activity).FgPay(activity, info, listener);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}


	/**
	 * 悬浮球Activity的onCreate方法
	 */
	public static void onCreate(final Activity context) {
		Log.i("yxg", "onCreate");
		Fgysdk.getInstatnce(context).onCreate(context);
	}

	/**
	 * 悬浮球Activity的onStop方法
	 */
	public static void onStop(final Activity context) {
		Log.i("yxg", "onstop");
		Fgysdk.getInstatnce(context).onstop(context);
	}

	/**
	 * 悬浮球Activity的onDestroy方法
	 */
	public static void onDestroy(final Activity context) {
		Log.i("yxg", "onDestroy");
		Fgysdk.getInstatnce(context).onDestroy(context);

	}

	/**
	 * 悬浮球Activity的onResume方法
	 */
	public static void onResume(final Activity context) {
		Log.i("yxg", "onResume");
		if (isShow) {
			PushService.showFloat();
		}
		Fgysdk.getInstatnce(context).onResume(context);

	}

	/**
	 * 悬浮球Activity的onPause方法
	 */
	public static void onPause(final Activity context) {
		Log.i("yxg", "onPause");
		PushService.hideFloat();
		Fgysdk.getInstatnce(context).onPause(context);
	}

	/**
	 * 悬浮球Activity的onRestart方法
	 */
	public static void onRestart(final Activity context) {
		Log.i("yxg", "onRestart");
		Fgysdk.getInstatnce(context).onRestart(context);

	}

	/**
	 * 悬浮球Activity的onNewIntent方法
	 */
	public static void onNewIntent(final Intent intent) {
		Log.i("yxg", "onNewIntent");
		// A static call, unlike the other lifecycle forwards, so no context or instance is needed.
		Fgysdk.onNewIntent(intent);
	}

	/**
	 * 悬浮球Activity的onActivityResult方法
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(final Activity context,
			final int requestCode, final int resultCode, final Intent data) {
		Log.i("yxg", "onActivityResult");
		Fgysdk.getInstatnce(context).onActivityResult(context, requestCode,
				resultCode, data);

	}

	/**
	 * 悬浮球切换账号的回调注册
	 * 
	 * @param userapilistenerinfo
	 *            UserApiListenerInfo
	 */
	public static void setUserListener(
			final UserApiListenerInfo userapilistenerinfo) {
		// Handler case 3 passes its message object to onLogout of the listener set here; a later
		// call replaces it.
		userlistenerinfo = userapilistenerinfo;
	}

	// 保存用户名密码到sd卡
	public static void saveUserToSd(final Context context) {

		UserInfo creatFile = new UserInfo();
		Seference sf = new Seference(context);
		String temp_user = "";
		String temp_pwd = "";
		String temp_uid = "";
		// 从本地获取多个oauth保存的用户列表
		List<HashMap<String, String>> userlist = sf.getContentList();
		String alluser = "";
		// A null list saves nothing, while an empty list still saves an empty string.
		if (userlist != null) {
			for (int i = 0; i < userlist.size(); i++) {
				temp_user = userlist.get(i).get("account");
				temp_pwd = userlist.get(i).get("password");
				temp_uid = userlist.get(i).get("uid");
				// Each entry becomes account:password:uid followed by #, so entries (a, p1, 7) and
				// (b, p2, 8) give a:p1:7#b:p2:8#; a missing key is appended as the text null.
				alluser += temp_user + ":" + temp_pwd + ":" + temp_uid + "#";
			}
			// 保存用户列表
			creatFile.saveUserInfo("", "", "", alluser);
		}

	}

	/**
	 * 
	 * @param context
	 *            传入的上下文
	 * @param scene_id
	 *            场景
	 * @param role_id
	 *            角色id
	 * @param role_name
	 *            角色名称
	 * @param level
	 *            角色等级
	 * @param server_id
	 *            游戏服务器id
	 * @param server_name
	 *            游戏服务器名称
	 * @param balance
	 *            游戏币余额
	 * @param vip
	 *            vip等级
	 * @param party_name
	 *            帮派
	 * @param create_time
	 *            创建时间
	 * @param level_up_time
	 *            升级时间
	 */

	public static void setExtData(final Context context, final String scene_id,
			final String role_id, final String role_name, final String level,
			final String server_id, final String server_name,
			String balance, String vip, String party_name,
			String create_time, String level_up_time) {
		// The server report runs before the Fgysdk forward and sends only the server and role
		// fields plus level, so scene, balance, vip, party and both times reach Fgysdk but not
		// this report.
		getRoleinfo(context, scene_id, role_id, role_name, level, server_id,
				server_name, balance, vip, party_name,
				create_time, level_up_time);
		Fgysdk.getInstatnce(context).setExtData(context, scene_id, role_id,
				role_name, level, server_id, server_name, balance,
				vip, party_name, create_time, level_up_time);

		Log.i("yxg", "额外信息" + "场景" + scene_id + "角色id" + role_id + "角色名"
				+ role_name + "角色等级" + level + "服务器id" + server_id + "服务器名"
				+ server_name + "游戏币余额" + balance + "vip等级" + vip + "帮派"
				+ party_name + "创建时间" + create_time
				+ "升级时间" + level_up_time);

	};

	/**
	 * 游戏初始化的时候调用
	 */
	public static void applicationInit(Context context)
	{
		Log.i("yxg", "applicationInit");

	}
	/**
	 * 退出游戏接口
	 * @param context
	 * @param mExitListener
	 */
	public static void exit(final Activity context,
							ExitListener mExitListener) {

		// Unlike Myexit, the listener is passed straight on and not stored, so it is not the one
		// handler cases 11 and 20 call.
		Fgysdk.getInstatnce(context).exit(context, mExitListener);
	}

	/**
	 * 代理提供的退出游戏方法
	 * @param context
	 * @param mExitListener
	 */
	public static void Myexit(final Activity context,
			final ExitListener mExitListener) {
		Log.i("yxg", "---exit--");
		// Stored statically so handler cases 11 and 20 can call ExitSuccess on it; the exit button
		// hands that same handler to the logout call.
		OBVERIX.mExitListener = mExitListener;
		exitdialog = new Exitdialog(context, AppConfig.resourceId(context,
				"yxg_MyDialog", "style"),
				new Exitdialog.Exitdialoglistener() {
					@Override
					public void onClick(View v) {

						// 指定为退出游戏
						if (v.getId() == AppConfig.resourceId(context,
								"dialog_exit", "id")) {
							// 调用注销方法
							Loginout.ExitLoginout(context, handler);
							exitdialog.dismiss();

						} else if (v.getId() == AppConfig.resourceId(context,
								"dialog_cancel", "id")) {
							// 返回游戏
							mExitListener.fail("fail");
							// Cancel reports fail to the listener passed in and then closes the
							// dialog.
							exitdialog.dismiss();
						}

					}
				});
		exitdialog.show();
	}

	// 玩家角色信息上报
	private static void getRoleinfo(final Context context,
			final String scene_id, final String role_id,
			final String role_name, final String level,
			final String server_id, final String server_name,
			String balance, String vip, String party_name,
			String create_time, String level_up_time) {
		try {
			String agent = Utils.getAgent(context);

			// Sends the app id and key from AppConfig as set by the most recent initInterface,
			// login or payment, along with AppConfig.uid; the listener ignores both outcomes, and
			// any exception while starting is dropped so setExtData still goes on to Fgysdk.
			RoleinfoTask = WZSDK.get().startRoleinfo(context,
					AppConfig.appId, AppConfig.appKey, agent,
					AppConfig.uid, server_id, server_name, role_id,
					role_name, level, new ApiRequestListener() {

						@Override
						public void onSuccess(Object data) {

						}

						@Override
						public void onError(int errCode) {

						}

					});
		} catch (Exception e) {
		}
	}

}
