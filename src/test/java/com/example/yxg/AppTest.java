package com.example.yxg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.obverix.common.OBVERIX;
import com.obverix.config.AppConfig;
import com.syrorix.sdk.Fgysdk;

import fusionserver.FusionServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import start.Start;

/** MainActivity as the launcher opens it, with the stand-ins from stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String NET_FAIL = "网络连接失败，请检查您的网络连接!";

	protected MainActivity main;

	/** The server as the start runs it, and the SDK's statics as a new process has them. */
	@Before
	public void newProcess() throws Exception {
		FusionServer.start("1.0", "2");
		Fgysdk.mRhysdk = null;
		Fgysdk.mRepeatCreate = false;
		Fgysdk.mInitlistener = null;
		Fgysdk.data = null;
		OBVERIX.apiListenerInfo = null;
		OBVERIX.isShow = true;
		AppConfig.Token = null;
		AppConfig.uid = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	protected MainActivity launch() throws Exception {
		main = Robolectric.setupActivity(MainActivity.class);
		Start.settle(1000);
		return main;
	}

	protected void tap(int id) throws Exception {
		main.findViewById(id).performClick();
		Start.settle(1000);
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the server stand-in printed of the requests made while the click ran. */
	protected String serverSaw(View view) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			view.performClick();
			Start.settle(1000);
		} finally {
			System.setOut(out);
		}
		return seen.toString("UTF-8");
	}
}
