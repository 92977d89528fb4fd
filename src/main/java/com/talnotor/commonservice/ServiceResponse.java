/*
 * Reply envelope. code is matched against ErrorCode, and data is a JSON string that post parses a
 * second time.
 */
package com.talnotor.commonservice;

import com.talnotor.commonservice.utils.json.JsonColunm;

public class ServiceResponse {
	@JsonColunm(name = "code")
	Integer code;
	@JsonColunm(name = "data")
	String data;

}
