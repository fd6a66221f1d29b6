/*
 * Adds nothing to SGPayVivoDialog: the constructor passes all six arguments on unchanged, so every
 * behaviour comes from the parent class.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.dialog.SGPayVivoDialog;

/**
 * Huawei 渠道的充值弹窗，与 Vivo 渠道做同样的事（选微信/支付宝下单后转网页收银台）。
 */
public class SGPayHuaweiDialog extends SGPayVivoDialog {

	public SGPayHuaweiDialog(Activity activity,
			ZentaVoCallBackListener.OnPayProcessListener onPayProcessListener,
			SGPayParams params, int ratio, int hideAlipay, int hideWx) {
		super(activity, onPayProcessListener, params, ratio, hideAlipay, hideWx);
	}
}
