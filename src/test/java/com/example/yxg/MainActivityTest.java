/*
 * Drives MainActivity under Robolectric against the local FusionServer and this program's
 * UCGameSdk class. It checks each button's path from the UC call, through the server, to the
 * game's logs, toasts, dialogs and started activities. Most tests begin with launch() and read
 * results from the "yxg" and "UCGameSdk" log tags. Tests that stop the server restart it in a
 * finally block with version 1.0 and update type 2, so later tests can reach it again.
 */
package com.example.yxg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;

import com.obverix.common.OBVERIX;
import com.obverix.config.AppConfig;
import com.obverix.view.UpdataDialog;
import com.syrorix.sdk.Fgysdk;
import com.taldaza.lzjx.aligames.R;

import fusionserver.FusionServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import start.Start;

public class MainActivityTest extends AppTest {

	@Test
	public void startShowsTheButtonsAndLogsInByItself() throws Exception {
		launch();
		for (int id : new int[] { R.id.initbt, R.id.loginbt, R.id.info, R.id.paybt, R.id.exitbt }) {
			assertTrue(((Button) main.findViewById(id)).getText().length() > 0);
		}
		// Launching alone calls UC initSdk first, and the UC login that follows goes to
		// FusionLogin. FusionLogin names the user "uc_" plus the uid, which the next two asserts
		// check.
		assertTrue(logs("UCGameSdk").get(0).startsWith("initSdk"));
		assertNotNull(AppConfig.uid);
		assertEquals("uc_" + AppConfig.uid, AppConfig.userName);
	}

	@Test
	public void noNetworkDialogSettingsButtonOpensSettings() throws Exception {
		// With no active network, the activity shows the no-network alert instead of going on, and
		// its positive button must start the system settings screen.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Start.settle(100);
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void initKeepsTheSessionAndReportsSuccess() throws Exception {
		launch();
		tap(R.id.initbt);
		assertTrue(logs("yxg").contains("初始化成功success"));
		assertNotNull(AppConfig.Sessid);
		assertNotNull(AppConfig.Token);
		// FusionInit answers qq as "800" plus the posted appid. This value therefore shows that
		// the app posted appid 100407 and kept the reply in initMap.
		assertEquals("800100407", AppConfig.initMap.get("qq"));
	}

	@Test
	public void failedInitPayAndUpdateRequestsShowTheNetworkToast() throws Exception {
		launch();
		// With the server stopped, every request fails, so init, pay and the update check must
		// each end in the NET_FAIL toast. The toast is reset between steps so each assert sees
		// only its own.
		FusionServer.stop();
		try {
			tap(R.id.initbt);
			assertEquals(NET_FAIL, ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			tap(R.id.paybt);
			assertEquals(NET_FAIL, ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			Fgysdk.updateVersion();
			Start.settle(1000);
			assertEquals(NET_FAIL, ShadowToast.getTextOfLatestToast());
		} finally {
			// start reuses the earlier port, so the webapi.host already set still points at the
			// server.
			FusionServer.start("1.0", "2");
		}
	}

	@Test
	public void loginHandsTheGameTheServersLogin() throws Exception {
		launch();
		tap(R.id.loginbt);
		// The msg comes from FusionLogin's reply, and the uid is the UC session id's hash code
		// masked to stay non-negative.
		assertTrue(logs("yxg").contains("登录结果:success|msg登录成功|time" + AppConfig.time + "|uid" + AppConfig.uid));
		// Each UC login log line carries the session id, and no log under another tag may contain
		// it.
		for (String login : logs("UCGameSdk")) {
			String sid = login.replace("login: session id ", "");
			assertFalse(sid, ShadowLog.getLogs().stream().anyMatch(l -> !l.tag.equals("UCGameSdk") && l.msg.contains(sid)));
		}
	}

	@Test
	public void recreatedActivityStillGetsUcEvents() throws Exception {
		// A first activity is created and destroyed before the real launch. UCGameSdk hands events
		// to every registered receiver, so login and exit must still work for the new activity.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		launch();
		tap(R.id.loginbt);
		assertTrue(logs("yxg").contains("登录结果:success|msg登录成功|time" + AppConfig.time + "|uid" + AppConfig.uid));
		tap(R.id.exitbt);
		assertTrue(main.isFinishing());
	}

	@Test
	public void roleInfoReachesTheServerAndUc() throws Exception {
		launch();
		// The request the server saw after the info button click must be Roleinfo with roleid 11,
		// and the same role id must reach UC's submitRoleData.
		String server = serverSaw(main.findViewById(R.id.info));
		assertTrue(server, server.contains("/Api/Rolemember/Roleinfo") && server.contains("roleid=11"));
		assertTrue(logs("UCGameSdk").stream().anyMatch(m -> m.startsWith("submitRoleData") && m.contains("roleId=11")));
	}

	@Test
	public void onlyCreateRoleEnterServerAndLevelUpReachUc() throws Exception {
		launch();
		// Of these three scenes, createRole and levelUp submit role data to UC and exitServer does
		// not, which gives the count of two.
		for (String scene : new String[] { "createRole", "levelUp", "exitServer" }) {
			OBVERIX.setExtData(main, scene, "7", "r", "3", "1", "s", "0", "0", "p", "100", "200");
		}
		assertEquals(2, logs("UCGameSdk").stream().filter(m -> m.startsWith("submitRoleData")).count());
	}

	@Test
	public void payGoesToUcWithTheServersOrderAndTheCloseReachesThePayListener() throws Exception {
		launch();
		tap(R.id.initbt);
		// Init must come first, because FusionPay refuses a token that FusionInit did not give.
		tap(R.id.paybt);
		String closed = logs("yxg").stream().filter(m -> m.startsWith("充值界面关闭")).findFirst().get();
		// The UC pay-close event carries the order's cpOrderId, which the game logs after the
		// close text. That bill number, e.g. b7, must appear as cpOrderId and inside the server's
		// order id FPb7 in callbackInfo.
		String billno = closed.substring("充值界面关闭".length());
		String pay = logs("UCGameSdk").stream().filter(m -> m.startsWith("pay ")).findFirst().get();
		assertTrue(pay, pay.contains("callbackInfo=FP" + billno) && pay.contains("cpOrderId=" + billno)
				&& pay.contains("amount=1") && pay.contains("signType=MD5"));
	}

	@Test
	public void refusedOrderShowsTheServersMessage() throws Exception {
		launch();
		// Without init, FusionPay answers result false with its refusal message. The toast shows
		// that message and UC pay is never called.
		tap(R.id.paybt);
		assertEquals("未初始化，请先初始化", ShadowToast.getTextOfLatestToast());
		assertFalse(logs("UCGameSdk").stream().anyMatch(m -> m.startsWith("pay ")));
	}

	@Test
	public void exitButtonAndBackKeyLeaveThroughUc() throws Exception {
		launch();
		tap(R.id.exitbt);
		assertTrue(main.isFinishing());
		// Exiting through UC must open the home screen and kill the process. newProcess lets the
		// same test launch again to try the back key.
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		newProcess();
		launch();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Start.settle(500);
		assertTrue(main.isFinishing());
	}

	/** Init, then login with the server offering version 2.0: the update dialog that it shows. */
	private UpdataDialog updateOffered(String updatetype) throws Exception {
		// On a running server, start only changes the offered version and type. SdkUpdate then
		// offers 2.0 wherever the posted pkversion differs.
		FusionServer.start("2.0", updatetype);
		launch();
		tap(R.id.initbt);
		tap(R.id.loginbt);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (UpdataDialog) dialog;
	}

	private void assertDownloads(UpdataDialog dialog) {
		dialog.findViewById(R.id.button_updata).performClick();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link is SdkUpdate's versionurl, the request's host plus /download/ and the offered
		// version.
		assertTrue(view.getDataString().endsWith("/download/2.0.apk"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void optionalUpdateReportsSuccessAndOffersDownloadOrLater() throws Exception {
		UpdataDialog dialog = updateOffered("2");
		List<String> yxg = logs("yxg");
		// Over the init tap and the login tap, init success must be reported twice, and update
		// type 2 leaves the dialog cancelable.
		assertEquals(2, Collections.frequency(yxg, "初始化成功success"));
		assertTrue(shadowOf(dialog).isCancelable());
		// The later button hides the dialog, and the next login shows the same dialog again.
		dialog.findViewById(R.id.next_button_updata).performClick();
		assertFalse(dialog.isShowing());
		tap(R.id.loginbt);
		assertTrue(dialog.isShowing());
		assertDownloads(dialog);
	}

	@Test
	public void forcedUpdateReportsUpdateAndCannotBeCancelled() throws Exception {
		UpdataDialog dialog = updateOffered("1");
		// Update type 1 reports update instead of success and makes the dialog non-cancelable.
		assertTrue(logs("yxg").contains("初始化成功update"));
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.findViewById(R.id.next_button_updata).performClick();
		assertFalse(dialog.isShowing());
		tap(R.id.loginbt);
		// After the later button, the next login shows a dialog again, taken afresh as the latest
		// one.
		assertDownloads((UpdataDialog) ShadowDialog.getLatestDialog());
	}
}
