/*
 * Shows a message dialog that loads the player's messages from the server and hosts them in a
 * shared message view. initView sizes the content area from the display and shows a progress bar.
 * updata sends the request with mMsgHandler as the reply target. The handler hides the progress
 * bar and, on 10005 or 100073, hands the stored data to the message view and swaps it into the
 * container. dismiss clears pending handler messages and the static instance.
 */
package com.zentavo.mobile.widget.view;

import android.annotation.SuppressLint;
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
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.personcenter.fragment.SGPersonCenterFrgmentMSG;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.model.MsgFragmentJBean;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.Util;

public class SGMsgDialog extends SGSmallDialog {
	private static final String TAG = "SgMsgDialogFragment";

	private ImageView mLogo;
	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private ImageView mLogoBg;
	private RelativeLayout mFragment;
	private LinearLayout mPragressBar;

	private ViewGroup.LayoutParams mLayoutParams;
	private MsgFragmentJBean mMsgData;
	private static SGMsgDialog instance;

	public SGMsgDialog(Activity context) {
		super(context);
	}

	public static SGMsgDialog getInstance(Activity context) {
		instance = new SGMsgDialog(context);
		return instance;

	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(SGR.layout.sg_msg, null);
		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	protected void initView(View view) {
		WindowManager wm = getWindow().getWindowManager();

		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		// In landscape, for example 1920x1080, the area is 1080 by 756 (height by 70% of height).
		// In portrait, for example 1080x1920, it is full width by 768 (40% of height). setViewSize
		// must run here, before the params are applied below.
		if (width > height) {
			setViewSize(new RelativeLayout.LayoutParams(height, (height * 7) / 10));
		} else {
			setViewSize(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height * 2) / 5));
		}

		mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
		mLogoBg = (ImageView) view.findViewById(SGR.id.sg_msg_part_logo);
		mPragressBar = (LinearLayout) view.findViewById(SGR.id.sg_ll_login_progress);
		mFragment = (RelativeLayout) view.findViewById(SGR.id.sg_personcenter_fragment);
		mFragment.setLayoutParams(mLayoutParams);
		mPragressBar.setVisibility(View.VISIBLE);
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		mCloseBtn.setOnClickListener(this);
	}

	@Override
	protected void updata(View view) {
		Util.setLogo(getActivity(), mLogo, view, "message:SGMsg");
		// The session object is dereferenced, so a session must exist. Replies arrive on
		// mMsgHandler, where 10005 is handled as a loaded message list.
		SystemService.getInstance().getMsgData(SGBaseInfo.gAppId, Util.getDeviceParams(getActivity()), mMsgHandler, 10005, -10000, SGBaseInfo.gSessionObj.getSessionid(),
				SGAPI.getInstance().getAccount(getActivity()), SGAPI.getInstance().getUid(), SGBaseInfo.gChannelId);
	}

	@SuppressLint("HandlerLeak")
	private Handler mMsgHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply that arrives after the dialog closed is dropped (dismiss drops the queued ones).
			if (!isShowing()) {
				return;
			}
			// Any message, including codes the switch does not match, reveals the container and
			// hides the progress bar.
			mFragment.setVisibility(View.VISIBLE);
			mPragressBar.setVisibility(View.GONE);
			switch (msg.what) {
			case 10005:
				mMsgData = (MsgFragmentJBean) msg.obj;
				// mMsgHandler is also passed to the message view so it can post codes back here.
				// The container is emptied before the shared view is added again, because Android
				// throws when a view that already has a parent is added.
				SGPersonCenterFrgmentMSG.getInstance(getActivity()).addData(mMsgData, mMsgHandler, mFragment);
				mFragment.removeAllViews();
				mFragment.addView(SGPersonCenterFrgmentMSG.getInstance(getActivity()));

				break;

			// Codes 10006 and 10015 only store the data. Code 100073 redraws with whatever
			// mMsgData last held.
			case 10006:
				mMsgData = (MsgFragmentJBean) msg.obj;
				break;
			case 10015:
				mMsgData = (MsgFragmentJBean) msg.obj;
				break;
			case 100073:
				SGPersonCenterFrgmentMSG.getInstance(getActivity()).addData(mMsgData, mMsgHandler, mFragment);
				mFragment.removeAllViews();
				mFragment.addView(SGPersonCenterFrgmentMSG.getInstance(getActivity()));
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			dismiss();

		}

	}

	/**
	 * Only stores the params; they take effect only if set before initView applies them to the
	 * container.
	 */
	public void setViewSize(ViewGroup.LayoutParams lay) {
		this.mLayoutParams = lay;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void dismiss() {
		// Queued messages are removed too, so no reply is handled after dismissal.
		mMsgHandler.removeCallbacksAndMessages(null);

		instance = null;
		super.dismiss();
	}


}
