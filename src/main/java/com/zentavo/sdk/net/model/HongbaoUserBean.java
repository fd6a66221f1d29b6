package com.zentavo.sdk.net.model;

/**
 * Result of the red packet do=pay.
 */
public class HongbaoUserBean {
}
