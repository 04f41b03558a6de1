/*
 * Covers the SDK calls a game makes outside MainActivity's buttons: account switching, the exit
 * dialog, saving accounts to external storage, the splash view, the floating ball, a duplicate
 * launch and application init. Results are read from toasts, the latest dialog, the decor view's
 * child count, a written file and the yxg log.
 */
package com.example.yxg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.obverix.common.ExitListener;
import com.obverix.common.OBVERIX;
import com.syrorix.sdk.Fgysdk;
import com.taldaza.lzjx.aligames.R;

import fusionserver.FusionServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import start.Start;

/** The SDK's calls that a game makes beside MainActivity's buttons. */
public class SdkCallsTest extends AppTest {

	@Test
	public void switchAccountLogsOutToTheUserListener() throws Exception {
		launch();
		// switchAccount goes through UC logout, whose event 13 reaches the user listener and shows
		// the logout toast.
		Fgysdk.switchAccount();
		Start.settle(300);
		assertEquals("logout登出", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Records each ExitListener call in order, so a test can check both the outcome and the
	 * message.
	 */
	private final List<String> exits = new ArrayList<String>();
	private final ExitListener exitListener = new ExitListener() {
		@Override
		public void ExitSuccess(String msg) {
			exits.add("ExitSuccess " + msg);
		}

		@Override
		public void fail(String msg) {
			exits.add("fail " + msg);
		}
	};

	/**
	 * Opens the exit dialog through Myexit and returns it, failing if it is not showing.
	 */
	private Dialog myexit() {
		OBVERIX.Myexit(main, exitListener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void myexitEndsTheSessionOnExitAndFailsOnCancel() throws Exception {
		launch();
		Dialog dialog = myexit();
		// Clicking exit must post Loginout to the server and close the dialog, and clicking cancel
		// on a second dialog must report fail.
		assertTrue(serverSaw(dialog.findViewById(R.id.dialog_exit)).contains("/Api/Member/Loginout"));
		assertFalse(dialog.isShowing());
		myexit().findViewById(R.id.dialog_cancel).performClick();
		assertEquals(Arrays.asList("ExitSuccess exit", "fail fail"), exits);
		// With the server stopped, the Loginout request fails, yet the third exit must still
		// report ExitSuccess.
		FusionServer.stop();
		try {
			myexit().findViewById(R.id.dialog_exit).performClick();
			Start.settle(1000);
		} finally {
			FusionServer.start("1.0", "2");
		}
		assertEquals("ExitSuccess exit", exits.get(2));
	}

	@Test
	public void saveUserToSdWritesTheSavedAccounts() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(Environment.getExternalStorageDirectory(), "yxg/userinfo.txt");
		OBVERIX.saveUserToSd(app);
		// Without a saved user list, nothing is written.
		assertFalse(file.exists());
		app.getSharedPreferences("yxg_users", Context.MODE_PRIVATE).edit().putString("userlist",
				"[{\"account\":\"a\",\"password\":\"p\",\"uid\":\"1\"},{\"account\":\"b\",\"password\":\"q\",\"uid\":\"2\"}]").commit();
		OBVERIX.saveUserToSd(app);
		// Each account is written as account:password:uid followed by #, in list order.
		assertEquals("a:p:1#b:q:2#", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void flashScreenCoversTheActivityThenGoes() throws Exception {
		launch();
		ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
		int views = decor.getChildCount();
		Fgysdk.flashScreen(main);
		assertEquals(views + 1, decor.getChildCount());
		// The splash view is removed once the main looper has run for 1600 ms.
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
		assertEquals(views, decor.getChildCount());
	}

	@Test
	public void floatingBallShowsOnResumeWhenSwitchedOnAndGoesOnPause() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
		int withBall = decor.getChildCount();
		controller.pause();
		// setup leaves the ball showing and pause removes it. With isShow false, resume must not
		// add it back.
		assertEquals(withBall - 1, decor.getChildCount());
		OBVERIX.isShow = false;
		controller.resume();
		assertEquals(withBall - 1, decor.getChildCount());
	}

	@Test
	public void launchBroughtToFrontFinishesTheDuplicate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// A launch intent flagged brought-to-front must finish the new instance during create.
		assertTrue(Robolectric.buildActivity(MainActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void applicationInitLogs() {
		OBVERIX.applicationInit(RuntimeEnvironment.getApplication());
		// applicationInit writes exactly one yxg log line.
		assertEquals(Arrays.asList("applicationInit"), logs("yxg"));
	}
}
