package com.zentavo.sdk.net.utils.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Type and field lookups for filling beans from JSON.
 */
public class ReflectionUtils {
	/**
	 * The type a response is read into.
	 */
	public static Type discoverType(Class<?> clazz) {
		return clazz;
	}

	/**
	 * The instance fields of a bean class and its superclasses, made accessible.
	 */
	public static List<Field> getBeanFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		// Subclass fields come first, then superclass fields; the walk stops before Object.
		for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Skips statics and compiler-added fields, such as an inner class's reference to
				// its outer instance.
				if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
					// Needed for private fields; field.set would throw without it.
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * The element class of a List&lt;T&gt; type.
	 */
	public static Class<?> getElementType(Type listType) {
		// Throws ClassCastException for a raw List or a wildcard argument such as List<?>.
		return (Class<?>) ((ParameterizedType) listType).getActualTypeArguments()[0];
	}
}
