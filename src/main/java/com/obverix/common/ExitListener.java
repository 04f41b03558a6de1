package com.obverix.common;

/**
 * 退出游戏的回调
 */
public interface ExitListener {

	void ExitSuccess(String msg);

	void fail(String msg);
}
