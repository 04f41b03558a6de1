package com.example.lzjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.yxg.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class RequestPermisionActivityTest {

	private final RequestPermisionActivity launcher = Robolectric.setupActivity(RequestPermisionActivity.class);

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
}
