/*
 * The callback that runs when a page finishes loading; SysWebView catches and prints anything it
 * throws.
 */
package com.zentavo.mobile.webui.handler;

/**
 * 网页加载完成的处理
 */
public interface PageDoneHandler {

    void handle(String url) throws Exception;
}
