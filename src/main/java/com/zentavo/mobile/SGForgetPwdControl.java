package com.zentavo.mobile;

import android.app.Activity;
import android.content.Context;

import com.zentavo.mobile.dialog.SGForgetPwdDialog;

/**
 * SG SDK 找回密码弹窗控制中控
 *
 */

public class SGForgetPwdControl {
	private static final String TAG = "SGForgetPwdControl";

	/**
	 * Both fields are static, so one dialog is shared by all callers of the same Activity until
	 * clearAllDialog runs.
	 */
	private static SGForgetPwdControl mForgetPwdControl = null;
	private static SGForgetPwdDialog mForgetPwdDialog = null;

	/**
	 * 找回密码弹窗获取
	 * @param curContext
	 * @return SGForgetPwdDialog
     */
	public static SGForgetPwdDialog getmForgetPwdDialog(Context curContext){
		if (mForgetPwdDialog == null || mForgetPwdDialog.getActivity() != curContext){
			createForgetPwdDialog(curContext);
		}
		return mForgetPwdDialog;
	}

	/**
	 * 找回密码弹窗控制中控
	 * @return SGForgetPwdControl
     */
	public static SGForgetPwdControl getInstance(){
		if (mForgetPwdControl == null){
			mForgetPwdControl = new SGForgetPwdControl();
		}
		return mForgetPwdControl;
	}

	/**
	 * 找回密码界面
	 * @param ctx
	 * @return SGForgetPwdDialog
     */
	public static SGForgetPwdDialog createForgetPwdDialog(Context ctx){
		// ctx must be an Activity, or the cast throws; this replaces any existing dialog without
		// dismissing it.
		mForgetPwdDialog = new SGForgetPwdDialog((Activity) ctx);
		return mForgetPwdDialog;
	}

	/**
	 * 清空界面状态
	 *
     */
	public static void clearAllDialog() {
		// Dismisses and clears the dialog so the next get builds a new one.
		if(mForgetPwdDialog != null) {
			mForgetPwdDialog.dismiss();
			mForgetPwdDialog = null;
		}
	}

}
