package com.zentavo.sdk.net.model;

/**
 * Result of do=reg / do=reg_phone (ret 1 = ok).
 */
public class RegisterModel extends CommenHttpResult {
}
