/*
 * A dialog that shows the fast-login layout, with one shared instance kept for the current owner
 * Activity. It implements the request callback, but the callback body is empty.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zentavo.mobile.base.SGR;
import com.zentavo.sdk.net.SGRequestCallback;

/**
 * 该Dialog为快速登录界面
 */
public class SGFastLoginDialog extends Dialog implements SGRequestCallback {

    /**
     * Holds the most recently created dialog, and through it that dialog's owner Activity, until
     * getInstance replaces it.
     */
    private static SGFastLoginDialog instance = null;

    public SGFastLoginDialog(Context context) {
        super(context);
    }

    /**
     * Returns one shared dialog; a later call with another Activity gets a new dialog bound to it.
     */
    public static SGFastLoginDialog getInstance (Activity activity) {
        // The Activity check compares references, so any other Activity instance, even of the same
        // class, gets a fresh dialog.
        if (null == instance || instance.getOwnerActivity() != activity) {
            instance = new SGFastLoginDialog(activity);
            instance.setOwnerActivity(activity);
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set in onCreate, so it is applied when the dialog is first shown, not when
        // it is constructed.
        setContentView(SGR.layout.sg_fast_login);
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {

    }

}
