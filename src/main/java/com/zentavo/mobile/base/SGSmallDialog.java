/*
 * Outside-tap detection is opt-in through a single flag. onTouchEvent checks it on every touch and
 * still passes each event on to Dialog afterwards.
 */
package com.zentavo.mobile.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zentavo.sdk.net.SGRequestCallback;

/**
 * SDK 小弹窗的基类：默认主题 sg_TipDialog，自身即点击监听与网络请求回调，可监听窗口外的点击。
 */
public abstract class SGSmallDialog extends SGDialog implements View.OnClickListener, SGRequestCallback {
	/**
	 * Once setOnOutSideListener sets it, no method in this class clears it again.
	 */
	private boolean mWatchOutside = false;

	public SGSmallDialog(Activity activity) {
		this(activity, SGR.style.sg_TipDialog);
	}

	public SGSmallDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onSGRequestFinished(String flag, Object result) {
	}

	/**
	 * 点击了窗口外部（须先调用 setOnOutSideListener）。
	 */
	public void onTouchOutside() {
	}

	/**
	 * 开启窗口外点击的监听，之后每次在窗口外按下都会调用 onTouchOutside()。
	 */
	protected void setOnOutSideListener() {
		mWatchOutside = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN counts, so a tap fires onTouchOutside once rather than again on each
		// move or up event.
		if (mWatchOutside && event.getAction() == MotionEvent.ACTION_DOWN && isOutOfWindow(event)) {
			onTouchOutside();
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfWindow(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
		View decorView = getWindow().getDecorView();
		// Coordinates are relative to the dialog window. The system touch slop widens the border,
		// so a press at most slop pixels beyond an edge still counts as inside.
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
	}
}
