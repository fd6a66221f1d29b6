/*
 * Shows a small borderless loading dialog whose content is a LoadingView, sized to a 30dp square
 * on a transparent window. An outside touch does not dismiss it, but losing window focus closes it
 * and notifies SGControlCenter.
 */
package com.zentavo.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;

public class CustProgressDialog extends Dialog {

    private static final String TAG = CustProgressDialog.class.getName();
    private String message;

    public CustProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustProgressDialog(Context context) {
        super(context);
    }

    public CustProgressDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingView v = new LoadingView(getContext());
        setContentView(v);

        // The window attributes are edited and then written back with setAttributes so that the
        // 30dp width and height take effect.
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = ImageUtils.dip2px(getContext(), 30.0F);
        attr.height = ImageUtils.dip2px(getContext(), 30.0F);
        this.getWindow().setAttributes(attr);

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");
        // Only a focus loss is handled: the dialog dismisses itself if showing, calls cancelDialog
        // on the shared SGControlCenter, and only then passes the event to super; a focus gain
        // never reaches super.
        if (!hasFocus) {
            if (this.isShowing() && this != null) this.dismiss();
            SGControlCenter.getInstance().cancelDialog();
            super.onWindowFocusChanged(hasFocus);
        }
    }
}
