/*
 * Builds the screen every web page activity uses. The layout, progress bar and background are
 * looked up by resource name, and the web view comes from WKFactory. The web view is added to the
 * frame with a thin loading bar and a possible top margin for notched screens. Subclasses reach
 * these pieces through the getters; getWebview is final and returns the single web view created in
 * onCreate.
 */
package com.zentavo.mobile.webui.activity;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.webui.wk.IWebView;
import com.zentavo.mobile.webui.wk.WKFactory;
import com.zentavo.statistics.util.ScreenUtils;
import com.zentavo.statistics.util.Util;

public class H5BaseActivity extends WebActivity {
    private IWebView m_webview;
    private ViewGroup m_frame;
    private static boolean TBSX5_INIT = false;
    private static final String TAG = H5BaseActivity.class.getSimpleName();
    private ProgressBar loadingProgressBar = null;
    private View background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent window format and keep-screen-on stay set for the whole activity.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resources are found by name with getIdentifier, so a renamed layout or id yields 0 and
        // fails here at startup rather than at compile time.
        FrameLayout frame = (FrameLayout) (LayoutInflater.from(this).inflate(getResources()
                .getIdentifier("sg_home", "layout", getPackageName()),
                null));
        setContentView(frame);
        m_frame = frame;
        loadingProgressBar = (ProgressBar) findViewById(getResources().getIdentifier("sg_h5_reg_req_code_gif_view", "id", getPackageName()));
        background = findViewById(getResources().getIdentifier("background", "id", getPackageName()));
        background.setBackgroundResource(getRes("sg_demo_u16_original", "drawable"));
        // The web view must exist before setLoadingStyle, which adds its progress bar to
        // m_webview.
        m_webview = WKFactory.createWebView(this);
        setLoadingStyle();
        FrameLayout.LayoutParams params = calculatedWebViewSize();
        m_webview.addTo(frame, params);
        // Web view scrolling is turned off here; the page lays itself out in the full-size frame.
        m_webview.noScroll();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cookies are synced before super.onDestroy while the web view is still alive.
        getWebview().syncCookie();
        super.onDestroy();
    }

    @Override
    public ViewGroup getFrame() {
        return m_frame;
    }

    public ProgressBar getProgressBar() {
        return loadingProgressBar;
    }

    public View getBackground() {
        return background;
    }

    protected final IWebView getWebview() {
        return m_webview;
    }

    /**
     * Builds a full-width horizontal progress bar 3 pixels high from the "webview_loadingbar"
     * drawable and hands it to the web view.
     */
    protected void setLoadingStyle() {
        Drawable loadingDrawable = getDrawable("webview_loadingbar");
        if (loadingDrawable != null) {
            ProgressBar progressBar = new ProgressBar(this, null,
                    android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    3);
            progressBar.setLayoutParams(params);
            progressBar.setProgressDrawable(loadingDrawable);
            m_webview.addProgressBar(progressBar);
        }
    }

    /**
     * Returns 0 when no resource of that name and type exists in the app package.
     */
    public final int getRes(String name, String resType) {
        return getResources().getIdentifier(name, resType, getPackageName());
    }

    public final Drawable getDrawable(String name) {
        return ContextCompat.getDrawable(this, getRes(name, "drawable"));
    }

    /**
     * Starts with full-screen parameters. Only in portrait (width not greater than height) on a
     * notched device is a top margin in pixels added.
     */
    private FrameLayout.LayoutParams calculatedWebViewSize() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // OPPO刘海屏竖屏时，网页下移刘海高度
        if (ScreenUtils.hasNotchInScreenAtOppo(this) && (Util.GetScreenParams.getWidth(this) <= Util.GetScreenParams.getHeight(this))) {
            try {
                // Takes the text after the first colon, splits it on commas and uses the second
                // number: a value shaped x:a,b gives a margin of b. Any missing part or non-number
                // is caught and the margin stays 0.
                String prop = ScreenUtils.SystemProperties.get("ro.oppo.screen.heteromorphism");
                String[] props = prop.split(":");
                String[] prop0 = props[1].split(",");
                int top = Integer.valueOf(prop0[1]);
                layoutParams.topMargin = top;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return layoutParams;
    }
}
