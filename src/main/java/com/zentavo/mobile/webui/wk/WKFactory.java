/*
 * The single creation point for IWebView; every call returns a new SysWebView built on the given
 * activity.
 */
package com.zentavo.mobile.webui.wk;

import android.app.Activity;

import com.zentavo.mobile.webui.wk.view.SysWebView;

/**
 * 创建网页控件
 */
public class WKFactory {

    public static IWebView createWebView(Activity activity) {
        return new SysWebView(activity);
    }
}
