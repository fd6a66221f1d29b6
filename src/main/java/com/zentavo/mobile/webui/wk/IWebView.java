/*
 * An abstraction over the page view. Callers get one from WKFactory, attach it with addTo, set the
 * handlers and the JS bridge, and then load a URL; onResume and onPause pass on the hosting
 * activity's lifecycle.
 */
package com.zentavo.mobile.webui.wk;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zentavo.mobile.webui.handler.OpenUrlHandler;
import com.zentavo.mobile.webui.handler.PageDoneHandler;
import com.zentavo.mobile.webui.wk.view.WebViewJsInterface;

/**
 * 网页控件的封装
 */
public interface IWebView {

    /**
     * 页面调用 WebViewJsInterface 时用的对象名：window.sgsdk.sgLogin()
     */
    String JS_NAME = "sgsdk";

    void load(String url);

    /**
     * 放到父布局的最底层，布局里原有的控件（启动图、加载圈）留在网页之上
     */
    void addTo(FrameLayout parent, FrameLayout.LayoutParams params);

    void noScroll();

    /**
     * SysWebView implements this as a CookieManager flush, which writes cookies held in memory to
     * persistent storage.
     */
    void syncCookie();

    /**
     * 显示加载进度，加载完成后隐藏
     */
    void addProgressBar(ProgressBar progressBar);

    void setOpenUrlHandler(OpenUrlHandler handler);

    void setPageDoneHandler(PageDoneHandler handler);

    void addJavascriptInterface(WebViewJsInterface jsInterface);

    WebViewJsInterface getWebViewJsInterface();

    void onResume();

    void onPause();

    void sgReload();
}
