package com.zentavo.sdk.net.model;

/**
 * Result of /pay/sdk/Jiuyou/pay_query.php.
 */
public class GetPaySignResult {
}
