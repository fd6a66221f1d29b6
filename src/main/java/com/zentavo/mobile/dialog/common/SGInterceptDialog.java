/*
 * Shows a message in a dialog with one OK button that closes it. The message text is set in
 * updata, and onStart sizes the window to half the screen width and 40% of its height.
 */
package com.zentavo.mobile.dialog.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentavo.mobile.base.SGDialog;
import com.zentavo.mobile.base.SGR;

public class SGInterceptDialog extends SGDialog {
    private String msg;


    public SGInterceptDialog(Activity activity, String msg) {
        super(activity);
        this.msg = msg;
    }


    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(SGR.layout.sg_pay_intercept, null);
    }

    @Override
    protected void initView(View view) {
        // The OK button only dismisses; no result is passed back to the caller.
        Button button = (Button) view.findViewById(SGR.id.sg_pay_intercept_okButtom);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void updata(View view) {
        TextView textView = (TextView) view.findViewById(SGR.id.sg_pay_intercept_msg);
        textView.setText(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
        // On a 1920x1080 display this gives a 960 by 432 pixel window, with both values truncated
        // to whole pixels.
        getWindow().setLayout((int) (dmDisplayMetrics.widthPixels * 0.5),
                (int) (dmDisplayMetrics.heightPixels * 0.4));
    }

}
