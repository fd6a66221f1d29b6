/*
 * Shows a message with one action button, and pressing that button starts a WeChat authorization
 * request. The text and button label come in through the constructor and are applied in initView.
 * Every close path ends in dismiss, which first re-shows the SGHongbaoDialog passed in, so the
 * caller gets its earlier dialog back. The optional WeixinCallBack hears whether the user backed
 * out or started binding. The WeChat API handle is static, so it is created and registered once
 * and then reused by later instances.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 消息提示对话框，可引导绑定微信，关闭后重新显示红包对话框
 */
public class SGMessageDialog extends SGSmallDialog implements View.OnClickListener {

	private static final String TAG = "SGMessageDialog";
	/**
	 * Created on the first bind click that finds WeChat installed and kept for the process, so
	 * registerApp runs once rather than on every click.
	 */
	private static IWXAPI api;

	private static SGMessageDialog instance;

	private ImageView mBackImg;
	private ImageView mLogo;
	private TextView bangText;
	private String message;
	private String messageBtn;
	private SGHongbaoDialog.WeixinCallBack weixinCallBack;
	private SGHongbaoDialog sgHongbaoDialog;

	public static SGMessageDialog getInstance() {
		return instance;
	}

	public SGMessageDialog(Activity context, String message, String messageBtn,
			SGHongbaoDialog sgHongbaoDialog, SGHongbaoDialog.WeixinCallBack weixinCallBack) {
		super(context);

		this.message = message;
		this.messageBtn = messageBtn;
		this.weixinCallBack = weixinCallBack;
		this.sgHongbaoDialog = sgHongbaoDialog;

	}

	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
		View view = inflater.inflate(SGR.layout.sg_message, null);
		Log.i(TAG, "onCreate");

		return view;
	}

	protected void initView(View view) {
		TextView messageText = (TextView) (view
				.findViewById(SGR.id.text_message));
		mBackImg = (ImageView) (view
				.findViewById(SGR.id.sg_dialog_title_bar_button_left));
		bangText = (TextView) (view
				.findViewById(SGR.id.text_hongbao_dialog_bang));
		mLogo = (ImageView) (view.findViewById(SGR.id.sg_dialog_title_bar_button));
		mBackImg.setVisibility(View.VISIBLE);

		mBackImg.setOnClickListener(this);

		bangText.setOnClickListener(this);

		messageText.setText(message);

		bangText.setText(messageBtn);
		setCanceledOnTouchOutside(true);

	}

	@Override
	public void dismiss() {

		// Touching outside cancels the dialog, and cancel also ends in dismiss, so this re-show
		// happens on that path too; with a null SGHongbaoDialog the dialog just closes.
		if (sgHongbaoDialog != null) {

			sgHongbaoDialog.show();

		}

		super.dismiss();

	}

	@Override
	protected void updata(View view) {

		Util.setLogo(getActivity(), mLogo, view, "实名认证");
	}

	public void onClick(View v) {

		if (v == mBackImg) {

			if (weixinCallBack != null) {
				weixinCallBack.cancleWeixinBang();
			}
			dismiss();
		}

		if (v == bangText) {

			// When WeChat is missing only a toast appears and the dialog stays open, so neither
			// callback fires.
			if (!CommonFunctionUtils.isAppInstalled(getActivity(),
					"com.tencent.mm")) {
				ToastUtils.toastShow(getActivity(), "您未安装微信，请先安装微信后重试！");
			} else {
				if (api == null) {
					api = WXAPIFactory.createWXAPI(getActivity(),
							"YOUR_WECHAT_APP_ID", true);
					api.registerApp("YOUR_WECHAT_APP_ID");
				}

				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				// The state value goes out with the auth request so the reply can be matched to
				// it: a fresh one for each request, kept for WXEntryActivity to compare.
				req.state = UUID.randomUUID().toString();
				// Stored before sendReq, so the value is already saved by the time a reply can
				// arrive.
				ImageUtils.setSharePreferences(getActivity(), "weixin_state", req.state);
				api.sendReq(req);

				// The callback fires right after the request is handed off, not when authorization
				// finishes.
				if (weixinCallBack != null) {
					weixinCallBack.weixinCallback();
				}

				dismiss();
			}

		}

	}
}
