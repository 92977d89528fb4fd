/*
 * Plain device entity that JsonUtil writes and reads under the @JsonColunm names; its Integer
 * fields are boxed, so an unset value stays null and is left out of the JSON.
 */
package com.talnotor.commonservice.entity;

import com.talnotor.commonservice.utils.json.JsonColunm;

/**
 * 设备信息
 */
public class Device {
	@JsonColunm(name = "brand")
	public String brand;
	@JsonColunm(name = "model")
	public String model;
	@JsonColunm(name = "os_version")
	public String osVersion;
	@JsonColunm(name = "sdk_int")
	public Integer sdkInt;
	@JsonColunm(name = "screen_width")
	public Integer screenWidth;
	@JsonColunm(name = "screen_height")
	public Integer screenHeight;
}
