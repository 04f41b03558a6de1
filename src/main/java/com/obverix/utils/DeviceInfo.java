package com.obverix.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.concurrent.Callable;

/**
 * 从设备读出的信息；系统不让读的一项为 ""
 */
public class DeviceInfo {

	private final Context context;
	private final TelephonyManager tm;

	public DeviceInfo(Context context) {
		this.context = context.getApplicationContext();
		tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String read(Callable<String> value) {
		try {
			return value.call();
		} catch (Exception e) {
			return "";
		}
	}

	public String getUuid() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getImei() {
		return read(tm::getDeviceId);
	}

	public String getImsi() {
		return read(tm::getSubscriberId);
	}

	public String getNativePhoneNumber() {
		return read(tm::getLine1Number);
	}

	public String getSerialId() {
		return read(Build::getSerial);
	}

	public String getDeviceScreen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER + " " + Build.BRAND;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getAppVersion() {
		return read(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getMac() {
		return read(() -> ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress());
	}
}
