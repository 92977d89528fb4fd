/*
 * Maps numeric result codes to constants, each with a message string. getEnum turns a code
 * received from the server into its constant.
 */
package com.talnotor.commonservice;

public enum ErrorCode {
	// 服务器相关
	SUCCESS(0, "\u6210\u529f"), INVALID_ACTION(1, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), PARAMETER_ERROR(2, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), PARAMETER_VALUE_FAILURE(3, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), DATA_CHECKCODE_FAILURE(
			4, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), INVALID_PROTOCOL_VERSION(5, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), NET_STREAM_ERROR(6, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), DB_OPERATION_ERROR(7, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), REQUEST_LENGTH_TOO_LONG(
			8, "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef"), SERVER_ERROR(800, "\u83b7\u53d6\u4e0d\u5230\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"), INTERFACE_DEACTIVATED(801, "\u6570\u636e\u89e3\u6790\u5f02\u5e38"), SERVER_MAINTENANCE(802, "\u670d\u52a1\u5668\u7ef4\u62a4\u5347\u7ea7\u4e2d"), UNKNOWN_SERVER_ERROR(
			999, "\u672a\u77e5\u670d\u52a1\u5668\u9519\u8bef"), NET_ERROR(10000, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"), SERVER_CONNECTION_ERROR(10001, "\u8fde\u63a5\u670d\u52a1\u5668\u5f02\u5e38"), DATA_ERROR(10002, "\u7f51\u7edc\u6570\u636e\u5f02\u5e38"), NO_DATA(
			10003, "\u6682\u65e0\u6570\u636e"), UNKOWN(10099, "\u672a\u77e5\u9519\u8bef");

	public int code;
	public String msg;

	private ErrorCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/**
	 * Does a linear search over every constant. Any code not listed returns UNKOWN (10099), so
	 * this never returns null.
	 */
	public static ErrorCode getEnum(int code) {
		for (ErrorCode c : values()) {
			if (c.code == code) {
				return c;
			}
		}
		return UNKOWN;
	}
}
