/*
 * Runs a two-step password reset by phone inside a small dialog. The user first requests a
 * verification code for an account and phone number, then submits that code with a new password.
 * Both clicks validate the input fields and then go through toFindPwd, which marks a request as
 * running, shows a progress dialog and runs the matching SGLoginControl call on a pool thread with
 * this dialog as the callback. onSGRequestFinished clears that mark and restores the code link
 * when a code request fails. On a successful reset it stores the new password's MD5 hash, notifies
 * the listener and closes the dialog.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.SGLoginControl;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.PhoneFormatCheckUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

public class SGSetPwdDialog extends SGSmallDialog implements SGRequestCallback {

    /**
     * Holds the last dialog constructed. getInstance and the back button both act on it, so a
     * newer dialog replaces an older one here.
     */
    private static SGSetPwdDialog instance;
    /**
     * Static, so every instance shares the listener passed to the most recent constructor; it is
     * called after a successful reset.
     */
    private static SGListeners.OnChangePwdUsePhoneListener mOnChangePwdUsePhoneListener;
    private static final String TAG = "SgSetPwdDialog";
    /**
     * Set while a request is running and cleared in onSGRequestFinished, so a second code or reset
     * request is blocked until the first one answers.
     */
    private boolean isChanging = false;
    private Dialog mProgressdialog = null;

    private EditText mPwdEdit;
    private ImageView mDeletePwd;
    private EditText mUsernameEdit;
    private ImageView mLogo;
    private ImageView mBackBtn;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;
    private TextView mGetCodeText;
    private Button mConfirmBtn;
    private String account = null;
    private ImageView mDeleteConferm;
    private int type; // 1表示获取验证码，0表示重置密码
    private String mChannelKey = "";
    private String userAccount;

    public SGSetPwdDialog(Activity activity, SGListeners.OnChangePwdUsePhoneListener onChangePwdUsePhoneListener) {
        super(activity);
        instance = this;
        this.mOnChangePwdUsePhoneListener = onChangePwdUsePhoneListener;
        // Concatenating with an empty string means the field holds the text "null" rather than a
        // null reference if the metadata value is null.
        mChannelKey = "" + SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_CHANNEL_KEY");
    }

    public static SGSetPwdDialog getInstance() {
        return instance;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        //初始动画
        getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        View view = inflater.inflate(SGR.layout.sg_setpwd, null);
        Log.i(TAG, "onCreate");
        return view;
    }

    @Override
    protected void initView(View layout) {
        setOnOutSideListener();
        mPwdEdit = (EditText) layout.findViewById(SGR.id.sg_setpwd_password_dialog);
        mLogo = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button);
        mUsernameEdit = (EditText) layout.findViewById(SGR.id.sg_setpwd_account_dialog);
        mPhoneEdit = (EditText) layout.findViewById(SGR.id.sg_setpwd_phone_dialog);
        mCodeEdit = (EditText) layout.findViewById(SGR.id.sg_setpwd_phone_code_dialog);
        mGetCodeText = (TextView) layout.findViewById(SGR.id.sg_setpwd_get_code);
        mGetCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Caps the new password at 18 characters and drops any character that is not an ASCII
        // letter or digit, so pasting "ab#c" leaves "abc".
        mPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new LoginFilter.UsernameFilterGeneric() {
            @Override
            public boolean isAllowed(char c) {
                String allowed = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return allowed.indexOf(c) != -1;
            }
        }
        });
        mBackBtn = (ImageView) layout.findViewById(SGR.id.sg_dialog_title_bar_button_left);
        mBackBtn.setOnClickListener(this);
        mBackBtn.setVisibility(View.VISIBLE);
        mDeletePwd = (ImageView) layout.findViewById(SGR.id.sg_setpwd_del_account_dialog);
        mDeletePwd.setOnClickListener(this);
        mDeleteConferm = (ImageView) layout.findViewById(SGR.id.sg_setpwd_del_password_dialog);
        mDeleteConferm.setOnClickListener(this);
        mGetCodeText.setOnClickListener(this);
        mConfirmBtn = (Button) layout.findViewById(SGR.id.sg_setpwd_log_dialog);
        mConfirmBtn.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        Util.setLogo(getActivity(), mLogo, view, "忘记密码");
        mPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = mPwdEdit.getText().toString();
                // The clear icon appears only when the field gains focus while holding text, and
                // it is hidden whenever focus leaves.
                if (hasFocus) {
                    if (str == null || str.equals("")) {
                    } else {
                        mDeletePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDeletePwd.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mDeletePwd) {
            mPwdEdit.setText("");
            mDeletePwd.setVisibility(View.GONE);
        }
        // The checks run in order and stop at the first failure: a username of 6 to 18 characters,
        // a phone number that is present and accepted by PhoneFormatCheckUtils, and no request
        // already running. Only then does the countdown start, the link get disabled and a code
        // request go out with an empty code and password.
        if (v == mGetCodeText) {
            String phone = mPhoneEdit.getText().toString().trim();
            userAccount = mUsernameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(userAccount)) {
                ToastUtils.toastShow(getActivity(), "用户名不能为空");
            } else if (("" + userAccount).length() < 6) {
                ToastUtils.toastShow(getActivity(), "用户名不能小于6个字符");
            } else if (("" + userAccount).length() > 18) {
                ToastUtils.toastShow(getActivity(), "用户名不能大于18个字符");
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(getActivity(), "手机号码不能为空");
            } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(getActivity(), "手机号码格式错误");
            } else if (!isChanging) {
                timer.start();
                mGetCodeText.setEnabled(false);
                type = 1;
                toFindPwd(userAccount, phone, "", type, "");
            }
        }
        if (v == mBackBtn) {
            if (instance != null) {
                instance.dismiss();
            }
        }
        // Requires a password of at least 6 characters, then an account, a code and a phone
        // number, checked in that order; the first missing one stops the submit with a toast.
        if (v == mConfirmBtn) {
            String pwd = mPwdEdit.getText().toString().trim();
            String account = mUsernameEdit.getText().toString().trim();
            String code = mCodeEdit.getText().toString().trim();
            String phone = mPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.toastShow(getContext(), "新密码不能为空");
            } else if (("" + pwd).length() < 6) {
                ToastUtils.toastShow(getContext(), "新密码不能小于6个字符");
            } else if (TextUtils.isEmpty(account)) {
                ToastUtils.toastShow(getContext(), "用户名不能为空");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow(getContext(), "验证码不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(getContext(), "手机号码不能为空");
            } else {
                type = 0;
                toFindPwd(account, phone, code, type, pwd);
            }
        }
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        isChanging = false;
        CommenHttpResult result = (CommenHttpResult) object;
        // When flag is "1" and the result is missing or its ret is not 1, the countdown is
        // cancelled and onFinish is called directly. This re-enables the link and restores its
        // text at once instead of after 60 seconds.
        if (flag.equals("1") && (result == null || result.getRet() != 1)) { // 验证码没有发出，恢复获取按钮
            timer.cancel();
            timer.onFinish();
        }
        if (result == null) { // 网络异常
            ToastUtils.toastShow(getContext(), SGR.string.sg_network_error);
        } else {
            if (result.getRet() == 1) {
                // type is whatever the last toFindPwd call set, so a ret of 1 is reported either
                // as a code sent or as a completed reset.
                if (type == 1) {
                    ToastUtils.toastShow(getContext(), "验证码已发送");
                } else {
                    ToastUtils.toastShow(getContext(), "重置成功");
                    // The hash is taken from the password field as it reads now, trimmed, rather
                    // than from the value that was passed to the request.
                    ImageUtils.setSharePreferences(getActivity(), "zentavo_password", MD5.getMD5String(mPwdEdit.getText().toString().trim()));
                    mOnChangePwdUsePhoneListener.onChangePwdUsePhoneListener();
                    // Clicking back dismisses the dialog held in instance.
                    mBackBtn.performClick();
                }
            } else {
                ToastUtils.toastShow(getContext(), result.getMsg());
            }
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. With 45300 ms left the link reads "45秒后重试",
     * because integer division drops the fraction. onFinish also runs from onSGRequestFinished to
     * restore the link early.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeText.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            mGetCodeText.setEnabled(true);
            mGetCodeText.setText("获取验证码");
        }
    };

    @Override
    public void onTouchOutside() {
        Util.hideSoftInputForDialogFragment(this, getActivity());
    }

    /**
     * Does nothing while isChanging is set. Otherwise it creates and shows the progress dialog on
     * the calling thread before queuing the request, and onSGRequestFinished later cancels it. A
     * type of 1 calls startFindPasswordCode; any other value calls findPwdAndChangePwd with the
     * code and the new password, and the type is also sent as a string.
     */
    private void toFindPwd(String account, String phone, String code, int type, String newpwd) {
        if (!isChanging) {
            isChanging = true;
            SGControlCenter.getInstance().setContinue(true);
            mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog, getContext().getString(SGR.string.sg_progress_wait));
            mProgressdialog.show();
            ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        SGLoginControl.getInstance().startFindPasswordCode(getContext(), account, phone, "" + type, SGSetPwdDialog.this);
                    } else {
                        SGLoginControl.getInstance().findPwdAndChangePwd(getContext(), account, phone, code, "" + type, newpwd, SGSetPwdDialog.this);
                    }
                }
            });
        }
    }

}
