package com.example.lzjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.provider.Settings;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.yxg.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class RequestPermisionActivityTest {

	private RequestPermisionActivity launcher = Robolectric.setupActivity(RequestPermisionActivity.class);

	/** The launcher's next prompt or started activity, once its timers have run. */
	private Intent next() throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			Start.settle(50);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void asksPhoneStateThenStorageThenOpensMainActivity() throws Exception {
		List<String> asked = new ArrayList<String>();
		Intent next = next();
		for (; PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()); next = next()) {
			for (String permission : Start.answer(launcher, next, true)) {
				if (!asked.contains(permission)) {
					asked.add(permission);
				}
			}
		}
		assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	/** Denies the launcher's prompt for the permission: the dialog that it shows. */
	private AlertDialog denied(String permission) throws Exception {
		Intent prompt = next();
		assertEquals(permission, Start.answer(launcher, prompt, false)[0]);
		Start.settle(200);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("权限申请", shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void denyingEitherPermissionShowsTheDialogWhoseButtonOpensTheAppsDetails() throws Exception {
		assertTrue(shadowOf(denied(Manifest.permission.READ_PHONE_STATE)).getMessage().toString().contains("设备信息权限"));
		shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		launcher = Robolectric.setupActivity(RequestPermisionActivity.class);
		AlertDialog dialog = denied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(shadowOf(dialog).getMessage().toString().contains("存储空间权限"));

		// No vendor screen is installed here: the button falls through to the app's details page.
		shadowOf(launcher.getApplication()).checkActivities(true);
		ComponentName details = new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails");
		ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
		pm.addActivityIfNotPresent(details);
		IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("package");
		pm.addIntentFilterForActivity(details, filter);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Start.settle(100);
		Intent opened = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
		assertEquals("package:" + launcher.getPackageName(), opened.getDataString());
	}
}
