package com.zentavo.mobile.webui.activity;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 承载网页的Activity基类
 */
public abstract class WebActivity extends Activity {

    /**
     * @return 放置网页的根布局
     */
    public abstract ViewGroup getFrame();
}
