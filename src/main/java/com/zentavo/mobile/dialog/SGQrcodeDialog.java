/*
 * Shows a small dialog whose copy link puts a fixed plain-text string on the clipboard, shows a
 * toast and closes the dialog. Closing by the close button, by copying or by touching outside all
 * go through the overridden dismiss, which first shows the SGHongbaoDialog handed in at
 * construction. A static instance is reused while calls come from the same Activity.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGQrcodeDialog extends SGSmallDialog implements View.OnClickListener {
    private static final String TAG = "SGMessageDialog";
    /**
     * The dialog built by the last getInstance call for a new Activity.
     */
    private static SGQrcodeDialog instance;

    private TextView copyText;
    private ImageView closeImg;
    private ImageView mLogo;
    /**
     * Reopened on each dismiss; it may be null, in which case closing shows nothing else.
     */
    private SGHongbaoDialog sgHongbaoDialog;
    private Activity activity;

    /**
     * The first call's Activity and red packet dialog are stored; a call from another Activity
     * builds a new dialog, while later calls from the same Activity get it with its red packet dialog.
     */
    public static SGQrcodeDialog getInstance(Activity activity,SGHongbaoDialog sgHongbaoDialog) {
        // A different red packet dialog passed with the same Activity is not stored; the first one
        // stays.
        if (instance == null || instance.activity != activity) {
            instance = new SGQrcodeDialog(activity,sgHongbaoDialog);
        }

        return instance;
    }

    public SGQrcodeDialog(Activity activity,SGHongbaoDialog sgHongbaoDialog) {
        super(activity);
        this.sgHongbaoDialog = sgHongbaoDialog;
        this.activity = activity;
    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        View mview = layoutInflater.inflate(SGR.layout.sg_qrcode, null);
        Log.i(TAG, "onCreate");
        return mview;
    }

    @Override
    protected void initView(View layout) {
        closeImg = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mLogo = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button);
        closeImg.setVisibility(View.VISIBLE);
        copyText = (TextView) layout.findViewById(SGR.id.text_copy_qrcode);
        copyText.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // An outside touch cancels the dialog, which runs dismiss, so the red packet dialog
        // reappears then too.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Shows the red packet dialog before this one closes, so that dialog comes up as this one
        // goes.
        if(sgHongbaoDialog != null){
            sgHongbaoDialog.show();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if(v == closeImg){
            dismiss();
        }
        if(v == copyText){
            // The clip replaces whatever was on the clipboard; "Label" is only the clip's
            // description label.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", "游戏爽不停");
            cm.setPrimaryClip(mClipData);
            ToastUtils.toastShow(getContext(), "公众号已复制，快去微信里面黏贴关注吧！");
            dismiss();
        }
    }

    @Override
    protected void updata(View view) {
        // Skips setting the title logo when the title-bar view lookup found nothing.
        if(mLogo != null){
            Util.setLogo(getActivity(), mLogo, view, "联系客服");
        }
    }
}
