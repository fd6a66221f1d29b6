/*
 * Hosts a web payment page for one order and reports the paid or unpaid result to the game through
 * SGConnectSDK. onCreate reads the pay URL, order ID, background style and optional Referer from
 * the intent, sets up the WebView and loads the page. SampleWebViewClient hands Alipay, .apk and
 * weixin links to outside apps, and after each page loads it injects scripts that tie page
 * elements to the "imagelistner" bridge. The close button, back key, back press and both bridge
 * methods all end in payCallback, which shows a progress dialog and queries the order state on a
 * pool thread. onSGRequestFinished parses the reply, posts -62 or -61 to the static handler that
 * forwards it to the SDK listener, and closes the activity.
 */
package com.zentavo.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.game.sdk.connect.SGConnectSDK;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.custom.SGProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.service.PayService;
import com.zentavo.statistics.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SGWebReActivity extends Activity implements SGRequestCallback {
	/**
	 * Intent extra keys read in onCreate.
	 */
	private final String ORDER_ID = "order_id";
	private final String PAY_URL = "pay_url";
	private final String WEIXIN_H5 = "weixin_h5";
	private final String REFERER_URL = "referer_url";
	private final String BACKGROUND = "bg";
	private final String BACKGROUND_ALIPAY = "alipay";

	/**
	 * URL prefixes that mark links for the WeChat and Alipay apps.
	 */
	private final String PAY_WX = "weixin:";
	private final String PAY_ALIPAY = "alipays://";
	private final String CLOSE = "close";

	private WebView mWeb_Recharge;
	private RelativeLayout mRelativeLayout;
	private TextView mTextBtnClose;

	private String mPath;
	private String mSelectBgStr = "";
	private int mCnt;
	private String mOrderId;
	private String mPayWay;
	private String mRefererUrl;
	/**
	 * Set while an order-state query is pending, so repeated close or back actions start only one
	 * query; onSGRequestFinished clears it before finishing.
	 */
	private boolean mIsCallBack = false;
	/**
	 * Static and shared by every instance. It maps -62 to a paid result and -61 to an unpaid one
	 * on the SDK callback listener, and other codes reach neither call.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -62:// 检测成功，支付成功
				SGConnectSDK.getInstance().getCallBackListener()
						.onPayResult(-62);
				break;
			case -61:// 检测成功，支付失败
				SGConnectSDK.getInstance().getCallBackListener()
						.onPayResult(-61);
				break;
			}
			super.handleMessage(msg);
		}
	};
	private SGProgressDialog loadingDialog = null;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(SGR.layout.sg_web_recharge);
		Intent intent = getIntent();
		mPath = intent.getStringExtra(PAY_URL);
		mOrderId = intent.getStringExtra(ORDER_ID);
		mSelectBgStr = intent.getStringExtra(BACKGROUND);
		mPayWay = intent.getStringExtra(WEIXIN_H5);
		mRefererUrl = intent.getStringExtra(REFERER_URL);
		mWeb_Recharge = (WebView) findViewById(SGR.id.sg_web_recharge);
		mRelativeLayout = (RelativeLayout) findViewById(SGR.id.sg_web_recharge_layout);
		mTextBtnClose = (TextView) findViewById(SGR.id.sg_web_recharge_close);

		mWeb_Recharge.setBackgroundColor(0x00000000);
		mTextBtnClose.setVisibility(View.VISIBLE);

		// With the "alipay" style, the overlay layout stays visible until the first page finishes
		// loading; other styles give that layout a black background instead.
		if (intent.getStringExtra(BACKGROUND).equals(BACKGROUND_ALIPAY)) {
			mRelativeLayout.setVisibility(View.VISIBLE);
		} else {
			Log.i(BACKGROUND, "enter ");
			mWeb_Recharge.setVisibility(View.VISIBLE);
			mRelativeLayout.setBackgroundResource(SGR.color.sg_black);
		}
		mWeb_Recharge.setVisibility(View.VISIBLE);
		mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
		mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);

		mWeb_Recharge.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWeb_Recharge.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWeb_Recharge.getSettings().setLoadsImagesAutomatically(true);
		// 打开本地缓存提供JS调用
		mWeb_Recharge.getSettings().setDomStorageEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + "cache/";
		mWeb_Recharge.getSettings().setAppCachePath(cacheDirPath);
		mWeb_Recharge.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小，20M
		mWeb_Recharge.getSettings().setAppCacheEnabled(true);
		// The Referer header is sent on the first load only, and only when the intent supplies
		// one.
		if (mRefererUrl != null) {
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("Referer", "" + mRefererUrl);
			mWeb_Recharge.loadUrl(mPath, extraHeaders);
		} else {
			mWeb_Recharge.loadUrl(mPath);
		}
		// Registered as "imagelistner", the name the injected scripts call through
		// window.imagelistner.
		mWeb_Recharge.addJavascriptInterface(new JavascriptInterfaces(this),
				"imagelistner");
		mWeb_Recharge.setWebViewClient(new SampleWebViewClient());

		mTextBtnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing does not finish at once; the activity ends only after payCallback's
				// order-state query replies.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						payCallback();
					}
				});
			}
		});
	}

	private void cancelProgressdialog() {
	}

	/**
	 * Makes a tap on the page's first anchor call the bridge's openImage, which starts the payment
	 * check.
	 */
	private void openImage() {

		mWeb_Recharge
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"a\");"
						+ "objs[0].onclick=function(){"
						+ "window.imagelistner.openImage(this.src);  " + "}"
						+ "})()");
	}

	/**
	 * Same hook for the page's first button, calling the bridge's close; it is injected only when
	 * the background style is "wei".
	 */
	private void closewft() {
		mWeb_Recharge
				.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"button\");"
						+ "objs[0].onclick=function(){"
						+ "window.imagelistner.close();" + "}" + "})()");
	}

	/**
	 * Runs once per pending query because of mIsCallBack. The order ID goes with the game ID from
	 * metadata, and "check_pay_state" is the flag onSGRequestFinished matches.
	 */
	private void payCallback() {
		if (!mIsCallBack) {
			mIsCallBack = true;
			showProgressDialog(SGWebReActivity.this, "正在完成支付");
			// 在子线程中查询订单支付状态
			ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

				@Override
				public void run() {
					PayService.getInstance().getOrderPayState(
							mOrderId,
							SGHttpUtils.getIntFromMateData(SGWebReActivity.this,
									"ZENTAVO_GAME_ID") + "",
							"check_pay_state", SGWebReActivity.this);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Clears the WebView background with setBackground above JELLY_BEAN and with
		// setBackgroundDrawable otherwise. super.onBackPressed is not called, so closing waits for
		// the query reply.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			mWeb_Recharge.setBackground(null);
		} else {
			mWeb_Recharge.setBackgroundDrawable(null);
		}
		Log.e("onBackPressed payCallback()");
		payCallback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("zentavo", "OnKeyDown:" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				mWeb_Recharge.setBackground(null);
			} else {
				mWeb_Recharge.setBackgroundDrawable(null);
			}
			Log.e("onKeyDown payCallback()");
			payCallback();
		}

		// Returns true for the back key, consuming it; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	@Override
	public void onSGRequestFinished(String flag, Object object) {
		// For example, {"ret":1,"state":1,"msg":"ok"} posts -62 and shows "ok" as a toast, and ret
		// 1 with state 0 posts -61. A reply that does not start with "{" or has ret other than 1
		// posts nothing and just closes.
		if (flag.equals("check_pay_state")) {// 检测充值结果。-62是成功，-61是失败，其他保持原状
			String result = (String) object;
			// Hidden before parsing, so the dialog goes away on every path.
			hideProgressDialog(SGWebReActivity.this);
			JSONObject obj = null;

			if (result != null && result.startsWith("{")) {// 数据基本正确

				try {

					// A parse failure leaves obj null, which skips straight to closing without a
					// result.
					obj = new JSONObject(result);

				} catch (JSONException e) {

					e.printStackTrace();

				}
				if (obj != null) {
					int ret = obj.optInt("ret");
					int state = obj.optInt("state");
					String msg = obj.optString("msg");

					if (ret == 1) {// 成功
						if (state == 1) {// 已支付
							mHandler.sendEmptyMessage(-62);
						} else {
							mHandler.sendEmptyMessage(-61);
						}
						if (msg == null) {
							return;
						}
						if (!msg.equals("")) {
							ToastUtils.toastShow(SGWebReActivity.this, msg);
						}
					}
				}
			}
			// The guard is cleared and the activity closes whenever the handling above did not
			// return early.
			mIsCallBack = false;
			finish();
		}
	}

	private class SampleWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL containing "return_wap" finishes the activity but is still checked below.
			if (url.indexOf("return_wap") != -1) {
				finish();
			}
			LogUtils.d("URL:::" + url);
			// A URL with the Alipay scheme or ".apk" anywhere in it is opened with ACTION_VIEW and
			// the activity finishes. If no app can take it, the toast asks the user to install
			// Alipay.
			if (parseAlipayScheme(url) || url.lastIndexOf(".apk") != -1) {// 处理支付请求
				try {
					cancelProgressdialog();
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.toastShow(SGWebReActivity.this, "您未安装支付宝，请安装后重试！");
				}
			} else if (url.startsWith(PAY_WX)) {
				try {
					cancelProgressdialog();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.toastShow(SGWebReActivity.this, "您未安装微信，请安装后重试！");
				}
			} else {
				Log.i("zentavo", "wx times :" + mCnt);
				// Other URLs go to the default client, which loads them in this WebView; the
				// return of true below keeps the WebView from loading handed-off links.
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Scripts are injected again after every load, because a new page drops the earlier
			// handlers.
			openImage();
			if (mSelectBgStr.equals("wei")) {
				closewft();
			}
			// Hides the overlay once any page has finished loading.
			mRelativeLayout.setVisibility(View.GONE);
		}

		/**
		 * 是否是支付宝标志
		 */
		private boolean parseAlipayScheme(String url) {
			boolean result;
			if (url.contains(PAY_ALIPAY)) {
				result = true;
			} else {
				Log.i("pay", "return fasle ");
				result = false;
			}
			return result;
		}

	}

	/**
	 * Bridge for page scripts. WebView calls it off the main thread, so both methods post
	 * payCallback to mHandler.
	 */
	public class JavascriptInterfaces {
		private Context context;

		public JavascriptInterfaces(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void openImage(final String img) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					payCallback();
				}
			});

		}

		@JavascriptInterface
		public void close() {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					payCallback();
				}
			});

		}
	}

	/**
	 * Creates a non-cancelable dialog only when none exists, so repeated calls show a single
	 * dialog. hideProgressDialog dismisses it and clears the reference, so the next call builds a
	 * new one.
	 */
	public void showProgressDialog(Activity context, String title) {

		if (loadingDialog == null) {
			loadingDialog = new SGProgressDialog(context, android.R.style.Theme_Dialog, title);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingDialog.show();
		}
	}

	public void hideProgressDialog(Activity context) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
