/*
 * Holds app-wide data in public fields backed by the td_data preferences through DataPersistUtil.
 * Unlike Env, createData builds and loads a new instance on every call.
 */
package com.evmenex.sg.utils.SPUtils;

import android.content.Context;

import java.io.IOException;

public class Data {

	public static final String SP_NAME = "td_data";

	public static Data createData(Context context) {
		try {
			Data data = new Data();
			// readConf always returns true, so null comes back only when loading throws. A missing
			// mEvaluateShowTime key leaves the field at 0.
			if (data.readConf(context, data) == true) {
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private boolean readConf(Context context, Data data)
			throws IOException {

		DataPersistUtil.readEntries(data, context);
		return true;
	}

	public void refresh(Context context){
		try {
			DataPersistUtil.readEntries(this, context);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	public void updateEntry(String name, Context context)  {
		DataPersistUtil.updateEntry(this, name, context);
	}

	public void updateEntry(String name, Object value, Context context) {
		DataPersistUtil.updateEntry(Data.class, name, value, context);
	}

	/**
	 * 跳转到评价页面的时间
	 */
	public int mEvaluateShowTime = 0;

}
