package com.obverix.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 账号写到外部存储的 yxg/userinfo.txt，每个账号 "account:password:uid#"
 */
public class UserInfo {

	private static final String FILE = "yxg/userinfo.txt";

	/**
	 * 当前账号（为空则不写）在前，其后是账号列表 userlist
	 */
	public void saveUserInfo(String account, String password, String uid, String userlist) {
		File file = new File(Environment.getExternalStorageDirectory(), FILE);
		file.getParentFile().mkdirs();
		String text = (account.isEmpty() ? "" : account + ":" + password + ":" + uid + "#") + userlist;
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
