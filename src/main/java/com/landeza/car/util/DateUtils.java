/*
 * Date helpers built on SimpleDateFormat: parsers for fixed patterns that return null instead of
 * throwing, formatters for dates and the current time, relative-time labels, and a clock based on
 * boot time. Each method makes its own formatter, so calls share no formatter state. The static
 * appStartTime is set once when the class loads and is the base for currentServerTime and both
 * time-plus helpers.
 */
package com.landeza.car.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public static String restrictedTimeRange = "06:00:00--08:00:00";
	/**
	 * Days subtracted from the picked day in isWithinThreeDays; at 0, midnight of the picked day
	 * itself is the cutoff.
	 */
	public static int dayOffset = 0;

	public static int dayLimit = 2;

	/** 应用启动时刻：当前时间减去开机以来的时长 */
	public static Date appStartTime;
	static {
		// Wall-clock time minus milliseconds since boot gives the boot instant; adding
		// elapsedRealtime later follows the monotonic clock, so later changes to the device clock
		// are not picked up.
		appStartTime = new Date(new Date().getTime() - SystemClock.elapsedRealtime());
	}

	/**
	 * Returns true once the current time is at or after midnight of the picked day moved back by
	 * dayOffset days. For example, with dayOffset 2 and picked day D, it returns true from
	 * midnight of D minus 2 onward and false before that.
	 */
	public static boolean isWithinThreeDays(String data) {
		Date pickdatetime = parseDay(data);
		Date currentTimex = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(pickdatetime);
		// Calendar is lenient by default, so subtracting past the first of a month rolls back into
		// the previous month or year.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - dayOffset);
		Date currentTime =cal.getTime();
		Log.e("测试2", "currentdate"+currentTimex.toGMTString()+
				"      "+currentTime.toGMTString());
		if(!currentTimex.before(currentTime)){
			 Log.e("测试2", " 如果选择的time没有超过从当前时间算起的3天 返回真");
			return true;
		 }
		 Log.e("测试2", "f");
		return false;
	}

	/**
	 * Parses "yyyy-MM-dd" text; on a ParseException the trace is printed and null is returned, so
	 * callers must check for null. Parsing reads only a leading match, so trailing text such as a
	 * time is ignored.
	 */
	public static Date parseDay(String dateStr) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		Date dt = null;
		try {
			dt = dateformat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
	/**
	 * Same null-on-failure contract as parseDay, for the pattern with year, month and day
	 * characters.
	 */
	public static Date parseChineseDay(String dateStr) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
		Date dt = null;
		try {
			dt = dateformat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
	/**
	 * Same null-on-failure contract, for the character date pattern followed by hours and minutes.
	 */
	public static Date parseChineseDateTime(String dateStr) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		Date dt = null;
		try {
			dt = dateformat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
	/**
	 * Same null-on-failure contract, for a dash date with hours and minutes.
	 */
	public static Date parseMinute(String dateStr) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dt = null;
		try {
			dt = dateformat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
	/**
	 * Same null-on-failure contract, for a full date-time with seconds; formatDayOf and both
	 * relative-time methods use it.
	 */
	public static Date parseDateTime(String dateStr) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dt = null;
		try {
			dt = dateformat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
	

	public static String nowDateTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String nowString = formatter.format(curDate);
		return nowString;
	}
	public static String formatTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(date);
	}
	
	public static String todayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String nowString = formatter.format(curDate);
		return nowString;
	}
	public static String formatDay(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}
	/**
	 * SimpleDateFormat.format accepts any Number as milliseconds since the epoch, so the Long is
	 * formatted directly.
	 */
	public static String formatDayMillis(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	/**
	 * Labels how long ago a "yyyy-MM-dd HH:mm:ss" time was. Up to 60 minutes: "刚刚" for at most 3
	 * minutes, otherwise "N分钟前". Over 60 minutes, the whole hours are compared with the current
	 * hour of day. Example at 10:00: 3 hours gives "3小时前", 20 hours gives "昨天", and 40 hours (more
	 * than 10+24) gives the date. A future start yields negative minutes and so "刚刚".
	 */
	@SuppressWarnings("deprecation")
	public static String relativeTime(String start) {
		if (TextUtils.isEmpty(start))
			return "";
		Long nowTime = System.currentTimeMillis();
		Long startTime = DateUtils.parseDateTime(start).getTime();
		Long diff = nowTime - startTime;
		String timeStr = "";
		Calendar currentData = Calendar.getInstance();
		// The hour of day tells whether the elapsed hours still fall within today.
		int hour = currentData.get(Calendar.HOUR_OF_DAY);
		int minute = (int) (diff / 1000 / 60);
		if (minute > 60) {
			int hours = minute / 60;
			if (hours >= 1 && hours <= hour) {
				timeStr = hours + "小时前";
			} else if (hours > hour + 24) {
				timeStr = DateUtils.formatDayMillis(startTime);
			} else {
				timeStr = "昨天";
			}
		} else {
			if (minute > 3) {
				timeStr = minute + "分钟前";
			} else {
				timeStr = "刚刚";
			}
		}
		return timeStr;
	}
	/**带时间的相对时间*/
	@SuppressWarnings("deprecation")
	public static String relativeTimeWithClock(String start) {
		if (TextUtils.isEmpty(start))
			return "";
		Long nowTime = System.currentTimeMillis();
		Long startTime = DateUtils.parseDateTime(start).getTime();
		Long diff = nowTime - startTime;
		String timeStr = "";
		Calendar currentData = Calendar.getInstance();
		int hour = currentData.get(Calendar.HOUR_OF_DAY);
		int minute = (int) (diff / 1000 / 60);
		if (minute > 60) {
			int hours = minute / 60;
			if (hours >= 1 && hours <= hour) {
				timeStr = hours + "小时前";
			} else if (hours > hour + 24) {
				timeStr = DateUtils.formatDayMillis(startTime);
			} else {
				timeStr = "昨天" + " " + new SimpleDateFormat("HH:mm").format(startTime);
			}
		} else {
			if (minute > 3) {
				timeStr = minute + "分钟前";
			} else {
				timeStr = "刚刚";
			}
		}
		return timeStr;
	}

	public static String formatDayOf(String time){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Takes "yyyy-MM-dd HH:mm:ss" text and keeps only the date part; a plain "yyyy-MM-dd" stays as it is.
		Date date = parseDateTime(time);
		// Any text that parseDateTime rejects, not only a plain date, is returned unchanged.
		return date == null ? time : formatter.format(date);
	}
	
	/**
	 * Reformats "yyyy-MM-dd" text into the year, month and day character pattern; empty or null
	 * input gives "".
	 */
	public static String formatChineseDay(String time){
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(parseDay(time));
	}
	
	/**
	 * Boot instant plus time since boot, which is the wall clock at class load plus the monotonic
	 * time that has passed since then.
	 */
	public static Date currentServerTime(){
		return new Date(appStartTime.getTime() + SystemClock.elapsedRealtime());
	}
	
	/**
	 * Logs both terms, then adds 30 * 60 * 1000 = 1,800,000 ms to the same base as
	 * currentServerTime.
	 */
	public static Date timePlus30Min () {
		Logger.logHttp("new Date(startTime.getTime()) == " + new Date(appStartTime.getTime()));
		Logger.logHttp("SystemClock.elapsedRealtime() == " + SystemClock.elapsedRealtime());
		return new Date(appStartTime.getTime() + SystemClock.elapsedRealtime() + 30 * 60 * 1000);
	}
	
	/**
	 * As timePlus30Min, but adds 3,600,000 ms.
	 */
	public static Date timePlus60Min () {
		Logger.logHttp("new Date(startTime.getTime()) == " + new Date(appStartTime.getTime()));
		Logger.logHttp("SystemClock.elapsedRealtime() == " + SystemClock.elapsedRealtime());
		return new Date(appStartTime.getTime() + SystemClock.elapsedRealtime() + 60 * 60 * 1000);
	}
}
