/*
 * Linear search that reports whether an array holds an element equal to the given object.
 */
package com.zentavo.game.sdk.utils;

public class SGArrays
{
	public static boolean contain(Object[] objects, Object object)
	{
		if ((objects == null) || (objects.length == 0))
			return false;
		for (Object o : objects) {
			if (o.equals(object)) {
				return true;
			}
		}
		return false;
	}
}
