package com.syrorix.model;

/**
 * FusionPay 接口的返回
 */
public class Fgpy {

	private boolean result;
	private String msg;
	private String payself;
	private String uid;
	private String orderid;
	private String purl;

	public boolean isResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getPayself() {
		return payself;
	}

	public String getUid() {
		return uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPurl() {
		return purl;
	}
}
