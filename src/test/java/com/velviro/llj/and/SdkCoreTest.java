/*
 * Checks what SGSDK reports back to a game that calls SGAPI.initSDK from a plain activity. start()
 * grants either every permission the manifest requests or none, then builds the activity and calls
 * init. The callback in game turns each call into a "name code" entry in told and keeps the last
 * token. With all permissions held, the SDK reports the permission result, init and later the
 * login type; without them it starts the permission screen and reports nothing. onResult codes and
 * server sessions are then fed in directly and checked against what the game hears.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.SGSDKCallBack;
import com.zentavo.game.sdk.plugin.ZentaVoPay;
import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.mobile.SGAPI;
import com.zentavo.mobile.activity.SGCheckPermissionsActivity;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.model.LoginReturn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the game is told: SGAPI.initSDK with a game callback, as H5Activity joins it, against the stand-in. */
public class SdkCoreTest extends AppTestBase {

    /**
     * Compared as a whole list, so both the order and the number of calls count.
     */
    private final List<String> told = new ArrayList<>();
    private SGToken token;

    private final SGSDKCallBack game = new SGSDKCallBack() {
        @Override public void onInitResult(int code) { told.add("init " + code); }
        @Override public void onInitUserPluginResult(int code) { told.add("userPlugin " + code); }
        @Override public void onLoginResult(SGToken t) { token = t; told.add("login"); }
        @Override public void onLogoutResult(int code) { told.add("logout " + code); }
        @Override public void onPayResult(int code) { told.add("pay " + code); }
        @Override public void onLoginCancel() { told.add("loginCancel"); }
        @Override public void onPermissionsResult(int code) { told.add("permissions " + code); }
    };

    /** A game activity that starts the SDK, with every permission the app asks for held or none. */
    private Activity start(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // Grants exactly the permissions the manifest requests, so anything the app does not
            // declare stays ungranted.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SGAPI.getInstance().initSDK(activity, game);
        return activity;
    }

    @Test
    public void allPermissionsHeldInitGoesOnAndResultCodesReachTheGame() throws Exception {
        Activity activity = start(true);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The permission result reaches the game before the init result.
        assertEquals(List.of("permissions -280", "init 0"), told);
        // The login type from the server (built-in login): init again, no user plugin.
        waitFor("the login type", () -> told.contains("userPlugin 34"));
        // Cleared so only the calls made by the codes below are compared.
        told.clear();
        // Read in order, the expected list pairs -81 with logout, 10 and 11 with pay -62 and pay
        // -61, 7 with loginCancel and 33 with userPlugin 33; 2, 5 and 99 tell the game nothing.
        for (int code : new int[] {-81, 10, 11, 7, 33, 2, 5, 99}) {
            SGSDK.getInstance().onResult(code, "");
        }
        assertEquals(List.of("logout -81", "pay -62", "pay -61", "loginCancel", "userPlugin 33"), told);
        // The app's start set up the pay fallback (SGSimpleDefaultPay), which the pay branches call.
        assertTrue(ZentaVoPay.getInstance().isSupport("pay"));
    }

    @Test
    public void aLackingPermissionOpensThePermissionScreenBeforeInit() throws Exception {
        Activity activity = start(false);
        assertEquals(SGCheckPermissionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Init waits for the permission screen, so not even a permission result has been told yet.
        assertTrue(told.isEmpty());
    }

    @Test
    public void aSessionFromTheServerBecomesTheGamesToken() throws Exception {
        Activity activity = start(true);
        waitFor("the login type", () -> told.contains("userPlugin 34"));
        SGSDK.getInstance().onLoginResult(loginJson("player04", "expired"), activity);
        waitForToast("登录已失效，请重新登录");
        // The refused session gave a toast only; onLoginResult never reached the game.
        assertFalse(told.contains("login"));

        LoginReturn session = NetworkTest.session("player04", "secret04");
        SGSDK.getInstance().onLoginResult(loginJson(session.getUname(), session.getSessionid()), activity);
        waitFor("onLoginResult", () -> token != null);
        // The game gets the very token object the SDK keeps.
        assertSame(token, SGSDK.getInstance().getUToken());
        assertTrue(token.isSuc());
        assertEquals("player04", token.getUsername());
        assertTrue(ImageUtils.getStringKeyForBoolValue(activity, "SG_COM_PLATFORM_SUCCESS"));
        assertEquals("欢迎回来，player04", text(activity.getWindow().getDecorView(), "text_fast_login_account"));
    }

    /** The login JSON SGConnectSDK hands to SGSDK.onLoginResult once the platform login succeeded. */
    private static String loginJson(String account, String sessionId) throws Exception {
        return new JSONObject().put("openid", account).put("sessionid", sessionId).put("platflag", "1").toString();
    }
}
