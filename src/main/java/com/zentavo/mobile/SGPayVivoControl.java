/*
 * Static factory that passes its arguments, in the same order, to the SGPayVivoDialog constructor
 * and returns the dialog; this method itself never calls show().
 */
package com.zentavo.mobile;

import android.app.Activity;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.mobile.dialog.SGPayVivoDialog;

public class SGPayVivoControl {

	public static SGPayVivoDialog createPayVivoDialog(Activity context,
			ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params,
			int ratio, int hideAlipay, int hideWx) {
		return new SGPayVivoDialog(context, mOnPayProcessListener, params, ratio, hideAlipay, hideWx);
	}
}
