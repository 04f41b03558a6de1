/*
 * Stand-in for the support library's ContextCompat, which no registry serves: the framework's own
 * permission check (API 23+) does the work.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	/**
	 * Needs API 23 here, unlike the support library, which also serves older releases.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
