/*
 * A progress dialog whose content is a ProgressDialogView built from SGR drawables, a color
 * resource and the given message. Three of the constructors strip the title bar, clear the
 * dim-behind flag and set 0.95 alpha on the window attributes before any content exists; the
 * cancelable/listener constructor does none of this. Outside touches do not cancel it, and losing
 * focus dismisses it and calls cancelDialog on SGControlCenter.
 */
package com.zentavo.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;

public class SGProgressDialog extends Dialog {

    private static final String TAG = SGProgressDialog.class.getName();
    private String message;

    public SGProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SGProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window win = getWindow();
        // requestFeature must run before content is set, which happens later in onCreate, so
        // calling it in the constructor keeps that order.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = win.getAttributes();
        // setFlags with value 0 and mask FLAG_DIM_BEHIND clears only that flag and leaves every
        // other window flag as it was.
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去黑色阴影
        lp.alpha = 0.95f; //设置dialog透明度(非全透)
    }

    public SGProgressDialog(Context context) {
        super(context);
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.alpha = 0.95f; //设置dialog透明度(非全透)
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去黑色阴影
    }

    public SGProgressDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = win.getAttributes();

        //去黑色阴影
        win.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置dialog透明度(非全透)
        lp.alpha = 0.95f;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the dialog is built without a message, message is null and TextView.setText shows
        // empty text, leaving only the spinning ring.
        ProgressDialogView v = new ProgressDialogView(getContext(), SGR.drawable.sg_progress_black, SGR.drawable.sg_progress_black_ring, message, SGR.color.sg_progress_text);
        setContentView(v);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");
        if (!hasFocus) {
            if (this.isShowing() && this != null) this.dismiss();
            SGControlCenter.getInstance().cancelDialog();
            super.onWindowFocusChanged(hasFocus);
        }
    }
}
