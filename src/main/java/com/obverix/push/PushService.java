package com.obverix.push;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorix.sdk.Fgysdk;

/**
 * 悬浮球：showFloat 在游戏的 Activity 上放一个小圆球，hideFloat 拿掉它
 */
public class PushService {

	private static View ball;

	public static void showFloat() {
		hideFloat();
		Activity activity = (Activity) Fgysdk.mContext;
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(0xFFFF9800);
		ball = new View(activity);
		ball.setBackground(shape);
		((ViewGroup) activity.getWindow().getDecorView()).addView(ball,
				new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
	}

	public static void hideFloat() {
		if (ball != null && ball.getParent() != null) {
			((ViewGroup) ball.getParent()).removeView(ball);
		}
	}
}
