package com.zentavo.game.sdk;

/**
 * 初始化结果，SGSDKListener.onInitResult 的参数类型。
 */
public class SGInitResult {
}
