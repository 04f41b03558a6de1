package com.obverix.model;

/**
 * FusionInit 接口的返回
 */
public class InitMsg {

	private boolean result;
	private String sessid;
	private String token;
	private String qq;
	private String phone;

	public boolean isResult() {
		return result;
	}

	public String getSessid() {
		return sessid;
	}

	public String getToken() {
		return token;
	}

	public String getQq() {
		return qq;
	}

	public String getPhone() {
		return phone;
	}
}
