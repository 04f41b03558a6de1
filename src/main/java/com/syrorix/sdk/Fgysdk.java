/*
 * Adapts a game to UCGameSdk and to a fusion back end reached through WZSDK, with all state in
 * static fields. onCreate stores the activity as mContext, initializes UCGameSdk and registers
 * FgysdkEventReceiver, whose events feed back here. Back-end replies and receiver events become
 * numbered messages on handlerl: 21 init, 22 pay, 5 login sid, 32 and 33 update check, 7 and 20
 * toasts. Login runs UCGameSdk first and then trades its sid with the back end, while pay creates
 * a back-end order before calling UCGameSdk.pay. Results reach the game through OBVERIX.handler
 * and the stored InitListener, and onCreate must come before login, pay and role reporting, which
 * cast mContext to Activity.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.obverix.common.ApiListenerInfo;
import com.obverix.common.ExitListener;
import com.obverix.common.InitListener;
import com.obverix.common.OBVERIX;
import com.obverix.config.AppConfig;
import com.obverix.http.ApiAsyncTask;
import com.obverix.http.ApiRequestListener;
import com.obverix.model.InitMsg;
import com.obverix.model.LoginMessage;
import com.obverix.model.LoginMessageinfo;
import com.obverix.model.PaymentInfo;
import com.obverix.model.UpdateApp;
import com.obverix.sdk.WZSDK;
import com.obverix.utils.Utils;
import com.obverix.view.UpdataDialog;

import java.util.HashMap;
import java.util.Map;

public class Fgysdk {

	/**
	 * Agent id from Utils.getAgent, sent with the init, pay, login and update requests; it stays
	 * empty when the lookup throws.
	 */
	public static String ver_id = "";
	private static final String TAG ="jiuyouxmsy";
	private static boolean singleFlag = false;
	public static InitListener mInitlistener;
	public static ApiListenerInfo mListener;
	public static Fgysdk mRhysdk;
	/**
	 * These two are the what codes on handlerl for the version check: UPDATE starts the request,
	 * and UPDATE_SUCCESS carries an UpdateApp whose result was true.
	 */
	private static final int UPDATE = 32;
	private static final int UPDATE_SUCCESS = 33;
	private static final int FLAG_AUTO_LOGIN = 9;
	private static final int FLAG_AUTO_LOGIN_HTTP = 10;
	private static boolean updateChecked = false;
	public static UpdataDialog data;
	public static UpdataDialog coerce;
	private static ApiAsyncTask updateTask;
	public static ApiAsyncTask mLogintask;
	public static ApiAsyncTask mBacktask;
	public ApiAsyncTask mInittask;
	public ApiAsyncTask mPaytask;
	/**
	 * Set true only after the back end returns a successful InitMsg, and only after the listener's
	 * Success has already run.
	 */
	public static boolean isinit = false;
	public static boolean mRepeatCreate = false;
	/**
	 * Main-looper handler created in onCreate; FgysdkEventReceiver posts the post-init auto-login
	 * to it, so it is null until onCreate has run.
	 */
	static Handler handler;
	/**
	 * Replaced by the activity in onCreate; pay, login, logout, role reporting and the dialogs
	 * cast it to Activity or use it as one.
	 */
	public static Context mContext;

	/**
	 * Lazily creates the single instance. The context and ver_id are captured only on the first
	 * call, and later calls return the same instance without looking at their argument. A failed
	 * agent lookup is swallowed, leaving ver_id empty.
	 */
	public static Fgysdk getInstatnce(Context context) {
		if (mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = context;
			try {
				ver_id = Utils.getAgent(context);
			} catch (Exception e) {
			}
		}
		return mRhysdk;
	}

	// -------------------------------------UC SDK基础函数--------------------------------------------------------

	public void onCreate(Activity activity) {
		// A launch that only brings an existing task to the front finishes this duplicate
		// activity, and lifecycle hooks just log through mRepeatCreate until its onDestroy.
		if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate = true;
			activity.finish();
		} else {
			// Must be set before init, since both the network-check dialog and ucSdkInit use
			// mContext as the Activity.
			mContext = activity;
			ucNetworkAndInitUCGameSDK(getPullupInfo(activity.getIntent())); 
			
			handler = new Handler(Looper.getMainLooper());
			// The receiver is registered here and unregistered in onDestroy, which drops it; a
			// second onCreate in the same process makes a new one.
			if (receiver == null) {
				receiver = new FgysdkEventReceiver();
			}
			UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		}
	}

	/**
	 * For the regular activity, this hook and the similar ones below do nothing.
	 */
	public void onstop(Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "onStop is repeat activity!");
		}
	}

	public void onDestroy(Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "onDestroy is repeat activity!");
			// Only the duplicate's onDestroy clears the flag, and it leaves the receiver
			// registered for the activity that is still running.
			mRepeatCreate = false;
		} else {
			Log.d("GameActivity", "----------onDestroy---------");
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
			receiver = null;
		}

	}

	public void onResume(Activity activity) {
		if (mRepeatCreate) {
			Log.i("onResume", "is repeat activity!");
		}
	}

	public void onPause(Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "AppActivity:onPause is repeat activity!");
		}
	}

	/**
	 * Prefers the intent's data URI string and falls back to the "data" extra when that is null or
	 * empty; for example, no URI and data="x" returns "x". Returns null for a null intent or when
	 * neither is present.
	 */
	private static String getPullupInfo(Intent intent) {
		String pullupInfo = null;
		if (intent != null) {
			pullupInfo = intent.getDataString();
			if (TextUtils.isEmpty(pullupInfo)) {
				pullupInfo = intent.getStringExtra("data");
			}
		}
		return pullupInfo;
	}

	public void onRestart(Activity activity) {
		
		if (mRepeatCreate) {
			Log.i(TAG, "onRestart is repeat activity!");
		}
	}

	public static void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (mRepeatCreate) {
			Log.i(TAG, "onActivityResult is repeat activity!");
		}
	}

	// -------------------------------------SDK基础函数--------------------------------------------------------
	
	public static void sendData(int num, Object data, Handler callback) {
		// Delivery is asynchronous on the callback's looper, so the payload is handled after the
		// caller returns; callback must not be null.
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	
	public void FgInit(final Context context,final InitListener listener) {
		
		// Init result flows as what=21 carrying an InitMsg, or what=7 carrying an error text shown
		// as a toast, with the listener's fail on the main thread.
		mInittask = WZSDK.get().startFusionInit(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						
						if (obj != null) {
							// The listener is stored only here, before the message is queued,
							// because handleControl and contrastUpdate call it later from
							// handlerl.
							mInitlistener = listener;
							sendData(21, obj, handlerl);
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
							handlerl.post(() -> listener.fail("fail"));
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						handlerl.post(() -> listener.fail("fail"));
					}
				});

	}

	
	/**
	 * The result does not come back here: UCGameSdk reports the sid to FgysdkEventReceiver, which
	 * sends it to handlerl as what=5 for SendYsdkMessage.
	 */
	public void FgLogin(Activity context, ApiListenerInfo listener) {
			mListener = listener;
			sdkDoLoign();
			
	}
	
	/**
	 * Creates an order on the back end first. Only a reply with result true goes on, as a
	 * RhPymentInfo merged from the request and the reply and sent as what=22. A refusal or a
	 * network error becomes a what=7 toast.
	 */
	public void FgPay(Activity activity, final PaymentInfo payInfo,
			ApiListenerInfo listener) {


		paylistener = listener;
		String returnJson = "";
		mPaytask = WZSDK.get().startFusionPay(activity, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson, payInfo.getBillno(),
				payInfo.getAmount(),payInfo.getExtrainfo(), payInfo.getServerid(),
				payInfo.getIstest(),payInfo.getRolename(),payInfo.getRolelevel(),payInfo.getRoleid(),GameCofig.acconuntid,
				new ApiRequestListener()

				{
					@Override
					public void onSuccess(Object obj) {

						if (obj != null) {

							Fgpy fpay = (Fgpy) obj;
							if (fpay.isResult()) {
								
								RhPymentInfo rhPaymentInfo = new RhPymentInfo();
								rhPaymentInfo.setPayself(fpay.getPayself());
								rhPaymentInfo.setUid(fpay.getUid());
								// Kept in a static field between this callback and handleControl,
								// where it becomes callbackInfo; each pay reply overwrites it.
								orderid = fpay.getOrderid();
								rhPaymentInfo.setBillno(payInfo.getBillno());
								rhPaymentInfo.setAgent(payInfo.getAgent());
								rhPaymentInfo.setAmount(payInfo.getAmount());
								rhPaymentInfo.setExtrainfo(payInfo.getExtrainfo());
								rhPaymentInfo.setIstest(payInfo.getIstest());
								rhPaymentInfo.setRoleid(payInfo.getRoleid());
								rhPaymentInfo.setRolelevel(payInfo.getRolelevel());
								rhPaymentInfo.setRolename(payInfo.getRolename());
								rhPaymentInfo.setServerid(payInfo.getServerid());
								rhPaymentInfo.setSubject(payInfo.getSubject());
								rhPaymentInfo.setPurl(fpay.getPurl());
								sendData(22, rhPaymentInfo, handlerl);
							
							} else {
								sendData(7, fpay.getMsg(), handlerl);
							}
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}
					}

					@Override
					public void onError(int statusCode) {

						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});

	}

	/**
	 * A no-argument Handler binds to the looper of the thread that initializes the class. Every
	 * exception in dispatch, such as a cast failure on msg.obj, is swallowed, so a bad payload is
	 * dropped silently.
	 */
	static Handler handlerl = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
					// Login success sends UPDATE to start the version check.
					case UPDATE:
							updateVersion();
						break;

					// 处理更新检查
					case UPDATE_SUCCESS:
						final UpdateApp result = (UpdateApp) msg.obj;
						contrastUpdate(result.getNewversion(),
								result.getUpdatetype(), result.getVersionurl(),
								result.getUpdatecontent());

						break;

						
					// 处理初始化
					case 21:
						// Init and pay share handleControl, which picks the branch by the runtime
						// type of msg.obj.
						handleControl(msg.obj);
						break;
						
					// 处理支付
					case 22:
						handleControl(msg.obj);
						break;
						
					// 处理登录
					case 5:
						// The Fguser carries only the sid set by FgysdkEventReceiver.
						SendYsdkMessage(mContext, (Fguser) msg.obj);
						break;
						
					// 处理检查更新
					case 20:
						// Update-check failures and refusals arrive here and are only shown as a
						// toast.
						String resultmsg = (String) msg.obj;
						Toast.makeText(mContext, resultmsg,
								Toast.LENGTH_LONG).show();
						break;
						
					// 处理错误
					case 7:
						String resultmsg1 = (String) msg.obj;
						Toast.makeText(mContext, resultmsg1,
								Toast.LENGTH_LONG).show();
						break;

					default:
						break;
					}

				} catch (Exception e) {
					
				}

			}
		};
	
	static ApiListenerInfo paylistener;

	/**
	 * An InitMsg with result true saves the session id, token and the qq and phone contacts into
	 * AppConfig before reporting success, while a false result reports fail. A RhPymentInfo
	 * launches UCGameSdk.pay only when payself equals "0"; any other value ends without a call.
	 * Null objects and thrown exceptions are ignored.
	 */
	private static void handleControl(Object object) {
		
		if (object != null) {
			try {
				if (object instanceof InitMsg) {

					InitMsg initMsg = (InitMsg) object;
				if(initMsg.isResult()){	
							
							AppConfig.Sessid = initMsg.getSessid();
							AppConfig.Token = initMsg.getToken();
							AppConfig.initMap.put("qq", String.valueOf(initMsg.getQq()));
							AppConfig.initMap.put("phone", String.valueOf(initMsg.getPhone()));
							// Success runs before isinit is set, so code inside the callback still
							// sees isinit as false.
							mInitlistener.Success("success");
							isinit = true;
						} else {
							mInitlistener.fail("fail");
						}
				} else if (object instanceof RhPymentInfo) {

					final RhPymentInfo rhPaymentInfo = (RhPymentInfo) object;

					if (rhPaymentInfo.getPayself().equals("0")) {
						
						Map<String, String> paramMap = new HashMap<String, String>();
						// callbackInfo is the back-end order id saved by FgPay, while cpOrderId is
						// the game's own bill number.
						paramMap.put("callbackInfo", orderid);//cp透传参数
						paramMap.put("amount", rhPaymentInfo.getAmount());// 充值金额

						paramMap.put("cpOrderId", rhPaymentInfo.getBillno());

						// 账户ID
						paramMap.put("accountId", GameCofig.acconuntid);

						// 签名方式
						paramMap.put("signType", "MD5");

						SDKParams sdkParams = new SDKParams();
						sdkParams.putAll(paramMap);
						// 签名
						sdkParams.put("sign", GameCofig.sign);
						Log.e("SIGN",GameCofig.sign);
						Log.e("sdkParams.toString()",sdkParams.toString());
						System.out.println("sdkParams:" + sdkParams.toString());
						try {
							// Failures are shown as a short toast with the exception text and are
							// not reported to paylistener.
							UCGameSdk.defaultSdk().pay(
									(Activity) mContext, sdkParams);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(
									mContext,
									"charge failed"
											+ " - Exception: " + e.toString(),
									Toast.LENGTH_SHORT).show();
						}
					} 
				}
			} catch (Exception e) {
			}
		}
	}

	// 检查网络并且初始化

	public static void ucNetworkAndInitUCGameSDK(String pullUpInfo) {

		// With no network, only a dialog is shown and init never runs; the "设置" button opens the
		// system settings.
		if (!APNUtil.isNetworkAvailable(mContext)) {
			// 没有网络连接
			AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					// onActivityResult only logs, so returning from settings does not rerun this
					// check or the init.
					startActivityForResult(intent, 0);
				}

				private void startActivityForResult(Intent intent, int i) {
					((Activity) mContext).startActivityForResult(intent, i);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process without sending any result to the game.
					System.exit(0);
				}
			});
			ab.show();
		}// end 检查网络连接
		else {
			ucSdkInit(pullUpInfo);
		}
	}

	/**
	 * Sends the game id, portrait orientation and the pull-up info, which may be null. The outcome
	 * arrives later as receiver event 1 or 2, and a missing-activity exception is only printed.
	 */
	private static void ucSdkInit(String pullUpInfo) {

		final ParamInfo paramInfo = new ParamInfo();
		paramInfo.setGameId(GameCofig.gameId);
		paramInfo.setOrientation(UCOrientation.PORTRAIT);
		final SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", paramInfo);
		sdkParams.put("pullup_info", pullUpInfo);

		try {
			UCGameSdk.defaultSdk().initSdk((Activity) mContext, sdkParams);
		} catch (AliLackActivityException e1) {
			e1.printStackTrace();
		}
	}


	/**
	 * The initializer already builds one receiver, so the first onCreate reuses it instead of
	 * making a new one.
	 */
	static SDKEventReceiver receiver = new FgysdkEventReceiver();

	/**
	 * Wraps the sid as a one-key JSON object and sends it to the back-end login. A reply with
	 * result true stores the token, time, uid, URLs and user name in AppConfig, starts the update
	 * check and reports success with the Sessid saved at init. A null reply, a false result or a
	 * network error all report fail with empty fields.
	 */
	private static void SendYsdkMessage(Context context, Fguser fguser) {

		
		 HashMap<String,Object> params = new HashMap<String, Object>();
	     params.put("sid",fguser.getSid());
	     Log.e("22222222222222", "");

		HashmapToJson json = new HashmapToJson();
		String returnJson = json.toJson(params);

		mLogintask = WZSDK.get().startFusionLogin(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, returnJson,

				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {

						if (obj != null) {
							LoginMessage result = (LoginMessage) obj;
							if (result.getResult() == true) {
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.userName = result.getUname();
								handlerl.sendEmptyMessage(UPDATE);
								wrapaLoginInfo("success", result.getMsg(),
										result.getUid(), result.getTime(),
										result.getGametoken(),AppConfig.Sessid);
							} else {
								wrapaLoginInfo("fail", "", "", "", "","");
							}
						} else {
							wrapaLoginInfo("fail", "", "", "", "","");
						}

					}

					@Override
					public void onError(int statusCode) {
						wrapaLoginInfo("fail", "", "", "", "","");
					}
				});

	}

	/**
	 * Packs the login outcome into a what=1 message for OBVERIX.handler; a failure uses empty
	 * strings for every field.
	 */
	private static void wrapaLoginInfo(String result, String msg, String uid,
			String time, String gametoken,String sessid) {

		LoginMessageinfo login = new LoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setUid(uid);
		login.setSessid(sessid);

		Message mssg = new Message();
		mssg.obj = login;
		mssg.what = 1;

		OBVERIX.handler.sendMessage(mssg);

	}

	static String orderid;

	/**
	 * Forwards the bill number as what=2 to OBVERIX.handler.
	 */
	public static void callBack(String billo) {

		Message mssg = new Message();
		mssg.obj = billo;
		mssg.what = 2;

		OBVERIX.handler.sendMessage(mssg);

	}

	public static void Show(Context context, String msg) {
	

	}

	// 更新判断
	public static void updateVersion() {
		// Reads the agent on every call but sends it only when ver_id is empty, otherwise sending
		// ver_id. If getAgent throws, the exception is printed and no check is made.
		try {
			String agent = Utils.getAgent(mContext);
			if ("".equals(ver_id)) {
				updateHttp(agent);
			} else {
				updateHttp(ver_id);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A reply with result true goes to handlerl as UPDATE_SUCCESS with the whole UpdateApp. A
	 * false result sends its own message, and a null reply or a network error sends a fixed text,
	 * all as what=20 toasts.
	 */
	public static void updateHttp(String ver) {

		

		updateTask = WZSDK.get().startUpdateApp(mContext,AppConfig.appId, AppConfig.appKey, ver,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {

						if (obj != null) {
							final UpdateApp result = (UpdateApp) obj;
							if (result.getResult()) {

								sendData(UPDATE_SUCCESS, obj, handlerl);
							} else {
								sendData(20, result.getMsg(), handlerl);
							}
						} else {
							sendData(20, "请求错误!", handlerl);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});
	}

	/**
	 * Runs the UCGameSdk login on the UI thread of mContext. It is called by FgLogin, by
	 * InitSuccessRunnable after init succeeds, and again by the receiver after each login failure.
	 * A not-initialized error reports fail to the game, while a missing activity is only printed
	 * and reports nothing.
	 */
	static void sdkDoLoign() {
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					UCGameSdk.defaultSdk().login((Activity) mContext, null);

				} catch (AliLackActivityException e) {
					e.printStackTrace();
				} catch (AliNotInitException e) {
					e.printStackTrace();
					wrapaLoginInfo("fail", "", "", "", "","");
				}

			}
		});

	}

	/**
	 * Acts only when newversion is true; a null Boolean throws on unboxing, and handlerl swallows
	 * it. Type "2" shows the optional dialog and calls Success("success"); any other type, say
	 * "1", shows the forced dialog and calls Success("update"). Either way the init listener gets
	 * a second callback after the one from handleControl.
	 */
	public static void contrastUpdate(Boolean newversion, String updatetype,
			String url, String updatecontent) {

		if (newversion == true) {

			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
				mInitlistener.Success("success");
			} else {
				CoerceUpdata(updatecontent, url);
				mInitlistener.Success("update");
			}
		} 

	}

	/**
	 * Opens the URL with an ACTION_VIEW intent started from mContext.
	 */
	public static void Downloadwebview(String url) {

		Intent viewIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(url));
		mContext.startActivity(viewIntent);

	}

	public static void SelectUpdata(String text, final String app_url) {

		// Built once and reused, so later calls show the dialog with the text and URL of the first
		// call.
		if (data == null) {
			data = new UpdataDialog(mContext, AppConfig.resourceId(
					mContext, "yxg_MyDialog", "style"), text, false,
					new UpdataDialog.UpdataListener() {
						@Override
						public void onClick(View v) {
							if (v.getId() == AppConfig.resourceId(mContext,
									"button_updata", "id")) {

								Downloadwebview(app_url);
								data.dismiss();

							} else if (v.getId() == AppConfig.resourceId(
									mContext, "next_button_updata", "id")) {
								data.dismiss();

							}
						}

					});
		}

		data.show();

	}

	public static void CoerceUpdata(String text, final String app_url) {

		// Built anew on each call, unlike the optional dialog.
		coerce = new UpdataDialog(mContext, AppConfig.resourceId(
				mContext, "yxg_MyDialog", "style"), text, true,
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(mContext,
								"button_updata", "id")) {
							Downloadwebview(app_url);
							coerce.dismiss();

						} else if (v.getId() == AppConfig.resourceId(mContext,
								"next_button_updata", "id")) {
							coerce.dismiss();

						}
					}

				});
		// Back presses and outside taps cannot close it, so only its two buttons can.
		coerce.setCancelable(false);

		coerce.show();

	}
	
	/**
	 * Parses roleLevel and roleCTime to long before checking the scene, so a null or non-numeric
	 * value throws NumberFormatException for every scene. The scenes "createRole", "enterServer"
	 * and "levelUp" send the same six fields to submitRoleData. Other ids do nothing, and a null
	 * id throws.
	 */
	public void setExtData(Context context,String scene_Id,String roleId,String roleName,String roleLevel,
			String zoneId,String zoneName,String balance,String Vip,String partyName,String roleCTime,String roleLevelMTime){

		long roleLeve = Long.valueOf(roleLevel);

		long roleTime = Long.valueOf(roleCTime);
		Log.e("时间时间时间时间时间111", roleTime+"");

		if (scene_Id.equals("createRole")) {// 创建角色

			Log.e("--------------进入创角", "");

			SDKParams  sdkParams= new SDKParams();

			sdkParams.put("roleId", roleId);   //角色ID
			sdkParams.put("roleName", roleName);  //角色名称
			sdkParams.put("roleLevel", roleLeve);    //等级
			sdkParams.put("roleCTime", roleTime); //角色创建时间
			sdkParams.put("zoneId", zoneId);     //游戏区服编码
			sdkParams.put("zoneName", zoneName); //游戏区服名称

			Log.e("------创角-------roleId", roleId);
			Log.e("-------创角-------roleName", roleName);
			Log.e("-------创角-------roleLevel", roleLeve+"");
			Log.e("-------创角-------roleCTime", roleCTime);
			Log.e("-------创角-------zoneId", zoneId);
			Log.e("-------创角-------zoneName", zoneName);

			try {

				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						sdkParams);

			} catch (AliNotInitException e) {
				e.printStackTrace();

			} catch (AliLackActivityException e) {
				e.printStackTrace();

			}

		}

		if (scene_Id.equals("enterServer")) {// 进入游戏

			Log.e("--------------进入游戏", "");

			SDKParams sdkParams = new SDKParams();

			sdkParams.put("roleId", roleId);   //角色ID
			sdkParams.put("roleName", roleName);  //角色名称
			sdkParams.put("roleLevel", roleLeve);    //等级
			sdkParams.put("roleCTime", roleTime); //角色创建时间
			sdkParams.put("zoneId", zoneId);     //游戏区服编码
			sdkParams.put("zoneName", zoneName); //游戏区服名称

			Log.e("------进入游戏-------roleId", roleId);
			Log.e("-------进入游戏-------roleName", roleName);
			Log.e("-------进入游戏-------roleLevel", roleLeve+"");
			Log.e("-------进入游戏-------roleCTime", roleCTime);
			Log.e("-------进入游戏-------zoneId", zoneId);
			Log.e("-------进入游戏-------zoneName", zoneName);

			try {

				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						sdkParams);

			} catch (AliNotInitException e) {

				e.printStackTrace();

			} catch (AliLackActivityException e) {

				e.printStackTrace();

			}
		}
		if (scene_Id.equals("levelUp")) {// 等级提升

			Log.e("--------------升级", "");

			SDKParams sdkParams = new SDKParams();

			sdkParams.put("roleId", roleId);   //角色ID
			sdkParams.put("roleName", roleName);  //角色名称
			sdkParams.put("roleLevel", roleLeve);    //等级
			sdkParams.put("roleCTime", roleTime); //角色创建时间
			sdkParams.put("zoneId", zoneId);     //游戏区服编码
			sdkParams.put("zoneName", zoneName); //游戏区服名称

			Log.e("------升级-------roleId", roleId);
			Log.e("-------升级-------roleName", roleName);
			Log.e("-------升级-------roleLevel", roleLeve+"");
			Log.e("-------升级-------roleCTime", roleCTime);
			Log.e("-------升级-------zoneId", zoneId);
			Log.e("-------升级-------zoneName", zoneName);

			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						sdkParams);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}

		}		
		
	}
	
	/**
	 * Only opens the UCGameSdk exit flow; exitlistener is not called here, and the outcome arrives
	 * as receiver event 15 or 16.
	 */
	public void exit(final Activity activity,ExitListener exitlistener) {
		try {
			UCGameSdk.defaultSdk().exit(activity,null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void doPay(String amout, String billno, String extrainfo,
			String subject) {

	}


	/**
	 * The logout result arrives as receiver event 13 or 14, and both report onLogout to the game.
	 */
	public static void switchAccount() {
		Log.i("kk", "触发切换账号");
		try {
			UCGameSdk.defaultSdk().logout((Activity) mContext, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	/** 闪屏画面 */
	public static void flashScreen(Activity activity) {
		// Lays a welcome layout over the whole decor view for 1500 ms, then removes it.
		final ViewGroup rootView = (ViewGroup) activity.getWindow()
				.getDecorView();
		LayoutInflater lf = activity.getLayoutInflater();
		ViewGroup coverView = (ViewGroup) lf.inflate(
				AppConfig.resourceId(activity, "rhwecome", "layout"), null);
		rootView.addView(coverView);
		// 注册点击事件拦截事件传递，不让事件传递到activity上
		coverView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Alpha from 1 to 1 never changes visibility; the animation serves only as a 1500 ms timer
		// for removing the cover.
		AlphaAnimation anim = new AlphaAnimation(1, 1);
		anim.setDuration(1500);

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				coverView.clearAnimation();
				rootView.removeView(coverView);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		coverView.startAnimation(anim);
	}

}
