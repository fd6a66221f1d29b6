package com.zentavo.sdk.net.model;

/**
 * Result of do=bbsUrl.
 */
public class BBSUrl {
}
