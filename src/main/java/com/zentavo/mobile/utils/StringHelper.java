package com.zentavo.mobile.utils;

/**
 * Same checks as the network layer's StringHelper (isBlank is inherited).
 */
public class StringHelper extends com.zentavo.sdk.net.utils.StringHelper {
}
