/*
 * Envelope posted for every action: the action number, channel, fixed os and version values, the
 * package name, and the entity as JSON text in data.
 */
package com.talnotor.commonservice;

import android.content.Context;

import com.talnotor.commonservice.entity.BaseServiceEntity;
import com.talnotor.commonservice.utils.json.JsonColunm;
import com.talnotor.commonservice.utils.json.JsonUtil;

class ServiceRequest {
	@JsonColunm(name = "act")
	Integer action;
	@JsonColunm(name = "channel_id")
	String channelId;
	@JsonColunm(name = "os")
	Integer os; // Android : 1
	@JsonColunm(name = "version")
	Integer sdkVersion;
	@JsonColunm(name = "package_name")
	String packageName;
	@JsonColunm(name = "data")
	String data;

	public ServiceRequest() {
	}

	public ServiceRequest(Context context, int action, String channelId, BaseServiceEntity data) {
		this.action = action;
		this.channelId = channelId;
		os = 1;
		sdkVersion = 1;
		// The context must be non-null here.
		packageName = context.getPackageName();
		// A null entity, or an entity that fails to serialise, leaves data null, and the request
		// is still sent.
		if (data != null) {
			try {
				this.data = JsonUtil.toJson(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
