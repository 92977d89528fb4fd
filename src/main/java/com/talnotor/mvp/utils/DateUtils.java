/*
 * Formats dates and relative times for display. Second-based timestamps are multiplied by 1000
 * before becoming Dates, while getUserStr and getYearDay take milliseconds. Fixed patterns go
 * through shared static SimpleDateFormat instances in the default zone and locale, and format
 * passes any pattern to Android's DateFormat. Interval maths uses the second-based constants,
 * where a month is 30 days and a year is 365.
 */
package com.talnotor.mvp.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat dateMdhhssFormat = new SimpleDateFormat("MM-dd HH:mm");
	private static SimpleDateFormat dateMmssFormat = new SimpleDateFormat("mm:ss");
	private static SimpleDateFormat dateHhmmFormat = new SimpleDateFormat("HH:mm");
	private static SimpleDateFormat dateMmddFormat = new SimpleDateFormat("M.d");
	private static SimpleDateFormat dateHHmmssFormat = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat dateLoanFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Interval lengths in seconds, multiplied by 1000 where they are compared with milliseconds;
	 * DAY is 86400.
	 */
	private static final int SECOND = 1;
	private static final int MINUTE = 60 * SECOND;
	private static final int HOUR = 60 * MINUTE;
	private static final int DAY = 24 * HOUR;
	private static final int MONTH = 30 * DAY;
	private static final int YEAR = 365 * DAY;

	public static final String SDF_YYYYMMDD = "yyyy-MM-dd";
	public static final String SDF_MDHHSS = "MM-dd HH:mm";
	public static final String SDF_HHMM = "HH:mm";
	public static final String SDF_MMDD = "M.d";
	public static final String SDF_MMSS = "mm:ss";
	public static final String SDF_HHMMSS = "HH:mm:ss";
	public static final String SDF_YYYYMMDD_LOAN = "yyyy/MM/dd";
	public static final String SDF_YMDHHMMSS = "yyyy-MM-dd HH:mm:ss";

	public static String format(String format, Date date) {
		return String.valueOf(DateFormat.format(format, date));
	}

	//获取标的结束时间
	public static String getLoanEndtime(long time) {
		long dateTime = System.currentTimeMillis();
		dateTime += time * DAY * 1000;
		Date date = new Date(dateTime);
		String dateText = dateLoanFormat.format(date);
		return dateText + "前";
	}

	//获取标的时间
	public static String getLoantime(long time) {
		// time is in epoch seconds, scaled to milliseconds for Date.
		Date date = new Date(time * 1000);
		String dateText = dateLoanFormat.format(date);
		return dateText;
	}

	/**
	 * Returns whole days between the epoch-second time and now in either direction, truncated, so
	 * past and future look alike; e.g. 36 hours away gives 1.
	 */
	public static int getExpireTime(long time) {
		long now = System.currentTimeMillis();
		long dateTime = time *1000;
		int expire;
		if (now > dateTime) {
			expire = (int) ((now - dateTime) / 1000 / DAY); ;
		} else {
			expire = (int) ((dateTime - now) / 1000 / DAY); ;
		}
		return expire;
	}

    public static String getEndingTime(long time) {
		long dateTime = System.currentTimeMillis();
		// gap is the seconds left. Each branch needs strictly more than one unit, so 86,400
		// seconds still reads as 24 hours. Anything up to an hour, or already past, keeps the
		// default label.
		long gap = (time * 1000 - dateTime) / 1000;

		String timeText = "即将到期";
		// time 0 is checked first and means no expiry.
		if (time == 0) {
			timeText = "永久";
		} else if (gap > YEAR){
			timeText = gap / YEAR + "年后过期";
		} else if (gap > MONTH) {
			timeText = gap / MONTH + "个月后过期";
		} else if (gap > DAY) {
			timeText = gap / DAY + "天后过期";
		} else if (gap > HOUR) {
			timeText = gap / HOUR + "小时后过期";
		}
        return timeText;
    }

	/**
	 * end 0 means no end and yields the permanent label; otherwise both epoch-second values are
	 * shown as yyyy-MM-dd joined by " ~ ".
	 */
	public static String getRangeTime(long start, long end) {
		String timeText;
		if (end == 0) {
			timeText = "永久";
		} else {
			String startText = dateFormat.format(new Date(start * 1000));
			String endText = dateFormat.format(new Date(end * 1000));
			timeText = startText + " ~ " + endText;
		}

		return timeText;
	}

	/**
	 * date is in milliseconds. Whole local days are compared, and a day later than today returns
	 * "".
	 */
	public static String getUserStr(long date) {
		String returnStr = "";

		Date tDate = new Date(date);
		long now = System.currentTimeMillis();
		// Adding the zone offset before dividing by a day's milliseconds gives a local-day number,
		// so the day boundary is local midnight, not UTC.
		int day = (int) ((date + TimeZone.getDefault().getOffset(date)) / (DAY * 1000L));
		int today = (int) ((now + TimeZone.getDefault().getOffset(now)) / (DAY * 1000L));

		if (day <= today) {
			int daysAgo = today-day;

			// Dates 0, 1 and 2 days back get relative labels; older dates get yyyy-MM-dd.
			if (daysAgo <= 2) {
				switch (daysAgo) {
					case 0:
						returnStr = "今天";
						break;
					case 1:
						returnStr = "昨天";
						break;
					case 2:
						returnStr = "前天";
						break;
				}
			} else {
				returnStr = getSdfYyyymmdd(tDate);
			}
		}

		return returnStr;
	}

	public static String getWeekZh(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// Sunday is the default, so any value the switch misses also yields it.
		String s = "周日";

		switch (dayOfWeek) {
			case Calendar.MONDAY:
				s = "周一";
				break;
			case Calendar.TUESDAY:
				s = "周二";
				break;
			case Calendar.WEDNESDAY:
				s = "周三";
				break;
			case Calendar.THURSDAY:
				s = "周四";
				break;
			case Calendar.FRIDAY:
				s = "周五";
				break;
			case Calendar.SATURDAY:
				s = "周六";
				break;
		}

		return s;
	}

	/**
	 * 获取当前月份
	 *
	 * @return
	 */
	public static int getMonth() {
		/** 获取当前月份 */
		Calendar calendar = Calendar.getInstance();
		Date curDate = new Date();
		calendar.setTime(curDate);
		// Calendar.MONTH is zero-based, so January is 0.
		int month = calendar.get(Calendar.MONTH);

		return month;
	}

	public static int getYear() {
		/** 获取当前年份 */
		Calendar calendar = Calendar.getInstance();
		Date curDate = new Date();
		calendar.setTime(curDate);
		int year = calendar.get(Calendar.YEAR);

		return year;
	}

	public static int getDay() {
		/** 获取当前天数 */
		Calendar calendar = Calendar.getInstance();
		Date curDate = new Date();
		calendar.setTime(curDate);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		return day;
	}

	/**
	 * date is in milliseconds; the result is the 1-based day of the year in the default zone.
	 */
	public static int getYearDay(long date) {
		Calendar calendar = Calendar.getInstance();
		Date curDate = new Date(date);
		calendar.setTime(curDate);
		int yearDay = calendar.get(Calendar.DAY_OF_YEAR);

		return yearDay;
	}


	public static String getMmss(Date date) {
		String mmss = dateMmssFormat.format(date);
		return mmss;
	}

	public static String getHhmm(Date date) {
		String hhmm = dateHhmmFormat.format(date);
		return hhmm;
	}

	public static String getSdfYyyymmdd(Date date) {
		String yyyymmdd = dateFormat.format(date);
		return yyyymmdd;
	}

	public static String getSdfMdhhss(Date date) {
		String mdhhss = dateMdhhssFormat.format(date);
		return mdhhss;
	}

	public static String getSdfMmdd(Date date) {
		String mmdd = dateMmddFormat.format(date);
		return mmdd;
	}

	public static String getSdfHhmmss(Date date) {
		String hhmmss = dateHHmmssFormat.format(date);
		return hhmmss;
	}

}
