/*
 * The contract between page script and native code: the page calls these methods on the object
 * exposed as IWebView.JS_NAME and passes every value as a String, numbers included. The calls
 * arrive on a WebView background thread, not the UI thread, so implementations must post any UI
 * work.
 */
package com.zentavo.mobile.webui.wk.view;

/**
 * H5调用的接口，页面里以 IWebView.JS_NAME 为对象名调用（sgReload 除外）
 */
public interface WebViewJsInterface {

    /**
     * All thirteen values arrive as strings, so amounts such as price and buyNum have to be parsed
     * by the implementation.
     */
    void pay(String buyNum, String coin, String extension, String price,
             String productId, String productName, String productDesc, String roleId,
             String roleLevel, String roleName, String serverId, String serverName, String vip);

    void sgRefreshGame();

    void playerInfo(String roleId, String roleName, String serverId, String serverName);

    void sgSubmitExtendData(String dataType, String serverID, String serverName, String roleName,
                            String roleLevel, String roleId, String moneyNum, String roleCreateTime,
                            String guildId, String guildName, String guildLevel, String guildLeader,
                            String power, String professionid, String profession, String gender,
                            String professionroleid, String professionrolename, String vip,
                            String guildroleid, String guildrolename);

    void sgQQOnline(String url);

    void sg53Online(String url);

    void sgLogin();

    void sgPrintLog(String log);

    void sgReload();

    void sgReLogin();

    void sgLogout();
}
