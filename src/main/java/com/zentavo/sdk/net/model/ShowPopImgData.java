package com.zentavo.sdk.net.model;

/**
 * Result of do=news.
 */
public class ShowPopImgData {
}
