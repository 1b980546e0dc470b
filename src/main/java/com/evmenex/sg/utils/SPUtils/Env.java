/*
 * Holds the user session settings as public fields and caches one instance, loaded from the
 * td_conf preferences through ConfPersistUtil on first creation. Changes reach storage only
 * through the updateEntry methods or clearUserInfo. refresh reloads the fields from storage.
 */
package com.evmenex.sg.utils.SPUtils;

import android.content.Context;

import java.io.IOException;

public class Env {

	public static final String SP_NAME = "td_conf";

	private static Env mEnv = null;

	public static Env createEnv(Context context) {
		try {
			// Later calls return the cached instance without rereading storage. Call refresh for
			// that.
			if (null == mEnv) {
				mEnv = new Env();
				if (mEnv.readConf(context, mEnv) == true) {
					return mEnv;
				} else {
					mEnv = null;
					return mEnv;
				}
			} else {
				return mEnv;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private boolean readConf(Context context, Env env)
			throws IOException {

		ConfPersistUtil.readEntries(env, context);
		return true;
	}

	public void clearUserInfo(Context context){
		// Each of the four fields is written with its own commit before refresh reloads them,
		// leaving stored userId at -1. isFromLogin is neither reset nor written.
		userId = -1;
		nickName = "";
		isDealer = false;
		token = "";
		ConfPersistUtil.updateEntry(this, "userId", context);
		ConfPersistUtil.updateEntry(this, "nickName", context);
		ConfPersistUtil.updateEntry(this, "token", context);
		ConfPersistUtil.updateEntry(this, "isDealer", context);
		refresh(context);
	}

	public void refresh(Context context){
		try {
			ConfPersistUtil.readEntries(this, context);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	public void updateEntry(String name, Context context)  {
		ConfPersistUtil.updateEntry(this, name, context);
	}

	public void updateEntry(String name, Object value, Context context) {
		ConfPersistUtil.updateEntry(Env.class, name, value, context);
	}

	/**
	 * 用户id
	 */
	public int userId;

	/**
	 * 用户昵称
	 */
	public String nickName = "";

	/**
	 * 用户是不是经销商
	 */
	public boolean isDealer = false;

	/**
	 * 用户token
	 */
	public String token = "";

	/**
	 * 是从页面登陆的，登录成功以后直接跳至新页面
	 */
	public boolean isFromLogin = false;

}
