package com.syrorix.model;

/**
 * UC 登录成功后的用户
 */
public class Fguser {

	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
