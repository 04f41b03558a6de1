package com.obverix.common;

/**
 * 切换账号（登出）的回调
 */
public class UserApiListenerInfo {

	public void onLogout(Object obj) {
	}
}
