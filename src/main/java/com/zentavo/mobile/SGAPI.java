/*
 * A singleton front end that game code calls for setup, login, payment, role data and lifecycle
 * events; most calls pass straight on to SGConnectSDK, SGControlCenter, SGSDK or SGChannels.
 * initSDK stores the activity and callback. When a permission in PERMISSIONS is missing, it starts
 * SGCheckPermissionsActivity and defers the SGConnectSDK setup to onActivityResult; otherwise it
 * reports -280 and sets up at once. onPause, onResume and isDebugModel use the activity stored by
 * initSDK, so initSDK has to run first. Payment is guarded by the static GETORDER_STATU, and role
 * and service details are kept in shared preferences through ImageUtils.
 */
package com.zentavo.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.SGSDKCallBack;
import com.zentavo.game.sdk.SGUserExtraData;
import com.zentavo.game.sdk.connect.SGConnectSDK;
import com.zentavo.game.sdk.utils.SGEncryptUtils;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.activity.SGCheckPermissionsActivity;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.MiitHelper;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.floatView.onlistener.SGFloatViewOntouch;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.PermissionsChecker;
import com.zentavo.mobile.utils.SGChannels;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.model.KfAddress;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.ZentaVoManage;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SGAPI {

    /**
     * Values 0, 1 and 2 match the orientation argument documented on setScreenOrientation.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;// 竖屏
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;// 横屏
    public static final int SCREEN_ORIENTATION_AUTO = 2;// 自动旋转
    public static final int INIT_FACEBOOK_SUCCESS = 1;// 初始化facebook成功 faceID为1
    public static final int INIT_FACEBOOK_FAILED = -1;// 初始化facebook失败 faceID为-1
    private final String mVersion = "1.1.0";
    public static final int GETORDER_END = 4;
    public static final int GETORDER_BEGIN = 3;
    /**
     * pay refuses to start while this equals GETORDER_BEGIN; nothing in this class sets it to any
     * other value.
     */
    public static int GETORDER_STATU;
    /**
     * checkPermissions and initSDK test this whole array at once, and the same array is sent to
     * SGCheckPermissionsActivity.
     */
    @SuppressLint("InlinedApi")
    static final String PERMISSIONS[] = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    public static int INIT_FACEBOOK_STATUS;
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static SGAPI commplatform;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Set by initSDK or checkPermissions; onActivityResult uses it to report a grant and to run
     * the deferred setup.
     */
    private SGSDKCallBack listener;
    private View layoutView;
    /**
     * Set only by initSDK and read by onPause, onResume and isDebugModel; before initSDK they
     * receive null.
     */
    private Activity mActivity;

    private SGAPI() {
    }

    public static SGAPI getInstance() {
        if (commplatform == null) {
            commplatform = new SGAPI();
        }
        return commplatform;
    }

    public void initSDK(final Activity activity, SGSDKCallBack listener) {
        closeAndroidPDialog();
        // Resets the "isHongbaoOpen" preference to 0 on every init.
        ImageUtils.setSharePreferences(activity, "isHongbaoOpen", 0);
        LogUtils.d("androidID MD5值" + SGEncryptUtils.md5(PhoneBaseInfoHelper.getAndroidId(activity)));
        // Turns debug logging on for every init; a later setDebugModel(false) turns it off again.
        LogUtils.DEBUG_MODLE = true;
        LogUtils.d("当前系统版本：" + Build.VERSION.SDK_INT);
        try {
            // A failure here is printed, and setup goes on to the OAID request.
            JLibrary.InitEntry(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("SDK初始化oaid");
        MdidSdkHelper.InitSdk(activity, true, new MiitHelper(new MiitHelper.AppIdsUpdater() {

            @Override
            public void OnIdsAvalid(String ids) {
                LogUtils.d("获取oaid:" + ids);
                // Takes the text between the "OAID" and "VAID" markers, skipping the four marker
                // letters plus two characters. For "OAID: abc\nVAID…" it takes indices 6 to 10,
                // giving "abc\n", and stores "abc" once line breaks are removed. If either marker
                // is absent, indexOf gives -1 and substring can throw.
                ImageUtils.setSharePreferences(activity, "oaid", ""
                        + ids.substring(ids.indexOf("OAID") + 6, ids.indexOf("VAID")).replaceAll("(\r\n|\r|\n|\n\r)", ""));
                LogUtils.d("oaid::" + ids.substring(ids.indexOf("OAID") + 6, ids.indexOf("VAID")).replaceAll("(\r\n|\r|\n|\n\r)", ""));
            }
        }));
        /**
         * 权限检测
         */
        mActivity = activity;
        mPermissionsChecker = new PermissionsChecker(activity);
        this.listener = listener;
        SGR.init(activity);
        // With any permission missing, the SGConnectSDK setup waits for the permission result;
        // otherwise -280 reports that all were already granted.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity(activity);
        } else {
            listener.onPermissionsResult(-280);
            SGConnectSDK.getInstance().initSDK(activity, this.listener);
        }
    }

    /**
     * debug模式
     *
     * @param isDebug 是否是debug模式，true 开启，false 关闭
     */
    public void setDebugModel(boolean isDebug) {
        LogUtils.DEBUG_MODLE = isDebug;
    }

    /**
     * Same permission check as initSDK without the setup or mActivity. A later grant still runs
     * the setup through onActivityResult, because the listener is stored.
     */
    public void checkPermissions(Activity activity,
                                 SGSDKCallBack listener) {
        mPermissionsChecker = new PermissionsChecker(activity);
        this.listener = listener;
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity(activity);
        } else {
            listener.onPermissionsResult(-280);
        }
    }

    /**
     * 设置游戏屏幕方向
     *
     * @param orientation 0-设置屏幕方向为竖屏，1-设置屏幕方向为横屏，2-设置屏幕方向为自动
     */
    public void setScreenOrientation(int orientation) {
        SGControlCenter.getInstance().setScreenOrientation(orientation);
    }

    /**
     * 检测用户登录状态
     *
     * @param context 上下文
     * @return true-用户已经登录，false- 用户未登录
     */
    public boolean isLogined(Context context) {
        return SGControlCenter.getInstance().isLogin(context);
    }

    /**
     * 获取游戏登录账号
     *
     * @return 用户名不为空 ，反之为空
     */
    public String getAccountName(Context context) {
        return SGControlCenter.getInstance().getAccount(context);
    }

    /**
     * 支付，正在下单或未登录时不发起
     */
    public void pay(Activity activity, SGPayParams params) {
        // The empty branch lets the call through; it is stopped only while an order is already in
        // progress.
        if (GETORDER_STATU != GETORDER_BEGIN) {
        } else {
            ToastUtils.toastShow(activity, "正在下单，请勿重复操作！");
            return;
        }
        if (!isLogined(activity)) {
            Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the order is sent, so a second tap during ordering gets the toast instead of
        // a duplicate order.
        GETORDER_STATU = GETORDER_BEGIN;
        ImageUtils.setSharePreferences(activity, "game_role", params.getRoleName());
        SGConnectSDK.getInstance().sdkPay(activity, params);
    }

    /**
     * 设置退出游戏的回调
     */
    public void setOnExitPlatform(ZentaVoCallBackListener.OnExitPlatformListener listener) {
        SGControlCenter.getInstance().setOnExitPlatform(listener);
    }

    /**
     * 切换账号
     */
    public void logout(Context context, ZentaVoCallBackListener.OnCallbackListener listener) {
        LogUtils.d("开始注销");
        SGControlCenter.getInstance().logout(context, listener);
    }

    /**
     * 登录，首次打开时记录首次启动，检查更新后调起SDK登录
     */
    public void login(final Activity activity) {
        // The flag is read before it is set to true on the next line, so firstOpen fires only on
        // the first login call ever. This happens before the double-click check, so a rejected tap
        // still counts.
        if (!ImageUtils.getStringKeyForBoolValue(activity, "zentavo_is_first_open")) {
            SGChannels.getInstance(activity).firstOpen();
        }
        ImageUtils.setSharePreferences(activity, "zentavo_is_first_open", true);
        if (Util.isFastDoubleClick(activity)) {
            return;
        }
        if (!CommonFunctionUtils.isNetWorkAvailable(activity)) {
            ToastUtils.toastShow(activity, activity.getString(SGR.string.sg_network_error));
        } else {
            // The update check runs first; a callback code of -204 stops the login, and any other
            // code goes on to sdkLogin.
            new ZentaVoVisionUpdate(activity, new ZentaVoCallBackListener.OnCallbackListener() {
                @Override
                public void callback(int code) {
                    if (code != -204) {
                        SGConnectSDK.getInstance().sdkLogin(activity);
                    }
                }
            }).checkUpdte(activity);

        }
    }

    /**
     * 注销登录
     */
    public void logout(Activity activity) {
        SGConnectSDK.getInstance().sdkLogout(activity);
    }

    /**
     * 退出游戏
     */
    public void exit(Activity activity) {
        SGConnectSDK.getInstance().sdkExit(activity);
    }

    /**
     * 获取配置中的代理ID
     */
    public String getAgentId(Activity activity) {
        return CommonFunctionUtils.getConfigIni(activity);
    }

    /**
     * 获取当前登录用户账号
     */
    public String getAccount(Context context) {
        return SGControlCenter.getInstance().getAccount(context);
    }


    /**
     * 设置是否切换账号后重启游戏
     */
    public void setRestartWhenSwitchAccount(boolean restart) {
        SGControlCenter.getInstance().setRestartSwitchAccount(restart);
    }


    public String getSessionId(final Context context) {
        return SGControlCenter.getInstance().getSessionId(context);
    }

    public String getUid() {
        return SGControlCenter.getInstance().getUserID();
    }

    /**
     * 注册回调
     */
    public void setRegisterListener(ZentaVoCallBackListener.OnCallbackListener listener) {
        SGControlCenter.getInstance().setRegisterListener(listener);
    }

    /**
     * 渠道及SDK的Application初始化
     */
    public void onAppCreate(Application application) {
        // The channel's application setup runs before SGSDK's.
        SGChannels.getInstance(application).applicationInit(application);
        SGSDK.getInstance().onAppCreate(application);
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        SGSDK.getInstance().onAppAttachBaseContext(application, context);
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        SGSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }

    public void onCreate(final Bundle icicle) {
        SGFloatViewOntouch.getInstance().isFloatHint(false, 10017);
        SGConnectSDK.getInstance().onCreate(icicle);
    }

    public void onStart() {
        SGConnectSDK.getInstance().onStart();
    }

    public void onPause() {
        // Uses the activity stored by initSDK rather than a parameter.
        SGChannels.getInstance(mActivity).recordOnPause(mActivity);
        SGFloatViewOntouch.getInstance().isFloatHint(false, 10002);
        SGConnectSDK.getInstance().onPause();
    }

    public void onResume() {
        SGChannels.getInstance(mActivity).onResultInit(mActivity);
        SGFloatViewOntouch.getInstance().isFloatHint(false, 10017);
        SGConnectSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent newIntent) {
        SGConnectSDK.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        SGConnectSDK.getInstance().onStop();
    }

    public void onDestroy() {
        SGConnectSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        SGConnectSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        SGConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        SGConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 10027 matches the request code in startPermissionsActivity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

        // 10027: 权限请求码，10028: 权限被拒绝，10029: 权限已授予
        if (requestCode == 10027 && resultCode == 10028) {
            Log.e("REQUEST_PERMISSIONS_CODE and REQUEST_PERMISSIONS_DENIED to finish activity");
            // On denial the caller's activity is finished, but the result is still forwarded to
            // SGConnectSDK below.
            activity.finish();
        } else if (requestCode == 10027 && resultCode == 10029) {
            Log.e("REQUEST_PERMISSIONS_CODE and REQUEST_PERMISSIONS_GRANTED to finish activity");
            if (listener != null) {
                // -270 marks a grant made through the permission screen, unlike -280 for already
                // granted. The setup runs only if initSDK or checkPermissions stored a listener.
                listener.onPermissionsResult(-270);
                SGConnectSDK.getInstance().initSDK(activity, listener);
            }

        }

        // Runs for every result, including the permission codes handled above.
        SGConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 启动初始化动作时检测权限
     *
     * @param act
     */
    public void startPermissionsActivity(Activity act) {
        SGCheckPermissionsActivity.startActivityForResult(act, // Activity
                10027, // 请求码
                PERMISSIONS); // 权限组

    }

    /**
     * 提交扩展信息，如等级，角色名等，在角色创建、升级、成功登录或选择服务器进入游戏时调用
     *
     * @param extraData
     */
    public void submitExtendData(Activity activity, SGUserExtraData extraData) {
        // Needs a session with a non-empty user name; otherwise nothing is stored or forwarded and
        // only a log line is written.
        if (SGBaseInfo.gSessionObj != null && !TextUtils.isEmpty(SGBaseInfo.gSessionObj.getUname())) {
            ImageUtils.setSharePreferences(activity, "serverName", extraData.getServerName());
            ImageUtils.setSharePreferences(activity, "serverId", extraData.getServerID());
            ImageUtils.setSharePreferences(activity, "roleId", extraData.getRoleID());
            ImageUtils.setSharePreferences(activity, "roleName", extraData.getRoleName());
            ImageUtils.setSharePreferences(activity, "roleLevel", extraData.getRoleLevel());

            // 2: 创建角色
            if (extraData.getDataType() == 2) {
                LogUtils.d("创建角色");
                SGChannels.getInstance(activity).recordCreateRole(extraData.getRoleName(), activity);
            }
            SGFloatView.getInstance().startFloatView(activity);
            SGConnectSDK.getInstance().submitExtendData(activity, extraData);
            LogUtils.d(SGBaseInfo.gSessionObj.getUname() + "进入游戏,角色ID是：" + extraData.getRoleID());
        } else {
            LogUtils.d("未登录的情况下，不能先创角");
        }
    }

    /**
     * 设置游戏角色信息  进入游戏配置接口，开启客服入口，其他进不进都可调用
     */
    public void setGamePlayerInfo(final Context context, final String roleId, final String roleName, final String serverName) {
        // Runs on the shared thread pool, so the network call stays off the caller's thread.
        ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KfAddress kfaddress = SystemService.getInstance().getKfAddress("" + Util.getIntFromMateData(context, "ZENTAVO_GAME_ID")
                            , ImageUtils.getApplicationName((Activity) context), getInstance().getAccount(context), roleId, roleName, serverName);
                    // Only ret 1 stores new values; any other ret leaves the earlier phone number
                    // and URL as they were.
                    if (kfaddress.getRet() == 1) {
                        ImageUtils.setSharePreferences(context, "zentavo_kfaddress_phonenum", kfaddress.getPhonenum());
                        ImageUtils.setSharePreferences(context, "zentavo_kfaddress_url", kfaddress.getContact_url());
                    }
                } catch (Exception e) {
                    ImageUtils.setSharePreferences(context, "zentavo_kfaddress_phonenum", "");
                    ImageUtils.setSharePreferences(context, "zentavo_kfaddress_url", "");
                }
            }
        });
    }

    public void savePlatformType(Activity activity) {
        // A ZENTAVO_CHANNELID of 0 is stored as 1, and any other value as itself. For example, 5
        // is stored as 5.
        ImageUtils.setSharePreferences(activity, "zentavo_login_platformType",
                SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_CHANNELID") == 0 ? 1 : SGHttpUtils.getIntFromMateData(activity, "ZENTAVO_CHANNELID"));

    }

    public String getPlatformType(Activity activity) {
        // Prefixing with "" turns the stored int into its decimal text.
        return "" + ImageUtils.getIntKeyForValue(activity, "zentavo_login_platformType");
    }


    /**
     * 打印版本
     */
    public void printVersion() {
        Log.i("version", "v" + getVersion());
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public String getVersion() {
        return mVersion;
    }

    //==========debugModel===============


    public void isDebugModel(boolean result) {
        // Writes the flag to the "isDebug" preference using the activity stored by initSDK; it
        // reads nothing back.
        ImageUtils.setSharePreferences(mActivity, "isDebug", result);
    }


    /**
     * Sets the current ActivityThread's mHiddenApiWarningShown field to true by reflection. Each
     * try block prints its failure and carries on, so initSDK continues on platforms without these
     * members.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渠道激活
     */
    public void jihuo(Activity activity) {
        // Passes the activity to ZentaVoManage.activateGame.
        ZentaVoManage.getInstance().activateGame(activity);
    }
}
