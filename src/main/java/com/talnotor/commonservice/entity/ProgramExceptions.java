/*
 * Exception report payload: the app's version code, the device info as a nested object, and a list
 * of entries. Each entry holds a throwable as text plus extra text supplied by the caller.
 */
package com.talnotor.commonservice.entity;

import com.talnotor.commonservice.utils.ThrowableUtil;
import com.talnotor.commonservice.utils.json.JsonColunm;

import java.util.List;

public class ProgramExceptions extends BaseServiceEntity {
	@JsonColunm(name = "version_code")
	public Integer versionCode;
	@JsonColunm(name = "device")
	public Device device; // 设备信息
	@JsonColunm(name = "exceptions")
	public List<Exception> exceptions;

	/**
	 * This nested class hides java.lang.Exception inside ProgramExceptions, so List<Exception>
	 * above refers to this class.
	 */
	public static class Exception {
		@JsonColunm(name = "exception")
		public String exception;
		@JsonColunm(name = "extra")
		public String extra; // 上报人填写的额外信息

		public Exception() {
		}

		public Exception(Throwable throwable, String extra) {
			this.exception = ThrowableUtil.getThrowableInfo(throwable);
			this.extra = extra;
		}
	}
}
