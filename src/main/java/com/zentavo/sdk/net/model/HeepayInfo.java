package com.zentavo.sdk.net.model;

/**
 * Result of do=sdk_heepay_wx.
 */
public class HeepayInfo {
}
