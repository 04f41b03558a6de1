package com.syrorix.util;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 把参数表写成 JSON 文本
 */
public class HashmapToJson {

	public String toJson(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
