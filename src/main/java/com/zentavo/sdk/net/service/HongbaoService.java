/*
 * Talks to the red-packet endpoint HONGBAO_URL and to two WeChat sns endpoints. Each method
 * concatenates a form string, sends it, and throws through transformsException on any non-200
 * status. It then either parses the body into a bean or returns the raw string for the caller to
 * parse. Requests to HONGBAO_URL choose their action with the do field. Most of them read the
 * current session id from SGBaseInfo.gSessionObj, so a session must exist before they are called.
 */
package com.zentavo.sdk.net.service;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.model.HongbaoBean;
import com.zentavo.sdk.net.model.HongbaoPackMoneyBean;
import com.zentavo.sdk.net.model.HongbaoSettingBean;
import com.zentavo.sdk.net.model.HongbaoUserBean;
import com.zentavo.sdk.net.utils.json.JsonUtility;
import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;

public class HongbaoService extends BaseService {
    /**
     * Shared by all instances: the constructor replaces it on each call, and the getter creates it
     * lazily.
     */
    private static Handler mMainLoopHandler;

    public HongbaoService() {
        mMainLoopHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainLoopHandler() {
        if(mMainLoopHandler == null)
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        return mMainLoopHandler;
    }

    public HongbaoSettingBean hongbaoSetting(String gameId,String serverId,String serverName,String roleId,String roleName,String roleLevel) throws Exception{
        // Free-text values such as server, role names and levels go through Uri.encode, so spaces
        // or & cannot split the form; gameId and the session id are appended unencoded. Reading
        // gSessionObj throws NullPointerException if no session object has been set.
        String param = "game_id="+gameId+"&do=setting&server_id="+Uri.encode(serverId)+"&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId)+"&session_id="
                +SGBaseInfo.gSessionObj.getSessionid()+"&role_name="+Uri.encode(roleName)+
                "&role_level="+Uri.encode(roleLevel);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return (HongbaoSettingBean) JsonUtility
                .createStrongObjectFromJSON(ReflectionUtils
                                .discoverType(HongbaoSettingBean.class),
                        result.result);
    }

    public  HongbaoUserBean hongbaoPay(String gameId,String serverId,String serverName,String roleId) throws Exception {
        // Unlike the other HONGBAO_URL actions, this one sends no session id, only the game,
        // server and role fields.
        String param = "game_id="+gameId+"&do=pay&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId)+"&server_id="+Uri.encode(serverId);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return (HongbaoUserBean) JsonUtility
                .createStrongObjectFromJSON(ReflectionUtils
                                .discoverType(HongbaoUserBean.class),
                        result.result);
    }

    public  String hongbaoRole(String gameId,String serverId,String serverName,String roleId,String roleName,String roleLevel) throws Exception {

        String param = "game_id="+gameId+"&do=role&session_id="+SGBaseInfo.gSessionObj.getSessionid()+"&server_id="+Uri.encode(serverId)+"&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId)+"&role_name="+Uri.encode(roleName)+
                "&role_level="+Uri.encode(roleLevel);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        // The body is returned unparsed, and callers interpret it themselves.
        transformsException(result);
        return result.result;
    }

    public  HongbaoPackMoneyBean hongbaoPackMoneyDetails(String gameId,String serverId,String serverName,String roleId,int page,int pageNum) throws Exception {
        // page and pageNum are sent as plain integers, so page 2 with pageNum 10 gives
        // page=2&pageNum=10. Here the session travels under the phpsessid key instead of
        // session_id.
        String param = "page="+page+"&pageNum="+pageNum+"&game_id="+gameId+"&do=wallet_list&phpsessid="+SGBaseInfo.gSessionObj.getSessionid()+
                "&server_id="+Uri.encode(serverId)+"&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return (HongbaoPackMoneyBean) JsonUtility
                .createStrongObjectFromJSON(ReflectionUtils
                                .discoverType(HongbaoPackMoneyBean.class),
                        result.result);
    }

    public  HongbaoBean hongbaoExchange(String gameId,String serverId,String serverName,String roleId,int id) throws Exception {
        // id selects the item to exchange and is sent as a plain integer.
        String param = "game_id="+gameId+"&do=exchange&session_id="+SGBaseInfo.gSessionObj.getSessionid()+"&server_id="+Uri.encode(serverId)+"&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId)+
                "&id="+id;
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return (HongbaoBean) JsonUtility
                .createStrongObjectFromJSON(ReflectionUtils
                                .discoverType(HongbaoBean.class),
                        result.result);
    }

    public  String hongbaoUser(String gameId,String serverId,String serverName,String roleId) throws Exception {
        String param = "game_id="+gameId+"&do=user&session_id="+SGBaseInfo.gSessionObj.getSessionid()+"&server_id="+Uri.encode(serverId)+"&server_name="+Uri.encode(serverName)+"&role_id="+Uri.encode(roleId);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return result.result;
    }

    public  String hongbaoBangweixin(String weixinAppId,String secret,String code,String serverId,String serverName,String roleId) throws Exception {

        // Posts the authorization code, app id and secret to WeChat's access_token endpoint, with
        // grant_type fixed to authorization_code. The server and role fields are added to the same
        // body. The raw reply is returned for the caller to read.
        String param = "appid=" + weixinAppId + "&grant_type=authorization_code&secret=" + secret + "&code=" + code + "&server_name=" + Uri.encode(serverName) +
                "&role_id=" + Uri.encode(roleId)+"&server_id="+Uri.encode(serverId);
        HttpCallResult result = callHttpRequestAndResponse("https://api.weixin.qq.com/sns/oauth2/access_token",
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return result.result;
    }

    public  String hongbaoGetWeixinUser(String access_token,String openid) throws Exception {
        // Uses GET rather than POST, the only WeChat call in this class that does; both values are
        // sent unencoded.
        String param = "access_token=" + access_token + "&openid=" + openid;
        HttpCallResult result = callHttpRequestAndResponse("https://api.weixin.qq.com/sns/userinfo",
                "utf8", param, HttpMethod.GET);
        transformsException(result);
        return result.result;
    }



    public  String saveWeChatInfo(String openid,String wxName,String unionID,String wxpicture,String serverId,String serverName,String roleId) throws Exception {
        // The game id comes from SGBaseInfo.gAppId rather than a parameter. The WeChat name and
        // picture URL are Uri-encoded because they can hold spaces, slashes or non-ASCII text,
        // while openid and unionID are not.
        String param = "game_id=" + SGBaseInfo.gAppId +"&server_id="+Uri.encode(serverId)+ "&server_name=" + Uri.encode(serverName) + "&role_id=" + Uri.encode(roleId) + "&session_id=" + SGBaseInfo.gSessionObj.getSessionid()+"&app_openid="+openid+"&wxname="+Uri.encode(wxName)
                +"&do=wechat_info&unionid="+unionID+"&wxpicture="+Uri.encode(wxpicture);
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return result.result;
    }

    public  String hongbaoAmount(String serverId,String serverName,String roleId,int amount) throws Exception {
        // amount is sent as a plain integer under do=amount, with the same game id, server, role
        // and session fields as saveWeChatInfo.
        String param = "game_id=" + SGBaseInfo.gAppId +"&server_id="+Uri.encode(serverId)+ "&server_name=" + Uri.encode(serverName) + "&role_id=" + Uri.encode(roleId) + "&session_id=" + SGBaseInfo.gSessionObj.getSessionid()
                +"&do=amount&amount="+amount;
        HttpCallResult result = callHttpRequestAndResponse(HONGBAO_URL,
                "utf8", param, HttpMethod.POST);
        transformsException(result);
        return result.result;
    }

    
}
