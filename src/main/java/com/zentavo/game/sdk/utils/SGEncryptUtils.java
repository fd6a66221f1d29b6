/*
 * Stateless static helper that hands its input unchanged to the network layer's hashing.
 */
package com.zentavo.game.sdk.utils;

import com.zentavo.sdk.net.utils.MD5;

public class SGEncryptUtils {

	/** 十六进制的 MD5，同网络层的 MD5.getMD5String */
	public static String md5(String str) {
		return MD5.getMD5String(str);
	}
}
