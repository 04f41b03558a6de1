package com.obverix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obverix.config.AppConfig;

/**
 * SDK 的退出对话框：按钮 dialog_exit（退出游戏）与 dialog_cancel（返回游戏）交给 Exitdialoglistener
 */
public class Exitdialog extends Dialog {

	public interface Exitdialoglistener {
		void onClick(View v);
	}

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		setContentView(AppConfig.resourceId(context, "yxg_exitdialog", "layout"));
		findViewById(AppConfig.resourceId(context, "dialog_exit", "id")).setOnClickListener(listener::onClick);
		findViewById(AppConfig.resourceId(context, "dialog_cancel", "id")).setOnClickListener(listener::onClick);
	}
}
