/*
 * Shows the gift list in a panel sized from the screen. initView sets the container size and shows
 * a progress bar, then updata requests gift data with mGiftHandler as the receiver. Each message
 * the handler takes hides the bar and reveals the container, and some codes load the
 * SGPersonCenterFrgmentGift view into it. mGiftData keeps the last bean received so a later
 * message can rebuild the view from it.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.dialog.SGFloatMenuDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.personcenter.fragment.SGPersonCenterFrgmentGift;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.GiftFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.Util;

public class SGGiftDialog extends SGSmallDialog{
	private static SGGiftDialog instance = null;
	private static final String TAG = "SgGiftDialog";
	private GiftFragmentJBean mGiftData;
	private ImageView mLogo;
	private LinearLayout mPragressBar;
	private RelativeLayout mFragment;
	private ImageView mCloseBtn;
	private ImageView mBackBtn;
    private ImageView mLogoBg;
    private int HandleWhat_statu;
    /**
     * Filled by setViewSize in initView just before being applied to mFragment, so that order must
     * hold.
     */
    private ViewGroup.LayoutParams mLayoutParams;

	public SGGiftDialog(Activity context) {
		super(context);
	}
	
	/**
	 * Lazy singleton. dismiss clears the field, so the next call builds a fresh dialog with the
	 * new activity; a call from another activity builds one too.
	 */
	public static SGGiftDialog getInstance(Activity context){
		if (instance == null || instance.getActivity() != context) {
			instance = new SGGiftDialog(context);
		}
		return instance;
	}
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState){
		View view = inflater.inflate(SGR.layout.sg_gift, null);
        Log.i(TAG, "onCreateView");
		return view;
	}
	@Override
	protected void initView(View view) {
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point screensize = new Point();
        display.getSize(screensize);
        int w = screensize.x;
        int h = screensize.y;
        // Landscape gets a box h wide and h*7/10 tall (1920x1080 gives 1080x756). Portrait gets
        // full width and h*9/20 height (1080x1920 gives 864).
        if (w > h) {
            setViewSize(new RelativeLayout.LayoutParams(h, h * 7 / 10));
        } else {
            setViewSize(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, h * 9 / 20));
        }
        mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
        mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mCloseBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
        mLogoBg = (ImageView) view.findViewById(SGR.id.sg_gift_part_logo);
        mPragressBar = (LinearLayout) view.findViewById(SGR.id.sg_ll_login_progress);
        mFragment = (RelativeLayout) view.findViewById(SGR.id.sg_personcenter_fragment);
        mFragment.setLayoutParams(mLayoutParams);
        SGPersonCenterFrgmentGift.getInstance(getActivity());
        // The spinner stays until the first message reaches mGiftHandler.
        mPragressBar.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(this);
	}
	@Override
	protected void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "礼 包");
        // The request code 10007 matches the handler case that loads the data into the container.
        SystemService.getInstance().getGiftData(SGBaseInfo.gAppId, Util.getDeviceParams(getActivity()), mGiftHandler, 10007, -10000, SGBaseInfo.gSessionObj.getSessionid(),
                SGAPI.getInstance().getAccount(getActivity()), SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
	}
	@Override
	public void onClick(View v) {
		 if (v == mCloseBtn) {
	             if (instance != null) {
	                 instance.dismiss();
	             }
	         }
	}

	//礼包数据Handler
	private Handler mGiftHandler = new Handler(){
	@Override
	public void handleMessage(Message msg) {
		// A reply that arrives after the dialog closed is dropped (dismiss drops the queued ones).
		if (!isShowing()) {
			return;
		}
		// Every code, including 10016 which only stores data, reveals the container and hides the
		// spinner.
		mFragment.setVisibility(View.VISIBLE);
		mPragressBar.setVisibility(View.GONE);
		HandleWhat_statu=msg.what;
	switch(msg.what){
	case 100071:
        // Code 100071 closes the float menu dialog and then this one.
        if (SGFloatMenuDialog.getInstance(getActivity()) != null) {
            SGFloatMenuDialog.getInstance(getActivity()).dismiss();
        }
        if (instance != null) {
            instance.dismiss();
        }

	break;
	case 100072:

	// Code 100072 rebuilds the view from mGiftData kept from an earlier 10007 or 10016 message.
	SGPersonCenterFrgmentGift.getInstance(getActivity()).backToFragment(mGiftData, mGiftHandler, getActivity(), mFragment);
	// Emptying the container before adding keeps it to a single child view.
	mFragment.removeAllViews();
	mFragment.addView(SGPersonCenterFrgmentGift.getInstance(getActivity()));
	break;
	case 10016:
		// Code 10016 only stores the bean, and the container is not reloaded.
		mGiftData = (GiftFragmentJBean)msg.obj;
	break;
	case 10007:
		mGiftData = (GiftFragmentJBean)msg.obj;
		SGPersonCenterFrgmentGift.getInstance(getActivity()).addDataToFragment(mGiftData, mGiftHandler, getActivity(), mFragment);
		mFragment.removeAllViews();
		mFragment.addView(SGPersonCenterFrgmentGift.getInstance(getActivity()));
	break;
	}
	}
	};

    /**
     * Only stores the params; they take effect when initView applies them to mFragment.
     */
    public void setViewSize(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        Log.i(TAG, "setViewSize");
    }

    @Override
    public void dismiss() {
        // Pending messages are removed too, so a queued result does not reach handleMessage.
        mGiftHandler.removeCallbacksAndMessages(null);
        if (instance != null) {
            instance = null;
        }
        super.dismiss();
    }

}
