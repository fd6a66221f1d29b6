/*
 * Shows an online customer service page in a WebView. It takes the qqUrl extra, falling back to
 * 53Url, and either hands a non-http address to another app or loads the address in the page.
 * Links clicked inside the page go through the same openApp check, and the close button finishes
 * the activity.
 */
package com.zentavo.mobile.webui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentavo.mobile.base.SGR;

/**
 * 在线客服页面（QQ客服 qqUrl / 53客服 53Url）
 */
public class SGOnlineActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(SGR.layout.sg_online_service);

        String url = getIntent().getStringExtra("qqUrl");
        // When both extras are present, qqUrl is used.
        if (url == null) {
            url = getIntent().getStringExtra("53Url");
        }
        WebView webView = (WebView) findViewById(SGR.id.sg_webview_online_service);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for a non-http link stops the WebView from loading a scheme it
                // cannot show; http and https links return false and load in place.
                return openApp(url);
            }
        });
        // When the starting address is itself an app link, the WebView stays blank and the app is
        // launched instead.
        if (!openApp(url)) {
            webView.loadUrl(url);
        }

        findViewById(SGR.id.sg_online_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 非网页地址（如QQ的 mqqwpa://）交给对应的应用打开
     *
     * @return 已交给应用返回true，网页地址返回false
     */
    private boolean openApp(String url) {
        if (url.startsWith("http")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
