/*
 * Acts as the app-facing singleton of the platform SDK. On init it stores the app id, key, context
 * and channel in SGBaseInfo static fields, and it records the game's listeners in static fields of
 * ZentaVoCallBackListener. Logout, password change and automatic login are passed on to
 * SGLoginControl. login works on a pool thread: it installs a private key, then asks LoginService
 * for the account history with this object as the callback. onSGRequestFinished then chooses a
 * stored-credential login, a fast-login overlay that logs in after two seconds, or the login
 * dialog. mContext and mDialog are shared by all these calls, so login or registerSuccess must set
 * mContext before a result arrives.
 */
package com.zentavo.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.base.SGAppInfo;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.utils.StringHelper;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.Utils;
import com.zentavo.sdk.net.context.ApplicationContext;
import com.zentavo.sdk.net.model.CoinInfo;
import com.zentavo.sdk.net.model.LoginInfo;
import com.zentavo.sdk.net.service.LoginService;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.sdk.net.utils.SGRequestSend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SG SDK 控制中心，提供相关接口给应用调用
 *
 */
public class SGControlCenter implements SGRequestCallback {
    private static final String TAG = "SGControlCenter";

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static SGControlCenter instance;

    /**
     * The single dialog this center tracks. setmDialog, login and both branches of
     * onSGRequestFinished cancel it before going on.
     */
    private Dialog mDialog;
    /**
     * Set by login and registerSuccess. onSGRequestFinished and mTipHandler cast it to Activity,
     * so it must be an Activity when a result comes back.
     */
    private Context mContext;

    private TextView changeFastLoginText;
    private LoginInfo loginInfo;
    /**
     * The fast-login panel and the full-screen mask beneath it. Both are added to the activity's
     * content and later only hidden, never removed.
     */
    private View layoutView;
    private View maskView;
    /**
     * Holds the two-second auto-login of the fast-login panel. It is cancelled when the user
     * switches account or when the task fires.
     */
    private Timer loginTimer;

    private TelephonyManager mTeleManager;

    /**
     * Starts true and is cleared by cancelDialog; it is read only through isContinue().
     */
    private boolean isContinue = true;
    private SystemService mSystemService;
    private LoginService mLoginService;

    private SGControlCenter() {
        mTeleManager = null;
        mSystemService = new SystemService();
        mLoginService = new LoginService();
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    /**
     * The dialog stored before is cancelled, then the one passed in is stored in its place.
     */
    public void setmDialog(Dialog mDialog) {
        // Cancelling the old dialog first means a replaced dialog does not stay on screen
        // untracked.
        CommonFunctionUtils.cancelDialog(this.mDialog);
        this.mDialog = mDialog;
    }

    public void cancelDialog() {
        CommonFunctionUtils.cancelDialog(mDialog);
        // Besides closing the dialog, this marks the flow as not continuing, for callers that
        // check isContinue().
        isContinue = false;
    }

    public static SGControlCenter getInstance() {
        if (instance == null) {
            instance = new SGControlCenter();
        }
        return instance;
    }

    public boolean isRestartSwitchAccount() {
        return SGBaseInfo.gIsRestartWhenSwitchAccount;
    }

    public void setRestartSwitchAccount(boolean isRestart) {
        SGBaseInfo.gIsRestartWhenSwitchAccount = isRestart;
    }

    /**
     * 判断是否处于登录状态
     */
    public boolean isLogin(Context ctx) {
        // Logged in means a token exists and its user id is non-zero; a token whose id is 0 counts
        // as logged out.
        return SGSDK.getInstance().getUToken() != null && SGSDK.getInstance().getUToken().getUserID() != 0;
    }

    public String getAccount(Context ctx) {
        return ImageUtils.getStringKeyForValue(ctx, "zentavo_account");
    }

    public String getGameRoleName(Context ctx) {
        return ImageUtils.getStringKeyForValue(ctx, "game_role");
    }

    /**
     * 监听退出平台事件
     *
     * @param exitPlatformListener
     */
    public void setOnExitPlatform(ZentaVoCallBackListener.OnExitPlatformListener exitPlatformListener) {
        // A null listener leaves the one registered before in place.
        if (exitPlatformListener != null) {
            ZentaVoCallBackListener.mExitPlatformListener = exitPlatformListener;
        }
    }

    /**
     * 初始化SG运营平台
     *
     * @param appInfo
     * @return 0：成功 -5：参数无效
     */
    public int inital(SGAppInfo appInfo) {
        int result;
        // Any of the four required values being null returns -5 with no state changed. The channel
        // id is not checked and may be null.
        if (appInfo == null || appInfo.getCtx() == null || appInfo.getAppId() == null || appInfo.getAppKey() == null) {
            result = -5;
        } else { // 更新SG运营平台相关信息
            SGBaseInfo.gAppId = appInfo.getAppId();
            SGBaseInfo.gAppKey = appInfo.getAppKey();
            SGBaseInfo.gContext = appInfo.getCtx();
            SGBaseInfo.gChannelId = appInfo.getChannelId();
            // Clears the old session, so getSessionId and getUserID return null until a new login
            // stores one.
            SGBaseInfo.gSessionObj = null;
            // SGPlatformApplication.getApp() runs on the shared pool, not on the caller's thread.
            ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SGPlatformApplication.getApp();
                }
            });

            // Info is uploaded only when the stored boolean "zentavo_is_upload" is true.
            if (ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(), "zentavo_is_upload")) {
                SGLoginControl.getInstance().uploadInfo(appInfo.getCtx());
            }
            result = 0;
        }
        return result;
    }

    /**
     * 设置屏幕显示方向
     *
     * @param type 0：竖屏 1:横屏 2:可变
     */

    public void setScreenOrientation(int type) {
        int orientation;

        // Maps the public code to an ActivityInfo constant. For example, 1 gives landscape; 2 and
        // any other value, such as 7 or -1, give sensor-driven rotation.
        switch (type) {
            case 0:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;

            case 1:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;

            case 2:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;

            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }
        // Only recorded here; code that reads SGBaseInfo.screenOrientation must apply it.
        SGBaseInfo.screenOrientation = orientation;
    }

    /**
     * 登录SG运营平台
     *
     */
    public void login(final Context context, boolean isControlCenter, String account) {
        // The float view is torn down before a new login begins.
        SGFloatView.getInstance().onDestroyFloatView();
        mTeleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.mContext = context;
        // Any dialog left from an earlier step is closed before the history request starts.
        CommonFunctionUtils.cancelDialog(this.mDialog);

        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Re-creates the service if the field is null, so the request can still be
                    // sent.
                    if (mSystemService == null) {
                        mSystemService = new SystemService();
                    }
                    // The private key is fetched for this app and channel and installed in the
                    // shared ApplicationContext before the history request, which runs after it.
                    String privateKey = mSystemService.getPrivateKey(SGBaseInfo.gAppId, SGBaseInfo.gChannelId);
                    ApplicationContext.shareContext().constructPrivateKey(privateKey);
                    ApplicationContext.shareContext().UDID = PhoneBaseInfoHelper.getUDID(context);

                    HashMap<String, String> parameterMap = new HashMap<String, String>();
                    // The server id is always sent as "1"; agent and site ids come from mContext,
                    // so login must set mContext before this task runs.
                    parameterMap.put("server_id", "1");
                    parameterMap.put("appid", SGBaseInfo.gAppId);
                    parameterMap.put("agent_id", CommonFunctionUtils.getAgentId(mContext));
                    parameterMap.put("placeid", CommonFunctionUtils.getSiteId(mContext));

                    // 传入登录平台类型
                    int type = ImageUtils.getIntKeyForValue(context, "zentavo_login_platformType");
                    // The stored platform type is sent as a decimal string. The reply comes back
                    // to onSGRequestFinished under the action "login".
                    mLoginService.getHistoryAccount(SGBaseInfo.gAppId, parameterMap, type + "", "login", SGControlCenter.this, SGBaseInfo.gChannelId);
                } catch (Exception e) {
                    // Any exception, including a failed key fetch, lands here, and "login" is
                    // finished with a null result.
                    e.printStackTrace();
                    // 与没有历史账号时一样，打开登录界面
                    SGRequestSend.doSGRequestFinished("login", null, SGControlCenter.this, SGLoginControl.getMainLoopHandler());
                }
            }
        });
    }

    /**
     * 获取金币信息
     *
     * @param context
     */
    public void getCoinRate(Context context) {
        // Copied into a final local, which shadows the field, so the thread uses the context
        // passed to this call.
        final Context mContext = context;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Here "this" is the anonymous Runnable, which is new on each call, so the lock is
                // held on that object only.
                synchronized (this) {
                    boolean isResponsed = false;
                    // Tries up to three times and stops early once ret is 1. An exception counts
                    // as an attempt: a throw, then ret 0, then ret 1 saves on the third try.
                    for (int i = 0; i < 3 && !isResponsed; i++) {
                        try {
                            CoinInfo coinInfo = SystemService.getInstance().getGameCoinInfo(SGBaseInfo.gAppId);
                            if (coinInfo == null) {
                                // A null reply ends all retries at once and saves nothing.
                                return;
                            }
                            if (coinInfo.getRet() == 1) {
                                Log.d(TAG, "CoinInfo:" + coinInfo);
                                ImageUtils.setCoinInfoToSharePreferences(mContext, coinInfo);
                                isResponsed = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 登出SG运营平台
     *
     * @param context
     * @param listener
     */
    public void logout(Context context, ZentaVoCallBackListener.OnCallbackListener listener) {
        if (listener != null) {
            // The listener is kept in a static field, so it stays set for later logouts until
            // replaced.
            ZentaVoCallBackListener.mLogoutListener = listener;
        }
        SGLoginControl.getInstance().startLogoutThread(context);
    }

    /**
     * 更新密码
     *
     * @param context
     * @param username    用户名
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param listener
     */
    public void changePassword(Context context, final String username, final String oldPassword,
                               final String newPassword, ZentaVoCallBackListener.OnCallbackListener listener) {
        if (listener != null) {
            ZentaVoCallBackListener.mChangePasswordListener = listener;
        }
        // Username and passwords are passed through unchecked; a null listener keeps the earlier
        // one.
        SGLoginControl.getInstance().startChangePasswordThread(context, username, oldPassword, newPassword);
    }

    /**
     * 账号密码都不为空的情况下 自动登录
     *
     * @param context
     * @param account
     * @param password
     * @param dialog
     */
    public void autoLogin(final Context context, final String account, final String password, final boolean dialog) {
        // Shows the dialog set through setmDialog, if any. Its dismiss listener only writes a log
        // line.
        if (mDialog != null) {
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.i(TAG, "autoLogin: autoLogin dialog onDismiss listener");
                }
            });

            mDialog.show();
        }

        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The action name "int" sends this login's result to the "int" branch of
                // onSGRequestFinished.
                SGLoginControl.getInstance().startAutoLogin(context, account, password, dialog, "int", SGControlCenter.this);
            }
        });
    }

    /**
     * 获取SG运营平台登录回来的session id，供游戏提交给服务器使用
     */
    public String getSessionId(Context context) {
        String sessionID = null;
        // A session id is returned only while isLogin holds and a session object exists; otherwise
        // null.
        if (isLogin(context) && SGBaseInfo.gSessionObj != null) {
            sessionID = SGBaseInfo.gSessionObj.getSessionid();
        }
        return sessionID;
    }

    /**
     * 获取SG运营平台登录回来的userID，供游戏提交给服务器使用
     */
    public String getUserID() {
        String uID = null;
        // Unlike getSessionId, this does not check isLogin and returns the uid whenever a session
        // object exists.
        if (SGBaseInfo.gSessionObj != null) {
            uID = SGBaseInfo.gSessionObj.getUid();
        }
        return uID;
    }

    /**
     * 获取当前版本号
     *
     * @return 版本号
     */
    public String getVersion() {
        // A fixed string; nothing else is read.
        return "1.0";
    }

    /**
     * 设置注册回调监听
     *
     * @param onRegisterListener
     */
    public void setRegisterListener(ZentaVoCallBackListener.OnCallbackListener onRegisterListener) {
        if (onRegisterListener != null) {
            ZentaVoCallBackListener.mRegisterListener = onRegisterListener;
        }
    }

    /**
     * 从注册页跳转进来
     *
     * @param context    上下文
     * @param account    用户名
     * @param pwd        密码
     * @param ifRemember 是否记住密码
     */
    public void registerSuccess(Context context, String account, String pwd, boolean ifRemember) {
        // mContext is stored first because the "int" callback casts it to Activity.
        this.mContext = context;
        // ifRemember is passed as autoLogin's dialog argument.
        autoLogin(mContext, account, pwd, ifRemember);
    }

    @Override
    public void onSGRequestFinished(String actionNmae, Object result) {

        // actionNmae is compared with equals, so it must not be null; actions other than "login"
        // and "int" are ignored.
        if (actionNmae.equals("login")) {
            CommonFunctionUtils.cancelDialog(mDialog);

            // UI work below is posted to the main looper, so views are built on the UI thread
            // whichever thread delivered the result.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Unchecked cast; result is null when login() failed and finished the action with
            // null.
            final List<LoginInfo> list = (List<LoginInfo>) result;
            final LoginInfo ret = SGLoginControl.getLastLoginInfo(mContext, list);

            // A saved "zentavo_login" flag takes priority: it logs in with the stored account and
            // password, and the reply goes to mHandler.
            if (ImageUtils.getStringKeyForBoolValue(mContext, "zentavo_login")) {
                SGLoginControl.setmHandler(mHandler);
                // The stored-credential path passes true as the last argument, while the timed
                // fast login passes false.
                SGLoginControl.getInstance().startLoginThread(mContext,
                        ImageUtils.getStringKeyForValue(mContext, "zentavo_account"),
                        ImageUtils.getStringKeyForValue(mContext, "zentavo_password"), true);
            } else if (ret != null && !StringHelper.isBlank(ret.getU())
                    && ImageUtils.getStringKeyForBoolValue(mContext, "isFastReg")) {
                // 显示上次账号的快速登录界面，2秒后自动登录
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mContext must be an Activity here, because content views are added to it
                        // directly.
                        final Activity activity = (Activity) mContext;
                        layoutView = LayoutInflater.from(activity)
                                .inflate(SGR.layout.sg_fast_login, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.TOP;
                        maskView = new View(activity);
                        LinearLayout.LayoutParams maskParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // The mask fills the screen and is clickable and focusable, so taps do not
                        // reach the game views below while the panel shows.
                        maskView.setBackgroundColor(activity.getResources().getColor(SGR.color.sg_black));
                        maskView.setClickable(true);
                        maskView.setFocusable(true);
                        // The mask is added before the panel so the panel is drawn above it.
                        activity.addContentView(maskView, maskParams);
                        activity.addContentView(layoutView, params);

                        changeFastLoginText = (TextView) layoutView.findViewById(SGR.id.text_change_fast_login);
                        TextView accountFastLoginText = (TextView) layoutView.findViewById(SGR.id.text_fast_login_account);
                        // Stored in a field so the timer task can read the username and password
                        // after this Runnable has returned.
                        loginInfo = SGLoginControl.getLastLoginInfo(activity, list);
                        accountFastLoginText.setText(loginInfo.getU());

                        changeFastLoginText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Stops the pending auto-login so it cannot fire after the user
                                // has chosen another account.
                                if (loginTimer != null) {
                                    loginTimer.cancel();
                                }
                                layoutView.setVisibility(View.GONE);
                                maskView.setVisibility(View.GONE);
                                // The switch dialog gets the full history list, the same one the
                                // panel came from.
                                SGLoginControl.createLoginDialog((Activity) mContext, list, true).show();
                            }
                        });

                        loginTimer = new Timer();
                        TimerTask loginTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Each time the timer fires, its work runs on one more thread.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (loginTimer != null) {
                                            loginTimer.cancel();
                                        }
                                        // The timer thread may not touch views, so hiding them is
                                        // posted to the UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                layoutView.setVisibility(View.GONE);
                                                maskView.setVisibility(View.GONE);
                                            }
                                        });
                                        // Logs in with the last account's stored username and
                                        // password.
                                        SGLoginControl.getInstance().startLoginThread(mContext, loginInfo.getU(),
                                                loginInfo.getP(), false);
                                    }
                                }).start();
                            }
                        };
                        // The task fires once, 2000 ms after the panel appears.
                        loginTimer.schedule(loginTimerTask, 2000);
                    }
                });
            } else {
                Log.i("list is 0");
                // Setting "isFastReg" lets the next login with a saved last account take the
                // fast-login path.
                ImageUtils.setSharePreferences(mContext, "isFastReg", true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<LoginInfo> newList = new ArrayList<LoginInfo>();
                        // If ret is null or its username is blank, a null list goes to the dialog;
                        // otherwise the full history list is passed.
                        if (ret == null || StringHelper.isBlank(ret.getU())) {
                            newList = null;
                        } else {
                            newList = list;
                        }
                        SGLoginControl.createLoginDialog((Activity) mContext, newList, true).show();
                    }
                });
            }
        } else if (actionNmae.equals("int")) {
            CommonFunctionUtils.cancelDialog(mDialog);
            // The result must be an Integer; a null value would throw when unboxed.
            final int loginResult = (Integer) result;

            Utils.isOnlineTimeCheck((Activity) mContext);

            if (ZentaVoCallBackListener.mOnLoginProcessListener != null) {
                // The login result is handed on to the game unchanged as the message's what code.
                ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(loginResult);
            } else {
                Log.d(TAG, "ZentaVoCallBackListener.mOnLoginProcessListener = null");
            }
        }
    }

    private void dialog(Activity ctx, String msg, int count) {// 对话框
        // The dialog reports through mTipHandler; count is passed through unchanged.
        final SGTipDialog tipDialog = new SGTipDialog(ctx, msg, mTipHandler, count, null);
        tipDialog.show();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so the
     * first getInstance call needs a thread with a Looper.
     */
    private Handler mTipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only code 10020 opens the SGFcmDialog for mContext; other codes do nothing.
                case 10020:
                    SGFcmDialog fcmDialog = SGFcmDialog.getInstance((Activity) mContext, null);
                    fcmDialog.show();
                    break;
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starts as failure; only code -95 changes it to 0.
            int loginResult = 1;// 0:成功 1:失败
            switch (msg.what) {
                case -95:
                    // A null session object throws here and is caught, so -95 still reports
                    // success.
                    try {
                        if (SGBaseInfo.gSessionObj.getCheck_verified() == 1) {
                            SGBaseInfo.gSessionObj.getAge();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loginResult = 0;
                    break;

                default:
                    break;
            }
            // The handler is cleared after one reply, so later replies from SGLoginControl do not
            // reach this one.
            SGLoginControl.setmHandler(null);
            if (ZentaVoCallBackListener.mOnLoginProcessListener != null) {
                ZentaVoCallBackListener.mOnLoginProcessListener.sendEmptyMessage(loginResult);
            }
        }
    };

    /**
     * 隐藏快速登录界面
     */
    public void dismissFastLogin() {
        // Only the panel is hidden; the mask view keeps its visibility.
        if (layoutView != null) {
            layoutView.setVisibility(View.GONE);
        }
    }
}
