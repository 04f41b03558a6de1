/*
 * Builds request parameter maps for a game account, session and payment service and passes each
 * one to WebApi.startThreadRequest, handing back the ApiAsyncTask it returns. Each public start
 * method follows the same path. It first makes sure the shared DeviceInfo exists. It then fills a
 * HashMap with text drawn from its own arguments, the DeviceInfo getters, System.currentTimeMillis
 * and the static AppConfig session fields. Finally it passes that map, an action constant, the
 * caller's listener and the apikey on. The one WZSDK from get() keeps one DeviceInfo, which every
 * method reuses once any call has created it. None of these methods reads or keeps anything from a
 * response; that is left to the listener.
 */
package com.obverix.sdk;

import android.content.Context;

import com.obverix.config.AppConfig;
import com.obverix.config.WebApi;
import com.obverix.http.ApiAsyncTask;
import com.obverix.http.ApiRequestListener;
import com.obverix.utils.DeviceInfo;

import java.util.HashMap;

public class WZSDK
{
	/**
	 * Sent as the "device" value by every request except startFusionVerBack, turned to the text
	 * "1". Changing it changes that field in all of them at once.
	 */
	private static int DEVICE = 1;// 1 android
	/**
	 * Static, so it lives as long as the class stays loaded; get() fills it on its first call.
	 */
	private static WZSDK instance;

	/**
	 * Private, so get() is the only way to obtain an instance, and every caller shares the single
	 * deviceInfo cache below.
	 */
	private WZSDK()
	{
	}

	/**
	 * Created lazily by whichever start method first finds it null, using that call's Context.
	 * Later calls pass their own Context, which is then ignored because this object is reused.
	 */
	DeviceInfo deviceInfo;

	/**
	 * Returns the single instance, creating it when the field is still null; every later call
	 * returns the same object, so state cached by one start method is seen by all others.
	 */
	public static WZSDK get()
	{
		if (instance == null)
		{
			instance = new WZSDK();
		}

		return instance;
	}

	/**
	 * Sends the fullest device profile of any method: hardware identifiers, screen, system info,
	 * model and network identifiers. It sends no AppConfig session fields, so it does not depend
	 * on any earlier login having filled them.
	 */
	public ApiAsyncTask startInit(Context cxt, int gameid, String apikey, String channelid, ApiRequestListener apiRequestListener)
	{
		// This guard must run before any deviceInfo getter below, or the first call would
		// dereference null; every method repeats it for that reason.
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// String.valueOf on the int gives its decimal text, so gameid 1001 becomes "1001". The
		// StringBuilder wrap yields the same text again, so only the String.valueOf step changes
		// anything.
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());// 游戏iD
		// For a String argument, String.valueOf picks its Object overload, so a null channelid
		// becomes the four-letter text "null" rather than a null map value. The same holds for
		// every String argument wrapped this way in the methods below.
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());// 渠道号
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());// 设备类型1为Android
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());// 设备唯一标识
		parameters.put("imei", new StringBuilder(String.valueOf(deviceInfo.getImei())).toString());// Imei号
		parameters.put("screen", new StringBuilder(String.valueOf(deviceInfo.getDeviceScreen())).toString());// 屏幕分辩率
		parameters.put("serial", new StringBuilder(String.valueOf(deviceInfo.getSerialId())).toString());// 序列号
		// The "mobile" key here carries the device's own number from DeviceInfo, whereas
		// startRequestSMS and startResetPwd fill the same key from a caller argument.
		parameters.put("mobile", new StringBuilder(String.valueOf(deviceInfo.getNativePhoneNumber())).toString());// 电话号码
		parameters.put("systeminfo", new StringBuilder(String.valueOf(deviceInfo.getSystemInfo())).toString());// 系统信息
		// Millisecond clock value as text; for example, 1234567890123 becomes "1234567890123". Two
		// requests built within the same millisecond carry equal values.
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());// 请求数postID
		parameters.put("sysversion", new StringBuilder(String.valueOf(deviceInfo.getSystemVer())).toString());// 系统版本
		// A literal, repeated in every method that sends it, so a version change has to touch each
		// copy.
		parameters.put("sdkversion", "1.0");// sdk
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());// 游戏包版本
		parameters.put("model", new StringBuilder(String.valueOf(deviceInfo.getModel())).toString());// 手机型号
		parameters.put("imsi", new StringBuilder(String.valueOf(deviceInfo.getImsi())).toString());// Imis号
		parameters.put("mac", new StringBuilder(String.valueOf(deviceInfo.getMac())).toString());// MAC地址
		
		// These four keys get fixed values rather than device readings; startFusionInit sends the
		// same four with the same values.
		parameters.put("idfa", "");
		parameters.put("idfv", "");
		parameters.put("iscrack", "1");
		parameters.put("ua", "");

		// The map is built fresh on each call and handed over whole. The task WebApi returns goes
		// straight back to the caller without being stored.
		return WebApi.startThreadRequest(WebApi.ACTION_INIT,
				apiRequestListener, parameters, apikey);

	}

	/**
	 * Sends app identity, the package version and the current AppConfig session, with no hardware
	 * identifiers; this is the only method that sends a token but no udid.
	 */
	public ApiAsyncTask startUpdateApp(Context cxt, int gameid, String apikey, String channelid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		// Sessid and Token are read from AppConfig at the moment of the call. Nothing in this
		// class sets them, so the request carries whatever AppConfig holds then.
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		// Unlike every other method, Token goes in without String.valueOf, so its value, null
		// included, enters the map as it is instead of as the text "null".
		parameters.put("token", AppConfig.Token);

		return WebApi.startThreadRequest(WebApi.ACTION_UPDATE,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Sends the caller's mobile argument together with the common session fields; sdkmark is
	 * stored under the key "type", not under its own name.
	 */
	public ApiAsyncTask startRequestSMS(Context cxt, int gameid, String apikey, String channelid, String mobile, String sdkmark, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());
		parameters.put("mobile", new StringBuilder(String.valueOf(mobile)).toString());
		parameters.put("type", new StringBuilder(String.valueOf(sdkmark)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_SMS,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Registration request: the common session fields plus the four account values. verifycode and
	 * visitor are sent as text exactly as the caller supplies them.
	 */
	public ApiAsyncTask startRegister(Context cxt, int gameid, String apikey, String channelid, String uname, String password, String verifycode, String visitor, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());
		// No trimming or checks happen here: empty strings pass through as empty, and null ones
		// become "null".
		parameters.put("uname", new StringBuilder(String.valueOf(uname)).toString());
		parameters.put("password", new StringBuilder(String.valueOf(password)).toString());
		parameters.put("verifycode", new StringBuilder(String.valueOf(verifycode)).toString());
		parameters.put("visitor", new StringBuilder(String.valueOf(visitor)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_REGISTER,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Logon request: the common session fields plus uname and password, both turned to text in the
	 * same way as in startRegister.
	 */
	public ApiAsyncTask startLogon(Context cxt, int gameid, String apikey, String channelid, String uname, String password, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());

		parameters.put("uname", new StringBuilder(String.valueOf(uname)).toString());
		parameters.put("password", new StringBuilder(String.valueOf(password)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_LOGON,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Sends only the common fields: identity, udid, versions, requestid, sessid and token. This is
	 * the same key set as startLoginout; only the action constant differs.
	 */
	public ApiAsyncTask startGetPay(Context cxt, int gameid, String apikey, String channelid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_GETPAY,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Order request: the common session fields plus thirteen order and role values, each turned to
	 * text. There is no cross-check between them, so a mismatch such as a wrong serverid reaches
	 * WebApi unchanged.
	 */
	public ApiAsyncTask startCenterToPay(Context cxt, int gameid, String apikey, String channelid, String uid, String amount,
										 String paytarget,String paychar, String pwd,String billno,String extrainfo,
										 String subject,String serverid,String istest,String rolename,String rolelevel,String roleid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());

		// Every order value, amount included, arrives as a String and is passed on as it is. Any
		// numeric formatting, such as a decimal point, has to be done by the caller.
		parameters.put("uid", new StringBuilder(String.valueOf(uid)).toString());
		parameters.put("amount", new StringBuilder(String.valueOf(amount)).toString());
		parameters.put("paytarget", new StringBuilder(String.valueOf(paytarget)).toString());
		parameters.put("paychar", new StringBuilder(String.valueOf(paychar)).toString());
		parameters.put("pwd", new StringBuilder(String.valueOf(pwd)).toString());
		parameters.put("billno", new StringBuilder(String.valueOf(billno)).toString());
		parameters.put("extrainfo", new StringBuilder(String.valueOf(extrainfo)).toString());
		parameters.put("subject", new StringBuilder(String.valueOf(subject)).toString());
		parameters.put("serverid", new StringBuilder(String.valueOf(serverid)).toString());
		parameters.put("istest", new StringBuilder(String.valueOf(istest)).toString());
		parameters.put("rolename", new StringBuilder(String.valueOf(rolename)).toString());
		parameters.put("rolelevel", new StringBuilder(String.valueOf(rolelevel)).toString());
		parameters.put("roleid", new StringBuilder(String.valueOf(roleid)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_CENTERTOPAY,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Sends the common session fields only. It does not clear AppConfig.Sessid or Token
	 * afterwards, so later calls still send the same session values unless other code changes
	 * them.
	 */
	public ApiAsyncTask startLoginout(Context cxt, int gameid, String apikey, String channelid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_LOGINOUT,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Sends the caller's mobile and verifycode on top of the common session fields. No new
	 * password is among the keys.
	 */
	public ApiAsyncTask startResetPwd(Context cxt, int gameid, String apikey, String channelid, String mobile, String verifycode, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());

		parameters.put("mobile", new StringBuilder(String.valueOf(mobile)).toString());
		parameters.put("verifycode", new StringBuilder(String.valueOf(verifycode)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_RESETPWD,
				apiRequestListener, parameters, apikey);
	}


	/**
	 * Narrower set than most methods: no sdkversion, pkversion, requestid or token. It adds the
	 * role details, servername (which no other method sends), and the caller's uid.
	 */
	public ApiAsyncTask startRoleinfo(Context cxt, int gameid, String apikey, String channelid, String uid, String serverid,
									  String servername, String roleid, String rolename, String rolelevel, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());

		parameters.put("serverid", new StringBuilder(String.valueOf(serverid)).toString());
		parameters.put("servername", new StringBuilder(String.valueOf(servername)).toString());
		parameters.put("roleid", new StringBuilder(String.valueOf(roleid)).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("uid", new StringBuilder(String.valueOf(uid)).toString());
		// A fixed empty value, as in the two init methods.
		parameters.put("idfa", "");
		parameters.put("rolename", new StringBuilder(String.valueOf(rolename)).toString());
		parameters.put("rolelevel", new StringBuilder(String.valueOf(rolelevel)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_ROLEINFO,
				apiRequestListener, parameters, apikey);
	}

	/**
	 * Builds exactly the same map as startInit, key for key and value for value; only the action
	 * constant differs. A change to one device field list therefore needs the matching change in
	 * the other.
	 */
	public ApiAsyncTask startFusionInit(Context cxt, int gameid, String apikey, String channelid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("imei", new StringBuilder(String.valueOf(deviceInfo.getImei())).toString());
		parameters.put("screen", new StringBuilder(String.valueOf(deviceInfo.getDeviceScreen())).toString());
		parameters.put("serial", new StringBuilder(String.valueOf(deviceInfo.getSerialId())).toString());
		parameters.put("mobile", new StringBuilder(String.valueOf(deviceInfo.getNativePhoneNumber())).toString());
		parameters.put("systeminfo", new StringBuilder(String.valueOf(deviceInfo.getSystemInfo())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sysversion", new StringBuilder(String.valueOf(deviceInfo.getSystemVer())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("model", new StringBuilder(String.valueOf(deviceInfo.getModel())).toString());
		parameters.put("imsi", new StringBuilder(String.valueOf(deviceInfo.getImsi())).toString());
		parameters.put("mac", new StringBuilder(String.valueOf(deviceInfo.getMac())).toString());
		parameters.put("idfa", "");
		parameters.put("idfv", "");
		parameters.put("iscrack", "1");
		parameters.put("ua", "");

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONINIT,
				apiRequestListener, parameters, apikey);

	}

	/**
	 * Same common session fields as startLogon, but in place of uname and password it sends the
	 * single caller-supplied verinfo text.
	 */
	public ApiAsyncTask startFusionLogin(Context cxt, int gameid, String apikey, String channelid, String verinfo, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());
		parameters.put("verinfo", new StringBuilder(String.valueOf(verinfo)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONLOGIN,
				apiRequestListener, parameters, apikey);

	}

	/**
	 * Like startCenterToPay's order fields but with verinfo in place of uid, payment target and
	 * password. It adds acconuntid, sent under a key spelled exactly like the parameter.
	 */
	public ApiAsyncTask startFusionPay(Context cxt, int gameid, String apikey, String channelid, String verinfo,
									   String billno,String amount,String extrainfo,String serverid,String istest,String rolename,String rolelevel,String roleid,String acconuntid, ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		parameters.put("token", new StringBuilder(String.valueOf(AppConfig.Token)).toString());
		// verinfo is taken from the caller rather than from AppConfig, so it has to be supplied
		// again on each payment call.
		parameters.put("verinfo", new StringBuilder(String.valueOf(verinfo)).toString());
		parameters.put("billno", new StringBuilder(String.valueOf(billno)).toString());
		parameters.put("amount", new StringBuilder(String.valueOf(amount)).toString());
		parameters.put("extrainfo", new StringBuilder(String.valueOf(extrainfo)).toString());
		parameters.put("serverid", new StringBuilder(String.valueOf(serverid)).toString());
		parameters.put("istest", new StringBuilder(String.valueOf(istest)).toString());
		parameters.put("rolename", new StringBuilder(String.valueOf(rolename)).toString());
		parameters.put("rolelevel", new StringBuilder(String.valueOf(rolelevel)).toString());
		parameters.put("roleid", new StringBuilder(String.valueOf(roleid)).toString());
		parameters.put("acconuntid", new StringBuilder(String.valueOf(acconuntid)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONPAY,
				apiRequestListener, parameters, apikey);

	}

	/**
	 * Sends third-party credential values plus appid, ver, billno and vermodule. It has no device,
	 * udid, requestid, sdkversion, pkversion, sessid or token. Keys keep the mixed case of the
	 * parameters, such as "openId" and "RefreshToken"; HashMap keys are case-sensitive, so
	 * changing that case changes the keys handed to WebApi.
	 */
	public ApiAsyncTask startFusionVerBack(Context cxt, int gameid, String apikey, String channelid, String openId,
										   String RefreshToken,String AccessToken,String paytoken,
										   String pfKey,String pf,String platform,String zoneId,String vermodule,
										   String billno,
											ApiRequestListener apiRequestListener)
	{
		// The guard still runs, so this call can be the one that creates the shared DeviceInfo
		// from cxt, even though nothing below reads from it.
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("openId", new StringBuilder(String.valueOf(openId)).toString());
		parameters.put("RefreshToken", new StringBuilder(String.valueOf(RefreshToken)).toString());
		parameters.put("AccessToken", new StringBuilder(String.valueOf(AccessToken)).toString());
		parameters.put("paytoken", new StringBuilder(String.valueOf(paytoken)).toString());
		parameters.put("pfKey", new StringBuilder(String.valueOf(pfKey)).toString());
		parameters.put("pf", new StringBuilder(String.valueOf(pf)).toString());
		parameters.put("ver", new StringBuilder(String.valueOf(channelid)).toString());
		parameters.put("platform", new StringBuilder(String.valueOf(platform)).toString());
		parameters.put("zoneId", new StringBuilder(String.valueOf(zoneId)).toString());
		parameters.put("vermodule", new StringBuilder(String.valueOf(vermodule)).toString());
		parameters.put("billno", new StringBuilder(String.valueOf(billno)).toString());

		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONVERBACK,
				apiRequestListener, parameters, apikey);

	}

	/**
	 * Takes no channelid; the caller passes ver directly. It uses the lowercase key "openid",
	 * unlike the "openId" in startFusionVerBack. It sends sessid but no token.
	 */
	public ApiAsyncTask startCenterToThirdInfo(Context cxt, int gameid, String apikey, String openid,
											   String nickname,String userid,String platformid,
											   String ver,
											   ApiRequestListener apiRequestListener)
	{
		if (deviceInfo == null)
		{
			deviceInfo = new DeviceInfo(cxt);
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("appid", new StringBuilder(String.valueOf(gameid)).toString());
		parameters.put("openid", new StringBuilder(String.valueOf(openid)).toString());
		parameters.put("nickname", new StringBuilder(String.valueOf(nickname)).toString());
		parameters.put("userid", new StringBuilder(String.valueOf(userid)).toString());
		parameters.put("platformid", new StringBuilder(String.valueOf(platformid)).toString());
		parameters.put("device", new StringBuilder(String.valueOf(DEVICE)).toString());
		parameters.put("udid", new StringBuilder(String.valueOf(deviceInfo.getUuid())).toString());
		parameters.put("sdkversion", "1.0");
		parameters.put("pkversion", new StringBuilder(String.valueOf(deviceInfo.getAppVersion())).toString());
		parameters.put("requestid", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		parameters.put("sessid", new StringBuilder(String.valueOf(AppConfig.Sessid)).toString());
		// The "ver" value here comes from the caller's own argument rather than a channel id, and
		// it is put last; each key appears once, so order does not affect the map.
		parameters.put("ver", new StringBuilder(String.valueOf(ver)).toString());
		return WebApi.startThreadRequest(WebApi.ACTION_THIRDINFO,
				apiRequestListener, parameters, apikey);

	}
}
