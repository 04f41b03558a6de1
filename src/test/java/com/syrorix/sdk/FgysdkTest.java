package com.syrorix.sdk;

import static org.junit.Assert.assertEquals;

import com.example.yxg.AppTest;
import com.syrorix.model.Fguser;
import com.taldaza.lzjx.aligames.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import start.Start;

public class FgysdkTest extends AppTest {

	/** A UC login that the server refuses (no session id) reaches the game as "fail". */
	@Test
	public void refusedLoginReachesTheGameAsFail() throws Exception {
		launch();
		tap(R.id.loginbt);
		// Clearing drops the earlier login's result, so get(0) is this one.
		ShadowLog.clear();
		Fguser user = new Fguser();
		// An empty sid makes FusionLogin refuse, so the game gets "fail" with empty msg, time and
		// uid.
		user.setSid("");
		Fgysdk.sendData(5, user, Fgysdk.handlerl);
		Start.settle(1000);
		assertEquals("登录结果:fail|msg|time|uid", logs("yxg").get(0));
	}
}
