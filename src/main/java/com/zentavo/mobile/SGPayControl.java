/*
 * Keeps one shared SGPayDialog in a static field and sizes its window to the current screen
 * orientation. getmPayDialog builds the dialog through createPayDialog only when none is held;
 * otherwise it returns the held one and ignores the activity, listener and params passed.
 * clearAllDialog dismisses the dialog and clears the field. The getInstance singleton holds no
 * state of its own.
 */
package com.zentavo.mobile;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.mobile.dialog.SGPayDialog;
import com.zentavo.statistics.util.Util;

public class SGPayControl {
	private static final String TAG = "SGPayControl";
	private static SGPayControl mPayControl = null;
	private static SGPayDialog mPayDialog = null;

	public static SGPayDialog getmPayDialog(Activity context,
			ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params) {
		if (mPayDialog == null) {
			createPayDialog(context, mOnPayProcessListener, params);
		}
		return mPayDialog;
	}

	public static SGPayControl getInstance() {
		if (mPayControl == null) {
			mPayControl = new SGPayControl();
		}

		return mPayControl;
	}

	public static SGPayDialog createPayDialog(Activity context,
			ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params) {
		// Overwrites any held dialog without dismissing it; every window change below applies to
		// this new instance.
		mPayDialog = new SGPayDialog(context, mOnPayProcessListener, params);
		WindowManager m = context.getWindowManager();
		Window window = mPayDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Point size = new Point();
		d.getSize(size);
		int width = size.x;
		int height = size.y;
		// 适配横竖屏下支付对话框的内容显示
		if (width > height) {// 横屏
			window.getDecorView().setPadding(
					Util.DensityUtil.dip2px(context, 10), 0,
					Util.DensityUtil.dip2px(context, 10), 0);
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			p.width = (height * 100 / 100);
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(p);
		} else {// 竖屏15,15
			// Portrait keeps 15 dp side padding and lets the content decide both width and height.
			window.getDecorView().setPadding(
					Util.DensityUtil.dip2px(context, 15), 0,
					Util.DensityUtil.dip2px(context, 15), 0);
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			p.width = WindowManager.LayoutParams.WRAP_CONTENT;
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(p);
		}
		return mPayDialog;
	}

	public static void clearAllDialog() {
		if (mPayDialog != null) {
			mPayDialog.dismiss();
			mPayDialog = null;
		}
	}
}
