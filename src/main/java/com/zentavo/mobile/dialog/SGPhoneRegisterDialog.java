/*
 * Runs a registration dialog that takes an account and a second code field, demands both agreement
 * toggles, and submits them on a pool thread through SGLoginControl.startRegister with this dialog
 * as the callback. initView finds and wires the views, updata then adds focus, checkbox and key
 * listeners, and onClick routes each tapped view. The isRegistering flag and a progress dialog
 * block repeat submits until onSGRequestFinished or any key event clears them. Results reach the
 * host through ZentaVoCallBackListener.mRegisterListener as 0 on success, -260 on a server error
 * and -1 when back is released.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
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

public class SGPhoneRegisterDialog extends SGSmallDialog {
    private static final String TAG = "GrRegisterDialog";

    /**
     * Static, so each new dialog's constructor overwrites the value that every instance sees.
     */
    private static String mChannelKey = "";

    private EditText mAccount;
    private EditText mCode;
    private ImageView mDeleteAccount;

    private ImageView mBackBtn;
    private Button mRegisterBtn;
    private LinearLayout accountRegLayout;
    private LinearLayout mAgreementLayout;
    /**
     * Set just before the request is queued and cleared by onSGRequestFinished or by any key
     * event, so a second tap on register is ignored while one is in flight.
     */
    private boolean isRegistering = false;

    private Dialog mProgressdialog = null;
    /**
     * Holds the last dialog built by getInstance, so it can be a different object from this when a
     * newer Activity made its own.
     */
    private static SGPhoneRegisterDialog instance;
    private ImageView mLogo;

    private ImageView mCB_Agreement;
    private TextView mAgreementBtn;  // 注册协议
    private CheckBox mYS_Agreement;   // 隐私协议
    private TextView mYSAgreementBtn;  // 隐私协议
    /**
     * Only taps on the mCB_Agreement image flip this, whereas isYSAgreement follows the CheckBox
     * through its change listener.
     */
    private boolean isAgreement = false;    // 注册协议默认未勾选
    private boolean isYSAgreement = true;     // 隐私协议默认勾选

    private TextView getCodeText;

    public SGPhoneRegisterDialog(Activity context) {
        super(context);
        mChannelKey = "" + SGHttpUtils.getStringFromMateData(context, "ZENTAVO_CHANNEL_KEY");
    }

    /**
     * Later calls with the same Activity return the same dialog; another Activity gets a new
     * dialog bound to it.
     */
    public static SGPhoneRegisterDialog getInstance(Activity context) {
        // Activities are compared by identity, so a recreated Activity of the same class still
        // gets a new dialog.
        if (instance == null || instance.getActivity() != context) {
            instance = new SGPhoneRegisterDialog(context);
        }

        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        View mview = layoutInflater.inflate(SGR.layout.sg_register_phone, null);
        Log.i(TAG, "onCreate");
        return mview;
    }

    @Override
    protected void initView(View layout) {
        mAgreementLayout = (LinearLayout) layout.findViewById(SGR.id.sg_forget_password_layout);
        mLogo = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button);
        mAccount = (EditText) layout.findViewById(SGR.id.sg_account_register_account_dialog);
        mCode = (EditText) layout.findViewById(SGR.id.sg_setpwd_phone_code_dialog);
        getCodeText = (TextView) layout.findViewById(SGR.id.sg_setpwd_get_code);
        accountRegLayout = (LinearLayout) layout.findViewById(SGR.id.sg_dialog_title_bar_reg);
        // Tapping this title-bar area switches to SGRegisterDialog and dismisses this one.
        accountRegLayout.setVisibility(View.VISIBLE);
        accountRegLayout.setOnClickListener(this);
        getCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Caps input at 18 characters, and the generic username filter drops any character that
        // isAllowed rejects, so typing "ab-c" leaves "abc".
        mAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
            @Override
            public boolean isAllowed(char c) {
                return ("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_").indexOf(c) != -1;
            }
        }});

        // Same 18-character cap as the account, but the underscore is not allowed here.
        mCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
            @Override
            public boolean isAllowed(char c) {
                return ("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ").indexOf(c) != -1;
            }
        }});
        mCB_Agreement = (ImageView) layout.findViewById(SGR.id.sg_cbox_register_agreement);
        mYS_Agreement = (CheckBox) layout.findViewById(SGR.id.sg_cbox_yinsi_agreement);
        mAgreementBtn = (TextView) layout.findViewById(SGR.id.sg_tv_register_agreement);
        mYSAgreementBtn = (TextView) layout.findViewById(SGR.id.sg_tv_yinsi_agreement);
        mAgreementBtn.setOnClickListener(this);
        mYSAgreementBtn.setOnClickListener(this);
        mDeleteAccount = (ImageView) layout.findViewById(SGR.id.sg_register_del_account_dialog);
        mDeleteAccount.setOnClickListener(this);
        mBackBtn = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mBackBtn.setOnClickListener(this);
        mBackBtn.setVisibility(View.VISIBLE);
        mRegisterBtn = (Button) layout.findViewById(SGR.id.sg_account_register_log_dialog);
        mRegisterBtn.setOnClickListener(this);
        // Outside taps do not close the dialog; onTouchOutside only hides the keyboard.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "手机注册");

        // The delete icon is shown only when the field gains focus while already holding text, and
        // hidden on any focus loss; typing alone does not change it.
        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String account = mAccount.getText().toString();
                if (hasFocus) {
                    if (account != null && !account.equals("")) {
                        mDeleteAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDeleteAccount.setVisibility(View.GONE);
                }
            }
        });

        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String code = mCode.getText().toString();
                if (hasFocus) {
                    if (code != null && !code.equals("")) {
                    }
                }
            }
        });

        mCB_Agreement.setOnClickListener(this);
        mYS_Agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isYSAgreement = isChecked;
            }
        });
        // Applies the stored flag, so a reused dialog keeps the privacy box as the user last left
        // it, and a new one starts checked.
        mYS_Agreement.setChecked(isYSAgreement);

        // Runs for every key event of every key, down and up, so any key press closes the progress
        // dialog and re-enables registering before the back check.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                CommonFunctionUtils.cancelDialog(mProgressdialog);
                isRegistering = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    exitRegister();
                }
                // Returning false lets the dialog still handle the key itself after exitRegister
                // has signalled -1.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Clears both fields, not only the account, and hides the icon until focus returns to
        // non-empty text.
        if (v == mDeleteAccount) {
            mAccount.setText("");
            mCode.setText("");
            mDeleteAccount.setVisibility(View.GONE);
        }

        if (v == mBackBtn) {
            Log.i("v == mBackBtn");

            // Acts on the static instance rather than this, so the login dialog is shown first and
            // then whichever register dialog getInstance last built is dismissed.
            if (instance != null) {
                SGLoginDialog.getInstance(getActivity()).show();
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

        // Checks run in order: registration agreement, then privacy agreement, then non-empty
        // fields, then the 6-character minimums inside toRegister.
        if (v == mRegisterBtn) {
            if (!isAgreement) {
                Toast.makeText(getActivity(), "请勾选用户服务注册协议及隐私政策", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isYSAgreement) {
                Toast.makeText(getActivity(), "请勾平台选隐私协议", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both values are trimmed first, so input made only of spaces counts as empty and
            // fails checkInput.
            boolean check = checkInput(mAccount.getText().toString().trim(), mCode.getText().toString().trim());
            if (check) {
                toRegister(getActivity(), mAccount.getText().toString().trim(), mCode.getText().toString().trim());
            } else {
                ToastUtils.toastShow(getActivity(), SGR.string.sg_error_input);
            }
        }


        // The image has no checked state of its own, so the flag and its drawable are toggled
        // together here.
        if (v == mCB_Agreement) {
            if (isAgreement) {
                isAgreement = false;
                mCB_Agreement.setImageResource(SGR.drawable.sg_dialog_uncheck);
            } else {
                isAgreement = true;
                mCB_Agreement.setImageResource(SGR.drawable.sg_dialog_checked);
            }
        }

        if (v == getCodeText) {

        }

        // getInstance reuses the register dialog bound to this Activity if one exists.
        if (v == accountRegLayout) {
            SGRegisterDialog sgRegisterDialog = SGRegisterDialog.getInstance(getActivity());
            sgRegisterDialog.show();
            dismiss();
        }
    }

    /**
     * Returns false when either string is null or empty; it does not check length, which
     * toRegister does.
     */
    public boolean checkInput(String account, String password) {
        boolean valid = true;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            valid = false;
        }
        return valid;
    }

    /**
     * Does nothing while a request is pending; a 5-character account such as "abc12" or a
     * 5-character code is rejected with a toast before any network work starts.
     */
    private void toRegister(final Context context, final String account, final String password) {
        if (isRegistering == false) {
            if (account.length() < 6) {
                ToastUtils.toastShow(getActivity(), "账号不能小于6个字符");
                return;
            } else if (password.length() < 6) {
                ToastUtils.toastShow(getActivity(), "密码不能小于6个字符");
                return;
            }
            // Set before the progress dialog and the pool task, so a fast second call already sees
            // the guard.
            isRegistering = true;

            mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog, getActivity().getString(SGR.string.sg_is_registering));
            mProgressdialog.show();

            ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // This dialog is passed as the listener, and the result comes back through
                    // onSGRequestFinished with a RegisterModel or null.
                    SGLoginControl.getInstance().startRegister(context, account, password, RegisterModel.class.getName(), SGPhoneRegisterDialog.this);
                }
            });
        }

    }

    /**
     * 取消该Dialog时所做的操作
     */
    @Override
    public void dismiss() {
        // Clearing the fields here means a reused instance reopens empty; onSGRequestFinished
        // therefore reads the fields before it dismisses.
        mAccount.setText("");
        mCode.setText("");
        super.dismiss();
    }

    /**
     * 取消注册
     */
    private void exitRegister() {
        // A back-key release sends -1 to the host's register listener.
        callRegisterListener(-1);
    }

    private void callRegisterListener(int msg) {
        // Without a registered listener, no result message is sent at all.
        if (ZentaVoCallBackListener.mRegisterListener != null) {
            ZentaVoCallBackListener.mRegisterListener.sendEmptyMessage(msg);
        }
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {
        // A null result is treated as a network error, with the progress dialog already closed and
        // the guard already reset.
        RegisterModel registerModel = (RegisterModel) object;
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        isRegistering = false;
        if (registerModel == null) {
            ToastUtils.toastShow(getContext(), SGR.string.sg_network_error);
            return;
        }
        // A ret of 1 means success; otherwise the error code decides, so ret 0 with error 1 still
        // takes the success path, while error 5 goes to the failure branch.
        int ret = 0;
        if (registerModel.getRet() == 1) {
            ret = 1;
        } else {
            ret = registerModel.getError();
        }
        if (ret == 1) {
            // With no context, success produces no toast, no auto-login and no listener message,
            // though the guard was already cleared.
            if (getContext() != null) {
                ImageUtils.setSharePreferences(getActivity(), "regTime", System.currentTimeMillis());
                SGChannels.getInstance(getContext()).isUploadReg(getContext());
                ToastUtils.toastShow(getActivity(), SGR.string.sg_register_success);

                // This second progress dialog is not shown here; it is handed to SGControlCenter
                // for the login step that registerSuccess starts.
                mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog, getActivity().getString(SGR.string.sg_is_logining));
                SGControlCenter.getInstance().setmDialog(mProgressdialog);
                // Reads the trimmed fields before the dismiss calls below clear them.
                SGControlCenter.getInstance().registerSuccess(getActivity(), mAccount.getText().toString().trim(), mCode.getText().toString().trim(), true);
                ImageUtils.setSharePreferences(getActivity(), "SG_COM_PLATFORM_SUCCESS", true);
                callRegisterListener(0);
                SGLoginDialog.getInstance(getActivity()).dismiss();
                // Dismisses through getInstance, which may build and dismiss a new dialog if the
                // static instance is bound to another Activity.
                getInstance(getActivity()).dismiss();
            }
        } else {
            // The server message is shown only when present, but -260 is sent either way.
            String mMsg = registerModel.getMsg();
            if (mMsg != null) {
                ToastUtils.toastShow(getActivity(), mMsg);
            }
            callRegisterListener(-260);
        }
    }

    @Override
    public void onTouchOutside() {
        // Only hides the soft keyboard, since outside touches do not cancel this dialog.
        Util.hideSoftInputForDialogFragment(SGPhoneRegisterDialog.this, getActivity());
    }
}
