/*
 * Converts between annotated entities and org.json values by reflection: toJson walks the object
 * into JSONObject and JSONArray trees, and fromJson walks a parsed value, choosing each conversion
 * from the target Type. Both sides share the same rules: only non-static @JsonColunm fields,
 * through the whole superclass chain.
 */
package com.talnotor.commonservice.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps entities to and from JSON by their @JsonColunm names (fields of superclasses included,
 * fields without the annotation ignored). Field values are Strings, Integers, nested entities and
 * Lists of entities; a String field that receives an object or array keeps its JSON text.
 */
public class JsonUtil {

	public static String toJson(Object object) throws Exception {
		// A String or Integer argument comes back as its own text. An entity gives object text,
		// e.g. a Device with brand "x" and sdkInt 23 gives {"brand":"x","sdk_int":23}.
		return String.valueOf(toJsonValue(object));
	}

	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String json, Type type) throws Exception {
		// nextValue reads one JSON value of any kind (object, array, string, number or literal),
		// and the type decides how it is mapped.
		return (T) fromJsonValue(new JSONTokener(json).nextValue(), type);
	}

	private static Object toJsonValue(Object object) throws Exception {
		if (object instanceof String || object instanceof Integer) {
			return object;
		}
		if (object instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) object) {
				array.put(toJsonValue(item));
			}
			return array;
		}
		JSONObject jsonObject = new JSONObject();
		// Fields of the subclass are visited first, then those of each superclass up to Object.
		for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JsonColunm colunm = field.getAnnotation(JsonColunm.class);
				if (colunm == null || Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(object);
				// null fields are left out
				if (value != null) {
					jsonObject.put(colunm.name(), toJsonValue(value));
				}
			}
		}
		return jsonObject;
	}

	private static Object fromJsonValue(Object value, Type type) throws Exception {
		// A JSON null maps to null for any target type.
		if (value == JSONObject.NULL) {
			return null;
		}
		if (type == String.class) {
			// objects and arrays keep their JSON text
			return value.toString();
		}
		if (type == Integer.class) {
			// Numbers are cut to int, e.g. 3.7 gives 3; text is parsed after trimming, e.g. " 42 "
			// gives 42.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		}
		// Any parameterized type is read as a List, its first type argument giving the item type;
		// the value must be a JSONArray.
		if (type instanceof ParameterizedType) {
			JSONArray array = (JSONArray) value;
			Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(fromJsonValue(array.get(i), itemType));
			}
			return list;
		}
		// Otherwise the type must be a Class with a no-argument constructor, private ones
		// included, and the value a JSONObject.
		Class<?> raw = (Class<?>) type;
		JSONObject jsonObject = (JSONObject) value;
		Constructor<?> constructor = raw.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object entity = constructor.newInstance();
		for (Class<?> c = raw; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JsonColunm colunm = field.getAnnotation(JsonColunm.class);
				// A key missing from the JSON leaves the field at its initial value, while a key
				// holding null sets it to null.
				if (colunm == null || Modifier.isStatic(field.getModifiers()) || !jsonObject.has(colunm.name())) {
					continue;
				}
				field.setAccessible(true);
				field.set(entity, fromJsonValue(jsonObject.get(colunm.name()), field.getGenericType()));
			}
		}
		return entity;
	}
}
