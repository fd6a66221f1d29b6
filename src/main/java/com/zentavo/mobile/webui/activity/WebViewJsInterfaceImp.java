/*
 * Exposes native actions to page JavaScript. Methods marked JavascriptInterface run on a WebView
 * background thread, so most of them turn string arguments into typed objects there and post a
 * Message to mHandler. mHandler then makes the SGAPI call or starts an activity on the main
 * thread. The integer constants are the message codes that handleMessage switches on. When parsing
 * throws, the try blocks catch it and nothing is posted, so a badly formed request is dropped
 * without feedback to the page.
 */
package com.zentavo.mobile.webui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zentavo.game.sdk.SGPayParams;
import com.zentavo.game.sdk.SGUserExtraData;
import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.webui.wk.IWebView;
import com.zentavo.mobile.webui.wk.view.WebViewJsInterface;
import com.zentavo.statistics.util.ToastUtils;

public class WebViewJsInterfaceImp implements WebViewJsInterface {

    /**
     * Each code must match one case in handleMessage; a code with no case is silently ignored.
     */
    private final int SGPAY = 0;
    private final int SGSUBMITEXTENDDATA = 1;
    private final int SGLOGIN = 2;
    private final int SGLOGOUT = 3;
    private final int SGGAMEPLAYERINFO = 4;
    private final int SGAUTOLOGINFAIL = 5;
    private final int SGQQONLINE = 6;
    private final int SG53ONLINE = 7;
    private Activity activity;

    public WebViewJsInterfaceImp(Activity activity, IWebView webview) {
        this.activity = activity;
        this.mWebView = webview;
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs this object; H5Activity
     * builds it in onCreate, so messages run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SGPAY:
                    //调用支付
                    SGAPI.getInstance().pay(activity, (SGPayParams) msg.obj);
                    break;
                case SGSUBMITEXTENDDATA:
                    //提交数据
                    SGAPI.getInstance().submitExtendData(activity, (SGUserExtraData) msg.obj);
                    break;
                case SGLOGIN:
                    //登录
                    if (!ImageUtils.getStringKeyForBoolValue(activity, "SG_COM_PLATFORM_SUCCESS")) {
                        SGAPI.getInstance().login(activity);
                    }
                    break;
                case SGLOGOUT:
                    //注销
                    SGAPI.getInstance().logout(activity);
                    break;
                case SGGAMEPLAYERINFO:
                    // The + "" turns a null field into the text "null". The serverId that
                    // playerInfo stores is not passed on.
                    SGAPI.getInstance().setGamePlayerInfo(activity, ((GamePlayerInfo) msg.obj).getRoleId() + "",
                            ((GamePlayerInfo) msg.obj).getRoleName() + "", ((GamePlayerInfo) msg.obj).getServerName() + "");
                    break;
                case SGAUTOLOGINFAIL:
                    // Shows a retry toast, then starts login again; H5Activity also reaches this
                    // case through sgReLogin.
                    ToastUtils.toastShow(activity, "登录失败,请重新登录");
                    SGAPI.getInstance().login(activity);
                    break;
                case SGQQONLINE:
                    //打开QQ在线客服
                    if (ImageUtils.isQQClientAvailable(activity)) {
                        Intent sgOnline = new Intent(activity, SGOnlineActivity.class);
                        sgOnline.putExtra("qqUrl", (String) msg.obj);
                        activity.startActivity(sgOnline);
                    } else {
                        ToastUtils.toastShow(activity, "请安装QQ");
                    }
                    break;
                case SG53ONLINE:
                    //打开53在线客服
                    Intent sgOnline = new Intent(activity, SGOnlineActivity.class);
                    sgOnline.putExtra("53Url", (String) msg.obj);
                    activity.startActivity(sgOnline);
                    break;
            }
        }
    };
    /**
     * Set by the constructor; only sgReload uses it.
     */
    private IWebView mWebView;

    /**
     * This no-argument overload fills fixed product and role values and calls SGAPI pay directly
     * on the calling thread, not through mHandler.
     */
    @JavascriptInterface
    public void pay() {
        SGPayParams productInfo = new SGPayParams();
        productInfo.setBuyNum(1);
        productInfo.setCoinNum(100);
        productInfo.setExtension(System.currentTimeMillis() + "");
        productInfo.setPrice(1);
        productInfo.setProductId("1");
        productInfo.setProductName("元宝");
        productInfo.setProductDesc("购买100元宝");
        productInfo.setRoleId("1");
        productInfo.setRoleLevel(1);
        productInfo.setRoleName("测试角色名");
        productInfo.setServerId("1");
        productInfo.setServerName("测试");
        productInfo.setVip("vip1");
        SGAPI.getInstance().pay(activity, productInfo);
    }

    /**
     * H5调用的方法
     */
    @Override
    @JavascriptInterface
    public void pay(String buyNum, String coin, String extension, String price,
                    String productId, String productName, String productDesc, String roleId,
                    String roleLevel, String roleName, String serverId, String serverName, String vip) {
        // buyNum, coin, price and roleLevel go through Integer.valueOf. For example price "6"
        // becomes 6, but "6.00" or null throws NumberFormatException, and the payment is never
        // posted.
        try {
            SGPayParams productInfo = new SGPayParams();
            productInfo.setBuyNum(Integer.valueOf(buyNum));
            productInfo.setCoinNum(Integer.valueOf(coin));
            // The + "" converts null into the text "null" rather than leaving the field null.
            productInfo.setExtension(extension + "");
            productInfo.setPrice(Integer.valueOf(price));
            productInfo.setProductId(productId + "");
            productInfo.setProductName(productName + "");
            productInfo.setProductDesc(productDesc + "");
            productInfo.setRoleId(roleId + "");
            productInfo.setRoleLevel(Integer.valueOf(roleLevel));
            productInfo.setRoleName(roleName + "");
            productInfo.setServerId(serverId + "");
            productInfo.setServerName(serverName + "");
            productInfo.setVip(vip + "");
            Message m = new Message();
            m.what = SGPAY;
            m.obj = productInfo;
            mHandler.sendMessage(m);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void sgRefreshGame() {
        // Posts to the main looper directly instead of through mHandler, then destroys the
        // floating view.
        LogUtils.d("刷新游戏，隐藏悬浮窗");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                SGFloatView.getInstance().onDestroyFloatView();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void playerInfo(String roleId, String roleName, String serverId, String serverName) {
        // No parsing happens here, so every call is posted; the strings pass unchanged, nulls
        // included.
        GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();
        gamePlayerInfo.setRoleId(roleId);
        gamePlayerInfo.setRoleName(roleName);
        gamePlayerInfo.setServerId(serverId);
        gamePlayerInfo.setServerName(serverName);
        Message m = new Message();
        m.what = SGGAMEPLAYERINFO;
        m.obj = gamePlayerInfo;
        mHandler.sendMessage(m);
    }


    /**
     * H5调用的方法
     *
     * @param dataType           角色上报的场景，为空时为0
     * @param serverID           服务器ID
     * @param serverName         服务器名
     * @param roleName           角色名
     * @param roleLevel          角色等级
     * @param roleId             角色ID
     * @param moneyNum           累计充值金额
     * @param roleCreateTime     角色创建时间，为空时为0
     * @param guildId            帮会ID
     * @param guildName          帮会名字
     * @param guildLevel         帮会等级
     * @param guildLeader        帮会会长
     * @param power              战斗力，为空时为0
     * @param professionid       职业id，为空时为0
     * @param profession         职业名（非职务）
     * @param gender             性别
     * @param professionroleid   游戏内部职务ID，为空时为0
     * @param professionrolename 游戏内部职务名称
     * @param vip                vip等级，为空时为0
     * @param guildroleid        帮会职务ID，为空时为0
     * @param guildrolename      帮会职务名称
     */
    @Override
    @JavascriptInterface
    public void sgSubmitExtendData(String dataType, String serverID, String serverName, String roleName,
                                   String roleLevel, String roleId, String moneyNum, String roleCreateTime,
                                   String guildId, String guildName, String guildLevel, String guildLeader,
                                   String power, String professionid, String profession, String gender,
                                   String professionroleid, String professionrolename, String vip,
                                   String guildroleid, String guildrolename) {
        // Empty numeric fields default to 0, and non-empty ones are parsed. For example power ""
        // becomes 0L, but power "12.5" throws and the whole submit is dropped by the catch.
        // roleLevel and moneyNum stay strings and are never parsed.
        SGUserExtraData sgUserExtraData = new SGUserExtraData();
        LogUtils.d("sgSubmitExtendData被调用");
        try {
            if (TextUtils.isEmpty(dataType)) {
                sgUserExtraData.setDataType(0);
            } else {
                sgUserExtraData.setDataType(Integer.valueOf(dataType));
            }
            sgUserExtraData.setServerID(serverID + "");
            sgUserExtraData.setServerName(serverName + "");
            sgUserExtraData.setRoleName(roleName + "");
            sgUserExtraData.setRoleLevel(roleLevel + "");
            sgUserExtraData.setRoleID(roleId + "");
            sgUserExtraData.setMoneyNum(moneyNum + "");
            if (TextUtils.isEmpty(roleCreateTime)) {
                sgUserExtraData.setRoleCreateTime(0L);
            } else {
                sgUserExtraData.setRoleCreateTime(Long.valueOf(roleCreateTime).longValue());
            }
            sgUserExtraData.setGuildId(guildId + "");
            sgUserExtraData.setGuildName(guildName + "");
            sgUserExtraData.setGuildLevel(guildLevel + "");
            sgUserExtraData.setGuildLeader(guildLeader + "");
            if (TextUtils.isEmpty(power)) {
                sgUserExtraData.setPower(0L);
            } else {
                sgUserExtraData.setPower(Long.valueOf(power).longValue());
            }
            if (TextUtils.isEmpty(professionid)) {
                sgUserExtraData.setProfessionid(0);
            } else {
                sgUserExtraData.setProfessionid(Integer.valueOf(professionid));
            }
            sgUserExtraData.setProfession(profession + "");
            sgUserExtraData.setGender(gender + "");
            if (TextUtils.isEmpty(professionroleid)) {
                sgUserExtraData.setProfessionroleid(0);
            } else {
                sgUserExtraData.setProfessionroleid(Integer.valueOf(professionroleid));
            }
            sgUserExtraData.setProfessionrolename(professionrolename + "");
            if (TextUtils.isEmpty(vip)) {
                sgUserExtraData.setVip(0);
            } else {
                sgUserExtraData.setVip(Integer.valueOf(vip));
            }
            if (TextUtils.isEmpty(guildroleid)) {
                sgUserExtraData.setGuildroleid(0);
            } else {
                sgUserExtraData.setGuildroleid(Integer.valueOf(guildroleid));
            }
            sgUserExtraData.setGuildrolename(guildrolename + "");
            Message m = new Message();
            m.what = SGSUBMITEXTENDDATA;
            m.obj = sgUserExtraData;
            mHandler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * H5调用的方法
     *
     * @param url QQ在线客服拼接的url地址
     */
    @Override
    @JavascriptInterface
    public void sgQQOnline(String url) {
        // The URL is forwarded unchecked; the handler decides whether the activity is started.
        Message m = new Message();
        m.what = SGQQONLINE;
        m.obj = url;
        mHandler.sendMessage(m);
    }

    /**
     * H5调用的方法
     *
     * @param url 53在线客服拼接的url地址
     */
    @Override
    @JavascriptInterface
    public void sg53Online(String url) {
        Message m = new Message();
        m.what = SG53ONLINE;
        m.obj = url;
        mHandler.sendMessage(m);
    }

    @Override
    @JavascriptInterface
    public void sgLogin() {
        // Carries no payload; the handler checks the login preference before calling SGAPI.
        Message m = new Message();
        m.what = SGLOGIN;
        mHandler.sendMessage(m);
    }

    /**
     * H5调用的方法
     *
     * @param log log信息
     */
    @Override
    @JavascriptInterface
    public void sgPrintLog(String log) {
        // Writes to System.out rather than LogUtils, so it prints regardless of the app's log
        // switch.
        if (!TextUtils.isEmpty(log)) {
            System.out.println("从H5传过来的log：" + log);
        } else {
            System.out.println("从H5传过来的log为空");
        }
    }

    @Override
    public void sgReload() {
        // Runs on the calling thread without mHandler, and does nothing when no web view was
        // supplied.
        if (mWebView != null) {
            mWebView.sgReload();
        }
    }

    @Override
    @JavascriptInterface
    public void sgReLogin() {
        // Also called from H5Activity's onLoginResult after the relogin flag is cleared.
        Message m = new Message();
        m.what = SGAUTOLOGINFAIL;
        mHandler.sendMessage(m);
    }

    @Override
    @JavascriptInterface
    public void sgLogout() {
        // SGAPI reports the outcome through onLogoutResult in H5Activity.
        Message m = new Message();
        m.what = SGLOGOUT;
        mHandler.sendMessage(m);
    }
}
