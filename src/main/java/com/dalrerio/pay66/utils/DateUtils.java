/*
 * Formats and parses timestamps as text in one fixed pattern; MessageUtils uses parseDateTime to
 * read an order's createTime.
 */
package com.dalrerio.pay66.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	public static String dateFormat = "yyyy-MM-dd";

	/**
	 * Built once when the class loads, so reassigning dateFormat later does not change this
	 * pattern.
	 */
	public static String dateTimeFormat = dateFormat + " HH:mm:ss";

	public static String formatDateTime(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
		return sdf.format(date);
	}

	public static String currentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
		return sdf.format(new Date());
	}

	/**
	 * Returns null instead of throwing when the text does not match the pattern.
	 */
	public static Date parseDateTime(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
}
