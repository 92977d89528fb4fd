package com.talnotor.commonservice.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

	/**
	 * The full stack trace, causes included, as text; an empty string for null.
	 */
	public static String getThrowableInfo(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.flush();
		return writer.toString();
	}
}
