/*
 * Same forwarding factory for SGPayYsdkDialog, which takes one isalipay flag instead of separate
 * hideAlipay and hideWx flags; show() is not called here.
 */
package com.zentavo.mobile;

import android.app.Activity;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.mobile.dialog.SGPayYsdkDialog;

public class SGPayYsdkControl {

	public static SGPayYsdkDialog createPayYsdkDialog(Activity context,
			ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params,
			int ratio, int isalipay) {
		return new SGPayYsdkDialog(context, mOnPayProcessListener, params, ratio, isalipay);
	}
}
