/*
 * Handles the reply to a WeChat login request and runs a three-step binding chain. onCreate and
 * onNewIntent pass each intent to the WeChat API, which calls back onReq or onResp. onResp turns
 * the error code into a message in result and checks the reply's state against the kept
 * "weixin_state". It then starts the first request with the returned code. Each request runs on
 * its own thread and reports to onSGRequestFinished under a flag, which starts the next step:
 * fetching the user's profile, then saving it. The last step stores errcode under "weixin_status",
 * shows the outcome and closes the activity.
 */
package com.renneto.xyj.dtxxj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zentavo.mobile.SGHongbaoControl;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.statistics.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, SGRequestCallback {

    private static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Set in onCreate and used again by onNewIntent, so onCreate must run first.
     */
    private IWXAPI api;
    private MyHandler handler;
    /**
     * Chosen in onResp and shown later if the first request's reply contains "errcode".
     */
    String result = "";
    /**
     * Kept from onResp until the final step writes it to shared preferences.
     */
    int errcode;

    /**
     * Holds the activity only through a weak reference, so a queued message cannot keep a finished
     * activity from being collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // handleIntent reads the WeChat data from the intent and calls onReq or onResp on this
            // activity.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one, not the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type ends the activity, since only replies are acted on.
        switch (req.getType()) {
            default:
                this.finish();
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("授权状态码："+resp.errCode+resp.toString()+":::");
        errcode=resp.errCode;
        // A denied request and a user cancel give the same text, while ERR_UNSUPPORT gets its own
        // text and any other code falls to the default.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "未授权";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "授权成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "未授权";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "取消授权";
                break;
            default:
                result = "授权出错1";
                break;
        }
        SendAuth.Resp authResp = (SendAuth.Resp)resp;
        final String code = authResp.code;
        // Only the reply to the request sent last, carrying its kept state, is taken; any other
        // closes the activity without its code being used.
        String state = ImageUtils.getStringKeyForValue(this, "weixin_state");
        if (state.length() == 0 || !state.equals(authResp.state)) {
            finish();
            return;
        }
        LogUtils.d(result);

        LogUtils.d(result);
        // The network call runs off the calling thread, and its reply arrives in
        // onSGRequestFinished under the flag "hongbaoBangWeixin".
        new Thread(new Runnable() {
            public void run() {
                SGHongbaoControl.getInstance().hongbaoBangWeixin(WXEntryActivity.this, "hongbaoBangWeixin",
                        "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, WXEntryActivity.this);
            }
        }).start();
    }


    @Override
    public void onSGRequestFinished(String flag, Object object) {
        // The three flags are checked one after another, and each step's reply starts the next
        // step's request with values parsed from it.
        if (flag.equals("hongbaoBangWeixin")) {
            // A reply whose text contains "errcode" anywhere counts as a failed code exchange, and
            // the message chosen in onResp is shown.
            if (object.toString().indexOf("errcode") != -1) {
                ToastUtils.toastShow(this, result);
                finish();
            } else {
                // The response carries the access token, so its body is not logged
                LogUtils.d("请求微信返回结果：");
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // getString throws JSONException if a key is absent, and then the chain stops:
                    // the failure is shown and the activity finishes.
                    final String openId = jsonObject.getString("openid");
                    final String accessToken = jsonObject.getString("access_token");
                    new Thread(new Runnable() {
                        public void run() {
                            SGHongbaoControl.getInstance().hongbaoGetWeixinUser(WXEntryActivity.this, "hongbaoGetWeixinUser", accessToken,
                                    openId, WXEntryActivity.this);
                        }
                    }).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.toastShow(this, "绑定失败");
                    finish();
                }
            }
        }
        // Second step: the profile reply must hold all four keys, or getString throws and the bind
        // is reported as failed.
        if (flag.equals("hongbaoGetWeixinUser")) {
            LogUtils.d("获取用户信息：" + object.toString());
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                final String nickName = jsonObject.getString("nickname");
                final String heardUrl = jsonObject.getString("headimgurl");
                final String openId = jsonObject.getString("openid");
                final String unionid = jsonObject.getString("unionid");
                new Thread(new Runnable() {
                    public void run() {
                        // The server name is read from shared preferences on the worker thread,
                        // when the request is made.
                        SGHongbaoControl.getInstance().saveWeChatInfo(WXEntryActivity.this, "hongbaoSaveWeChatInfo",
                                openId, nickName, unionid, heardUrl, ImageUtils.getStringKeyForValue(WXEntryActivity.this, "serverName"),
                                WXEntryActivity.this);
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.toastShow(this, "绑定失败");
                finish();
            }
        }
        if (flag.equals("hongbaoSaveWeChatInfo")) {
            try {
                LogUtils.d("请求后台接口返回1："+object.toString());
                LogUtils.d("存进去的code:"+errcode);
                // errcode is stored before the reply is parsed, so it is kept even when parsing
                // then fails.
                ImageUtils.setSharePreferences(this, "weixin_status",errcode);
                JSONObject jsonObject = new JSONObject(object.toString());
                LogUtils.d("json解析不报错");
                // A ret of 0 means success. Any other value shows the server's own msg, and a
                // missing msg throws into the failure path.
                int ret = jsonObject.getInt("ret");
                if (ret != 0) {
                    ToastUtils.toastShow(this, jsonObject.getString("msg"));
                } else {
                    ToastUtils.toastShow(this, "绑定成功");
                }
                // Only reached when parsing succeeds; a JSONException shows the failure instead.
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.toastShow(this, "绑定失败");
                finish();
            }
        }
    }
}
