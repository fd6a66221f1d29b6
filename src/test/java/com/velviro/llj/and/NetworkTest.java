/*
 * Calls LoginService, SystemService and SGVerify directly, with no dialogs, against
 * PlatformServer. session fixes the order the calls need: deviceKey first, then register, then
 * login, because ApplicationContext.shareContext() carries the key and UDID into the calls that
 * follow. The tests cover a duplicate register and the device's account history, whose stored
 * password logs in. They also cover a wrong password, and a stopped server under which login
 * throws and the token check fails.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.game.sdk.verify.SGVerify;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.sdk.net.context.ApplicationContext;
import com.zentavo.sdk.net.exception.NetworkException;
import com.zentavo.sdk.net.model.EncryptType;
import com.zentavo.sdk.net.model.LoginInfo;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.sdk.net.model.RegisterModel;
import com.zentavo.sdk.net.service.LoginService;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** The account rules the login job rests on, through the services against the stand-in server. */
public class NetworkTest extends AppTestBase {

    /** Registers and logs in an account through the services, as the register screen does; the session. */
    static LoginReturn session(String account, String password) throws Exception {
        // register must return ret 1 before login is tried, so a failed registration stops the
        // test here.
        deviceKey();
        assertEquals(1, register(account, password).getRet());
        return login(account, password);
    }

    /** The key the services encrypt the device id with, fetched first as every SDK login does. */
    static void deviceKey() throws Exception {
        // The key is asked for with appid 1001 and server 1, the same ids register and login send.
        ApplicationContext.shareContext().constructPrivateKey(SystemService.getInstance().getPrivateKey("1001", "1"));
        // The UDID comes from the Robolectric application, so every call in a test uses one device
        // id.
        ApplicationContext.shareContext().UDID = PhoneBaseInfoHelper.getUDID(RuntimeEnvironment.getApplication());
    }

    static RegisterModel register(String account, String password) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "1001");
        params.put("server_id", "1");
        return new LoginService().register(account, password, params, "1.0", "", "", "1");
    }

    static LoginReturn login(String account, String password) throws Exception {
        // The history test passes the value from getHistoryAccount through this same call, and it
        // is accepted.
        return new LoginService().login(account, password, EncryptType.no, "1001", "", "", "1.0", "1");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registerThenLoginAndTheDeviceRemembersTheAccount() throws Exception {
        LoginReturn session = session("player01", "secret01");
        assertEquals(1, session.getRet());
        assertEquals("player01", session.getUname());
        assertNotNull(session.getSessionid());
        // A freshly registered account reports bindPhone "0".
        assertEquals("0", session.getBindPhone());
        RegisterModel again = register("player01", "other001");
        // Registering the same name again fails, even with a different password, and returns the
        // already-registered message.
        assertNotEquals(1, again.getRet());
        assertEquals("该账号已被注册", again.getMsg());

        // The next start: the server lists the account for this device with its password's MD5, which logs in too.
        Object[] history = new Object[1];
        // The result only arrives through the callback, so it is kept in a one-element array the
        // lambda can write and polled until non-null.
        new LoginService().getHistoryAccount("1001", new HashMap<>(), "1", "login", (flag, result) -> history[0] = result, "1");
        waitFor("the device's accounts", () -> history[0] != null);
        // The unchecked cast relies on the callback result being a List of LoginInfo; entry 0 is
        // the account just registered.
        LoginInfo last = ((List<LoginInfo>) history[0]).get(0);
        assertEquals("player01", last.getU());
        // getP gives back a value that logs in directly through login().
        assertEquals(1, login("player01", last.getP()).getRet());
    }

    @Test
    public void aWrongPasswordGivesNoSession() throws Exception {
        session("player02", "secret02");
        LoginReturn refused = login("player02", "secret99");
        assertNotEquals(1, refused.getRet());
        // A refused login carries no session id, only a ret other than 1 and the wrong-password
        // message.
        assertNull(refused.getSessionid());
        assertEquals("密码错误，请重新输入", refused.getMsg());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesTheServicesFailure() throws Exception {
        deviceKey();
        PlatformServer.stop();
        // With the server stopped, login throws NetworkException instead of returning a failed
        // LoginReturn.
        assertThrows(NetworkException.class, () -> login("player03", "secret03"));
        SGToken[] token = new SGToken[1];
        // SGVerify.auth still reports through its callback when the server is down; the token then
        // has isSuc false and a null message.
        SGVerify.auth(Robolectric.buildActivity(Activity.class).get(), "{}", "auth", (flag, result) -> token[0] = (SGToken) result);
        waitFor("the token check", () -> token[0] != null);
        assertFalse(token[0].isSuc());
        assertNull(token[0].getMsg());
    }
}
