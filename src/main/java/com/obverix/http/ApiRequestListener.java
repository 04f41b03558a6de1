package com.obverix.http;

/**
 * 网络请求的结果：onSuccess 收到解析后的数据，onError 收到失败请求的 HTTP 状态码（连不上为 -1）
 */
public interface ApiRequestListener {

	void onSuccess(Object obj);

	void onError(int statusCode);
}
