/*
 * Shows the stored customer service address in a WebView. initView sets up the view and the close
 * button, and updata reads zentavo_kfaddress_url from preferences and loads it. The address is
 * read again on each updata call, so the load always uses the value stored at that moment. The
 * type argument is not kept.
 */
package com.zentavo.mobile.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.utils.ImageUtils;

/**
 * 在线客服弹窗：在网页中打开登录时从 /api/kf.php 取回并存入 zentavo_kfaddress_url 的客服地址。
 * 唯一的调用处（SGKeFuDialog）传入的 type 为 1。
 */
public class SGOnlineServiceDialog extends SGSmallDialog {
	private WebView mWebView;
	private View mCloseBtn;

	public SGOnlineServiceDialog(Activity activity, int type) {
		super(activity);
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(SGR.layout.sg_online_service, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView(View view) {
		mWebView = (WebView) view.findViewById(SGR.id.sg_webview_online_service);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// 客服页内的跳转仍在本弹窗中打开
		mWebView.setWebViewClient(new WebViewClient());
		mCloseBtn = view.findViewById(SGR.id.sg_online_close_btn);
		mCloseBtn.setOnClickListener(this);
		// A touch outside the dialog does not close it; the close button dismisses it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void updata(View view) {
		// getStringKeyForValue gives an empty string when nothing was saved, so a real address is
		// loaded only if login stored one first.
		mWebView.loadUrl(ImageUtils.getStringKeyForValue(getActivity(), "zentavo_kfaddress_url"));
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			dismiss();
		}
	}
}
