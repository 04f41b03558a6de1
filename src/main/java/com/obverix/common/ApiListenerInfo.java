package com.obverix.common;

/**
 * 登录、支付结果的回调
 */
public class ApiListenerInfo {

	public void onSuccess(Object obj) {
	}
}
