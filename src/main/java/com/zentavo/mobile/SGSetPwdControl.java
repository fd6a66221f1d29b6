/*
 * Caches one SGSetPwdDialog in a static field, built with the given phone password-change
 * listener. getmSetPwdDialog builds a new dialog when none is held or the held one reports a
 * different activity. For the same activity it returns the held dialog and ignores the listener
 * passed. clearAllDialog dismisses the dialog and clears the field.
 */
package com.zentavo.mobile;

import android.app.Activity;

import com.zentavo.mobile.dialog.SGSetPwdDialog;

public class SGSetPwdControl {
	private static final String TAG = "SGForgetPwdControl";
	private static SGSetPwdControl mSetPwdControl = null;
	private static SGSetPwdDialog mSetPwdDialog = null;

	public static SGSetPwdDialog getmSetPwdDialog(Activity context,
			SGListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener) {
		if (mSetPwdDialog == null || mSetPwdDialog.getActivity() != context) {
			createSetPwdDialog(context, mOnChangePwdUsePhoneListener);
		}
		return mSetPwdDialog;
	}

	public static SGSetPwdControl getInstance() {
		if (mSetPwdControl == null) {
			mSetPwdControl = new SGSetPwdControl();
		}

		return mSetPwdControl;
	}

	public static SGSetPwdDialog createSetPwdDialog(Activity context,
			SGListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener) {
		mSetPwdDialog = new SGSetPwdDialog(context,
				mOnChangePwdUsePhoneListener);
		return mSetPwdDialog;
	}

	public static void clearAllDialog() {
		if (mSetPwdDialog != null) {
			mSetPwdDialog.dismiss();
			mSetPwdDialog = null;
		}
	}
}
