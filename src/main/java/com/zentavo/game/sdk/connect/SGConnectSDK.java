/*
 * Connects a game Activity to the SDK. It starts up the SDK, asks a server which login platform to
 * use, and runs login, logout, exit, role-data upload and a two-step payment. Calls to the
 * services and plugins go out, and the server replies come back through onSGRequestFinished, keyed
 * by a flag string: "login", "order", "pay", "submitData" or "hongbaoSetting". The methods share
 * several fields: the game callback, the latest Activity, the platform flag and the current
 * SGPayParams. initSDK has to run first, because it sets the callback and the ids that the later
 * requests read. A payment runs as sdkPay, then the "order" reply, then doPay, then the "pay"
 * reply, then a channel-specific pay dialog.
 */
package com.zentavo.game.sdk.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavo.game.sdk.SGInitResult;
import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGPayResult;
import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.SGSDKCallBack;
import com.zentavo.game.sdk.SGSDKListener;
import com.zentavo.game.sdk.SGUserExtraData;
import com.zentavo.game.sdk.plugin.ZentaVoPay;
import com.zentavo.game.sdk.plugin.ZentaVoUser;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.SGControlCenter;
import com.zentavo.mobile.SGHongbaoControl;
import com.zentavo.mobile.SGPayVivoControl;
import com.zentavo.mobile.SGPayXiaomiControl;
import com.zentavo.mobile.SGPayYsdkControl;
import com.zentavo.mobile.ZentaVoCallBackListener;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGAppInfo;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.custom.SGProgressDialog;
import com.zentavo.mobile.dialog.SGPayDialog;
import com.zentavo.mobile.dialog.common.SGExitDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.gamenotice.SGShowGameNotice;
import com.zentavo.mobile.service.SGAppInfoService;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.SGChannels;
import com.zentavo.mobile.utils.SdkUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.mobile.widget.view.SGPayHuaweiDialog;
import com.zentavo.mobile.widget.view.SGPayOppoDialog;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.Utils;
import com.zentavo.sdk.net.model.HongbaoSettingBean;
import com.zentavo.sdk.net.model.KfAddress;
import com.zentavo.sdk.net.model.OrderMes;
import com.zentavo.sdk.net.model.OrderMesDetail;
import com.zentavo.sdk.net.service.AnalysisService;
import com.zentavo.sdk.net.service.PayService;
import com.zentavo.sdk.net.service.SGBatteryReceiver;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.ZentaVoManage;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared object that also acts as the request callback. Every service call started here
 * passes this object, so every reply, whatever its kind, arrives in onSGRequestFinished and is
 * told apart only by its flag string.
 */
public class SGConnectSDK implements SGRequestCallback {

    /**
     * Created lazily by getInstance. Because it is static, the same object and its payment state
     * last for the whole process.
     */
    private static SGConnectSDK mInstance;
    /**
     * The game's callback. It is static and is assigned only in initSDK. The listener branches,
     * the login and exit handlers and the pay listener all call it without a null check, so
     * initSDK has to run before any of them can fire.
     */
    private static SGSDKCallBack mSDKCallBack;
    /**
     * The most recent Activity handed to initSDK, getLoginType or getOrderId. Server replies,
     * dialogs and shared-preference writes in onSGRequestFinished all use whichever Activity was
     * stored last.
     */
    private Activity mActivity;
    private String mAgentId;
    private String mSiteId;
    private String mDeviceId;
    private int dataType;
    /**
     * The "welcome back" banner added after a successful login. The three-second timer hides it,
     * and so does submitExtendData if it runs first.
     */
    private View layoutView;
    //支付金额最大为2w
    private final int mMaxPrice = 2 * 10000;
    /**
     * Compared with the raw string in the "login" and "pay" replies. "-1" means the request
     * failed, "0" selects the third-party plugin path and "1" selects the SDK's own path.
     */
    private final String FAILPLATFORM = "-1";
    private final String THIRDPLATFORM = "0";
    private final String SGPLATFORM = "1";
    //第三方的登录标识，默认是事光平台
    private String mLoginPlatformFlag = SGPLATFORM;
    //是否已获取登录方式，默认未获取
    private boolean isGetLoginType=false;
    private boolean isLoginAfter=false;
    int listenerInstallCount=0;
    private static IWXAPI api;

    /**
     * Creates the instance on the first call, without any locking. Every later call returns that
     * same object.
     */
    public static SGConnectSDK getInstance() {
        if (mInstance == null) {
            mInstance = new SGConnectSDK();
        }
        return mInstance;
    }

    /**
     * Steps run in order. The method clears the platform-success flag, registers for battery
     * updates and checks that the Application hooks were installed. It then records the width of
     * the main view and installs the SGSDK listener. Next it reads the game ids and starts the
     * login-type request. Finally it reports init success through onResult(1), which the listener
     * turns into onInitResult(0) for the game.
     */
    public void initSDK(Activity activity, SGSDKCallBack listener) {
        LogUtils.d("初始化SDK============================");

        SGChannels.getInstance(activity).init(activity);

        mActivity = activity;

        // "SG_COM_PLATFORM_SUCCESS" is reset to false on each init. A successful auth sets it to
        // true, and onLogout sets it back to false.
        ImageUtils.setSharePreferences(activity, "SG_COM_PLATFORM_SUCCESS", false);

        BroadcastReceiver batteryReceiver = new SGBatteryReceiver();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered, and then each later change.
        activity.registerReceiver(batteryReceiver, batteryFilter);

        // The two hook checks only log and toast. Init carries on even when the Application hooks
        // are missing.
        if (SGSDK.getInstance().application == null) {
            Log.e("zentavo", "don't have onAppCreate");
            ToastUtils.toastShow(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application");
        }

        if (SGSDK.getInstance().developInfo == null || SGSDK.getInstance().domainInfo == null) {
            Log.e("zentavo", "don't have onAppAttachBaseContext");
            ToastUtils.toastShow(activity, "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application");
        }
        Log.e("zentavo", "application is already");

        setChildAt0Width(activity);
        SGAPI.getInstance().savePlatformType(activity);
        SGAPI.getInstance().printVersion();

        // The callback is stored before the listener is installed. The onResult(1) at the end of
        // this method goes through that listener straight to mSDKCallBack.
        mSDKCallBack = listener;
        setCallBackListener(activity);
        // setGameInfo fills mAgentId, mSiteId and mDeviceId synchronously. It has to come before
        // getLoginType, whose background task reads mAgentId and mSiteId.
        setGameInfo(activity);
        getLoginType(activity);
        SGAppInfoService appinfo = new SGAppInfoService(activity);
        appinfo.getAppInfoThread();

        ZentaVoManage.getInstance().activateGame(activity);
        // The listener maps code 1 to mSDKCallBack.onInitResult(0). A "1" reply to the login-type
        // request sends the same code again later.
        SGSDK.getInstance().onResult(1, "init success");
    }

    /**
     * 记录游戏主视图测量后的宽度
     *
     * @param activity
     */
    private void setChildAt0Width(Activity activity) {
        Log.e("zentavo", "setChildAt0Width");
        // The first child of the decor view is the root of the game's window content.
        final View view = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        // Posting the read moves it to a later turn of the main message loop, after the view has
        // normally been measured. Read at once during Activity creation, getMeasuredWidth would
        // usually still be 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = view.getMeasuredWidth();
                ImageUtils.setSharePreferences(activity, "zentavo_main_width", viewWidth);
            }
        });
    }


    /**
     * Builds an SGAppInfo from manifest meta-data, sets up SGControlCenter with it, and starts a
     * background fetch of customer-service contact data. It also caches the agent, site and device
     * ids.
     */
    private void setGameInfo(final Activity activity) {
        SGAppInfo appinfo = new SGAppInfo();
        appinfo.setCtx(activity);
        appinfo.setAppId("" + SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_GAME_ID"));
        appinfo.setAppKey(SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_APP_KEY"));
        // A ZENTAVO_CHANNELID value of 0 is sent as "1". Any other value is kept, so 7 becomes
        // "7".
        appinfo.setChannelId((SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_CHANNELID") == 0 ? 1 : SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_CHANNELID")) + "");
        SGControlCenter.getInstance().inital(appinfo);
        if (appinfo.getChannelId() != null) {
            ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                public void run() {

                    try {
                        // This network call runs on the thread pool. When ret is 1, the four
                        // contact values are written to shared preferences. Any other ret leaves
                        // the previously stored values untouched.
                        KfAddress kfaddress = SystemService.getInstance().getKfAddress("" + SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_GAME_ID"),
                                ImageUtils.getApplicationName(activity), "123456789", "", "", "");
                        if (kfaddress.getRet() == 1) {
                            ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_phonenum", kfaddress.getPhonenum());
                            ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_url", kfaddress.getContact_url());
                            ImageUtils.setSharePreferences(activity, "zentavo_kfqqaddress_url", kfaddress.getQq_url());
                            ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_state", kfaddress.getState());
                        }
                    } catch (Exception e) {
                        // On any exception the contact entries are cleared to empty strings, and
                        // the state is set to 1.
                        ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_phonenum", "");
                        ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "zentavo_kfqqaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "zentavo_kfaddress_state", 1);
                    }
                }
            });
        }


        // These ids are captured once at init; getZentaVoLoginParam uses them, while doPay and
        // submitExtendData read fresh values instead.
        mAgentId = CommonFunctionUtils.getAgentId(activity);
        mSiteId = CommonFunctionUtils.getSiteId(activity);
        mDeviceId = Util.getDeviceParams(activity);
    }


    /**
     * Asks the server, in the background, which login platform this game and channel use. The
     * answer comes back as a "login" reply to onSGRequestFinished, which sets mLoginPlatformFlag.
     */
    private void getLoginType(final Activity activity) {
        Log.e("zentavo", "getLoginType");
        mActivity = activity;

        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String sysVersion = CommonFunctionUtils.getVersion(activity);
                // An empty version string is sent as "1.0.0".
                if (sysVersion.equals("")) {
                    sysVersion = "1.0.0";
                }
                PayService.getInstance().getLoginPlatformFlag("" + SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_GAME_ID"),
                        "" + ImageUtils.getIntKeyForValue(activity, "zentavo_login_platformType"), mAgentId, mSiteId,
                        "" + SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_CHANNEL_KEY"), sysVersion, "login", SGConnectSDK.this);
            }
        });

    }


    /**
     * Installs the SGSDK listener that turns SGSDK's internal result codes and auth results into
     * calls on the game's SGSDKCallBack.
     */
    private void setCallBackListener(final Activity activity) {
        listenerInstallCount++;
        SGSDK.getInstance().setSDKListener(new SGSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.e("zentavo", "code" + code);
                // Code translation: -81 becomes onLogoutResult(-81), 1 becomes onInitResult(0), 7
                // becomes onLoginCancel, 10 becomes onPayResult(-62), and 11 becomes
                // onPayResult(-61). Codes 33 and 34 are passed through to onInitUserPluginResult.
                // Codes 2 and 5, and any unknown code, produce no game callback.
                switch (code) {
                    case -81://登出成功
                        mSDKCallBack.onLogoutResult(code);
                        break;
                    case 1://初始化成功
                        mSDKCallBack.onInitResult(0);
                        break;
                    case 2:
                    case 5:
                        break;
                    case 7://登录取消
                        mSDKCallBack.onLoginCancel();
                        break;
                    case 10://支付成功
                        mSDKCallBack.onPayResult(-62);
                        break;
                    case 11://支付失败
                        mSDKCallBack.onPayResult(-61);
                        break;
                    case 33://初始化userPlugin
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    case 34://没有初始化userPlugin
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    default:
                        Log.i("zentavo", "code :" + code);
                        break;
                }

            }

            @Override
            public void onLoginResult(String authResult) {

            }

            @Override
            public void onPayResult(SGPayResult payResult) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onInitResult(SGInitResult result) {

            }

            @Override
            public void onAuthResult(final SGToken authResult) {
                Log.i("zentavo", "authResult" + authResult.toString());
                if (authResult.isSuc()) {
                    LogUtils.d("登陆成功");

                    SGChannels.getInstance(activity).isUploadLogin(activity);

                    hideProgressDialog(activity);
                    mSDKCallBack.onLoginResult(authResult);
                    ImageUtils.setSharePreferences(activity, "SG_COM_PLATFORM_SUCCESS", true);
                    Utils.isOnlineTimeCheck(activity);

                    // The order settlement runs on its own thread because both service calls are
                    // network requests. It lists the orders for the stored "userName". For each
                    // order it asks the server to update the pay status, and only when that update
                    // returns ret 1 is the payment reported to the channel.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String openId = ImageUtils.getStringKeyForValue(mActivity, "userName");
                                String appId = "" + Util.getIntFromMateData(mActivity, "ZENTAVO_GAME_ID");
                                AnalysisService analysis = new AnalysisService();
                                OrderMes orderMes = analysis.getPayList(openId, appId);
                                // If the order list is null, nothing is done. An exception at any
                                // point is printed and ends the loop, so any remaining orders are
                                // left unprocessed.
                                if (orderMes.getData() == null) {
                                    return;
                                }
                                if (orderMes.getData().size() != 0) {
                                    for (int i = 0; i < orderMes.getData().size(); i++) {
                                        OrderMesDetail data = orderMes.getData().get(i);
                                        AnalysisService analysis1 = new AnalysisService();
                                        OrderMes edit = analysis1.updatePayStatus(data.getOrderid());
                                        if (edit.getRet() == 1) {
                                            SGChannels.getInstance(mActivity).isUploadPay(mActivity, data);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // The banner is added on top of the game's content with TOP gravity and full
                    // width. Its text uses the username from SGSDK's token, so a token has to
                    // exist at this point.
                    layoutView = LayoutInflater.from(mActivity).inflate(SGR.layout.sg_welcome_back, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity=Gravity.TOP;
                    TextView welcomeText = (TextView) layoutView.findViewById(SGR.id.text_fast_login_account);
                    welcomeText.setText("欢迎回来，" + SGSDK.getInstance().getUToken().getUsername());
                    mActivity.addContentView(layoutView, layoutParams);
                    // The TimerTask runs on the Timer's own thread, so the visibility change is
                    // posted back to the UI thread. The banner is only hidden, not removed from
                    // the view tree.
                    Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(layoutView!=null) {
                                        layoutView.setVisibility(View.GONE);
                                    }else{
                                        LogUtils.d("layoutView为空");
                                    }
                                }
                            });
                        }
                    };
                    timer.schedule(timerTask,3000);
                } else {
                    // tips: fail
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (authResult.getMsg() != null) {
                                ToastUtils.toastShow(activity, authResult.getMsg());
                            } else {
                                Log.i("zentavo", "get Token fail !");
                            }

                        }
                    });
                }
            }

            @Override
            public void onLogout() {
                // Logout reports -81 to the game and clears the platform-success flag. Both steps
                // run on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSDKCallBack.onLogoutResult(-81);
                        ImageUtils.setSharePreferences(activity, "SG_COM_PLATFORM_SUCCESS", false);
                    }
                });
            }

        });
    }


    /**
     * 调用sdk登录
     *
     * @param activity
     */


    public void sdkLogin(final Activity activity) {
        Log.e("zentavo", "sdkLogin run else ");
        SGShowGameNotice.getInstance().show(activity, new ZentaVoCallBackListener.OnLoginProcessListener() {
            public void finishLoginProcess(int code) {
                switch (code) {
                    case -1:
                        mSDKCallBack.onLoginCancel();
                        break;
                    case 0:
                        // Reads SGBaseInfo.gSessionObj, which must be filled by the login flow at
                        // this point. The platform flag is always "1" here, because this path is
                        // the SDK's own login.
                        String result = getZentaVoLoginParam(SGBaseInfo.gSessionObj.getUname(),
                                SGBaseInfo.gSessionObj.getSessionid(), mDeviceId, mAgentId, mSiteId, SGPLATFORM);
                        SGSDK.getInstance().onLoginResult(result, activity);
                        break;
                }
            }

            @Override
            public void finishLogoutProcess(int actionCode) {
                if (SGSDK.getInstance().getUToken() != null) {
                    SGSDK.getInstance().getUToken().setExtension(null);
                    SGSDK.getInstance().getUToken().setSdkUserID(null);
                    SGSDK.getInstance().getUToken().setSdkUsername(null);
                    SGSDK.getInstance().getUToken().setSuc(false);
                    SGSDK.getInstance().getUToken().setToken(null);
                    SGSDK.getInstance().getUToken().setUserID(0);
                    SGSDK.getInstance().getUToken().setUsername(null);
                }
                SGSDK.getInstance().onLogout();
            }
        });
    }

    /**
     * 组装登录参数
     *
     * @param userName
     * @param sessionId
     * @param deviceid
     * @param u_id
     * @param s_id
     * @param zentavoFlag
     * @return
     */
    private String getZentaVoLoginParam(String userName, String sessionId, String deviceid, String u_id, String s_id, String zentavoFlag) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("openid", userName);
            ext.put("sessionid", sessionId);
            ext.put("uuid", deviceid);
            ext.put("agent_id", u_id);
            ext.put("site_id", s_id);
            ext.put("platflag", zentavoFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }

    /**
     * The payment in progress. sdkPay sets it, the "order" reply fills in the server's order
     * fields, and the "pay" reply hands it to the pay dialog or to ZentaVoPay. A second sdkPay
     * before the first one finishes replaces it.
     */
    private SGPayParams params;

    /**
     * Step one of the payment: store the params and request an order id. Everything after that is
     * driven by the "order" and "pay" replies.
     */
    public void sdkPay(Activity activity, SGPayParams params) {
        this.params = params;
        getOrderId(activity);
    }

    /**
     * Values from the last "order" reply with ret "1", copied into params and kept here.
     */
    private String orderid = "";
    private String ext = "";
    private String paid_amount = "";
    private String discount = "";
    /**
     * At most one progress dialog is held at a time. A new one is created only when this field is
     * null, and hideProgressDialog sets it back to null.
     */
    private SGProgressDialog loadingDialog = null;

    /**
     * Sends the order request on the thread pool, with the app id, key and channel from SGBaseInfo
     * and the JSON from getThirdPayParam. The reply comes back with the flag "order".
     */
    private void getOrderId(final Activity activity) {
        mActivity = activity;

        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                PayService.getInstance().getThirdOrderId(SGBaseInfo.gAppId, SGBaseInfo.gAppKey, SGBaseInfo.gChannelId, getThirdPayParam(activity), CommonFunctionUtils.getVersion(mActivity), "order", SGConnectSDK.this);

            }
        });

    }

    /**
     * 请求orderid的本地参数
     *
     * @param activity
     * @return
     */
    private String getThirdPayParam(Activity activity) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("openid", SGSDK.getInstance().getUToken().getSdkUserID());
            ext.put("uuid", Util.getDeviceParams(activity));
            ext.put("userID", SGSDK.getInstance().getUToken().getUserID());
            ext.put("roleName", params.getRoleName());
            ext.put("roleLevel", "" + params.getRoleLevel());
            ext.put("serverID", params.getServerId());
            ext.put("money", "" + params.getPrice());
            ext.put("ext", "" + params.getExtension());
            ext.put("openkey", "" + ImageUtils.getStringKeyForValue(activity, "YSDK_OPENKEY"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }


    /**
     * 显示进度框
     *
     * @param context
     * @param title   内容
     */
    private void showProgressDialog(Activity context, String title) {

        if (loadingDialog == null) {

            loadingDialog = new SGProgressDialog(context, android.R.style.Theme_Dialog, title);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {
                }
            });
            loadingDialog.show();
        }
    }

    /**
     * 隐藏进度框
     *
     * @param context
     */
    private void hideProgressDialog(Activity context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Step two of the payment: asks which pay path to use. Unlike the login request, this one
     * reads the agent and site ids fresh and also sends the username and mLoginPlatformFlag. The
     * reply comes back with the flag "pay".
     */
    private void doPay(final Activity activity) {

        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String sysVersion = CommonFunctionUtils.getVersion(mActivity);
                if (sysVersion.equals("")) {
                    sysVersion = "1.0.0";
                }
                PayService.getInstance().getChargePlatformFlag(
                        "" + SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_GAME_ID"),
                        "" + ImageUtils.getIntKeyForValue(activity, "zentavo_login_platformType"),
                        SGSDK.getInstance().getUToken().getUsername(), CommonFunctionUtils.getAgentId(activity),
                        CommonFunctionUtils.getSiteId(activity), "" + SGHttpUtils.getStringFromMateData(activity, "ZENTAVO_CHANNEL_KEY"),
                        sysVersion, mLoginPlatformFlag, "pay", SGConnectSDK.this);
            }
        });

    }

    /**
     * 提交用户数据
     */
    public void submitExtendData(Activity activity, SGUserExtraData extraData) {
        if(layoutView!=null) {
            layoutView.setVisibility(View.GONE);
        }
        this.dataType = extraData.getDataType();
        if (extraData.getDataType() == 3) {
            try {
                SGAPI.getInstance().setGamePlayerInfo(activity, extraData.getRoleID(), extraData.getRoleName(), extraData.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// Only the third-party platform forwards role data to the plugin. The SDK's own path
		// relies on the server upload alone.
		if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
			ZentaVoUser.getInstance().submitExtraData(extraData);
		}
        switch (extraData.getDataType()) {
            case 1:
                Log.i("zentavo", "proxy");
                break;
            case 2:
                Log.i("zentavo", "create role");
                break;
            case 3:
                Log.i("zentavo", "enter game");
                break;
            case 4:
                Log.i("zentavo", "leavel up");
                break;
            case 5:
                Log.i("zentavo", "exit");
                break;
            default:
                break;
        }
        Log.i("zentavo", "createroletime : " + extraData.getRoleCreateTime());

        String s_id = CommonFunctionUtils.getSiteId(activity);
        String u_id = CommonFunctionUtils.getAgentId(activity);

        // Missing, "0" or empty site and agent ids are only logged. The upload still runs with
        // those values.
        if (s_id == null || "0".equals(s_id) || "".equals(s_id)) {

            Log.i("feng", "不存在sid");
        }
        if (u_id == null || "0".equals(u_id) || "".equals(u_id)) {

            Log.i("feng", "不存在uid");
        }

        // This object is passed as the callback. A reply flagged "submitData" makes
        // onSGRequestFinished fetch the hongbao settings.
        SystemService.getInstance().upDataToServer(extraData.getDataType(), "" + SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_GAME_ID"), "" + ImageUtils.getIntKeyForValue(activity, "zentavo_login_platformType"), extraData.getServerID(), extraData.getServerName(),
                SGSDK.getInstance().getUToken() == null ? "nologin" : "" + SGSDK.getInstance().getUToken().getUserID(), extraData.getRoleID(), extraData.getRoleName(), extraData.getRoleLevel(), extraData.getMoneyNum(), u_id, s_id, this);
    }

    /**
     * When the third-party plugin supports exit, the plugin's exit is run on the UI thread.
     * Otherwise the SDK's own exit dialog is shown. Confirming it removes the float view, clears
     * the token and calls mSDKCallBack.onExit.
     */
    public void sdkExit(final Activity activity) {
        Log.i("zentavo", "exit");
        // 第三方
        if (isSupportExit()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ZentaVoUser.getInstance().exit();
                }
            });
        } else {// 内部
            new SGExitDialog(activity, new SGExitDialog.SGExitListener() {
                @Override
                public void exitSuccess(final int resultCode) {
                    SGFloatView.getInstance().onDestroyFloatView();
                    if (SGSDK.getInstance().getUToken() != null) {
                        SGSDK.getInstance().getUToken().setExtension(null);
                        SGSDK.getInstance().getUToken().setSdkUserID(null);
                        SGSDK.getInstance().getUToken().setSdkUsername(null);
                        SGSDK.getInstance().getUToken().setSuc(false);
                        SGSDK.getInstance().getUToken().setToken(null);
                        SGSDK.getInstance().getUToken().setUserID(0);
                        SGSDK.getInstance().getUToken().setUsername(null);
                    }
                    mSDKCallBack.onExit();
                }
            }).show();
        }
    }

    /**
     * 注销
     *
     * @param activity
     */
    public void sdkLogout(final Activity activity) {
        Log.i("zentavo", "logout");
        Log.i("zentavo", "" + mLoginPlatformFlag.equals(THIRDPLATFORM));
        ImageUtils.setSharePreferences(activity, "isFastReg", false);
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            ZentaVoUser.getInstance().logout();
        } else {
            SGAPI.getInstance().logout(activity, new ZentaVoCallBackListener.OnCallbackListener() {
                public void callback(int resultCode) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            SGFloatView.getInstance().onDestroyFloatView();
                            if (SGSDK.getInstance().getUToken() != null) {
                                SGSDK.getInstance().getUToken().setExtension(null);
                                SGSDK.getInstance().getUToken().setSdkUserID(null);
                                SGSDK.getInstance().getUToken().setSdkUsername(null);
                                SGSDK.getInstance().getUToken().setSuc(false);
                                SGSDK.getInstance().getUToken().setToken(null);
                                SGSDK.getInstance().getUToken().setUserID(0);
                                SGSDK.getInstance().getUToken().setUsername(null);
                                Log.i("zentavo", "logout game inner");
                                SGBaseInfo.gSessionObj = null;
                                SGSDK.getInstance().onResult(-81, "logout success");
                            }
                        }

                    });

                }

            });
        }
    }

    /**
     * Returns false on the SDK's own platform, including before any "login" reply arrives, because
     * the flag starts at "1".
     */
    private boolean isSupportExit() {
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            return ZentaVoUser.getInstance().isSupport("exit");
        }
        return false;
    }

    /**
     * Returns null until initSDK has stored a callback.
     */
    public SGSDKCallBack getCallBackListener() {
        if (mSDKCallBack != null) {
            return mSDKCallBack;
        } else {
            return null;
        }
    }

    /**
     * Returns the shared IWXAPI, or null while none has been created.
     */
    public static IWXAPI getApi() {
        if (api != null) {
            return api;
        } else {
            return null;
        }
    }

    private void regToWx() {
        if (mActivity != null) {
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            mActivity.registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        }

    }

    /**
     * Each lifecycle method from here on passes its Activity callback unchanged to the SGSDK
     * method of the same name. SGSDK only sees these events if the game's Activity relays them.
     */
    public void onCreate(Bundle savedInstanceState) {
        SGSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        SGSDK.getInstance().onStart();
    }

    public void onPause() {
        SGSDK.getInstance().onPause();
    }

    public void onResume() {
        SGSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent newIntent) {
        SGSDK.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        SGSDK.getInstance().onStop();
    }

    public void onDestroy() {
        SGSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        SGSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SGSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        SGSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Replies arrive on the main thread (the services post them through a main-looper handler), so
     * the hongbao branch can start the float view and the pay branches can show dialogs directly.
     */
    public void onSGRequestFinished(String flag, Object object) {
        Log.i("zentavo", "---flag---" + flag);
        // Two separate if-chains run one after the other. The first handles "submitData" and
        // "hongbaoSetting", and the second handles "login", "order" and "pay". Any other flag
        // passes through both and does nothing.
        if (flag.equals("submitData")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
					// The settings request is started on a new thread. Its reply comes back here
					// with the flag "hongbaoSetting".
					SGHongbaoControl.getInstance().hongbaoSetting(mActivity, "hongbaoSetting", SGConnectSDK.this);
                }
            }).start();
        } else if (flag.equals("hongbaoSetting")) {
            // A null reply ends handling at once, and nothing is stored.
            HongbaoSettingBean setting = (HongbaoSettingBean) object;
            if (setting == null) {
                return;
            }
            LogUtils.d("请求成功：" + setting.getRet());
            LogUtils.d("请求成功" + setting.getData());
            // Here ret 0 means success, unlike the "order" reply, where success is "1". The "sdk"
            // value is stored as "isHongbaoOpen". If conditions are present, the list, end time
            // and both amounts are saved and the float view is started. Otherwise "dou_status" is
            // set to false.
            if (setting.getRet() == 0 && setting.getData() != null) {
                if (mActivity != null) {
                    ImageUtils.setSharePreferences(mActivity, "isHongbaoOpen", setting.getData().getSdk());
                    LogUtils.d("请求成功：" + setting.getData().getEnd_time());
                    LogUtils.d("xxxxxx:" + setting.getData().getConditions());
                    if (setting.getData() != null && setting.getData().getConditions() != null) {
                        SGBaseInfo.hongbaoList = setting.getData().getConditions();
                        SdkUtils.isDou(SGBaseInfo.hongbaoList, mActivity);
                        ImageUtils.setSharePreferences(mActivity, "remainingTime", setting.getData().getEnd_time());
                        ImageUtils.setSharePreferences(mActivity, "remainingMoney", setting.getData().getSum_amount());
                        ImageUtils.setSharePreferences(mActivity, "allMoney", setting.getData().getGive_amount());
                        SGFloatView.getInstance().startFloatView(mActivity);
                    } else {
                        LogUtils.d("非红包版");
                        ImageUtils.setSharePreferences(mActivity, "dou_status", false);
                    }
                }
            }
        }
        // A "-1" reply leaves mLoginPlatformFlag at its current value. A "1" reply sends init
        // success again plus code 34, which the game sees as onInitResult(0) and
        // onInitUserPluginResult(34). Any other value, such as "0", switches to the third-party
        // platform and starts SGSDK.init. activateGame runs on both branches, in addition to its
        // call in initSDK.
        if (flag.equals("login")) {
            String result = (String) object;
            if (!result.equals(FAILPLATFORM)) {
                isGetLoginType=true;
                Log.i("zentavo", " result:" + result + "研发版:1,YSDK版:0");
                if (result.equals(SGPLATFORM)) {
                    Log.i("zentavo", "研发版");
                    ZentaVoManage.getInstance().activateGame(mActivity);
                    mLoginPlatformFlag = SGPLATFORM;
                    SGSDK.getInstance().onResult(1, "init success");
                    SGSDK.getInstance().onResult(34, "not init userPlugin");
                } else {
                    Log.i("zentavo", "YSDK版");
                    ZentaVoManage.getInstance().activateGame(mActivity);
                    mLoginPlatformFlag = THIRDPLATFORM;
                    SGSDK.getInstance().init(mActivity);
                }
                if (isLoginAfter ) {
                    sdkLogin(mActivity);
                    isLoginAfter=false;
                }
                if(isGetLoginType){
                }
            } else {
                isGetLoginType=false;
            }
        } else if (flag.equals("order")) {
            // The "order" reply arrives on the main thread (PayService posts it); doPay is still
            // posted through runOnUiThread, and hands the request back to the thread pool.
            String json = (String) object;
            // The progress dialog is closed before the reply is parsed, so it goes away whatever
            // the reply says.
            hideProgressDialog(mActivity);
            // GETORDER_STATU is set to GETORDER_END before the body is parsed, so it changes even
            // when the reply is empty, not JSON, or reports ret "0".
            SGAPI.GETORDER_STATU = SGAPI.GETORDER_END;
            // Only a reply that starts with "{" is parsed. Anything else ends the order flow
            // without a message.
            if (json != null && json.startsWith("{")) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                String ret = obj.optString("ret");
                try {
                    // On "1", the nested "data" JSON supplies orderID, paid_amount, discount and
                    // ext. doPay is then started, and the flow continues in the "pay" reply.
                    if (ret.equals("1")) {
                        String data = obj.optString("data");
                        JSONObject dataObj = new JSONObject(data);
                        orderid = dataObj.optString("orderID");
                        paid_amount = dataObj.optString("paid_amount");
                        discount = dataObj.optString("discount");
                        ext = dataObj.optString("ext");
                        // The server's orderID, extension, discount and paid amount overwrite the
                        // caller's params in place, and the "pay" branch later hands this same
                        // params object to every pay dialog and to ZentaVoPay.
                        params.setOrderID(orderid);
                        params.setExtension(ext);
                        params.setDiscount(discount);
                        params.setPaid_amount(paid_amount);
                        // The order id is also persisted under "zentavo_orderid" so it can be
                        // read outside this object.
                        ImageUtils.setSharePreferences(mActivity, "zentavo_orderid", orderid);
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                Log.i("zentavo", "获取orderId成功，开始做支付操作，方法名：doPay");
                                doPay(mActivity);
                            }
                        });
                    } else if (ret.equals("0")) {
                        String msg = obj.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            if (msg.contains("实名")) {
                                SGFcmDialog.getInstance(mActivity, null).show();
                            }
                            ToastUtils.toastShow(mActivity, obj.getString("msg"));
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        } else if (flag.equals("pay")) {
            // A "-1" reply shows a network error. Otherwise the price check runs, and then
            // ZENTAVO_CHANNEL_KEY picks the branch for YSDK, Vivo, Oppo, Huawei, Xiaomi or the
            // generic dialog. In each branch, a reply that does not start with "{" shows nothing
            // at all.
            String result = (String) object;
            Log.i("zentavo", "获取支付标识成功，开始支付。。。");
            Log.i("zentavo", "result" + result);
            Log.i("zentavo", "params" + params.toString());
            if (result.equals(FAILPLATFORM)) {
                ToastUtils.toastShow(mActivity, "网络异常");
            } else {
                if (params.getPrice() > mMaxPrice) {
                    ToastUtils.toastShow(mActivity, "充值金额过大，请重新选择");
                } else {
                    String channel_key = SGHttpUtils.getStringFromMateData(mActivity, "ZENTAVO_CHANNEL_KEY");
                    Log.i("zentavo", "---channelKey---" + channel_key);
                    Log.i("zentavo", "---result---" + result);

                    Log.i("zentavo", "---channelKey---" + channel_key);
                    if (channel_key.equals("YSDK")) {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // Every channel branch reads "result", not "ret", from the pay-flag
                            // JSON; "1" opens the channel's own pay dialog and anything else falls
                            // back to ZentaVoPay.pay.
                            String ret = obj.optString("result");
                            if (ret.equals("1")) {
                                // The ratio defaults to 100 when the reply has none. "isalipay"
                                // defaults to 0 through optInt.
                                SGPayYsdkControl.createPayYsdkDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params, obj.optInt("ratio", 100), obj.optInt("isalipay")).show();
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "t pay : ret = 0");
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }

                    } else if (channel_key.equals("Vivosdk")) {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            String ret = obj.optString("result");
                            // The Vivo, Oppo, Huawei and Xiaomi branches read their Alipay and
                            // WeChat hide flags from the nested "payinfo" object and pass them to
                            // their dialogs. Each missing flag defaults to 0.
                            JSONObject jsonObject = obj.optJSONObject("payinfo");
                            if (ret.equals("1")) {
                                SGPayVivoControl.createPayVivoDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params, obj.optInt("ratio", 100), jsonObject.optInt("hide_alipay"), jsonObject.optInt("hide_wx")).show();
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "t pay : ");
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }
                    } else if (channel_key.equals("Opposdk")) {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            String ret = obj.optString("result");
                            JSONObject jsonObject = obj.optJSONObject("payinfo");
                            if (ret.equals("1")) {
                                SGPayOppoDialog sgPayOppoDialog = new SGPayOppoDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params, obj.optInt("ratio", 100), jsonObject.optInt("hide_alipay"), jsonObject.optInt("hide_wx"));
                                sgPayOppoDialog.show();
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "t pay : ");
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }
                    } else if (channel_key.equals("Huaweisdk")) {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            String ret = obj.optString("result");
                            JSONObject jsonObject = obj.optJSONObject("payinfo");
                            if (ret.equals("1")) {
                                SGPayHuaweiDialog sgPayHuaweiDialog = new SGPayHuaweiDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params, obj.optInt("ratio", 100), jsonObject.optInt("hide_alipay"), jsonObject.optInt("hide_wx"));
                                sgPayHuaweiDialog.show();
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "t pay : ");
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }
                    } else if (channel_key.equals("Xiaomisdk")) {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            String ret = obj.optString("result");
                            JSONObject jsonObject = obj.optJSONObject("payinfo");
                            if (ret.equals("1")) {
                                SGPayXiaomiControl.createPayXiaomiDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params, obj.optInt("ratio", 100), jsonObject.optInt("hide_alipay"), jsonObject.optInt("hide_wx")).show();
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "t pay : ");
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }
                    } else {
                        if (result != null && result.startsWith("{")) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(result);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // In the generic branch, the hide flags are written into params before
                            // the result is checked. Both the dialog path and the ZentaVoPay path
                            // therefore see them.
                            String ret = obj.optString("result");
                            Log.i("zentavo", "---ret---" + ret);
                            JSONObject jsonObject = obj.optJSONObject("payinfo");
                            params.setHideAlipay(jsonObject.optInt("hide_alipay"));
                            params.setHideWx(jsonObject.optInt("hide_wx"));
                            params.setHideUpmp(jsonObject.optInt("hide_union_pay"));
                            if (ret.equals("1")) {
                                // The price is stored as "zentavo_pay_price" only on this dialog
                                // path.
                                new SGPayDialog(mActivity, mZentaVoCallBackOnPayProcessListener, params).show();
                                ImageUtils.setSharePreferences(mActivity, "zentavo_pay_price", params.getPrice());
                            } else {
                                // For the fallback path the hide flags are also stored in shared
                                // preferences, because ZentaVoPay only receives params.
                                ImageUtils.setSharePreferences(mActivity, "zentavo_hide_alipay", jsonObject.optInt("hide_alipay"));
                                ImageUtils.setSharePreferences(mActivity, "zentavo_hide_wx", jsonObject.optInt("hide_wx"));
                                ImageUtils.setSharePreferences(mActivity, "zentavo_hide_upmp", jsonObject.optInt("hide_union_pay"));
                                mActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Log.i("zentavo", "other pay : ");
                                        Log.i("zentavo", "other pay params : " + params.toString());
                                        ZentaVoPay.getInstance().pay(params);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The shared listener for every pay dialog. Code 0 becomes onResult(10), which the SGSDK
     * listener reports to the game as onPayResult(-62). Every other code is dropped, so no failure
     * result goes to the game from here.
     */
    private ZentaVoCallBackListener.OnPayProcessListener mZentaVoCallBackOnPayProcessListener = new ZentaVoCallBackListener.OnPayProcessListener() {
        public void finishPayProcess(int code) {
            switch (code) {
                case 0:
                    SGSDK.getInstance().onResult(10, "pay success");
                    break;
                default:
                    break;
            }
        }
    };
}
