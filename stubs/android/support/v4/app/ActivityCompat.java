/*
 * Stand-in for the support library's ActivityCompat, which no registry serves: the framework's own
 * runtime permission calls (API 23+) do the work.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public interface OnRequestPermissionsResultCallback {
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}

	/**
	 * Needs API 23 here, unlike the support library, which also serves older releases.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
