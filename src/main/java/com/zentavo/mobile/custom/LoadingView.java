/*
 * A ProgressBar subclass that adds no behaviour of its own; both constructors pass straight to
 * ProgressBar, so creating it in code and inflating it from XML both work.
 */
package com.zentavo.mobile.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈控件：系统的不确定进度条，显示时自行转动，移出窗口即停止。
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
