/*
 * Receives UCGameSdk events by their @Subscribe numbers and routes them into Fgysdk. Init success
 * starts login through Fgysdk.handler, a login sid goes to handlerl as what=5, and a failed login
 * starts another. Pay exit and logout go to the OBVERIX side, and exit ends the process.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.syrorix.model.Fguser;
import com.obverix.common.OBVERIX;

class FgysdkEventReceiver  extends SDKEventReceiver{
	
	@Subscribe(event = 1)
	private void onInitSucc() {
	
		 Fgysdk.handler.post(new InitSuccessRunnable());
	}

	@Subscribe(event = 2)
	private void onInitFailed(String data) {
	
		Toast.makeText(Fgysdk.mContext, "init failed", Toast.LENGTH_SHORT).show();
	}

	@Subscribe(event = 4)
	private void onLoginSucc(String sid) {
		Fguser fguser = new Fguser();
		fguser.setSid(sid);
		Fgysdk.sendData(5, fguser, Fgysdk.handlerl);

		Log.e("-------------登录成功", "");
	}

	@Subscribe(event = 5)
	private void onLoginFailed(String desc) {

		// Each failure starts a new login right away instead of reporting fail.
		Fgysdk.sdkDoLoign();

	}

	@Subscribe(event = 7)
	private void onCreateOrderSucc(OrderInfo orderInfo) {
		

	}

	@Subscribe(event = 8)
	private void onPayUserExit(OrderInfo orderInfo) {
		Fgysdk.callBack(orderInfo.getCpOrderId());
	}

	@Subscribe(event = 13)
	private void onLogoutSucc() {
		
		OBVERIX.userlistenerinfo.onLogout("logout");
		

	}

	@Subscribe(event = 14)
	private void onLogoutFailed() {
		OBVERIX.userlistenerinfo.onLogout("logout");
	}

	@Subscribe(event = 15)
	private void onExit(String desc) {

		((Activity) Fgysdk.mContext).finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Fgysdk.mContext.startActivity(intent);
		// After finishing the activity and opening the home screen, the process is killed.
		android.os.Process.killProcess(android.os.Process.myPid());

		
	}

	@Subscribe(event = 16)
	private void onExitCanceled(String desc) {

		
	}
	
}
