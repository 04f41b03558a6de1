package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import fusionserver.FusionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start. Under Robolectric, the Android host here, it starts the fusion-server stand-in
 * on loopback, launches the manifest's launcher activity, answers each permission prompt with
 * Allow, follows into the activity that the launcher opens and taps there the buttons named in
 * -Dbuttons, in order (a name is a view's id or text, in the dialog on screen first; "back" presses
 * the back key). It prints the app's log and what each step put on screen.
 * Options: -Dbuttons="initbt loginbt info paybt exitbt"; -Dserver.version, the version the server
 * offers (default the app's own: no update); -Dserver.updatetype (2 optional, else forced);
 * -Dserver.down=true, every request fails; -Dnetwork=off, no network.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private int toasts;
	private Dialog lastDialog;
	private boolean lastShowing;

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		String version = pm.getPackageInfo(app.getPackageName(), 0).versionName;
		System.out.println("[start] fusion server at " + FusionServer.start(
				System.getProperty("server.version", version), System.getProperty("server.updatetype", "2")));
		if (Boolean.getBoolean("server.down")) {
			FusionServer.stop();
		}
		if ("off".equals(System.getProperty("network"))) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		Activity activity = launch(pm.getLaunchIntentForPackage(app.getPackageName()));
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			settle(200);
			next = shadowOf(activity).getNextStartedActivity();
			if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
				answer(activity, next, true);
				next = null;
			}
		}
		report(activity, next);
		activity = launch(next);
		for (String name : System.getProperty("buttons", "").trim().split("\\s+")) {
			if (!name.isEmpty()) {
				tap(activity, name);
				settle(1500);
				report(activity, shadowOf(activity).getNextStartedActivity());
			}
		}
	}

	/** Answers a permission prompt as the system's dialog does: Allow, or Deny; returns what it asked. */
	public static String[] answer(Activity activity, Intent prompt, boolean allow) {
		String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		System.out.println("[start] " + (allow ? "allow " : "deny ") + String.join(", ", names));
		int[] results = new int[names.length];
		if (allow) {
			shadowOf(activity.getApplication()).grantPermissions(names);
		} else {
			Arrays.fill(results, PackageManager.PERMISSION_DENIED);
		}
		shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
		return names;
	}

	/**
	 * Taps the view named by its id or its text, in the dialog on screen first, then in the
	 * activity; "back" presses the back key.
	 */
	private static void tap(Activity activity, String name) {
		System.out.println("[start] tap " + name);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), name) : null;
		if (view == null) {
			view = find(activity.getWindow().getDecorView(), name);
		}
		if ("back".equals(name)) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if (view == null) {
			System.out.println("[start] nothing on screen is named " + name);
		} else {
			view.performClick();
		}
	}

	private static View find(View view, String name) {
		String id = null;
		try {
			id = view.getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException e) {
		}
		if (view.isShown() && (name.equals(id) || view instanceof TextView && name.contentEquals(((TextView) view).getText()))) {
			return view;
		}
		View found = null;
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = find(((ViewGroup) view).getChildAt(i), name);
		}
		return found;
	}

	private Activity launch(Intent intent) throws Exception {
		System.out.println("[start] launch " + intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		settle(1500);
		report(activity, null);
		return activity;
	}

	/** Runs the main thread's queue while the app's requests come back. */
	public static void settle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void report(Activity activity, Intent started) {
		if (ShadowToast.shownToastCount() > toasts) {
			System.out.println("[screen] toast: " + ShadowToast.getTextOfLatestToast());
		}
		toasts = ShadowToast.shownToastCount();
		Dialog dialog = ShadowDialog.getLatestDialog();
		boolean showing = dialog != null && dialog.isShowing();
		if (showing && (dialog != lastDialog || !lastShowing)) {
			StringBuilder text = new StringBuilder();
			texts(dialog.getWindow().getDecorView(), text);
			System.out.println("[screen] dialog:" + text);
		} else if (!showing && lastShowing) {
			System.out.println("[screen] dialog closed");
		}
		lastDialog = dialog;
		lastShowing = showing;
		for (; started != null; started = shadowOf(activity).getNextStartedActivity()) {
			System.out.println("[screen] started: " + started);
		}
		if (activity.isFinishing()) {
			System.out.println("[screen] " + activity.getClass().getSimpleName() + " finished");
		}
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			System.out.println("[screen] process killed");
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown()) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
