/*
 * Runs the SDK's account flows: login, auto-login, registration, phone binding, password recovery
 * and change, logout, device-info upload, and a few lookups (random account, BBS address, pay
 * sign). It goes through a lazily created singleton whose constructor installs the shared
 * SystemService and LoginService. Many request methods block the caller's thread, catch any
 * exception so a failure leaves a null result, and pass that result with the caller's tag and
 * callback to SGRequestSend.doSGRequestFinished along with a main-looper handler. Login, logout,
 * password change and the info upload run on their own thread or the pool instead. They report
 * numeric codes to a Handler set by the caller or to static listeners in ZentaVoCallBackListener.
 * A successful login stores the session in SGBaseInfo.gSessionObj, and later calls read their
 * session id from it, while init must have filled the private key and UDID in ApplicationContext
 * before signed requests.
 */
package com.zentavo.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.dialog.SGFastLoginDialog;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.context.ApplicationContext;
import com.zentavo.sdk.net.model.BBSUrl;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.sdk.net.model.EncryptType;
import com.zentavo.sdk.net.model.FastRegResult;
import com.zentavo.sdk.net.model.GetPaySignResult;
import com.zentavo.sdk.net.model.LoginInfo;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.sdk.net.model.RegisterModel;
import com.zentavo.sdk.net.service.LoginService;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.sdk.net.utils.SGRequestSend;
import com.zentavo.statistics.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so every caller shares the same services, handlers, dialog and listener, no
 * matter which instance reference it holds.
 */
public class SGLoginControl {


    private static final String TAG = "SGLoginControl";
    /**
     * Created on the first getInstance call; that same call also creates the main-looper handler.
     */
    private static SGLoginControl mLoginControl = null;
    /**
     * Both services are static but assigned only in the private constructor, so they stay null
     * until getInstance has run once; every instance method below depends on them.
     */
    private static SystemService mSystemService;
    private static LoginService mLoginService;
    /**
     * When set, LoginThread sends its full result Message here instead of to the static login
     * listener.
     */
    private static Handler mHandler;

    /**
     * Every doSGRequestFinished call receives this handler, bound to the main looper.
     */
    private static Handler mMainLoopHandler;
    /**
     * Holds the dialog last built by createLoginDialog; getmLoginDialog reuses it and
     * clearAllDialog dismisses and clears it.
     */
    private static SGLoginDialog mLoginDialog = null;
    private static SGFastLoginDialog mFastLoginDialog = null;
    /**
     * Invoked only after a login whose ret is 1, from both LoginThread and startAutoLogin.
     */
    private static SGListeners.OnLoginSendListener mOnLoginSendListener;

    public static void setOnLoginSendListener(SGListeners.OnLoginSendListener _OnLoginSendListener) {
        mOnLoginSendListener = _OnLoginSendListener;
    }

    /**
     * Rebuilds the dialog with empty account and password and input mode true when none is cached
     * or the cached one belongs to a different Activity; otherwise it returns the cached dialog
     * unchanged.
     */
    public static SGLoginDialog getmLoginDialog(Activity activity) {
        if (mLoginDialog == null || mLoginDialog.getActivity() != activity) {
            createLoginDialog(activity, "", "", true);
        }
        return mLoginDialog;
    }

    /**
     * 登陆控制管理器
     *
     * @return
     */
    public static SGLoginControl getInstance() {
        if (mLoginControl == null) {
            mLoginControl = new SGLoginControl();
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mLoginControl;
    }

    private SGLoginControl() {
        mSystemService = new SystemService();
        mLoginService = new LoginService();
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    /**
     * Lazy creation lets static callers get the main-thread handler even if getInstance has never
     * run.
     */
    public static Handler getMainLoopHandler() {
        if (mMainLoopHandler == null) {
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mMainLoopHandler;
    }

    public static void setmHandler(Handler mHandler) {
        SGLoginControl.mHandler = mHandler;
    }

    /**
     * 启动手动登陆进程
     *
     * @param context
     * @param account
     * @param password
     * @param isInput
     */
    public void startLoginThread(Context context, String account, String password, boolean isInput) {
        // Each call starts a fresh thread; nothing checks whether an earlier login is still
        // running.
        LoginThread thread = new LoginThread(context, account, password, isInput);
        thread.start();
    }

    /**
     * 登录处理线程
     *
     */
    public class LoginThread extends Thread {

        private Context mContext;
        private String mAccount, mPassword;
        /**
         * Chooses the encryption type sent with the password: true sends EncryptType.no, false
         * sends EncryptType.md5.
         */
        private boolean isInput;

        public LoginThread(Context context, String account, String password, boolean isInput) {
            mAccount = account;
            mPassword = password;
            this.isInput = isInput;
            mContext = context;
        }

        @Override
        public void run() {
            // what holds the internal code for mHandler; result holds the code for the fallback
            // login listener.
            int what;
            int result = 0;
            LoginReturn loginReturn = null;
            Message msg = new Message();

            try {
                // init runs first so the private key and UDID exist before the login request; if
                // init or login throws, loginReturn stays null and the outcome becomes -99.
                init(mContext);
                // The user name is saved before the request, so it is stored even when login
                // fails.
                ImageUtils.setSharePreferences(mContext, "userName", mAccount);
                loginReturn = mLoginService.login(mAccount, mPassword, isInput ? EncryptType.no : EncryptType.md5,
                        SGBaseInfo.gAppId, CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getSiteId(mContext), CommonFunctionUtils.getVersion(mContext), SGBaseInfo.gChannelId);

            } catch (Exception e) {
                Log.d(TAG, "LoginThread exception:" + e.toString());
                e.printStackTrace();
            }

            Log.i("zentavo", "status:" + loginReturn);

            // Internal codes: null response gives -99, ret 1 gives -95, and otherwise error -5
            // gives -97, error -2 gives -96 and any other error gives -98.
            if (loginReturn == null) {
                what = -99;
            } else {
                // The LoginReturn rides on the message for every server response, success or
                // failure, so the handler can read the error details.
                msg.obj = loginReturn;
                if (loginReturn.getRet() == 1) {
                    SGBaseInfo.gSessionObj = loginReturn;
                    what = -95;

                    ImageUtils.setSharePreferences(mContext, "zentavo_account", mAccount);
                    // A password that is exactly 32 characters is stored as is and treated as
                    // already hashed; anything else is run through MD5 first, so for example
                    // "abc123" is stored as its 32-character MD5 string.
                    ImageUtils.setSharePreferences(mContext, "zentavo_password", mPassword.length() == 32 ? mPassword : MD5.getMD5String(mPassword));
                    // The login flag is set true only when the manifest metadata
                    // SHIGUANGE_VERSION_TAG equals 1, while every failing branch below always sets
                    // it false.
                    if (Util.getIntFromMateData(mContext, "SHIGUANGE_VERSION_TAG") == 1) {
                        ImageUtils.setSharePreferences(mContext, "zentavo_login", true);
                    }
                    if (mOnLoginSendListener != null) {
                        mOnLoginSendListener.onLoginSendListenr();
                    }
                } else {
                    if (loginReturn.getError() == -5) {
                        what = -97;
                        ImageUtils.setSharePreferences(mContext, "zentavo_login", false);
                    } else if (loginReturn.getError() == -2) {
                        what = -96;
                        ImageUtils.setSharePreferences(mContext, "zentavo_login", false);
                    } else {
                        what = -98;
                        ImageUtils.setSharePreferences(mContext, "zentavo_login", false);
                    }

                }
            }
            // Listener codes: -95 maps to 0, -99 to -3, -97 to -5, and both -96 and -98 fall to
            // -100; for example, server error -2 becomes what -96 and then result -100.
            if (what == -95) {
                result = 0;
            } else if (what == -99) {
                result = -3;
            } else if (what == -97) {
                result = -5;
            } else {
                result = -100;
            }
            msg.what = what;
            // Delivery goes to exactly one target: the handler if set, otherwise the static
            // listener, which receives only the result code as an empty message.
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            } else {
                if (ZentaVoCallBackListener.mOnLoginProcessListener != null) {
                    ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
                }
            }
        }
    }

    /**
     * Returns the first list entry, or a new empty LoginInfo when the list is null or empty, so
     * callers never get null.
     */
    public static LoginInfo getLastLoginInfo(Context mContext, List<LoginInfo> list) {
        LoginInfo loginInfo = new LoginInfo();

        if (list != null && list.size() > 0) {
            loginInfo = list.get(0);
            Log.d(TAG, "u:" + loginInfo.getU() + ", ");
        }
        return loginInfo;
    }

    /**
     * The dialog instance comes from SGLoginDialog.getInstance and is cached in mLoginDialog,
     * replacing any earlier one.
     */
    public static SGLoginDialog createLoginDialog(Activity context, String account, String password, boolean isInput) {

        mLoginDialog = SGLoginDialog.getInstance(context);
        mLoginDialog.setAccountText(account);
        mLoginDialog.setPasswordText(password);
        mLoginDialog.setIsInput(isInput);
        return mLoginDialog;
    }

    /**
     * Prefills account and password from the first list entry; an empty or null list leaves
     * whatever an empty LoginInfo returns. The list is also stored statically on SGLoginDialog.
     */
    public static SGLoginDialog createLoginDialog(Activity context, List<LoginInfo> list, boolean isInput) {

        //列表数据
        mLoginDialog = SGLoginDialog.getInstance(context);
        LoginInfo loginInfo = getLastLoginInfo(context, list);
        mLoginDialog.setAccountText(loginInfo.getU());
        mLoginDialog.setPasswordText(loginInfo.getP());
        mLoginDialog.setIsInput(isInput);
        SGLoginDialog.setList(list);
        return mLoginDialog;
    }

    /**
     * The fast dialog is cached separately, but its account list goes through
     * SGLoginDialog.setList, the same static store the normal login dialog uses.
     */
    public static SGFastLoginDialog createFastLoginDialog(Activity context, List<LoginInfo> list) {
        //列表数据
        mFastLoginDialog = SGFastLoginDialog.getInstance(context);
        getLastLoginInfo(context, list);
        SGLoginDialog.setList(list);
        return mFastLoginDialog;
    }

    /**
     * 自动登录
     *
     * @param context
     * @param _account
     * @param _password
     * @param _isInput
     */
    public void startAutoLogin(Context context, String _account, String _password, boolean _isInput, final String mTag, final SGRequestCallback mCallback) {
        // This blocks the calling thread for init and the login request, then reports once through
        // the callback on the main looper.
        int ret = 0;
        LoginReturn loginReturn = null;
        try {
            init(context);
            ImageUtils.setSharePreferences(context, "userName", _account);
            loginReturn = mLoginService.login(_account, _password, _isInput ? EncryptType.no : EncryptType.md5,
                    SGBaseInfo.gAppId, CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context), CommonFunctionUtils.getVersion(context), SGBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.d(TAG, "LoginThread exception:" + e.toString());
            e.printStackTrace();
        }

        Log.d("activity", "status:" + loginReturn);

        // A missing response ends early with -100 and writes no preferences.
        if (loginReturn == null) {
            SGRequestSend.doSGRequestFinished(mTag, -100, mCallback, SGLoginControl.getMainLoopHandler());
            return;
        } else {
            // Unlike LoginThread, this path writes no zentavo_login flag; only success stores the
            // session, account and password.
            if (loginReturn.getRet() == 1) {
                SGBaseInfo.gSessionObj = loginReturn;
                ret = -95;
                ImageUtils.setSharePreferences(context, "zentavo_account", _account);
                ImageUtils.setSharePreferences(context, "zentavo_password", _password.length() == 32 ? _password : MD5.getMD5String(_password));
                if (mOnLoginSendListener != null) {
                    mOnLoginSendListener.onLoginSendListenr();
                }
            } else {
                if (loginReturn.getError() == -5) {
                    ret = -97;

                } else if (loginReturn.getRet() == -2) {
                    ret = -96;

                } else {
                    ret = -99;
                }
            }
        }

        // Final codes: success gives 0, error -5 gives -5, and every other outcome gives -100.
        int result = -100;
        if (ret == -95) {
            result = 0;
        } else if (ret == -97) {
            result = -5;
        }

        SGRequestSend.doSGRequestFinished(mTag, result, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * The account comes from the stored zentavo_account preference and the session id from
     * gSessionObj; with no session stored, the lookup throws, the exception is caught, and the
     * callback gets null.
     */
    public void startGetBindingCode(Context context, String phonenum, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            commenHttpResult = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(context, "zentavo_account"),
                    SGBaseInfo.gAppId, phonenum, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Requests a recovery code before any login, so no session may exist yet.
     */
    public void startFindPasswordCode(Context context, String uname, String phone, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            commenHttpResult = mLoginService.findPasswordCode(uname, phone, SGBaseInfo.gAppId, SGBaseInfo.gChannelId);
            // On ret 1, the session id returned by the server is stored, creating a bare
            // LoginReturn if none exists, so the later code-check and change steps can send it. A
            // null response throws here and the callback gets null.
            if (commenHttpResult.getRet() == 1) {
                if (SGBaseInfo.gSessionObj == null) {
                    LoginReturn gSession = new LoginReturn();
                    gSession.setSessionid(commenHttpResult.getSessionid());
                    SGBaseInfo.gSessionObj = gSession;
                } else {
                    SGBaseInfo.gSessionObj.setSessionid(commenHttpResult.getSessionid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }


    /**
     * With no session stored, the method skips the network and reports a synthetic result with ret
     * -300.
     */
    public void startPasswordCodeCheck(Context context, String uname, String phone, String code, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            if (SGBaseInfo.gSessionObj == null) {
                commenHttpResult = new CommenHttpResult();
                commenHttpResult.setRet(-300);
            } else {
                commenHttpResult = mLoginService.findPasswordCodeCheck(uname, phone, code, SGBaseInfo.gAppId, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);
            }

        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Uses the same -300 guard as the code check and sends the new password together with the
     * verified code.
     */
    public void findPwdAndChangePwd(Context context, String uname, String phone, String code, final String mTag, String newpwd, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            if (SGBaseInfo.gSessionObj == null) {
                commenHttpResult = new CommenHttpResult();
                commenHttpResult.setRet(-300);
            } else {
                commenHttpResult = mLoginService.findPwdAndChangePwd(uname, phone, code, SGBaseInfo.gAppId, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId, newpwd);
            }

        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Reads the session id with no null guard; a missing session ends in a caught exception and a
     * null result.
     */
    public void startFindPassword(Context context, String uname, String newpwd, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            commenHttpResult = mLoginService.findPassword(uname, newpwd, SGBaseInfo.gAppId, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.i(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Sends the code from the binding step with the current session id; the result goes to the
     * callback unchanged, or as null on failure.
     */
    public void startGetBinding(Context context, String code, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;
        try {
            commenHttpResult = mLoginService.bindPhone(SGBaseInfo.gAppId, code, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }


    /**
     * 注销进程
     *
     * @param context
     */
    public void startLogoutThread(final Context context) {
        // Each call starts a new thread and reports only through the static logout listener.
        new Thread(new Runnable() {
            public void run() {
                // The status starts at -2, so an exception or any non-1 reply maps to -82.
                int status = -2;
                int callBackStatus;

                try {
                    init(context);
                    status = mLoginService.logout(SGBaseInfo.gAppId, SGBaseInfo.gChannelId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (status == 1) {
                    callBackStatus = -81;
                    LogUtils.d("注销成功，清除用户数据");
                    // Only a confirmed logout clears the session; stored account and password
                    // preferences are left as they are.
                    SGBaseInfo.gSessionObj = null;
                } else {
                    callBackStatus = -82;
                }
                if (ZentaVoCallBackListener.mLogoutListener != null) {
                    ZentaVoCallBackListener.mLogoutListener.callback(callBackStatus);
                }

            }
        }).start();
    }


    /**
     * 更换密码
     *
     * @param context
     * @param username
     * @param password
     * @param newPassword
     */
    public void startChangePasswordThread(final Context context, String username, final String password, final String newPassword) {

        // Runs on the shared pool and reports -83 on success or -84 otherwise through the static
        // change-password listener.
        ZentaVoThreadManager.THREAD_POOL_EXECUTOR
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        int status = -99;
                        int callBackStatus;

                        try {
                            init(context);
                            // The account sent is the stored zentavo_account preference, not the
                            // username argument; the session id requires an earlier login.
                            CommenHttpResult changeResult = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "zentavo_account"), password, newPassword, SGBaseInfo.gAppId, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);

                            // On failure the server error replaces the status, so for example
                            // error -1 maps to -84, and an exception leaves -99, which also maps
                            // to -84.
                            if (changeResult.getRet() == 1) {
                                status = changeResult.getRet();
                            } else {
                                status = changeResult.getError();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (status == -1) {
                            callBackStatus = -84;
                        } else if (status == -99) {
                            callBackStatus = -84;
                        } else if (status == 1) {
                            callBackStatus = -83;
                        } else {
                            callBackStatus = -84;
                        }
                        if (ZentaVoCallBackListener.mChangePasswordListener != null) {
                            ZentaVoCallBackListener.mChangePasswordListener.callback(callBackStatus);
                        }

                    }
                });

    }

    /**
     * This version blocks the caller and passes the raw CommenHttpResult to the callback instead
     * of a status code; it does not call init.
     */
    public void startChangePassword(final Context context, String username, final String password, final String newPassword, final String mTag, final SGRequestCallback mCallback) {
        CommenHttpResult commenHttpResult = null;

        try {
            commenHttpResult = mLoginService.changePassword(ImageUtils.getStringKeyForValue(context, "zentavo_account"), password, newPassword, SGBaseInfo.gAppId, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, commenHttpResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * 注册
     *
     * @param context
     * @param account
     * @param password
     */
    public void startRegister(final Context context, String account, String password, final String mTag, final SGRequestCallback mCallback) {
        RegisterModel registerModel = null;
        try {
            init(context);
            HashMap<String, String> data = new HashMap<String, String>();
            // The extra registration fields use a fixed server id of "1" plus agent, site and
            // corps ids read from the app configuration.
            data.put("server_id", "1");
            data.put("appid", SGBaseInfo.gAppId);
            data.put("agent_id", CommonFunctionUtils.getAgentId(context));
            data.put("placeid", CommonFunctionUtils.getSiteId(context));
            data.put("corps_id", CommonFunctionUtils.getCorpsId(context));

            registerModel = mLoginService.register(account, password, data, CommonFunctionUtils.getVersion(context), CommonFunctionUtils.getAgentId(context), CommonFunctionUtils.getSiteId(context), SGBaseInfo.gChannelId);

            if (registerModel.getRet() != 1) {
                registerModel.getError();
            }
        } catch (Exception e) {
            // Any exception leaves registerModel null, and that null is what the callback
            // receives.
            Log.i(TAG, "注册 exception:" + e.toString());
        }
        SGRequestSend.doSGRequestFinished(mTag, registerModel, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Blocks and returns the model directly, or null on failure; the phone number is saved as the
     * account only when ret is 1.
     */
    public RegisterModel startphoneregister(Context context, String phonenumber, String password, String vericationcode, String phpsessionid, String gChannelId) {
        int status = -99;
        RegisterModel registerModel = null;
        try {
            registerModel = mLoginService.registerByPhone(SGBaseInfo.gAppId, phpsessionid, password, vericationcode, gChannelId);
            if (registerModel.getRet() == 1) {
                status = 1;
            } else {
                status = registerModel.getError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status == 1) {
            ImageUtils.setSharePreferences(context, "zentavo_account", phonenumber);
        }
        return registerModel;
    }

    /**
     * Returns the raw result of the code request, or null when the request throws.
     */
    public CommenHttpResult getregistervericationcode(Context context, String phonenumber) {
        CommenHttpResult httpresult = null;
        try {
            httpresult = mLoginService.getRegisterVerificationCode(SGBaseInfo.gAppId, phonenumber, SGBaseInfo.gChannelId);
        } catch (Exception e) {
            Log.d(TAG, "getregistervericationcode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("shiguangregister", "getregistervericationcode:" + httpresult);
        return httpresult;
    }

    /**
     * 获取快速注册随机帐号
     *
     * @param context
     */
    public void getRandomAccount(Context context, String mTag, final SGRequestCallback mCallback) {
        // The payload matches the one in startRegister minus corps_id; the server returns a random
        // account and a failure gives the callback null.
        FastRegResult fastRegResult = null;
        try {
            init(context);
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("server_id", "1");
            data.put("appid", SGBaseInfo.gAppId);
            data.put("agent_id", CommonFunctionUtils.getAgentId(context));
            data.put("placeid", CommonFunctionUtils.getSiteId(context));
            fastRegResult = mSystemService.getRandomAccount(data, SGBaseInfo.gChannelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SGRequestSend.doSGRequestFinished(mTag, fastRegResult, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * 上传用户硬件信息
     *
     * @param context
     */
    public void uploadInfo(final Context context) {
        // Device details are gathered on the pool thread, then uploaded with the current session
        // id.
        ZentaVoThreadManager.THREAD_POOL_EXECUTOR
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        String imei = PhoneBaseInfoHelper.getIMEI(context);
                        String netWorkType = PhoneBaseInfoHelper.getNetWorkType(context);
                        String cpuHz = PhoneBaseInfoHelper.getMaxCpuFreq();
                        String numCores = String.valueOf(PhoneBaseInfoHelper.getNumCores());
                        String totalMemory = PhoneBaseInfoHelper.getTotalMemory(context);
                        // The IP string is turned into a number by ip2int and sent as its decimal
                        // text.
                        String ipAdress = String.valueOf(CommonFunctionUtils.ip2int(CommonFunctionUtils.getStringIPAdress(context)));
                        // Only element 1 of the system version array is sent.
                        String androidVersion = PhoneBaseInfoHelper.getSysVersion(context)[1];
                        String agent_id = CommonFunctionUtils.getAgentId(context);

                        HashMap<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("imei", imei);
                        dataMap.put("networkType", netWorkType);
                        dataMap.put("cpuHz", cpuHz);
                        dataMap.put("cpuCores", numCores);
                        dataMap.put("totalMemory", totalMemory);
                        dataMap.put("ipAdress", ipAdress);
                        dataMap.put("androidVersion", androidVersion);
                        dataMap.put("agent_id", agent_id);

                        int sta = 0;
                        try {
                            init(context);
                            sta = mSystemService.uploadBaseInfo(dataMap, SGBaseInfo.gSessionObj.getSessionid(), SGBaseInfo.gChannelId);
                        } catch (Exception e) {
                            LogUtils.d("异常：：：：" + e.getMessage());
                            Log.d(TAG, "uploadInfo exception:" + e.toString());
                        }
                        // The flag is false only when the upload returns 1; an error, exception or
                        // missing session leaves sta at 0 and stores true.
                        if (sta == 1) {
                            ImageUtils.setSharePreferences(context, "zentavo_is_upload", false);
                        } else {
                            ImageUtils.setSharePreferences(context, "zentavo_is_upload", true);
                        }
                    }
                });
    }

    /**
     * 获取加密hash值和privateKey
     *
     * @throws Exception
     */
    private void init(Context context) throws Exception {
        // The key and UDID are fetched only when either is missing; once both are set, later calls
        // skip the network. If getPrivateKey throws, the exception reaches the caller and the next
        // call retries.
        if (ApplicationContext.shareContext().UDID == null || ApplicationContext.shareContext().privateKey == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String privateKey = mSystemService.getPrivateKey(SGBaseInfo.gAppId, SGBaseInfo.gChannelId);
            ApplicationContext.shareContext().constructPrivateKey(privateKey);
            ApplicationContext.shareContext().UDID = PhoneBaseInfoHelper.getUDID(context);
        }
    }

    /**
     * Only the normal login dialog is dismissed and cleared; the cached fast-login dialog is left
     * untouched.
     */
    public static void clearAllDialog() {
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    /**
     * Blocks the caller; the BBSUrl, or null on failure, goes to the callback on the main looper.
     */
    public void getBBSAdress(String appid, String mTag, final SGRequestCallback mCallback) {
        BBSUrl burl = null;
        try {
            burl = mSystemService.getBBSUrl(appid, SGBaseInfo.gChannelId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getBBSAdress exception:" + e.toString());
        }
        SGRequestSend.doSGRequestFinished(mTag, burl, mCallback, SGLoginControl.getMainLoopHandler());
    }

    /**
     * Blocks and returns the pay-sign result directly, or null when the request throws; it does
     * not call init.
     */
    public GetPaySignResult getPaySign(String paymethod, String amount, String notify, String orderid, String uid) {
        GetPaySignResult paySignResult = null;
        try {
            paySignResult = mLoginService.getPaySign(paymethod, amount, notify, orderid, uid);
        } catch (Exception e) {
            Log.d(TAG, "getPaySign exception:" + e.toString());
            e.printStackTrace();
        }
        return paySignResult;
    }

}
