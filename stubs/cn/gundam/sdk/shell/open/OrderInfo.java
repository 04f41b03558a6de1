/*
 * Stand-in for the UC game SDK (not rebuilt): the order that a pay event carries, known by the
 * game's bill number (cpOrderId).
 */
package cn.gundam.sdk.shell.open;

public class OrderInfo {

	private final String cpOrderId;

	public OrderInfo(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}
}
