/*
 * Hosts the web game page inside the base activity's web view and connects it to the SGAPI SDK.
 * onCreate starts the SDK with a callback that drives login. Once the user plugin reports ready it
 * calls login, and a successful token loads a login_skip.php page built from token fields and app
 * metadata. A logout result reloads the local background page and logs in again. Every lifecycle
 * method forwards to the matching SGAPI call after super. A broadcast receiver pauses the web view
 * when the screen turns off and resumes it on unlock.
 */
package com.zentavo.mobile.webui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.SGSDKCallBack;
import com.zentavo.game.sdk.SGUserExtraData;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.webui.handler.OpenUrlHandler;
import com.zentavo.mobile.webui.handler.PageDoneHandler;

/**
 * 主页面Activity
 *
 */
public class H5Activity extends H5BaseActivity {
    /**
     * Stays true until the first page-done callback, so the background overlay is hidden exactly
     * once.
     */
    private boolean first = true;
    /**
     * True until a successful token loads the login page, and set back to true by a -81 logout
     * result.
     */
    private boolean isLogout = true;
    private boolean result = true;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the base class inflates the layout and creates the web view, progress
        // bar and background that the getters below return.
        super.onCreate(savedInstanceState);

        // ADJUST_PAN pans the window instead of resizing it, so the web view keeps its size while
        // the keyboard is open.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        /** 设置允许打印log */
        Log.isDebug(true);
        /** 固定音量键为多媒体音量 */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        /** 竖屏 */
        SGAPI.getInstance().setScreenOrientation(1);

        // 初始化SDK
        SGAPI.getInstance().initSDK(this, new SGSDKCallBack() {
            // A code of 0 only logs success; any other code logs a failure and nothing retries the
            // init.
            @Override
            public void onInitResult(int resultCode) {
                if (resultCode == 0) {
                    Log.i("zentavo", "init success");
                } else {
                    Log.i("zentavo", "init fail");
                }
            }

            // Hides the progress bar for every result code, but only codes 33 and 34 go on to
            // start login; other codes leave the background page showing.
            @Override
            public void onInitUserPluginResult(int resultCode) {
                Log.i("zentavo", "init userPlugin success");
                /** 隐藏加载进度 */
                getProgressBar().setVisibility(View.GONE);
                if (resultCode == 33) {
                    SGAPI.getInstance().login(H5Activity.this);
                } else if (resultCode == 34) {
                    SGAPI.getInstance().login(H5Activity.this);
                }
            }

            @Override
            public void onLoginResult(SGToken authResult) {
                Log.i("zentavo", "get token success, tokenInfo : " + authResult);
                if (authResult.isSuc()) {
                    // The URL concatenates the SDK domain with uid, uname, appid, sessionid,
                    // gameversion and logotype; appid and logotype both read the same game-id
                    // metadata entry.
                    String url = SGSDK.getInstance().getDomain() + "/h5/login_skip.php?uid=" +
                            authResult.getUserID() + "&uname=" + authResult.getUsername() +
                            "&appid=" + SGHttpUtils.getIntFromMateData(H5Activity.this, "ZENTAVO_GAME_ID") +
                            "&sessionid=" + authResult.getToken() + "&gameversion=" + CommonFunctionUtils.getVersion(H5Activity.this) +
                            "&logotype=" + SGHttpUtils.getIntFromMateData(H5Activity.this, "ZENTAVO_GAME_ID");
                    // 不打印带sessionid的完整地址
                    Log.i("zentavo", "load login page, uid=" + authResult.getUserID());
                    // Replaces the background placeholder with the server login page, which then
                    // becomes the game page.
                    getWebview().load(url);
                    isLogout = false;
                } else if (authResult.getExtension().equals("5") && ImageUtils.getStringKeyForBoolValue(H5Activity.this, "zentavo_login")) {
                    ImageUtils.setSharePreferences(H5Activity.this, "zentavo_login", false);
                    // sgReLogin posts a message that shows a failure toast and calls SGAPI login
                    // again.
                    getWebview().getWebViewJsInterface().sgReLogin();
                } else {
                    Log.i("zentavo", "get Token fail");
                }
            }

            @Override
            public void onLogoutResult(int resultCode) {
                Log.i("zentavo", "logout success");
                // Only -81 resets state: marks logged out, clears the login flag, shows the
                // background page and starts login. Other codes only log.
                if (resultCode == -81) {
                    isLogout = true;
                    ImageUtils.setSharePreferences(H5Activity.this, "zentavo_login", false);
                    getWebview().load("file:///android_asset/background.html");
                    SGAPI.getInstance().login(H5Activity.this);
                }
            }

            @Override
            public void onPayResult(int result) {
            }

            @Override
            public void onExit() {
                // System.exit ends the process right after finish is requested, closing the game
                // entirely.
                H5Activity.this.finish();
                System.exit(0);
            }
        });

        // The local background page is a placeholder shown until onLoginResult loads the login
        // URL.
        getWebview().load("file:///android_asset/background.html");
        /** 其他回调函数 */
        SGAPI.getInstance().onCreate(savedInstanceState);

        // Returning true tells the web view the URL was dealt with. Any other URL, or an empty
        // one, returns false and loads normally.
        getWebview().setOpenUrlHandler(new OpenUrlHandler() {
            /**
             * @return 如果你已经处理完了这个地址的跳转，那么返回true否则返回false
             */
            @Override
            public boolean handle(String url) throws Exception {
                if (!TextUtils.isEmpty(url)) {
                    // "alipay" and "weixin" URLs go to the system as ACTION_VIEW so an installed
                    // app can open them. True is returned even when startActivity throws, so the
                    // web view never tries to load these schemes itself.
                    if (url.startsWith("alipay")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    } else if (url.startsWith("weixin")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }
                return false;
            }

        });
        getWebview().setPageDoneHandler(new PageDoneHandler() {
            @Override
            public void handle(String s) throws Exception {
                // Fires on every page finish, but the flag limits the hiding to the first finished
                // page.
                if (first) {
                    /** 隐藏默认页面 */
                    getBackground().setVisibility(View.GONE);
                    first = false;
                }
            }
        });

        /** H5调用的接口 */
        getWebview().addJavascriptInterface(
                new WebViewJsInterfaceImp(this, getWebview()));

        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // onDestroy's unregister throws if the receiver was never registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(homeAndLockReceiver, filter);


    }

    /**
     * 传递扩展参数
     */
    private void submitExtendData() {
        // Builds an SGUserExtraData with fixed field values and data type 2 and submits it through
        // SGAPI. The creation time is the current Unix time in seconds.
        SGUserExtraData extraData = new SGUserExtraData();
        /** 角色上报的场景 */
        extraData.setDataType(2);
        /** 服务器ID */
        extraData.setServerID("1");
        /** 服务器名称 */
        extraData.setServerName("服务器名称");
        /** 角色名称 */
        extraData.setRoleName("角色名名称");
        /** 角色等级 */
        extraData.setRoleLevel("5");
        /** 角色ID */
        extraData.setRoleID("123456789");
        /** 角色当前累计充值金额 */
        extraData.setMoneyNum("0");
        /** 角色创建时间 */
        extraData.setRoleCreateTime(System.currentTimeMillis() / 1000L);
        /* 公会信息 */
        extraData.setGuildId("GH10001");
        extraData.setGuildName("公会名称");
        extraData.setGuildLevel("100");
        extraData.setGuildLeader("公会会长名");
        /* 玩家战力 */
        extraData.setPower(123123L);
        /*职业id、职业名称、性别、职务id、职务名称、VIP等级、帮派职务id、帮派职务名称*/
        extraData.setProfessionid(123);
        extraData.setProfession("职业名称");
        extraData.setGender("性别");
        extraData.setProfessionroleid(123);
        extraData.setProfessionrolename("职业称号");
        extraData.setVip(9);
        extraData.setGuildroleid(123);
        extraData.setGuildrolename("帮派称号名称");

        SGAPI.getInstance().submitExtendData(this, extraData);
    }

    @Override
    public void onBackPressed() {
        // After the superclass handling, SGAPI's exit flow runs; its onExit callback finishes the
        // activity and ends the process.
        super.onBackPressed();
        //退出游戏
        SGAPI.getInstance().exit(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the SGAPI exit flow. Super is not called and false is returned for every
        // key, so no key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出游戏
            SGAPI.getInstance().exit(this);
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        /** 生命周期相关 */
        SGAPI.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 生命周期相关 */
        SGAPI.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("H5 onResume");
        if (getWebview() == null) LogUtils.d("H5 webView为空");
        else LogUtils.d("H5 webView不为空");
        /** 生命周期相关 */
        SGAPI.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SGAPI.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /** 生命周期相关 */
        SGAPI.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        // Super runs first, so the base class syncs cookies before SGAPI is told and the receiver
        // is removed.
        super.onDestroy();
        /** 生命周期相关 */
        SGAPI.getInstance().onDestroy();
        unregisterReceiver(homeAndLockReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        /** 生命周期相关 */
        SGAPI.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /** 生命周期相关 */
        SGAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /** 生命周期相关 */
        SGAPI.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SGAPI.getInstance().onActivityResult(requestCode, resultCode, data, H5Activity.this);
        LogUtils.d("授权归来" + requestCode + "::::" + resultCode);
        // Only this exact requestCode and resultCode pair starts login again; any other result is
        // just forwarded to SGAPI above.
        if (resultCode == 10029 && requestCode == 10027) {
            SGAPI.getInstance().login(H5Activity.this);
        }
    }

    /**
     * Pauses the web view on screen off and resumes it only on unlock (USER_PRESENT). Screen-on is
     * ignored so page content stays paused on the lock screen.
     */
    private BroadcastReceiver homeAndLockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                getWebview().onResume();
            }else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 亮屏时不处理，等待解锁
            } else {
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    getWebview().onPause();
                }
            }
        }
    };

}
