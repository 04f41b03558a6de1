/*
 * Holds static, mutable game settings used by the SDK.
 */
package com.syrorix.sdk;

public class GameCofig {

	public static int gameId=829025;//游戏id
	public static String ExtURL = "";//游戏额外的地址
	public static String acconuntid;//游戏用户账号ID(支付用)
	public static String sign;//支付用,要签名

}
