package com.zentavo.sdk.net.model;

/**
 * Result of do=shenzhoufu.
 */
public class ShenzhoufuResult {
}
