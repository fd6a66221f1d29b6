/*
 * Collects an account, phone number and verification code to reset a password, in two server
 * steps: type 1 asks for a code and type 2 checks it. Both steps go through toFindPwd. It refuses
 * to start while isChanging is set, shows a progress dialog, and calls SGLoginControl on a pool
 * thread with this dialog as the callback. onSGRequestFinished clears the flag, closes the
 * progress dialog and reacts according to the flag. A 60-second timer keeps the get-code button
 * disabled between requests. A successful check opens the set-password dialog with this dialog as
 * its listener, and onChangePwdUsePhoneListener then stops the timer and closes this dialog.
 */
package com.zentavo.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zentavo.mobile.SGSetPwdControl;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.base.SGSmallDialog;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.PhoneFormatCheckUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

/**
 * 该类为重置密码前的输入界面 输入用户名，手机号和获取的验证码
 */
public class SGForgetPwdDialog extends SGSmallDialog implements
        SGListeners.OnChangePwdUsePhoneListener {


    private static final String TAG = "SGForgetPwdDialog";

    private ImageView mLogo;

    private EditText mAccountEdit;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;

    private ImageView mOnlineServiceBtn;
    private ImageView mBackBtn;

    private TextView mPhoneBtn;

    private Button mConfirmBtn;

    /**
     * A static field, so every constructor overwrites it for all instances. The "" + concatenation
     * turns a null meta-data value into the text "null".
     */
    private static String mChannelKey = "";

    private static SGForgetPwdDialog instance = null;

    private String userAccount;

    /**
     * Each request creates a new progress dialog, and onSGRequestFinished cancels it.
     */
    private Dialog mProgressdialog = null;

    /**
     * Set from the start of a request until its callback arrives, so a second request of either
     * type is refused in the meantime.
     */
    private boolean isChanging = false;

    /**
     * A new dialog is created when none exists or when the stored dialog belongs to a different
     * Activity reference.
     */
    public static SGForgetPwdDialog getInstance(Activity activity) {
        if (null == instance || instance.getActivity() != activity) {
            instance = new SGForgetPwdDialog(activity);
        }
        return instance;
    }

    public SGForgetPwdDialog(Activity activity) {
        super(activity);
        // Reads the channel key from the app's manifest meta-data under ZENTAVO_CHANNEL_KEY.
        mChannelKey = "" + SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_CHANNEL_KEY");
    }

    @Override
    protected View bindLayout(LayoutInflater inflater,
            Bundle savedInstanceState) {
        getWindow().setWindowAnimations(SGR.style.sg_dialogWindowAnim);
        View view = inflater.inflate(SGR.layout.sg_forgetpwd, null);
        Log.i(TAG, "onCreate");
        return view;
    }

    @Override
    protected void initView(View view) {
        mLogo = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button);

        mOnlineServiceBtn = (ImageView) view
                .findViewById(SGR.id.sg_online_service_forgetpwd);

        mAccountEdit = (EditText) view
                .findViewById(SGR.id.sg_forgetpwd_account_dialog);

        mPhoneEdit = (EditText) view
                .findViewById(SGR.id.sg_forgetpwd_phone_dialog);

        mCodeEdit = (EditText) view.findViewById(SGR.id.sg_code_forgetpwd_dialog);

        mBackBtn = (ImageView) view.findViewById(SGR.id.sg_dialog_title_bar_button_left);

        mPhoneBtn = (TextView) view.findViewById(SGR.id.sg_getcode_forgetpwd_dialog);

        mConfirmBtn = (Button) view
                .findViewById(SGR.id.sg_account_forgetpwd_log_dialog);

        mOnlineServiceBtn.setOnClickListener(this);

        mBackBtn.setOnClickListener(this);
        mPhoneBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // A tap outside does not close the dialog; onTouchOutside only hides the soft keyboard.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void updata(View view) {

        Util.setLogo(getActivity(), mLogo, view, "忘记密码");
    }

    @Override
    public void onClick(View v) {

        // Each check compares v with a different view, so at most one branch acts per click even
        // without else.
        if (v == this.mOnlineServiceBtn) {
            ToastUtils.toastShow(getActivity(), "客服功能已屏蔽");
        }

        if (v == this.mBackBtn) {
            if (instance != null) {
                instance.dismiss();
            }
        }

        String phone;
        if (v == this.mPhoneBtn) {
            phone = mPhoneEdit.getText().toString().trim();
            userAccount = mAccountEdit.getText().toString().trim();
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
                mPhoneBtn.setEnabled(false);
                // Type 1 sends an empty code because it only asks the server to send one.
                toFindPwd(userAccount, phone, "", 1);
            }
        }

        if (v == this.mConfirmBtn) {
            String code = mCodeEdit.getText().toString().trim();
            phone = mPhoneEdit.getText().toString().trim();
            userAccount = mAccountEdit.getText().toString().trim();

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
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow(getActivity(), "验证码不能为空");
            } else {
                // Type 2 submits the entered code for checking and does not touch the countdown
                // timer.
                toFindPwd(userAccount, phone, code, 2);
            }
        }
    }

    /**
     * Returns true only when both strings are non-null and non-empty.
     */
    public boolean checkInput(String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs for 60 seconds with one tick per second, and each tick shows the whole seconds left:
     * 59500 ms shows "59秒后重试". onFinish re-enables the button and restores its label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mPhoneBtn.setText(millisUntilFinished / 1000 + "秒后重试");
        }

        @Override
        public void onFinish() {
            mPhoneBtn.setEnabled(true);
            mPhoneBtn.setText("获取验证码");
        }
    };

    private void toFindPwd(final String account, final String phone, final String code, final int type) {

        if (isChanging) {
            return;
        }
        isChanging = true;

        SGControlCenter.getInstance().setContinue(true);
        mProgressdialog = new CustProgressDialog(getActivity(), SGR.style.sg_LoginDialog,
                getContext().getString(SGR.string.sg_progress_wait));
        mProgressdialog.show();
        // The network call runs off the UI thread. Its result comes back through
        // onSGRequestFinished, because this dialog is passed as the callback.
        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The type is passed as the text "1" or "2". onSGRequestFinished treats a flag of
                // "1" as the code request and parses the flag back into a number.
                if (type == 1) {
                    SGLoginControl.getInstance().startFindPasswordCode(getContext(), account, phone, "" + type,SGForgetPwdDialog.this);
                } else {
                    SGLoginControl.getInstance().startPasswordCodeCheck(getContext(), account, phone, code, "" + type,SGForgetPwdDialog.this);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the fields before closing means the shared instance reopens empty. The
        // countdown timer is not stopped here.
        mAccountEdit.setText("");
        mPhoneEdit.setText("");
        mCodeEdit.setText("");
        super.dismiss();
    }


    @Override
    public void onChangePwdUsePhoneListener() {
        if (instance != null) {
            // Stops the countdown before closing the dialog.
            timer.cancel();
            instance.dismiss();
        }
    }

    @Override
    public void onSGRequestFinished(String flag, Object object) {
        CommonFunctionUtils.cancelDialog(mProgressdialog);
        isChanging = false;
        // A null result is treated as a network failure. For a code request, the timer is
        // cancelled and onFinish is called directly so the button works again at once.
        CommenHttpResult result = (CommenHttpResult) object;
        if (result == null) {
            ToastUtils.toastShow(getContext(), "网络故障，请检查");
            if (flag.equals("1")) {
                timer.cancel();
                timer.onFinish();
            }
        } else {
            // Integer.parseInt throws if the flag is not numeric.
            int type = Integer.parseInt(flag);
            // A ret value of 1 means success. The code request then only confirms by toast, while
            // a successful check opens the set-password dialog on top of this one.
            if (result.getRet() == 1) {
                if (type == 1) {
                    ToastUtils.toastShow(getContext(),"验证码已发送");
                } else {
                    ToastUtils.toastShow(getContext(),"验证成功");
                    SGSetPwdControl.createSetPwdDialog(getActivity(), this).show();
                }
            } else {
                // A rejected code request re-enables the button immediately, and in every rejected
                // case the server's message is shown.
                if (flag.equals("1")) {
                    timer.cancel();
                    mPhoneBtn.setEnabled(true);
                    mPhoneBtn.setText("获取验证码");
                }
                ToastUtils.toastShow(getContext(),result.getMsg());
            }
        }
    }

    @Override
    public void onTouchOutside() {
        Util.hideSoftInputForDialogFragment(this,getActivity());
    }
}
