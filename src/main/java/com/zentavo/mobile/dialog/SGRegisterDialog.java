/*
 * Runs the account-and-password registration dialog and reports its outcome through a shared
 * register listener. initView binds the views, sets input filters and pre-checks the service
 * agreement, and updata then adds focus, checkbox and key listeners. onClick sends each tap to its
 * action, and a register tap goes through the agreement flags, checkInput and toRegister, which
 * starts the request on a thread pool with this dialog as the callback. onSGRequestFinished clears
 * the busy state, then either hands the credentials on to login or reports a failure code. The
 * isRegistering flag and mProgressdialog are shared between the click path, the key listener and
 * the callback.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.SGChannels;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGRegisterAgreementDialog;
import com.zentavo.sdk.net.model.RegisterModel;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

/**
 * Register dialog
 * 
 * 注册弹出
 * 
 *
 */
public class SGRegisterDialog extends SGSmallDialog {
	private EditText mAccount, mPassword; // 账号，密码
	private LinearLayout mAgreementLayout; // 包含登陆页底部条
	private Button mRegisterBtn; // 注册按钮
	/**
	 * Set true in toRegister just before the request starts. It is cleared by onSGRequestFinished
	 * and also by the key listener on any key event, even while a request is still pending.
	 */
	private boolean isRegistering = false; // 正在注册中，重要参数，触发表明正在注册，属于不可中断转台
	/**
	 * Static, so every getInstance caller shares one dialog until a different Activity replaces
	 * it.
	 */
	private static SGRegisterDialog instance;
	private Dialog mProgressdialog = null;	
	private ImageView mCB_Agreement, mBackBtn, mLogo, mDeleteAccount, mDeletePassword;// 协议勾选、返回按钮、标题、删除账号、删除密码
	private CheckBox mYS_Agreement;// 隐私协议勾选
	private TextView regTypeText,mAgreementBtn, mYSAgreementBtn;// 注册方式切换、用户服务协议、隐私协议
	private LinearLayout regPhoneLayout;// 注册方式切换
	/**
	 * initView sets this to true. Only taps on mCB_Agreement change it afterwards.
	 */
	private boolean isAgreement = false;// 用户是否同意协议
	/**
	 * Changed only by the privacy checkbox listener set up in updata.
	 */
	private boolean isYSAgreement = true;// 用户是否同意隐私协议
	/**
	 * Static and overwritten by each construction. Any previous dialog therefore sees the latest
	 * Activity's value.
	 */
	private static String mChannelKey = "";

	public SGRegisterDialog(Activity activity) {
		super(activity);
		// The "" + prefix always yields a String; a null lookup result becomes the text "null".
		mChannelKey = "" + SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_CHANNEL_KEY");
	}

	/**
	 * Later calls with the same Activity return the same dialog. Another Activity gets a new dialog
	 * bound to it.
	 */
	public static SGRegisterDialog getInstance(Activity activity) {
		// Activities are compared by identity, so a recreated Activity gets a new dialog.
		if(instance == null || instance.getActivity() != activity){
			instance = new SGRegisterDialog(activity);
		}
		return instance;
	}
	
	@Override
	public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
		// The animation is set on the window before the layout is inflated and returned.
		getWindow()
				.setWindowAnimations(SGR.style.sg_dialogWindowAnim);
		return inflater.inflate(SGR.layout.sg_register, null);
	}
	
	@Override
	protected void initView(View view) {
		mAgreementLayout = (LinearLayout) view
				.findViewById(SGR.id.sg_forget_password_layout);
		mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);
		mAccount = (EditText) view
				.findViewById(SGR.id.sg_account_register_account_dialog);
		mPassword = (EditText) view.findViewById(SGR.id.sg_account_register_password_dialog);
		regTypeText = (TextView) view
				.findViewById(SGR.id.text_reg_type);
		regPhoneLayout = (LinearLayout) view
				.findViewById(SGR.id.sg_dialog_title_bar_reg);
		regPhoneLayout.setOnClickListener(this);
		regTypeText.setText("手机注册");

		// LengthFilter caps input at 18 characters. The UsernameFilterGeneric override drops any
		// character outside the set, so typing "ab-c" gives "abc". Account names may contain an
		// underscore.
		mAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18),new LoginFilter.UsernameFilterGeneric() {
			public boolean isAllowed(char c) {
			final String allowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";
			if (allowedChars.indexOf(c) != -1) {
			return true;
			}
			return false;}
		}});
		mPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18),new LoginFilter.UsernameFilterGeneric() {
			public boolean isAllowed(char c) {
			// Unlike the account set, this one has no underscore, so "pass_1" is entered as
			// "pass1".
			final String allowedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
			if (allowedChars.indexOf(c) != -1) {
			return true;
			}
			return false;}
		}});
		mCB_Agreement = (ImageView) view
				.findViewById(SGR.id.sg_cbox_register_agreement);
		mYS_Agreement = (CheckBox) view
				.findViewById(SGR.id.sg_cbox_yinsi_agreement);
		mAgreementBtn = (TextView) view.findViewById(SGR.id.sg_tv_register_agreement);
		mYSAgreementBtn = (TextView) view.findViewById(SGR.id.sg_tv_yinsi_agreement);
		mCB_Agreement.setOnClickListener(this);
		// The service agreement starts checked, and the image is set to match the flag.
		isAgreement = true;
		mCB_Agreement.setImageResource(SGR.drawable.sg_dialog_checked);
		mAgreementBtn.setOnClickListener(this);
		mYSAgreementBtn.setOnClickListener(this);

		mDeleteAccount = (ImageView) view.findViewById(SGR.id.sg_register_del_account_dialog);
		mDeleteAccount.setOnClickListener(this);

		mDeletePassword = (ImageView) view.findViewById(SGR.id.sg_register_del_password_dialog);
		mDeletePassword.setOnClickListener(this);

		mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);
		mBackBtn.setOnClickListener(this);
		mBackBtn.setVisibility(View.VISIBLE);
		mRegisterBtn = (Button) view
				.findViewById(SGR.id.sg_account_register_log_dialog);
		mRegisterBtn.setOnClickListener(this);
		
		setCanceledOnTouchOutside(false);
		
    }

    @Override
    protected void updata(View view) {
        // Registers the listeners that depend on the views bound in initView.
        Util.setLogo(getActivity(), mLogo, view, "账号注册");
        /**
         * 账号Edit获焦
         */
        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon appears only when the field gains focus while it already holds
                // text. Losing focus hides it.
                String acc = mAccount.getText().toString();
                if (hasFocus) {
                    if (acc != null && !acc.equals("")) {
                        mDeleteAccount.setVisibility(View.VISIBLE);
                    }

                } else {
                    mDeleteAccount.setVisibility(View.GONE);
                }
            }
        });
        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pass = mPassword.getText().toString();
                if (hasFocus) {
                    if (pass != null && !pass.equals("")) {
                        mDeletePassword.setVisibility(View.VISIBLE);
                    }

                } else {
                    mDeletePassword.setVisibility(View.GONE);
                }
            }
        });
        //隐私协议
        mYS_Agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isYSAgreement = isChecked;
            }
        });
        // setChecked runs the listener above whenever the state changes, so isYSAgreement is
        // brought in line with isAgreement here.
        mYS_Agreement.setChecked(isAgreement);
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Runs for every key event, including key-down. It closes the progress dialog and
                // clears the busy flag even if a request is in flight.
                CommonFunctionUtils.cancelDialog(mProgressdialog);
                isRegistering = false;
                // Only the back key's release reports exit status -1. Returning false lets the
                // event continue to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    exitRegister();
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
		// The checks are separate ifs, not else-ifs, so one view can trigger more than one block.
		// Clearing the account also clears the password.
		if (v == mDeleteAccount) {
			mAccount.setText("");
			mPassword.setText("");
			mDeleteAccount.setVisibility(View.GONE);
		}
		if (v == mDeletePassword) {
			mPassword.setText("");
			mDeletePassword.setVisibility(View.GONE);
		}
		// Dismisses the shared static instance. The later mBackBtn block also shows the login
		// dialog and dismisses this one.
		if (v == mBackBtn) {
			Log.i("v == mBackBtn");
			if (instance != null) {
				instance.dismiss();
				Log.i("v == mBackBtn, instance != null, instance.dismiss()");
			}
		}
		if (v == mAgreementBtn) {
            SGRegisterAgreementDialog agreementDialogFragment = new SGRegisterAgreementDialog(getActivity(), 1);
            agreementDialogFragment.show();
		}
		if (v == mYSAgreementBtn) {
			SGRegisterAgreementDialog agreementDialogFragment = new SGRegisterAgreementDialog(getActivity(), 2);
            agreementDialogFragment.show();
		}
		// Both isAgreement and isYSAgreement are checked before registering.
		if (v == mRegisterBtn) {
			// 注册时如果协议未同意，弹框然后结束注册
			if (!isAgreement || !isYSAgreement) {
				Toast.makeText(getActivity(), "请勾选用户服务协议及隐私政策",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Both values are trimmed before checking, so a field holding only spaces fails
			// checkInput.
			if (checkInput(mAccount.getText().toString().trim(), mPassword.getText().toString()
					.trim())) {
				toRegister(getActivity(), mAccount.getText().toString().trim(), mPassword.getText().toString()
						.trim());
			} else {
				ToastUtils.toastShow(getActivity(), SGR.string.sg_error_input);
			}
		}
		if (v == mCB_Agreement) {
			if (isAgreement) {
				isAgreement = false;
				mCB_Agreement.setImageResource(SGR.drawable.sg_dialog_uncheck);
			} else {
				isAgreement = true;
				mCB_Agreement.setImageResource(SGR.drawable.sg_dialog_checked);
			}
		}
        //切换手机注册
        if (v == regPhoneLayout) {
            SGPhoneRegisterDialog sgPhoneRegisterDialog = SGPhoneRegisterDialog.getInstance(getActivity());
            sgPhoneRegisterDialog.show();
            this.dismiss();
        }
		if(v == mBackBtn){
            SGLoginDialog.getInstance(getActivity()).show();
			this.dismiss();
		}
	}
	
	/**
	 * Tests only that neither value is empty. The minimum lengths are enforced in toRegister.
	 */
	public boolean checkInput(String userName, String userPass) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPass)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 注册
	 * 
	 * @param context
	 * @param account
	 *            账号
	 * @param password
	 *            密码
	 */
	private void toRegister(final Context context, final String account,
			final String password) {

		// A tap while a request is pending does nothing.
		if (isRegistering) {
		} else {
			// Each length must be at least 6; for example, the account "abc12" (5 characters) is
			// refused with a toast.
			if (account.length() < 6) {
				ToastUtils.toastShow(getActivity(), "账号不能小于6个字符");
			} else if (password.length() < 6) {
				ToastUtils.toastShow(getActivity(), "密码不能小于6个字符");
			} else {
				// The flag is set before the progress dialog and the background task so that
				// repeated taps are ignored from this point.
				isRegistering = true;
				mProgressdialog = new CustProgressDialog(getActivity(),
						SGR.style.sg_LoginDialog, getActivity().getString(
								SGR.string.sg_is_registering));
				mProgressdialog.show();

				ZentaVoThreadManager.THREAD_POOL_EXECUTOR
						.execute(new Runnable() {
							@Override
							public void run() {
								// Passes this dialog as the callback, so the result arrives in
								// onSGRequestFinished. The model class name is passed as the type.
								SGLoginControl.getInstance().startRegister(context,
										account, password, RegisterModel.class.getName(), SGRegisterDialog.this);
							}
						});
			}
		}

	}

	/**
	 * Dismiss this dialog.
	 */
	@Override
	public void dismiss() {
		// Clears both fields so that a cached instance reopens blank. Callers that need the text
		// must read it before dismissing.
		mAccount.setText("");
		mPassword.setText("");
		super.dismiss();
	}

	private void exitRegister() {
		// Status -1 means the user left the dialog with the back key.
		callRegisterListener(-1);
	}

	private void callRegisterListener(int status) {
		// The static handler may be unset, in which case no status is sent. The status travels as
		// the message's what value.
		if (null != ZentaVoCallBackListener.mRegisterListener) {
			ZentaVoCallBackListener.mRegisterListener.sendEmptyMessage(status);
		}
	}

    @Override
    public void onSGRequestFinished(String type, Object result) {
        RegisterModel response = (RegisterModel) result;
        // The busy state is cleared before the null check, so even a missing response re-enables
        // registration.
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        isRegistering = false;
        // A null response shows a network error toast and sends no listener status.
        if (response == null) {
            ToastUtils.toastShow(this.getContext(), SGR.string.sg_network_error);
            return;
        }
        // A ret value of 1 gives status 1. Otherwise the error code is used; for example, ret 0
        // with error 1002 gives 1002 and takes the failure branch.
        int registerStatus = response.getRet() == 1 ? 1:response.getError();
        if (registerStatus == 1) {
            if (this.getContext() != null) {
                ImageUtils.setSharePreferences(getActivity(), "regTime",System.currentTimeMillis());
                SGChannels.getInstance(getContext()).isUploadReg(getContext());
                ToastUtils.toastShow(getActivity(),
                        SGR.string.sg_register_success);
                // This new progress dialog is handed to the control center and is not shown here.
                mProgressdialog = new CustProgressDialog(getActivity(),
                        SGR.style.sg_LoginDialog,
                        getActivity().getString(SGR.string.sg_is_logining));
                SGControlCenter.getInstance().setmDialog(mProgressdialog);
                // The credentials are read from the fields here, before dismiss at the end of this
                // branch clears them.
                SGControlCenter.getInstance().registerSuccess(getActivity(),
                        mAccount.getText().toString().trim(), mPassword
                                .getText().toString().trim(), true);
                ImageUtils.setSharePreferences(getActivity(),
                        "SG_COM_PLATFORM_SUCCESS", true);
                // Status 0 reports success, after the login hand-off and the stored success flag.
                callRegisterListener(0);
                SGLoginDialog.getInstance(getActivity()).dismiss();
                // getInstance returns this dialog when the Activity is unchanged, so this
                // dismisses it and clears its fields.
                SGRegisterDialog.getInstance(getActivity()).dismiss();
            }
        } else {
            if (response.getMsg() !=null ){
                ToastUtils.toastShow(getActivity(), response.getMsg());
            }
            // Every non-success result reports -260, whether or not a message was shown.
            callRegisterListener(-260);
        }
    }

	@Override
	public void onTouchOutside() {
		// Hides the soft keyboard when the user touches outside the dialog, which is set not to
		// cancel on outside touch.
		Util.hideSoftInputForDialogFragment(this,getActivity());
	}
}
