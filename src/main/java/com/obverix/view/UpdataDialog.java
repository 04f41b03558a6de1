package com.obverix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obverix.config.AppConfig;

/**
 * 更新对话框：显示更新内容，按钮 button_updata（更新）与 next_button_updata（下次再说）交给
 * UpdataListener；强制更新（coerce）时点对话框外不会关掉它
 */
public class UpdataDialog extends Dialog {

	public interface UpdataListener {
		void onClick(View v);
	}

	public UpdataDialog(Context context, int theme, String text, boolean coerce, UpdataListener listener) {
		super(context, theme);
		setContentView(AppConfig.resourceId(context, "yxg_updatadialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "updata_text", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(listener::onClick);
		findViewById(AppConfig.resourceId(context, "next_button_updata", "id")).setOnClickListener(listener::onClick);
		setCanceledOnTouchOutside(!coerce);
	}
}
