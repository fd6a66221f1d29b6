/*
 * Shows the personal-center dialog with the signed-in account, real-name verification state and
 * phone-binding state, plus entries for changing the password, binding a phone, verifying identity
 * and logging out. updata fills the account and verification rows from stored preferences and the
 * global session. onAttachedToWindow fills the phone row and, at most once per day per account,
 * replaces this dialog with a tip that urges binding. Every close goes through dismiss, which
 * reopens the red-packet dialog given to the constructor only while isBack is true. Paths that
 * open another dialog set isBack to false first.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.SGProgressDialog;
import com.zentavo.mobile.dialog.SGFloatMenuDialog;
import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.statistics.util.Util;

import java.util.Date;

/**
 * 个人中心
 */
public class SGHomeDialog extends SGSmallDialog implements SGListeners.OnBindPhoneSucListener {
	private static final String TAG = "SgHomeDialogFragment";

	private ImageView mLogo;
	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private Button mLogoutBtn;
	private TextView mAccountText; // 当前用户名

	private LinearLayout mChangePwdLayout, mBindPhoneLayout, mFcmLayout;
	private TextView mbindPhoenStatus; // 查看是否绑定手机

	private TextView mFcmStatus; // 防沉迷状态

	private String account; // 当前用户名
	private static SGHomeDialog instance;
	private boolean isBack = true;// 为true时关闭后重新显示红包弹窗
	private SGProgressDialog loadingDialog = null;
	private SGHongbaoDialog sHongbaoDialog;

	public SGHomeDialog(Activity context, SGHongbaoDialog dialog) {
		super(context);
		this.sHongbaoDialog = dialog;
	}

	/**
	 * Builds a new dialog on every call and records it as the static instance; an earlier instance
	 * is never reused.
	 */
	public static SGHomeDialog getInstance(Activity context, SGHongbaoDialog dialog) {
		instance = new SGHomeDialog(context, dialog);
		return instance;
	}

	/**
	 * 更新防沉迷的状态。
	 */
	public void setFcmStuta() {
		// Does nothing until initView has bound both views. Unlike the verified branch of updata,
		// it leaves the row background unchanged.
		if (mFcmLayout != null && mFcmStatus != null) {
			mFcmStatus.setText("已认证");
			mFcmLayout.setClickable(false);

		}
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(SGR.layout.sg_homepage, null);
		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	protected void initView(View view) {
		mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
		mLogoutBtn = (Button) view.findViewById(SGR.id.sg_logout_account);

		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
		mAccountText = (TextView) view.findViewById(SGR.id.sg_current_account);
		mChangePwdLayout = (LinearLayout) view.findViewById(SGR.id.sg_personal_center_changepwd_layout);
		mChangePwdLayout.setOnClickListener(this);
		/*---绑定手机的view*/
		mBindPhoneLayout = (LinearLayout) view.findViewById(SGR.id.sg_personal_center_changebindphone_layout);
		mBindPhoneLayout.setOnClickListener(this);
		/*--防沉迷的view*/
		mFcmLayout = (LinearLayout) view.findViewById(SGR.id.sg_personal_center_fcm_layout);  //防沉迷的点击事件的布局
		mFcmLayout.setOnClickListener(this);
		mbindPhoenStatus = (TextView) view.findViewById(SGR.id.sg_personal_center_changebindphone_status);
		
		mFcmStatus = (TextView) view.findViewById(SGR.id.sg_personal_center_fcm_status);
		mCloseBtn.setVisibility(View.VISIBLE);
		mCloseBtn.setOnClickListener(this);
		mLogoutBtn.setOnClickListener(this);
	}

	@Override
	public void updata(View view) {
		// The same account string is later used as the suffix of the per-account reminder key in
		// onAttachedToWindow.
		account = ImageUtils.getStringKeyForValue(getActivity(), "zentavo_account");
		// Concatenating with an empty string shows the text "null" instead of failing when no
		// account is stored.
		mAccountText.setText("" + account);
		/*---关于防沉迷的逻辑代码-*/
		if (SGBaseInfo.gSessionObj == null) {
			mFcmStatus.setText("（未认证）");
			mFcmLayout.setClickable(true);
		} else {
			if (SGBaseInfo.gSessionObj.getAge() > 0) {
				mFcmStatus.setText("已认证");
				mFcmLayout.setClickable(false);
				mFcmLayout.setBackground(getActivity().getDrawable(SGR.drawable.sg_gray_bg_round_bang));
			} else {
				mFcmStatus.setText("（未认证）");
				mFcmLayout.setClickable(true);
			}
		}

		Util.setLogo(getActivity(), mLogo, view, "个人中心");
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAccountText.setText("" + account);
		// Without a session the phone shows as not bound, as updata shows real name unverified;
		// otherwise getBindPhone() is assumed non-null and "1" is the only value treated as bound.
		if (SGBaseInfo.gSessionObj != null && SGBaseInfo.gSessionObj.getBindPhone().equals("1")) {
			mbindPhoenStatus.setText("已绑定");
			mBindPhoneLayout.setClickable(false);
			mBindPhoneLayout.setBackground(getActivity().getDrawable(SGR.drawable.sg_gray_bg_round_bang));
		} else {
			mbindPhoenStatus.setText("（未绑定）");
			mBindPhoneLayout.setClickable(true);
			String last_time = ImageUtils.getStringKeyForValue(getActivity(),"zentavo_not_bind_last_time_"+account);
			// 以天为单位，每天最多提醒一次
			String curr_time = new Date().getTime()/(60*60*1000*24)+"";
			// The day number is epoch milliseconds divided by 86,400,000; for example,
			// 1,700,000,000,000 ms gives 19675. A stored 19674 gives a difference of 1, so 19675
			// is stored and the tip shows. A stored 19675 gives 0, so nothing shows. An empty
			// stored value is treated as never reminded.
			if (!last_time.equals("")) {
				if ((Long.valueOf(curr_time)-Long.valueOf(last_time))>0) {
					ImageUtils.setSharePreferences(getActivity(), "zentavo_not_bind_last_time_"+account, curr_time);
					dialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！", 0);
				}
			} else {
				ImageUtils.setSharePreferences(getActivity(), "zentavo_not_bind_last_time_"+account, curr_time);
				dialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！", 0);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A touch outside sets isBack to true before onTouchOutside, so closing this way reopens
		// the red-packet dialog.
		if (isOutOfBounds(getContext(), event)) {
			isBack = true;
			onTouchOutside();
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// With a slop of 8 and a decor width of 600, x values of -9 or 609 count as outside, while
		// -8 and 608 do not.
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			isBack = true;
			dismiss();
		} else if (v == mBackBtn) {
			isBack = true;
			dismiss();
		} else if (v == mLogoutBtn) { // 注销用户
			showProgressDialog(getActivity(), "正在切换账号，请稍后...");
			// The progress dialog is hidden as soon as the callback arrives. The rest runs on the
			// UI thread: code -81 also removes the floating view, and every code is forwarded to
			// the login-process handler.
			SGAPI.getInstance().logout(getActivity(), new ZentaVoCallBackListener.OnCallbackListener() {
				@Override
				public void callback(final int code) {
					hideProgressDialog(getActivity());
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (code == -81) {
								SGFloatView.getInstance().onDestroyFloatView();  //关闭悬浮球
							}
							if (ZentaVoCallBackListener.mOnLoginProcessListener != null) {
								ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(code);
							}
							// Login flags are reset to false. isBack is then set to false so the
							// red-packet dialog is not reopened, and the floating menu is closed
							// along with this dialog.
							ImageUtils.setSharePreferences(getActivity(), "SG_COM_PLATFORM_SUCCESS", false);//未登陆
							ImageUtils.setSharePreferences(getActivity(), "zentavo_login", false);
							ImageUtils.setSharePreferences(getActivity(), "isFastReg", false);
							isBack = false;

							dismiss();
							if (SGFloatMenuDialog.getInstance(getActivity()) != null)
								SGFloatMenuDialog.getInstance(getActivity()).dismiss();

						}
					});
				}
			});
		} else if (v == mChangePwdLayout) {
			// Each of the three entries shows its dialog with this as the second argument, then
			// dismisses this dialog with isBack false so the red-packet dialog stays closed.
			isBack = false;
			SGChangePwdDialog.getInstance(getActivity(), this).show();
			dismiss();
		} else if (v == mBindPhoneLayout) {
			isBack = false;
			SGBindingPhoneDialog.getInstance(getActivity(), this).show();
			dismiss();
		} else if (v == mFcmLayout) {
			isBack = false;
			SGFcmDialog.getInstance(getActivity(), this).show();

			dismiss();
		}
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		// Turning cancel-on-outside on also arms isBack; turning it off leaves isBack as it was.
		if (cancel) {
			isBack = true;
		}
	}

	private void showProgressDialog(Activity context, String msg) {
		// Only one progress dialog exists at a time, so a call while one is showing is ignored,
		// message included. Back and outside touches cannot cancel it.
		if (loadingDialog == null) {

			loadingDialog = new SGProgressDialog(context, android.R.style.Theme_Dialog, msg);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});

			loadingDialog.show();
		}
	}

	private void hideProgressDialog(Activity context) {
		// Clearing the reference lets the next showProgressDialog create a fresh dialog.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

	@Override
	public void dismiss() {
		// isBack decides whether closing returns to the red-packet dialog. The static instance is
		// cleared on every dismissal.
		if (sHongbaoDialog != null && isBack) {
			sHongbaoDialog.show();
		}
		instance = null;
		super.dismiss();
	}

	private void dialog(Activity context, String msg,int switchs) {
		// The tip dialog gets mHandler and this dialog. isBack is set to false before dismiss so
		// the red-packet dialog does not appear alongside the tip.
		SGTipDialog dialog = new SGTipDialog(context,msg,mHandler,switchs,this);
		dialog.show();
		isBack=false;
		dismiss();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// mHandler is handed to the tip dialog in dialog(). On what 10019 it opens the
			// phone-binding dialog, and other codes are ignored.
			case 10019:
				SGBindingPhoneDialog.getInstance(getActivity(),SGHomeDialog.this).show();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onBindPhoneSucListener() {
		// Applies the same bound state as onAttachedToWindow once binding succeeds: the row shows
		// as bound, stops taking clicks and is grayed out.
		mbindPhoenStatus.setText("已绑定");
		mBindPhoneLayout.setClickable(false);
		mBindPhoneLayout.setBackground(getActivity().getDrawable(SGR.drawable.sg_gray_bg_round_bang));
	}
}
