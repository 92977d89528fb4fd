package com.talnotor.commonservice;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a common-service request, created as an anonymous subclass such as
 * {@code new ServiceListener<Version>() {...}}; the type argument is what {@code data} is parsed
 * into. All three methods run on the main thread, onFinished after either of the others.
 */
public abstract class ServiceListener<T> {
	final Type type;

	public ServiceListener() {
		type = resolveType(getClass());
	}

	private static Type resolveType(Class<?> clazz) {
		while (clazz != null && clazz != ServiceListener.class) {
			Type superType = clazz.getGenericSuperclass();
			if (superType instanceof ParameterizedType
					&& ((ParameterizedType) superType).getRawType() == ServiceListener.class) {
				return ((ParameterizedType) superType).getActualTypeArguments()[0];
			}
			clazz = clazz.getSuperclass();
		}
		// raw subclass: data is returned as parsed JSON values
		return Object.class;
	}

	public abstract void onSucceed(Context context, T result);

	public abstract void onFailed(Context context, ErrorCode code);

	public void onFinished(Context context, ErrorCode code) {
	}
}
