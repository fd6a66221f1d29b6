/*
 * Holds one SGRegisterDialog in a static field, obtained from SGRegisterDialog.getInstance.
 * getmRegisterDialog fetches again when none is held or when the held dialog reports a different
 * activity, so a dialog is never handed to another activity. clearAllDialog dismisses the dialog
 * and clears the field.
 */
package com.zentavo.mobile;

import android.app.Activity;

import com.zentavo.mobile.dialog.SGRegisterDialog;

public class SGRegisterControl {
	private static final String TAG = "SGRegisterControl";
	private static SGRegisterControl mRegisterControl = null;
	private static SGRegisterDialog mRegisterDialog = null;

	public static SGRegisterDialog getmRegisterDialog(Activity context) {
		if (mRegisterDialog == null || mRegisterDialog.getActivity() != context) {
			createRegisterDialog(context);
		}
		return mRegisterDialog;
	}

	public static SGRegisterControl getInstance() {
		if (mRegisterControl == null) {
			mRegisterControl = new SGRegisterControl();
		}

		return mRegisterControl;
	}

	public static SGRegisterDialog createRegisterDialog(Activity context) {
		mRegisterDialog = SGRegisterDialog.getInstance(context);
		return mRegisterDialog;
	}

	public static void clearAllDialog() {
		if (mRegisterDialog != null) {
			mRegisterDialog.dismiss();
			mRegisterDialog = null;
		}
	}
}
