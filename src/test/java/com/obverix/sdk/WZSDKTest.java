/*
 * Calls WZSDK's start methods straight against the local FusionServer and checks what reaches the
 * ApiRequestListener. The listener pushes each success object or error status into a queue.
 * reply() waits up to five seconds for the next one and returns null on timeout, so a lost reply
 * fails an assert instead of hanging the test.
 */
package com.obverix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.yxg.AppTest;
import com.obverix.config.AppConfig;
import com.obverix.config.WebApi;
import com.obverix.http.ApiRequestListener;
import com.obverix.model.InitMsg;
import com.obverix.model.LoginMessage;
import com.obverix.model.UpdateApp;
import com.syrorix.model.Fgpy;

import fusionserver.FusionServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WZSDKTest extends AppTest {

	private final Context cxt = RuntimeEnvironment.getApplication();
	private final WZSDK sdk = WZSDK.get();
	private final BlockingQueue<Object> replies = new LinkedBlockingQueue<Object>();
	private final ApiRequestListener listener = new ApiRequestListener() {
		@Override
		public void onSuccess(Object obj) {
			replies.add(obj);
		}

		@Override
		public void onError(int statusCode) {
			replies.add(statusCode);
		}
	};

	private Object reply() throws InterruptedException {
		return replies.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void everyStartMethodPostsToItsEndpointAndHandsOnTheParsedReply() throws Exception {
		sdk.startFusionInit(cxt, 1, "k", "v", listener);
		InitMsg init = (InitMsg) reply();
		assertTrue(init.isResult());
		// FusionPay refuses a token that FusionInit did not give, so the init reply's token must
		// be stored before paying.
		AppConfig.Token = init.getToken();
		sdk.startFusionLogin(cxt, 1, "k", "v", "{\"sid\":\"s1\"}", listener);
		LoginMessage login = (LoginMessage) reply();
		assertTrue(login.getResult());
		// FusionLogin makes the uid from the sid s1 in verinfo and names the user "uc_" plus that
		// uid.
		assertEquals("uc_" + login.getUid(), login.getUname());
		sdk.startFusionPay(cxt, 1, "k", "v", "", "b7", "1", "", "", "", "", "", "", "", listener);
		// FusionPay's order id is "FP" plus the billno b7.
		assertEquals("FPb7", ((Fgpy) reply()).getOrderid());
		sdk.startUpdateApp(cxt, 1, "k", "v", listener);
		UpdateApp update = (UpdateApp) reply();
		assertTrue(update.getResult());
		assertFalse(update.getNewversion());

		// The other eleven calls are fired without waiting. Their replies arrive as raw JSON
		// strings in any order, so each is only checked for result true.
		sdk.startInit(cxt, 1, "k", "v", listener);
		sdk.startRequestSMS(cxt, 1, "k", "v", "m", "1", listener);
		sdk.startRegister(cxt, 1, "k", "v", "u", "p", "c", "0", listener);
		sdk.startLogon(cxt, 1, "k", "v", "u", "p", listener);
		sdk.startGetPay(cxt, 1, "k", "v", listener);
		sdk.startCenterToPay(cxt, 1, "k", "v", "u", "1", "", "", "", "b", "", "", "", "", "", "", "", listener);
		sdk.startLoginout(cxt, 1, "k", "v", listener);
		sdk.startResetPwd(cxt, 1, "k", "v", "m", "c", listener);
		sdk.startRoleinfo(cxt, 1, "k", "v", "u", "1", "s", "r", "n", "1", listener);
		sdk.startFusionVerBack(cxt, 1, "k", "v", "", "", "", "", "", "", "", "", "", "b", listener);
		sdk.startCenterToThirdInfo(cxt, 1, "k", "o", "n", "u", "p", "v", listener);
		for (int i = 0; i < 11; i++) {
			assertTrue(((String) reply()).contains("\"result\":true"));
		}
	}

	@Test
	public void failedRequestsReachOnErrorWithTheirStatus() throws Exception {
		WebApi.startThreadRequest(WebApi.HOST + "/Api/Common/Nothing", listener, new HashMap<String, Object>(), "k");
		// An endpoint the server does not know answers 404, and that status reaches onError.
		assertEquals(404, reply());
		FusionServer.stop();
		try {
			sdk.startLoginout(cxt, 1, "k", "v", listener);
			// With the server stopped, the request cannot connect, and onError gets -1.
			assertEquals(-1, reply());
		} finally {
			// Restarting on the same port keeps webapi.host valid for later tests.
			FusionServer.start("1.0", "2");
		}
	}
}
