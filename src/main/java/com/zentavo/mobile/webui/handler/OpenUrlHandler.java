package com.zentavo.mobile.webui.handler;

/**
 * 网页内跳转地址的处理
 */
public interface OpenUrlHandler {

    /**
     * @return 如果已经处理完了这个地址的跳转，返回true，否则返回false（由网页自己打开）
     */
    boolean handle(String url) throws Exception;
}
