/*
 * Keeps a millisecond offset between the server clock and the device clock, and formats and
 * measures times. calDeltaTime sets the offset, which currentTimeMillis then adds to the device
 * time. The other helpers format with fixed patterns or work out a countdown to a launch time.
 */
package com.evmenex.sg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SGTimeUtils {

	/**
	 * 内容更改时间差
	 */
	private static long deltaTime = 0;

	/**
	 * 设置时间更改误差
	 * 
	 * @param deltaTime
	 */
	public static void setDeltaTime(long deltaTime) {
		SGTimeUtils.deltaTime = deltaTime;
	}

	/**
	 * 获取时间差
	 * 
	 * @return
	 */
	public static long getDeltaTime() {
		return deltaTime;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static long currentTimeMillis() {
		// Example: if the server is 5000 ms ahead, the delta is 5000 and this returns device time
		// plus 5000.
		return System.currentTimeMillis() + getDeltaTime();
	}

	/**
	 * 计算时间差
	 * 
	 * @param serverCurrentTime
	 *            服务器时间
	 */
	public static void calDeltaTime(String serverCurrentTime) {
		Date date = new Date();
		// Date.parse is the deprecated lenient parser; it throws IllegalArgumentException on text
		// it cannot read, before the delta is changed.
		long serverTime = Date.parse(serverCurrentTime);
		long deltaTime = serverTime - date.getTime();
		setDeltaTime(deltaTime);
	}

	/**
	 * 获取提现时间
	 *
	 * @return
	 */
	public static String getWithdrawTime(long currentTime) {
		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
		return sdf.format(currentTime);
	}

	/**
	 * 获取当前时间
	 *
	 * @return
	 */
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
		return sdf.format(System.currentTimeMillis());
	}

	/**
	 * 获取上线提示
	 * @param onlineTime
	 * @return
	 */
	public static String getThemeTip(long onlineTime) {
		long currentTime = System.currentTimeMillis();
		long leaveTime = onlineTime - currentTime;

		// Example: leaveTime 90,061,000 ms splits into 1 day, 1 hour and 1 minute; leftover
		// seconds are dropped.
		long day = leaveTime / (24 * 60 * 60 * 1000);
		long hour = (leaveTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long min = ((leaveTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
		// Any remaining time under one minute, including a launch time already passed, shows the
		// coming-soon text.
		if (leaveTime < 60 * 1000) {
			return "即将上线";
		}
		if(day < 1){
			return "距离上线：" + hour + "小时" + min + "分";
		}
		return "距离上线：" + day + "天" + hour + "小时" + min + "分";
	}

	/**
	 * 格式化时间
	 * @param timePattern
	 * @param time
	 * @return
	 */
	public static String formatTimeStr(String timePattern, long time){
		SimpleDateFormat sdf = new SimpleDateFormat(timePattern, Locale.CHINA);
		return sdf.format(time);
	}

	public static long getTodayTime(){
		// Uses the default locale and time zone, unlike the Locale.CHINA formatters above.
		SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD);
		Date date = new Date();
		String day = sdf.format(date);
		long time = 0;
		try {
			// Formatting to date only and then parsing back gives today's midnight in the default
			// time zone; if parsing fails, 0 is returned.
			time = sdf.parse(day).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static final String YYYY_MM_DD = "yyyy-MM-dd";
	public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

	private SGTimeUtils() {

	}

}
