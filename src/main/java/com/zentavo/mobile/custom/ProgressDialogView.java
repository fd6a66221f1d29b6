/*
 * Builds a loading panel entirely in code: a spinning icon beside a message, on an optional
 * background, nested in a full-width RelativeLayout that is added to this LinearLayout. The two
 * code constructors build the same tree and differ in panel width, text size, margins and how the
 * text color is chosen. The AttributeSet constructor builds nothing, so an instance inflated from
 * XML is empty. SGProgressDialog uses the five-argument form as its whole content.
 */
package com.zentavo.mobile.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;

public class ProgressDialogView extends LinearLayout {

    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The panel is fixed at 220dp wide and 80dp high, and the message is 18sp in a fixed opaque
     * color with a 20dp gap after the icon.
     */
    public ProgressDialogView (Context context, int resBack, int resIcon, String message) {
        super(context);
        LinearLayout.LayoutParams midparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        midparams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout layoutBottom = new RelativeLayout(context);
        layoutBottom.setLayoutParams(layoutParamsBottom);
        RelativeLayout.LayoutParams paramsImageBottom = new RelativeLayout.LayoutParams(ImageUtils.dip2px(context, 220), ImageUtils.dip2px(context, 80));
        // Anchors the panel below the view whose id is 100000001 and centers it horizontally
        // inside layoutBottom.
        paramsImageBottom.addRule(RelativeLayout.BELOW, 100000001);
        paramsImageBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LinearLayout loadingDialog = new LinearLayout(context);

        Log.i("ProgressDialogView", "resBack: " + resBack);
        // A resource id of 0 or less means no background was given, so the panel is left without
        // one rather than calling setBackgroundResource with that id.
        if (resBack > 0) {
            loadingDialog.setBackgroundResource(resBack);
        }
        LinearLayout.LayoutParams loadingImageParams = new LinearLayout.LayoutParams(ImageUtils.dip2px(context, 45), ImageUtils.dip2px(context, 45));
        loadingImageParams.gravity = Gravity.CENTER;
        loadingImageParams.leftMargin = ImageUtils.dip2px(context, 10);

        ImageView loadingImage = new ImageView(context);
        // Rotates a full turn about the icon's own center, with pivots at 0.5 of its width and
        // height. Linear interpolation keeps the speed constant, so each 1200ms cycle turns at 0.3
        // degrees per millisecond, repeating without end.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (resIcon > 0) {
            loadingImage.setImageResource(resIcon);
        }
        // The animation is set on the icon here and runs once the view is drawn; the panel's
        // default horizontal orientation places the icon and then the text side by side.
        loadingImage.startAnimation(rotateAnimation);
        loadingDialog.addView(loadingImage, loadingImageParams);

        LinearLayout.LayoutParams tishi_textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tishi_textParams.gravity = Gravity.CENTER;
        tishi_textParams.leftMargin = ImageUtils.dip2px(context, 20);
        TextView tishi_text = new TextView(context);
        tishi_text.setText(message);
        tishi_text.setTextSize(18);
        tishi_text.setTextColor(0xFF313431);
        loadingDialog.addView(tishi_text, tishi_textParams);

        layoutBottom.addView(loadingDialog, paramsImageBottom);

        this.addView(layoutBottom, midparams);
    }

    /**
     * Builds the same tree as the four-argument form, but the panel wraps its content width at
     * 80dp high, the 14sp text has 10dp margins on both sides, and its color comes from a color
     * resource id.
     */
    public ProgressDialogView (Context context, int resBack, int resIcon, String message, int resTextColor) {
        super(context);
        LinearLayout.LayoutParams midparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        midparams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout layoutBottom = new RelativeLayout(context);
        layoutBottom.setLayoutParams(layoutParamsBottom);
        RelativeLayout.LayoutParams paramsImageBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ImageUtils.dip2px(context, 80));
        paramsImageBottom.addRule(RelativeLayout.BELOW, 100000001);
        paramsImageBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LinearLayout loadingDialog = new LinearLayout(context);

        Log.i("ProgressDialogView", "resBack: " + resBack);
        if (resBack > 0) {
            loadingDialog.setBackgroundResource(resBack);
        }
        LinearLayout.LayoutParams loadingImageParams = new LinearLayout.LayoutParams(ImageUtils.dip2px(context, 45), ImageUtils.dip2px(context, 45));
        loadingImageParams.gravity = Gravity.CENTER;
        loadingImageParams.leftMargin = ImageUtils.dip2px(context, 10);

        ImageView loadingImage = new ImageView(context);
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (resIcon > 0) {
            loadingImage.setImageResource(resIcon);
        }
        loadingImage.startAnimation(rotateAnimation);
        loadingDialog.addView(loadingImage, loadingImageParams);

        LinearLayout.LayoutParams tishi_textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tishi_textParams.gravity = Gravity.CENTER;
        tishi_textParams.leftMargin = ImageUtils.dip2px(context, 10);
        tishi_textParams.rightMargin = ImageUtils.dip2px(context, 10);
        TextView tishi_text = new TextView(context);
        tishi_text.setText(message);
        tishi_text.setTextSize(14);
        // resTextColor must be a color resource id; ContextCompat.getColor resolves it and throws
        // Resources.NotFoundException if the id does not exist.
        tishi_text.setTextColor(ContextCompat.getColor(context, resTextColor));
        loadingDialog.addView(tishi_text, tishi_textParams);

        layoutBottom.addView(loadingDialog, paramsImageBottom);

        this.addView(layoutBottom, midparams);
    }
}
