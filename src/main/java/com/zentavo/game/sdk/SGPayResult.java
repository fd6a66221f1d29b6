package com.zentavo.game.sdk;

/**
 * 支付结果，SGSDKListener.onPayResult 的参数类型。
 */
public class SGPayResult {
}
