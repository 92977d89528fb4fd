/*
 * Feedback payload. extra holds the device info already serialised, so it is nested JSON text
 * rather than an object.
 */
package com.talnotor.commonservice.entity;

import com.talnotor.commonservice.utils.json.JsonColunm;

public class Feedback extends BaseServiceEntity {
	@JsonColunm(name = "contact")
	public String contact;
	@JsonColunm(name = "content")
	public String content;
	@JsonColunm(name = "extra")
	public String extra;
}
