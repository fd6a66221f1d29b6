/*
 * Shows a phone-binding dialog over a home dialog. The user first enters a phone number to request
 * a verification code, then enters that code to bind the phone. Both clicks go through
 * toGetBinding, which sets isChanging, shows a progress dialog and posts an SGLoginControl call to
 * a thread pool, with this dialog as the callback. onSGRequestFinished clears the progress dialog
 * and the flag, then acts on the flag. A 60-second CountDownTimer keeps the code link disabled
 * while a code request is pending. Any way of closing the dialog shows the home dialog again and
 * clears both fields.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGBindingPhoneDialog extends SGSmallDialog{
	private static final String TAG = "SgBindingPhoneDialogFragment";
	private ImageView mLogo;
	private ImageView mCloseBtn;
	private ImageView mBackBtn;
	private EditText mphoneEdit;
	private EditText mCodeEdit;
	private TextView mPhoneText;
	private Button mCodeBtn;
	/**
	 * Singleton, so the first getInstance call fixes the Activity and home dialog. Later calls from
	 * the same Activity get it with that home dialog; a call from another Activity builds a new one.
	 */
	private static SGBindingPhoneDialog instance;
	private SGHomeDialog sgHomeDialog;
	/**
	 * Set when a request is posted and cleared only in onSGRequestFinished; while it is true,
	 * clicks send nothing.
	 */
	private boolean isChanging = false;
	private Dialog mProgressdialog = null;
	private SGListeners.OnBindPhoneSucListener mOnBindPhoneSucListener;

	public SGBindingPhoneDialog(Activity context) {
		super(context);
	}
	
	public SGBindingPhoneDialog(Activity context, SGHomeDialog hd) {
		super(context);
		sgHomeDialog = hd;
	}
	/**
	 * Returns the existing instance even when it was built with a different home dialog, but not
	 * when it was built with a different Activity.
	 */
	public static SGBindingPhoneDialog getInstance(Activity context, SGHomeDialog hd){
		if(instance == null || instance.getActivity() != context){
			instance = new SGBindingPhoneDialog(context, hd);
		}
		return instance;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(SGR.layout.sg_bindingphone, null);
		Log.i(TAG, "onCreateView");
		return view;
	}
	
	/**
	 * Counts down 60 s in 1 s steps on the code link. For example, with 45000 ms left it shows 45
	 * followed by the retry text. onFinish re-enables the link and restores its label, which is
	 * the same state the failed-code branch of onSGRequestFinished sets.
	 */
	CountDownTimer timer = new CountDownTimer(60000,1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			mPhoneText.setText(millisUntilFinished/1000+"秒后重试");
			
		}
		
		@Override
		public void onFinish() {
			mPhoneText.setEnabled(true);
			mPhoneText.setText("获取验证码");
		}
	};

	@Override
	protected void initView(View view) {
		setOnOutSideListener();
		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mLogo = (ImageView)view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mCloseBtn =  (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
		mphoneEdit =  (EditText) view.findViewById(SGR.id.sg_bindingphone_phone_edit);
		mCodeEdit =  (EditText) view.findViewById(SGR.id.sg_bindingphone_code_edit);
		mPhoneText = (TextView) view.findViewById(SGR.id.sg_bindingphone_phone_Btn);
		// Underlines the code link so it reads as a link.
		mPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
		mCodeBtn = (Button)view.findViewById((SGR.id.sg_bindingphone_code_btn));
		mPhoneText.setOnClickListener(this);
		mCodeBtn.setOnClickListener(this);
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
	}
	
	@Override
	protected void updata(View view) {
		Util.setLogo(getActivity(),mLogo, view, "绑定手机");
	}
	
	@Override
	public void onClick(View v) {
		if(v == mBackBtn){
			if(sgHomeDialog != null){
				sgHomeDialog.show();
			}
			if(instance != null){
				instance.dismiss();
			}
		}else if(v == mPhoneText){
			String phone = mphoneEdit.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				ToastUtils.toastShow(getActivity(), "请输入手机号码");
			}else{
				// The timer starts and the link is disabled before the request goes out, so a
				// second tap during the countdown cannot send another code request.
				timer.start();
				mPhoneText.setEnabled(false);
				toGetBinding(getActivity(),phone, 1);
			}
		}else if(v == mCodeBtn){
			String code = mCodeEdit.getText().toString().trim();
			if(TextUtils.isEmpty(code)){
				ToastUtils.toastShow(getActivity(), "请输入验证码");
			}else{
				toGetBinding(getActivity(),code, 2);
			}
		}
	}
	/**
	 * Type 1 requests a code for the phone number in str; any other type submits str as the code.
	 * The type is passed on as a string, so 1 becomes "1", the value onSGRequestFinished compares
	 * flag with. A call made while isChanging is set does nothing and shows no message.
	 */
	private void toGetBinding(final Context context, final String str, final int type){
		if(!isChanging) {
			isChanging = true;
			mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog,getActivity().getString(SGR.string.sg_progress_wait));
			mProgressdialog.show();
			ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					if(type == 1){
						SGLoginControl.getInstance().startGetBindingCode(context,str, type+"" ,SGBindingPhoneDialog.this);
					}else{
						SGLoginControl.getInstance().startGetBinding(context,str, type+"" ,SGBindingPhoneDialog.this);
					}
				}
			});
		}
	
	}

	@Override
	public void dismiss() {
		if(sgHomeDialog != null){
			sgHomeDialog.show();
		}
		// The singleton is reused across shows, so both fields are emptied here to keep old input
		// from reappearing.
		mphoneEdit.setText("");
		mCodeEdit.setText("");
		super.dismiss();
	}
	
	@Override
	public void onSGRequestFinished(String flag, Object object) {
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		isChanging = false;
		// A null result gives the network error toast. A ret of 1 is success, and any other ret
		// shows the server message when it is not null.
		CommenHttpResult result = (CommenHttpResult) object;
		if(result == null){
			Toast.makeText(getActivity(), SGR.string.sg_network_error, Toast.LENGTH_SHORT).show();
		}else if(result.getRet() == 1){
			if(flag.equals("1")){
				ToastUtils.toastShow(getActivity(), "验证码已发送");
			}else{
				ToastUtils.toastShow(getActivity(), "绑定成功");
				// Records in the shared session object that the phone is now bound.
				SGBaseInfo.gSessionObj.setBindPhone("1");
				// Notifying the home dialog and dismissing this one touch views, so they are
				// posted to the UI thread.
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(null != sgHomeDialog){
	        		         sgHomeDialog.onBindPhoneSucListener();
	        		     }
						if(instance != null){
							instance.dismiss();
			            }
					}
				});
			}
		}else{
			if(flag.equals("1")){
				// Only a failed code request stops the countdown and restores the link, so the
				// user can ask for a code again at once. A failed bind leaves the timer running.
				timer.cancel();
				mPhoneText.setEnabled(true);
				mPhoneText.setText("获取验证码");
			}
			if(result.getMsg() != null)
				ToastUtils.toastShow(getActivity(), result.getMsg());
		}
	}

	@Override
	public void onTouchOutside() {
		Util.hideSoftInputForDialogFragment(this,getActivity());
	}
	
}
