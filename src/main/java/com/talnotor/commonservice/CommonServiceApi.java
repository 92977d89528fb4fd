/*
 * Sends requests to a single server address and hands each outcome to a ServiceListener. The
 * public methods build an entity and pass it to post with an action number. post wraps everything
 * in a Task, then an AsyncTask does the work in the background: it serialises a ServiceRequest,
 * posts it, reads the ServiceResponse and, only on a success code, parses its data into the
 * listener's type. Back on the main thread it calls onSucceed or onFailed, then onFinished. Device
 * info is cached in a static weak reference that feedback and reportExceptions both use, so it is
 * gathered again only after it has been collected.
 */
package com.talnotor.commonservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.talnotor.commonservice.entity.BaseServiceEntity;
import com.talnotor.commonservice.entity.Device;
import com.talnotor.commonservice.entity.Feedback;
import com.talnotor.commonservice.entity.ProgramExceptions;
import com.talnotor.commonservice.entity.Version;
import com.talnotor.commonservice.utils.CustomDeviceInfoUtil;
import com.talnotor.commonservice.utils.HttpUtil;
import com.talnotor.commonservice.utils.json.JsonUtil;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommonServiceApi {

	private static <T> void post(final Context context, int action, String channelId, BaseServiceEntity data,
			final ServiceListener<T> listener) {

		// The Task is the only object passed to execute. It carries the inputs in and the response
		// and result out, so it is all that the background and main-thread steps share.
		Task<T> task = new Task<T>(context, action, channelId, data, listener);

		new AsyncTask<Object, Void, Task<T>>() {
			@SuppressWarnings("unchecked")
			@Override
			protected Task<T> doInBackground(Object... params) {
				Task<T> task = (Task<T>) params[0];
				// Building the request also serialises the entity, so that work runs on the worker
				// thread rather than the caller's.
				task.buildRequest();
				try {
					String request = JsonUtil.toJson(task.request);
					URL url = new URL(Protocol.SERVER_URL);
					String response = HttpUtil.doPost(url, request);

					Log.e("tag", "request=" + request);
					Log.e("tag", "response=" + response);
					if (!TextUtils.isEmpty(response)) {
						task.response = JsonUtil.fromJson(response, ServiceResponse.class);
						// If the reply has no code, unboxing throws here and the catch turns it
						// into SERVER_ERROR. With a success code but empty data, result stays null
						// and onSucceed receives null.
						if (task.response.code == ErrorCode.SUCCESS.code && !TextUtils.isEmpty(task.response.data)) {
							task.result = JsonUtil.fromJson(task.response.data, task.listener.type);
						}
					}
				} catch (Exception e) {
					// a failed request, or an answer whose data can't be read, is reported as SERVER_ERROR below
					task.response = null;
				} finally {
					// An empty response text also leaves response null, so an empty answer and a
					// thrown exception both end with code 800.
					if (task.response == null) {
						task.response = new ServiceResponse();
						task.response.code = ErrorCode.SERVER_ERROR.code;
					}
				}
				return task;
			}

			@Override
			protected void onPostExecute(Task<T> result) {
				// getEnum maps any code the enum does not list to UNKOWN, which goes to onFailed.
				ErrorCode code = ErrorCode.getEnum(result.response.code);
				if (code == ErrorCode.SUCCESS) {
					result.listener.onSucceed(result.context, result.result);
				} else {
					result.listener.onFailed(result.context, code);
				}
				// Runs after either branch, with the same code.
				result.listener.onFinished(result.context, code);
			}
		}.execute(task);
	}

	private static class Task<T> {
		private int action;
		private String channelId;
		private BaseServiceEntity entity;

		private ServiceListener<T> listener;
		private Context context;

		private Task(Context context, int action, String channelId, BaseServiceEntity entity,
				ServiceListener<T> listener) {
			this.action = action;
			this.channelId = channelId;
			this.entity = entity;
			this.listener = listener;
			if (context != null) {
				// Only the application context is kept, so a pending request does not hold on to
				// the caller's context. A null context leaves this field null.
				this.context = context.getApplicationContext();
			}
		}

		private ServiceRequest request;
		private ServiceResponse response;
		private T result;

		private void buildRequest() {
			request = new ServiceRequest(context, action, channelId, entity);
		}
	}

	public static void getVersion(Context context, String channelId, ServiceListener<Version> listener) {
		Version version = new Version();
		// The empty Version is still serialised as data. The reply's data is parsed into Version
		// through the listener's type.
		post(context, 1000101, channelId, version, listener);
	}

	public static void feedback(Context context, String channelId, String contact, String content, ServiceListener<Feedback> listener) {
		Feedback feedback = new Feedback();
		feedback.contact = contact;
		feedback.content = content;
		try {
			// Uses the cached device if it has not been collected. Otherwise it gathers the device
			// info again and caches it.
			Device device = mDeviceRef.get();
			if (device == null) {
				device = CustomDeviceInfoUtil.getDeviceInfo(context);
				mDeviceRef = new WeakReference<Device>(device);
			}
			// The device goes in as a JSON string inside extra. If gathering or serialising it
			// throws, the feedback is still posted without it.
			feedback.extra = JsonUtil.toJson(device);
		} catch (Exception e) {
			e.printStackTrace();
		}
		post(context, 1000102, channelId, feedback, listener);
	}
	
	/**
	 * 上报程序异常
	 * @param context
	 * @param channelId
	 * @param throwable
	 * @param listener
	 */
	public static void reportException(Context context, String channelId, Throwable throwable, String exceptionExtra, ServiceListener<ProgramExceptions> listener) {
		// Wraps the single throwable in a one-element list so that it takes the same path as a
		// batch report.
		List<ProgramExceptions.Exception> exceptions = new ArrayList<>();
		exceptions.add(new ProgramExceptions.Exception(throwable, exceptionExtra));
		reportExceptions(context, channelId, exceptions, listener);
	}
	
	/**
	 * 批量上报程序异常
	 * @param context
	 * @param channelId
	 * @param exceptions
	 * @param listener
	 */
	public static void reportExceptions(Context context, String channelId, List<ProgramExceptions.Exception> exceptions, ServiceListener<ProgramExceptions> listener) {
		ProgramExceptions pExceptions = new ProgramExceptions();
		pExceptions.exceptions = exceptions;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			if (pInfo != null) {
				pExceptions.versionCode = pInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Falls back to -1 when the lookup throws or returns null, so version_code is always
			// set.
			if (pExceptions.versionCode == null) {
				pExceptions.versionCode = -1;
			}
		}
		
		try {
			// Shares the cache with feedback. If getDeviceInfo throws, device stays null and the
			// report is still posted.
			pExceptions.device = mDeviceRef.get();
			if (pExceptions.device == null) {
				pExceptions.device = CustomDeviceInfoUtil.getDeviceInfo(context);
				mDeviceRef = new WeakReference<Device>(pExceptions.device);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		post(context, 1000103, channelId, pExceptions, listener);
	}

	/**
	 * Starts out empty. The weak reference lets the device info be dropped under memory pressure
	 * and rebuilt on the next call that needs it.
	 */
	static WeakReference<Device> mDeviceRef = new WeakReference<Device>(null);

}
