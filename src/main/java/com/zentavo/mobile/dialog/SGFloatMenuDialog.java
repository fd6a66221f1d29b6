/*
 * A square menu dialog with four entries, each opening another shared dialog for the same
 * Activity, plus a close button in its title bar. bindLayout inflates the menu layout. initView
 * looks up the views and registers this dialog as their click listener. updata sets the title
 * logo. onStart sizes the window from the screen metrics each time the dialog starts, and
 * getInstance keeps one dialog per Activity.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.widget.view.SGGiftDialog;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.mobile.widget.view.SGMsgDialog;
import com.zentavo.statistics.util.ScreenUtils;
import com.zentavo.statistics.util.Util;

/**
 * 该类为全局的浮动按钮打开的自定义Dialog，可访问游戏的firstpage, 游戏的消息中心， 游戏中心，站内客服
 */
public class SGFloatMenuDialog extends SGSmallDialog {
    private static final String TAG = "SGFloatMenuDialog";

    private ImageView mLogo;

    private ImageView mBackBtn;
    private ImageView mCloseBtn;

    private LinearLayout mHomepage;
    private LinearLayout mMSG;
    private LinearLayout mGift;
    private LinearLayout mKF;

    private static SGFloatMenuDialog instance = null;
    /**
     * Side length in pixels. calDialogSize writes it and also returns it.
     */
    private int dialogSize;
    /**
     * The first call creates the dialog, and so does a call from another Activity (the old one may
     * be destroyed); later calls from the same Activity return it.
     */
    public static SGFloatMenuDialog getInstance (Activity activity) {
        if (null == instance || instance.getActivity() != activity) {
            instance = new SGFloatMenuDialog(activity);
        }
        return instance;
    }

    public SGFloatMenuDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onStart() {
        dialogSize = calDialogSize();
        // Width and height are set to the same value, so the window is always square.
        getWindow().setLayout(dialogSize, dialogSize);
    }

    @Override
    protected View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(SGR.layout.sg_float_menu, null);
        Log.i(TAG, "onCreateView");
        return view;
    }

    @Override
    protected void initView(View view) {
        mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
        mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mCloseBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
        mHomepage = (LinearLayout) view.findViewById(SGR.id.sg_float_menu_homepage);
        mMSG = (LinearLayout) view.findViewById(SGR.id.sg_float_menu_msg);
        mGift = (LinearLayout) view.findViewById(SGR.id.sg_float_menu_gift);
        mKF = (LinearLayout) view.findViewById(SGR.id.sg_float_menu_kf);

        mHomepage.setOnClickListener(this);
        mMSG.setOnClickListener(this);
        mGift.setOnClickListener(this);
        mKF.setOnClickListener(this);
        // The menu is a top-level screen, so only the close button is visible. The back button is
        // hidden but still gets a listener.
        mCloseBtn.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.GONE);

        mBackBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "message:SGFloat");
    }

    @Override
    public void onClick(View v) {
        // Closing goes through the static instance, which is the dialog last returned by
        // getInstance.
        if (v == mCloseBtn) {
            if (instance != null) {
                instance.dismiss();
            }
        }

        // Each entry opens its dialog on top of this menu without dismissing it.
        if (v == this.mHomepage) {
            SGHomeDialog.getInstance(getActivity(), null).show();
        } else if (v == this.mMSG) {
            SGMsgDialog.getInstance(getActivity()).show();
        } else if (v == this.mGift) {
            SGGiftDialog.getInstance(getActivity()).show();
        } else if (v == this.mKF) {
            SGKeFuDialog.getInstance(getActivity()).show();
        }
    }

    /**
     * Sizes the dialog from the shorter screen side: 75% of it, or smallSize (65%) when the screen
     * is over 5.2 inches and that side is at most 1080 px. For example, a landscape 1920x1080
     * screen at 6 inches gives (int)(1080*0.65)=702, while the same screen at 5 inches gives 810.
     */
    private int calDialogSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        double screenInch = ScreenUtils.getScreenInch(getActivity());

        // In landscape the height is the shorter side, and in portrait the width is.
        if (width > height) {
            dialogSize = (int)(height * 0.75);
            if (screenInch > 5.2 && height <= 1080) {
                dialogSize = (int)(height * smallSize);
            }
        } else {
            dialogSize = (int)(width * 0.75);
            if (screenInch > 5.2 && width <= 1080) {
                dialogSize = (int)(width * smallSize);
            }
        }

        return dialogSize;
    }

    /**
     * This field is initialized when the dialog is constructed, which is before onStart can call
     * calDialogSize, so declaring it below the method is harmless.
     */
    private double smallSize = 0.65;
}
