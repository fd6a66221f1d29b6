/*
 * Shows a full-screen page with no title bar and loads the URL from the launching intent's "url"
 * extra into the web view of the sg_webview layout. All of this happens in onCreate, which logs
 * the URL before loading it.
 */
package com.zentavo.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.utils.LogUtils;

public class SGWebViewActivity extends Activity {

    private String mOrderId, mPayWay, mPath, mRefererUrl;
    private WebView mWeb_Recharge;
    private TextView mTextBtnClose;
    private RelativeLayout mRelativeLayout;

    private int mCnt;
    private final String ORDER_ID = "order_id";
    private final String PAY_URL = "pay_url";
    private final String WEIXIN_H5 = "weixin_h5";
    private final String REFERER_URL = "referer_url";
    private final String BACKGROUND = "bg";
    private final String BACKGROUND_ALIPAY = "alipay";
    private final String PAY_WX = "weixin:";
    private final String PAY_ALIPAY = "alipays://";
    private final String CLOSE = "close";
    private String mSelectBgStr = "";
    private Dialog mProgressdialog = null;

    private boolean mIsCallBack = false;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(SGR.layout.sg_webview);

        // When the intent has no "url" extra this is null, and that null is passed to loadUrl as
        // it is.
        String url = getIntent().getStringExtra("url");
        LogUtils.d("请求链接：" + url);
        // The lookup only finds the view because setContentView has already inflated sg_webview.
        WebView webView = (WebView) findViewById(SGR.id.webviewxx);
        webView.loadUrl(url);
    }
}
