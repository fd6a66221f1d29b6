/*
 * bindLayout is called from the constructor, before the subclass's own field initializers run, so
 * implementations must not rely on their instance fields there. The inflated view is added as a
 * child that fills this layout in both directions.
 */
package com.zentavo.mobile.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 个人中心页面的基类：构造时即用 bindLayout 的布局填满自身，子类可直接使用其中的控件。
 */
public abstract class SGLinearLayout extends LinearLayout implements View.OnClickListener {

	public SGLinearLayout(Context context) {
		super(context);
		addView(bindLayout(LayoutInflater.from(context)), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public abstract View bindLayout(LayoutInflater inflater);

	@Override
	public void onClick(View v) {
	}
}
