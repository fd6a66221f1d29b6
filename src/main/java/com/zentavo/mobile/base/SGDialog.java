/*
 * Template base for dialogs. Subclasses supply three steps, and onCreate runs them in a fixed
 * order, so initView finds views in a root that is already attached and updata fills them
 * afterwards.
 */
package com.zentavo.mobile.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 弹窗基类：首次 show() 时在 onCreate 里依次执行 bindLayout → setContentView → initView → updata。
 */
public abstract class SGDialog extends Dialog {
	private Activity mActivity;

	public SGDialog(Activity activity) {
		super(activity);
		// Kept as an Activity so subclasses can reach the host activity; with a theme,
		// Dialog.getContext returns a themed wrapper rather than the activity itself.
		mActivity = activity;
	}

	public SGDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * 创建内容布局；requestWindowFeature、窗口动画等须在 setContentView 之前设置的可写在这里。
	 */
	protected abstract View bindLayout(LayoutInflater inflater, Bundle savedInstanceState);

	/**
	 * 查找控件、设置监听。
	 */
	protected abstract void initView(View root);

	/**
	 * 向控件填充数据。
	 */
	protected abstract void updata(View root);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = bindLayout(getLayoutInflater(), savedInstanceState);
		setContentView(root);
		initView(root);
		updata(root);
	}
}
