package com.obverix.model;

/**
 * FusionLogin 接口的返回
 */
public class LoginMessage {

	private boolean result;
	private String msg;
	private String gametoken;
	private String time;
	private String uid;
	private String userurl;
	private String orderurl;
	private String uname;

	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getGametoken() {
		return gametoken;
	}

	public String getTime() {
		return time;
	}

	public String getUid() {
		return uid;
	}

	public String getUserurl() {
		return userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public String getUname() {
		return uname;
	}
}
