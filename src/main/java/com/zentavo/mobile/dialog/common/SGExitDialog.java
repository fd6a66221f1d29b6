/*
 * Shows a confirmation prompt. The confirm button closes the dialog and reports code 100001 to the
 * SGExitListener given at construction, while the cancel button only closes it. The layout from
 * bindLayout supplies the two buttons and the title logo that initView looks up and updata wires.
 */
package com.zentavo.mobile.dialog.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.statistics.util.Util;

public class SGExitDialog extends SGSmallDialog {
    private Button mBtnExitSure;
    private Button mBtnExitCancel;
    private ImageView mLogo;
    private SGExitListener mExitListener;

    public SGExitDialog(Activity activity, SGExitListener listener) {
        super(activity);
        this.mExitListener = listener;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(SGR.layout.sg_exit_fragment, null);
    }

    @Override
    protected void initView(View view) {
        mBtnExitSure = (Button) view.findViewById(SGR.id.sg_exit_sure);
        mBtnExitCancel = (Button) view.findViewById(SGR.id.sg_exit_cencal);
        mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
    }

    @Override
    protected void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "提 示");
        mBtnExitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and mExitListener must be
                // non-null here or the click throws.
                dismiss();
                mExitListener.exitSuccess(100001);
            }
        });
        mBtnExitCancel = (Button) view.findViewById(SGR.id.sg_exit_cencal);
        mBtnExitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Implemented by the caller to receive the code passed on confirm.
     */
    public interface SGExitListener {
        void exitSuccess(int code);
    }
}
