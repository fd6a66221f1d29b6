/*
 * Shows a change-password dialog over a home dialog. Clicking confirm checks the three fields in a
 * fixed order and toasts the first problem it finds. Only when every check passes does it send the
 * account name with the old and new passwords to SGLoginControl on a thread-pool thread, guarded
 * by isChanging and a progress dialog. onSGRequestFinished closes the progress dialog and clears
 * the flag. On success it sets the stored login preference to false and dismisses, which shows the
 * home dialog and wipes the fields.
 */
package com.zentavo.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGChangePwdDialog extends SGSmallDialog{
	private static final String TAG = "sgChangePwdDialogFragment";
	
	private ImageView mLogo;
	private ImageView mCloseBtn;
	private ImageView mBackBtn;
	private EditText mOldPwdEdit;
	private EditText mNewPwdEdit;
	private EditText mConfirmPwdEdit;
	private Button mConfirmBtn;
	/**
	 * Singleton. The first getInstance call fixes the Activity and home dialog for its lifetime; a
	 * call from another Activity builds a new one.
	 */
	private static SGChangePwdDialog instance;
	private SGHomeDialog sgHomeDialog;
	/**
	 * Set when a change request is posted and cleared in onSGRequestFinished; while it is set,
	 * further confirms send nothing.
	 */
	private boolean isChanging = false;
	private Dialog mProgressdialog = null;
	
	public SGChangePwdDialog(Activity context) {
		super(context);
	}
	
	public SGChangePwdDialog(Activity context, SGHomeDialog hd) {
		super(context);
		sgHomeDialog = hd;
		
	}
	public static SGChangePwdDialog getInstance(Activity context, SGHomeDialog hd){
		if(instance == null || instance.getActivity() != context){
			instance = new SGChangePwdDialog(context, hd);
		}
		return instance;
	}

	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		// Makes the dialog window full screen before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = inflater.inflate(SGR.layout.sg_changepwd, null);
		Log.i(TAG, "onCreateView");
		return view;
	}

	@Override
	protected void initView(View view) {
		setOnOutSideListener();
		mLogo = (ImageView)view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mCloseBtn =  (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_right);
		mOldPwdEdit =  (EditText) view.findViewById(SGR.id.sg_changepwd_old_pwd);
		mNewPwdEdit =  (EditText) view.findViewById(SGR.id.sg_changepwd_new_pwd);
		mConfirmPwdEdit =  (EditText) view.findViewById(SGR.id.sg_changepwd_confirm_pwd);
		mConfirmBtn = (Button)view.findViewById((SGR.id.sg_changepwd_confirm_btn));
		mCloseBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
	}
	
	@Override
	protected void updata(View view) {
		Util.setLogo(getActivity(),mLogo, view, "修改密码");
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
		}else if(v == mConfirmBtn){
			String oldpwd = mOldPwdEdit.getText().toString().trim();
			String newpwd = mNewPwdEdit.getText().toString().trim();
			String confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			// Checks run top to bottom and stop at the first failure, so only one toast appears.
			// Lengths count characters after trimming: for example, "  abc123  " trims to 6
			// characters and passes, while "abc12" has 5 and fails the minimum. Both the new and
			// the confirm values must be 6 to 18 characters before they are compared.
			if(TextUtils.isEmpty(oldpwd)){
				ToastUtils.toastShow(getActivity(), "旧密码不能为空");
			}else if(TextUtils.isEmpty(newpwd)){
				ToastUtils.toastShow(getActivity(), "新密码不能为空");
			}else if((""+newpwd).length() < 6){
				ToastUtils.toastShow(getActivity(), "新密码不能小于6个字符");
			}else if((""+newpwd).length() > 18){
				ToastUtils.toastShow(getActivity(), "新密码不能大于18个字符");
			}else if(TextUtils.isEmpty(confirmpwd)){
				ToastUtils.toastShow(getActivity(), "确认密码不能为空");
			}else if((""+confirmpwd).length() < 6){
				ToastUtils.toastShow(getActivity(), "确认密码不能小于6个字符");
			}else if((""+confirmpwd).length() > 18){
				ToastUtils.toastShow(getActivity(), "确认密码不能大于18个字符");
			}else if(!newpwd.equals(confirmpwd)) {
				ToastUtils.toastShow(getActivity(), "密码不一致");
			}else{
				// The account name comes from SGControlCenter for the current Activity, not from a
				// field in this dialog.
				toChangePwd(getActivity(), SGControlCenter.getInstance().getAccount(getActivity()), oldpwd, newpwd);
			}
		}
	}
	
	/**
	 * 修改密码
	 * @param userName
	 * @param oldPwd
	 * @param newPwd
	 */
	private void toChangePwd(final Context context, final String userName,final String oldPwd, final String newPwd){
		// A second confirm while a request is pending is ignored without any message.
		if(!isChanging) {
			isChanging = true;
			mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog,getActivity().getString(SGR.string.sg_progress_wait));
			mProgressdialog.show();
			
			ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					
					// The cast in onSGRequestFinished expects a CommenHttpResult, which matches
					// the class name passed here.
					SGLoginControl.getInstance().startChangePassword(context,
			                 userName, oldPwd, newPwd, CommenHttpResult.class.getName(),SGChangePwdDialog.this);
				}
			});
		}

	}

	@Override
	public void dismiss() {
		// Every close path passes through here, including the back button and a successful change.
		// So the home dialog is shown again and the reused singleton never keeps password text for
		// its next show.
		if(sgHomeDialog != null){
			sgHomeDialog.show();
		}
		mOldPwdEdit.setText("");
		mNewPwdEdit.setText("");
		mConfirmPwdEdit.setText("");
		super.dismiss();
	}
	
	@Override
	public void onSGRequestFinished(String flag, Object object) {
		CommonFunctionUtils.cancelDialog(mProgressdialog);
		isChanging = false;
		CommenHttpResult result = (CommenHttpResult) object;
		// A null result shows the network error toast. A ret of 1 is success, and any other ret
		// shows the server message if present, keeping the dialog open with the entered values.
		if(result == null){
			Toast.makeText(getActivity(), SGR.string.sg_network_error, Toast.LENGTH_SHORT).show();
		}else if(result.getRet() == 1){
			ToastUtils.toastShow(getActivity(), "修改密码成功");
			// After a successful change, the stored "zentavo_login" preference is set to false.
			ImageUtils.setSharePreferences(getActivity(),"zentavo_login", false);
			if(instance != null){
	            instance.dismiss();
            }
		}else{
			if(result.getMsg() != null)
			ToastUtils.toastShow(getActivity(), result.getMsg());
		}
		
	}

	/**
	 * Registered through setOnOutSideListener in initView; here it hides the soft keyboard.
	 */
	@Override
	public void onTouchOutside() {
		Util.hideSoftInputForDialogFragment(this,getActivity());
	}
	
}
