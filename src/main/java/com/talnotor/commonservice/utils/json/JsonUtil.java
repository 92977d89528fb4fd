package com.talnotor.commonservice.utils.json;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps entities to and from JSON by their @JsonColunm names (fields of superclasses included,
 * fields without the annotation ignored). Nested entities and lists are followed;
 * type variables are resolved from the requested type, so {@code Foo<Bar>} fills a {@code T}
 * field with a Bar. A String field that receives an object or array keeps its JSON text.
 */
public class JsonUtil {

	public static String toJson(Object object) throws Exception {
		Object value = toJsonValue(object);
		if (value instanceof String) {
			return JSONObject.quote((String) value);
		}
		return String.valueOf(value);
	}

	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String json, Type type) throws Exception {
		Object value = new JSONTokener(json).nextValue();
		return (T) fromJsonValue(value, type, new HashMap<TypeVariable<?>, Type>());
	}

	private static Object toJsonValue(Object object) throws Exception {
		if (object == null) {
			return JSONObject.NULL;
		}
		if (object instanceof String || object instanceof Number || object instanceof Boolean) {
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
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JsonColunm colunm = field.getAnnotation(JsonColunm.class);
				if (colunm == null || Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(object);
				// null fields are left out
				if (value != null && !jsonObject.has(colunm.name())) {
					jsonObject.put(colunm.name(), toJsonValue(value));
				}
			}
		}
		return jsonObject;
	}

	private static Object fromJsonValue(Object value, Type type, Map<TypeVariable<?>, Type> typeVars)
			throws Exception {
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (type instanceof TypeVariable) {
			Type resolved = typeVars.get(type);
			type = resolved != null ? resolved : ((TypeVariable<?>) type).getBounds()[0];
			return fromJsonValue(value, type, typeVars);
		}
		if (type instanceof WildcardType) {
			return fromJsonValue(value, ((WildcardType) type).getUpperBounds()[0], typeVars);
		}
		Class<?> raw = rawClass(type, typeVars);
		Type[] args = type instanceof ParameterizedType
				? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];

		if (raw == Object.class) {
			return value;
		}
		if (raw == String.class || raw == CharSequence.class) {
			// objects and arrays keep their JSON text
			return value instanceof String ? value : value.toString();
		}
		if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
			return toPrimitive(value, raw);
		}
		if (Collection.class.isAssignableFrom(raw)) {
			JSONArray array = asArray(value);
			Type itemType = args.length > 0 ? args[0] : Object.class;
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(fromJsonValue(array.opt(i), itemType, typeVars));
			}
			if (raw.isInterface() || raw.isAssignableFrom(ArrayList.class)) {
				return list;
			}
			@SuppressWarnings("unchecked")
			Collection<Object> collection = (Collection<Object>) newInstance(raw);
			collection.addAll(list);
			return collection;
		}
		return toEntity(asObject(value), type, raw, typeVars);
	}

	private static Object toEntity(JSONObject jsonObject, Type type, Class<?> raw,
			Map<TypeVariable<?>, Type> outerVars) throws Exception {
		Object entity = newInstance(raw);
		// type variables of the requested type, then of each generic superclass
		Map<TypeVariable<?>, Type> typeVars = new HashMap<>();
		if (type instanceof ParameterizedType) {
			bind(raw, ((ParameterizedType) type).getActualTypeArguments(), outerVars, typeVars);
		}
		for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				JsonColunm colunm = field.getAnnotation(JsonColunm.class);
				if (colunm == null || Modifier.isStatic(field.getModifiers()) || !jsonObject.has(colunm.name())) {
					continue;
				}
				Object value = fromJsonValue(jsonObject.opt(colunm.name()), field.getGenericType(), typeVars);
				if (value == null && field.getType().isPrimitive()) {
					continue;
				}
				field.setAccessible(true);
				field.set(entity, value);
			}
			Type superType = c.getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				bind(c.getSuperclass(), ((ParameterizedType) superType).getActualTypeArguments(), typeVars, typeVars);
			}
		}
		return entity;
	}

	private static void bind(Class<?> raw, Type[] args, Map<TypeVariable<?>, Type> from,
			Map<TypeVariable<?>, Type> into) {
		TypeVariable<?>[] params = raw.getTypeParameters();
		for (int i = 0; i < params.length && i < args.length; i++) {
			into.put(params[i], resolve(args[i], from));
		}
	}

	/**
	 * Replaces known type variables, also inside parameterized types such as List&lt;T&gt;.
	 */
	private static Type resolve(Type type, Map<TypeVariable<?>, Type> typeVars) {
		if (type instanceof TypeVariable) {
			Type resolved = typeVars.get(type);
			return resolved != null ? resolved : type;
		}
		if (type instanceof ParameterizedType) {
			ParameterizedType parameterized = (ParameterizedType) type;
			Type[] args = parameterized.getActualTypeArguments();
			Type[] resolvedArgs = new Type[args.length];
			for (int i = 0; i < args.length; i++) {
				resolvedArgs[i] = resolve(args[i], typeVars);
			}
			return TypeToken.getParameterized(parameterized.getRawType(), resolvedArgs).getType();
		}
		return type;
	}

	private static Class<?> rawClass(Type type, Map<TypeVariable<?>, Type> typeVars) {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) type).getRawType();
		}
		if (type instanceof TypeVariable) {
			Type resolved = typeVars.get(type);
			return rawClass(resolved != null ? resolved : ((TypeVariable<?>) type).getBounds()[0], typeVars);
		}
		if (type instanceof WildcardType) {
			return rawClass(((WildcardType) type).getUpperBounds()[0], typeVars);
		}
		return Object.class;
	}

	private static Object toPrimitive(Object value, Class<?> type) {
		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean) {
				return value;
			}
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			return Boolean.parseBoolean(value.toString());
		}
		Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString().trim());
		if (type == int.class || type == Integer.class) {
			return number.intValue();
		}
		if (type == long.class || type == Long.class) {
			// a string holding a long keeps all its digits
			return value instanceof String ? Long.valueOf(((String) value).trim()) : number.longValue();
		}
		if (type == double.class || type == Double.class) {
			return number.doubleValue();
		}
		if (type == float.class || type == Float.class) {
			return number.floatValue();
		}
		if (type == short.class || type == Short.class) {
			return number.shortValue();
		}
		if (type == byte.class || type == Byte.class) {
			return number.byteValue();
		}
		return number;
	}

	private static JSONArray asArray(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		// an array sent as JSON text inside a string
		return new JSONArray(value.toString());
	}

	private static JSONObject asObject(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		// an object sent as JSON text inside a string
		return new JSONObject(value.toString());
	}

	private static Object newInstance(Class<?> clazz) throws Exception {
		Constructor<?> constructor = clazz.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}
}
