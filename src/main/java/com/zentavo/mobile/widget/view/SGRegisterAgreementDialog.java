/*
 * A dialog whose WebView loads a page chosen by the type given at construction; updata builds the
 * address from the SDK domain, the agreement path and that type.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;

/**
 * 协议弹窗：在网页中显示平台的用户协议（type 1）、隐私政策（type 2）或红包活动规则（type 0）。
 */
public class SGRegisterAgreementDialog extends SGSmallDialog {
	/**
	 * 协议页地址，接在平台域名之后，末尾再拼上 type。
	 */
	private static final String AGREEMENT_PATH = "/h5/agreement.php?type=";

	private int mType;
	private WebView mWebView;

	public SGRegisterAgreementDialog(Activity activity, int type) {
		super(activity);
		mType = type;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(SGR.layout.sg_register_agreement, null);
	}

	@Override
	protected void initView(View view) {
		// JavaScript stays at the WebView default, which is off, so the page is shown without
		// running scripts.
		mWebView = (WebView) view.findViewById(SGR.id.sg_webview_register_agreement);
		// 页内链接仍在本弹窗中打开
		mWebView.setWebViewClient(new WebViewClient());
		// Unlike the customer service dialog, this one closes on a touch outside it.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void updata(View view) {
		// For example, type 2 with domain D gives D/h5/agreement.php?type=2.
		mWebView.loadUrl(SGSDK.getInstance().getDomain() + AGREEMENT_PATH + mType);
	}
}
