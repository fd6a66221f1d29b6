package com.zentavo.sdk.net.utils.json;

import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills beans from JSON by reflection: key = field name; unknown keys are ignored, missing or null
 * ones leave the field as it is. Numbers and numeric strings are converted either way, objects and
 * arrays read into String fields keep their JSON text.
 */
public class JsonUtility {
	/**
	 * Reads one JSON object text into a new instance of type (a bean class).
	 */
	public static Object createStrongObjectFromJSON(Type type, String json) throws Exception {
		// This cast fails for a parameterized type, so pass a plain class. JSON array text throws.
		return fillBean((Class<?>) type, new JSONObject(json));
	}

	private static Object fillBean(Class<?> clazz, JSONObject json) throws Exception {
		// Needs a public no-argument constructor. Static nested classes qualify; inner classes do
		// not.
		Object bean = clazz.getConstructor().newInstance();
		for (Field field : ReflectionUtils.getBeanFields(clazz)) {
			String key = field.getName();
			// isNull is true both for a missing key and for JSON null, so either keeps the field's
			// default.
			if (json.isNull(key)) {
				continue;
			}
			Object value = readValue(json, key, field.getType(), field.getGenericType());
			if (value != null) {
				field.set(bean, value);
			}
		}
		return bean;
	}

	private static Object readValue(JSONObject json, String key, Class<?> type, Type genericType) throws Exception {
		if (type == String.class) {
			// Gives the JSON text for an object or array value.
			return json.optString(key);
		} else if (type == int.class || type == Integer.class) {
			// "12" becomes 12 and 12.7 becomes 12. Non-numeric text gives 0, which then overwrites
			// the default.
			return json.optInt(key);
		} else if (type == long.class || type == Long.class) {
			return json.optLong(key);
		} else if (type == double.class || type == Double.class) {
			return json.optDouble(key);
		} else if (type == boolean.class || type == Boolean.class) {
			return json.optBoolean(key);
		} else if (type == List.class) {
			JSONArray array = json.optJSONArray(key);
			if (array == null) {
				return null;
			}
			Class<?> elementType = ReflectionUtils.getElementType(genericType);
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// A non-object element throws here and fails the whole parse.
				list.add(fillBean(elementType, array.getJSONObject(i)));
			}
			return list;
		} else {
			JSONObject object = json.optJSONObject(key);
			return object == null ? null : fillBean(type, object);
		}
	}
}
