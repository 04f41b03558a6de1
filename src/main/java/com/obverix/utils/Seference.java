package com.obverix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地保存的账号：SharedPreferences "yxg_users" 的 "userlist"，一个 JSON 数组，
 * 每项有 account、password、uid
 */
public class Seference {

	private final SharedPreferences sp;

	public Seference(Context context) {
		sp = context.getSharedPreferences("yxg_users", Context.MODE_PRIVATE);
	}

	/**
	 * 保存的账号列表；没有保存过为 null
	 */
	public List<HashMap<String, String>> getContentList() {
		String saved = sp.getString("userlist", null);
		if (saved == null) {
			return null;
		}
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray users = new JSONArray(saved);
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (String key : new String[] { "account", "password", "uid" }) {
					map.put(key, user.optString(key));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			return null;
		}
		return list;
	}
}
