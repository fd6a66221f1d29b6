/*
 * Builds an SGPayXiaomiDialog, keeps it in a static field, anchors its window to the bottom centre
 * and sizes it by screen orientation. There is no reusing accessor, so each createPayXiaomiDialog
 * call constructs a new dialog and replaces the held one. clearAllDialog dismisses the held dialog
 * and clears the field.
 */
package com.zentavo.mobile;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.mobile.dialog.SGPayXiaomiDialog;

public class SGPayXiaomiControl {
	private static final String TAG = "SGPayXiaomiControl";
	private static SGPayXiaomiControl mPayXiaomiControl = null;
	private static SGPayXiaomiDialog mPayXiaomiDialog = null;

	public static SGPayXiaomiControl getInstance() {
		if (mPayXiaomiControl == null) {
			mPayXiaomiControl = new SGPayXiaomiControl();
		}

		return mPayXiaomiControl;
	}

	/**
	 * width, showMeiZieker and hideMore are handed to the dialog constructor unchanged; the window
	 * width set below comes from the screen size, not from width.
	 */
	public static SGPayXiaomiDialog createPayXiaomiDialog(Activity context,
			ZentaVoCallBackListener.OnPayProcessListener mOnPayProcessListener, SGPayParams params,
			int width, int showMeiZieker, int hideMore) {
		mPayXiaomiDialog = new SGPayXiaomiDialog(context,
				mOnPayProcessListener, params, width, showMeiZieker, hideMore);
		WindowManager m = context.getWindowManager();
		Window window = mPayXiaomiDialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Point size = new Point();
		d.getSize(size);
		int x = size.x;
		int y = size.y;
		// 适配横竖屏下小米支付对话框的内容显示
		if (x > y) {// 横屏
			window.getDecorView().setPadding(10, 0, 10, 0);
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			p.width = (x * 55 / 100);
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(p);
		} else {// 竖屏
			// Portrait uses 5 px side padding and wraps the content in both directions.
			window.getDecorView().setPadding(5, 0, 5, 0);
			WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			p.width = WindowManager.LayoutParams.WRAP_CONTENT;
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(p);
		}
		return mPayXiaomiDialog;
	}

	public static void clearAllDialog() {
		if (mPayXiaomiDialog != null) {
			mPayXiaomiDialog.dismiss();
			mPayXiaomiDialog = null;
		}
	}
}
