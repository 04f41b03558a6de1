package com.obverix.common;

/**
 * 初始化结果的回调
 */
public interface InitListener {

	void Success(String msg);

	void fail(String msg);
}
