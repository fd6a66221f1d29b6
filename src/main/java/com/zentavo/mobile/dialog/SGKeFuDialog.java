/*
 * A small dialog that offers three ways to reach support: dialing a stored phone number, opening
 * an SGOnlineServiceDialog, or opening a QQ chat link when the QQ client is installed. bindLayout
 * inflates the layout. initView looks up the views and sends their clicks to onClick. updata fills
 * in the version label, the logo and the phone text. A static instance is shared between
 * getInstance and the close handler.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.widget.view.SGOnlineServiceDialog;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGKeFuDialog extends SGSmallDialog {
	
	private static final String TAG = "SGKeFuDialog";
	/**
	 * Holds the dialog built for the most recent Activity passed to getInstance; it is replaced
	 * whenever that Activity changes.
	 */
	private static SGKeFuDialog instance;
	private ImageView mLogo;
	private ImageView mBackBtn;
	private ImageView mCloseBtn;
	private LinearLayout mPhoneLayout;
	private LinearLayout mOnlineLayout;
	private LinearLayout mQQOnlineLayout;
	private TextView mPhoneText;
	private TextView mVersionText;
	/**
	 * Set only when the stored number is non-empty, so it keeps its earlier value otherwise.
	 */
	private String mPhone;
	
	public SGKeFuDialog(Activity activity) {
		super(activity);
	}
	
	/**
	 * Returns one shared dialog per Activity: a call with another Activity than the dialog's builds a
	 * new one for it.
	 */
	public static SGKeFuDialog getInstance(Activity activity) {
		// Activities are compared by reference, so passing a new instance of the same Activity
		// class still builds a new dialog.
		if (instance == null || instance.getActivity() != activity) {
			instance = new SGKeFuDialog(activity);
		}
		return instance;
	}

	@Override
	protected View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View layout = inflater.inflate(SGR.layout.sg_kefu, null);
		Log.i(TAG, "onCreate");
		return layout;	
	}

	@Override
	protected void initView(View layout) {
		
		mLogo = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button);
		mBackBtn = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mCloseBtn = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button_right);
		mPhoneLayout = (LinearLayout) layout.findViewById(SGR.id.sg_kefu_phone_layout_dialog);
		mOnlineLayout = (LinearLayout) layout.findViewById(SGR.id.sg_kefu_online_layout_dialog);
		mQQOnlineLayout = (LinearLayout) layout.findViewById(SGR.id.sg_kefu_qqonline_layout_dialog);
		mPhoneText = (TextView) layout.findViewById(SGR.id.sg_kefu_phone_tv_dialog);
		mVersionText = (TextView) layout.findViewById(SGR.id.sg_kefu_sdkversion);
		
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);
		
		// The dialog itself is the listener for all four views, and onClick tells them apart by
		// reference.
		mCloseBtn.setOnClickListener(this);
		mPhoneLayout.setOnClickListener(this);
		mOnlineLayout.setOnClickListener(this);
		mQQOnlineLayout.setOnClickListener(this);
	}

	@Override
	protected void updata(View view) {
		
		mVersionText.setText("V" + CommonFunctionUtils.getVersion(getActivity()));
		
		Util.setLogo(getActivity(), mLogo, view, "客 服");
		
		// An empty stored number clears the text, so a later update never leaves an old number on
		// screen.
		if (ImageUtils.getStringKeyForValue(getActivity(), "zentavo_kfaddress_phonenum").equals("")) {
			mPhoneText.setText("");
		} else {
			mPhone = ImageUtils.getStringKeyForValue(getActivity(), "zentavo_kfaddress_phonenum");
			mPhoneText.setText("" + mPhone);
		}
	}
	
	@Override
	public void onClick(View v) {
			
		if (v == mCloseBtn) {
			// Dismisses the static instance rather than this dialog; the two are the same only
			// when the dialog was obtained through getInstance.
			if (instance != null) {
				instance.dismiss();
			}
		} 
		
		if (v == mPhoneLayout) {
			
			try {
				
				// Reads the stored number again on each click instead of using mPhone. An empty
				// value shows a toast; otherwise ACTION_DIAL opens the dialer with the number
				// filled in but does not place the call. Failures such as a missing dialer are
				// caught and printed.
				if (ImageUtils.getStringKeyForValue(getActivity(), "zentavo_kfaddress_phonenum").equals("")) {
					ToastUtils.toastShow(getActivity(), "敬请期待");
				} else {
					getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ImageUtils.getStringKeyForValue(getActivity(), "zentavo_kfaddress_phonenum"))));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		if (v == mOnlineLayout) {
			SGOnlineServiceDialog onlineServiceDialogFragment = new SGOnlineServiceDialog(getActivity(), 1);
			onlineServiceDialogFragment.show();
		}
		
		if (v == mQQOnlineLayout) {
			// If the QQ client is missing, a toast is shown; otherwise the chat link is opened
			// through ACTION_VIEW.
			boolean isInstalledQQ = ImageUtils.isQQClientAvailable(getActivity());
			if(!isInstalledQQ){//没有安装QQ时
				ToastUtils.toastShow(getActivity(), "请安装QQ");
			}else{//安装了QQ
				String url = "https://wpa1.qq.com/YOUR_WPA_KEY?_type=wpa&qidian=true";//在线客服
				Intent intentQQ = new Intent(Intent.ACTION_VIEW, Uri.parse(url));       
				getActivity().startActivity(intentQQ); 
			}
		}
			
	}
					
}
