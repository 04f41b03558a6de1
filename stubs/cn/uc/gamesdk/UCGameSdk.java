/*
 * Stand-in for the UC game SDK (sign-in, payment and exit are UC's own services and are not
 * rebuilt). Each call needs an activity, and all but initSdk need initSdk first, as the callers
 * catch. Results come later on the main thread as events to the registered receivers' @Subscribe
 * methods: init 1, login 4 (a new session id), logout 13, exit 15. Pay answers unpaid: the user
 * leaves the pay screen (8, with the order's bill number). Each call is logged under "UCGameSdk".
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {

	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();

	private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
	private boolean inited;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (receiver != null) {
			receivers.add(receiver);
		}
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		Log.i(TAG, "initSdk " + params);
		inited = true;
		post(1);
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		ready(activity);
		String sid = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "login: session id " + sid);
		post(4, sid);
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		ready(activity);
		Log.i(TAG, "logout");
		post(13);
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		ready(activity);
		Log.i(TAG, "pay " + params + ": the user leaves the pay screen unpaid");
		post(8, new OrderInfo((String) params.get("cpOrderId")));
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		ready(activity);
		Log.i(TAG, "submitRoleData " + params);
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		ready(activity);
		Log.i(TAG, "exit");
		post(15, "exit");
	}

	private void ready(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!inited) {
			throw new AliNotInitException();
		}
	}

	/** Hands the event to each receiver's @Subscribe(event) methods on the main thread. */
	private void post(final int event, final Object... args) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
				for (Method method : receiver.getClass().getDeclaredMethods()) {
					Subscribe subscribe = method.getAnnotation(Subscribe.class);
					if (subscribe != null && subscribe.event() == event) {
						try {
							method.setAccessible(true);
							method.invoke(receiver, args);
						} catch (ReflectiveOperationException e) {
							Log.e(TAG, "event " + event, e);
						}
					}
				}
			}
		});
	}
}
