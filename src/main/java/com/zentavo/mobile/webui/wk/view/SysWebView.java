/*
 * Implements IWebView over one android.webkit.WebView, created in the constructor with JavaScript
 * and DOM storage turned on. Link clicks and page-finished events go to the handlers stored in
 * fields, and load progress drives an optional ProgressBar. The clients read those fields on every
 * event, so handlers and the bar can be set before or after loading starts. Exceptions thrown by
 * either handler are printed and swallowed.
 */
package com.zentavo.mobile.webui.wk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zentavo.mobile.webui.handler.OpenUrlHandler;
import com.zentavo.mobile.webui.handler.PageDoneHandler;
import com.zentavo.mobile.webui.wk.IWebView;

/**
 * 系统 WebView 的封装
 */
public class SysWebView implements IWebView {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private OpenUrlHandler mOpenUrlHandler;
    private PageDoneHandler mPageDoneHandler;
    private WebViewJsInterface mJsInterface;

    @SuppressLint("SetJavaScriptEnabled")
    public SysWebView(Activity activity) {
        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no handler, or when the handler throws, false is returned and the WebView
                // loads the link itself.
                if (mOpenUrlHandler != null) {
                    try {
                        return mOpenUrlHandler.handle(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mPageDoneHandler != null) {
                    try {
                        mPageDoneHandler.handle(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress events are ignored until addProgressBar has been called.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar shows for any value below 100 and is removed from the layout at 100:
                    // 45 shows it at 45, 100 hides it, and the next load shows it again.
                    mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void load(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void addTo(FrameLayout parent, FrameLayout.LayoutParams params) {
        // Index 0 inserts the WebView before the existing children, and FrameLayout draws later
        // children on top, so those children stay above the page.
        parent.addView(mWebView, 0, params);
    }

    @Override
    public void noScroll() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // OVER_SCROLL_NEVER removes the glow and bounce at the page edges.
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void syncCookie() {
        // flush writes the cookies held in memory to persistent storage; this CookieManager call
        // needs API 21 or higher.
        CookieManager.getInstance().flush();
    }

    @Override
    public void addProgressBar(ProgressBar progressBar) {
        // WebView is a ViewGroup, so the bar becomes a child drawn over the page; a bar that
        // already has a parent makes addView throw IllegalStateException.
        mProgressBar = progressBar;
        // 进度条放在网页顶部
        mWebView.addView(progressBar);
    }

    @Override
    public void setOpenUrlHandler(OpenUrlHandler handler) {
        mOpenUrlHandler = handler;
    }

    @Override
    public void setPageDoneHandler(PageDoneHandler handler) {
        mPageDoneHandler = handler;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(WebViewJsInterface jsInterface) {
        mJsInterface = jsInterface;
        // Script reaches this object as window.sgsdk; on API 17 and above, only methods annotated
        // @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(jsInterface, JS_NAME);
    }

    @Override
    public WebViewJsInterface getWebViewJsInterface() {
        // Returns null until addJavascriptInterface has been called.
        return mJsInterface;
    }

    @Override
    public void onResume() {
        // Passed on from the hosting activity's lifecycle so that this page can pause and resume
        // its own work.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void sgReload() {
        mWebView.reload();
    }
}
