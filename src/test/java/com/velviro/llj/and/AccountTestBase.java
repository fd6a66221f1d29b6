package com.velviro.llj.and;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.dialog.SGLoginDialog;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the login, register and password tests share: server set-up, page fetches, a restart. */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * The SDK keeps its dialogs in statics: none may stay open into the next test (the top one closes first).
     */
    @After
    public void closeDialogs() throws InterruptedException {
        // Copied so that reversing leaves Robolectric's own list untouched.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        // The list is in show order, so reversing it closes the newest, top dialog first.
        Collections.reverse(shown);
        for (Dialog d : shown) {
            d.dismiss();
        }
    }

    /** An account registered on the stand-in server by its own request, as another device would. */
    protected static void existingAccount(String account, String password) throws IOException {
        // The values go into the query unencoded, so use ones without '&', '=' or spaces.
        String reply = fetch(SGSDK.getInstance().getDomain() + "/user/sdk_passport.php?do=reg&uname=" + account
                + "&pwd=" + password);
        // The reply is the failure message, so a failing test shows what the server said.
        assertTrue(reply, reply.contains("\"ret\":1"));
    }

    /** Types the account and password into the login dialog, once it shows, and taps its login button. */
    protected SGLoginDialog loginWith(String account, String password) throws InterruptedException {
        return loginWith(waitForDialog(SGLoginDialog.class), account, password);
    }

    /** The game page is the account's: its user id, name and session in the URL, its welcome on the page. */
    protected void assertGamePageIsFor(String account) throws IOException {
        SGToken token = SGSDK.getInstance().getUToken();
        // The trailing '&' makes the match exact, so a uid that is only a prefix of another does
        // not pass.
        assertTrue(gamePage(), gamePage().contains("uid=" + token.getUserID() + "&uname=" + account + "&"));
        assertTrue(gamePage(), gamePage().contains("&sessionid=" + token.getToken() + "&"));
        assertTrue(fetch(gamePage()).contains("欢迎，" + account));
    }

    /** The page the server serves at this address. */
    protected static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws on 400 and above, so read the error body there instead.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** A new MainActivity, as the launcher starts the app again later: the permissions are held, the prefs kept. */
    protected void restart() throws InterruptedException {
        // The login guard is waited out before the new activity is built.
        waitOutLoginGuard();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected String pageUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** The colour of the full-screen layer added behind a fast-login bar. */
    protected int layerColour() {
        for (View v : views(main.getWindow().getDecorView(), View.class)) {
            // The exact View class, clickable, with a flat colour background, so subclasses and
            // styled views are not taken for the layer.
            if (v.getClass() == View.class && v.isClickable() && v.getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        throw new AssertionError("no layer behind the bar");
    }

    protected int black() {
        return main.getResources().getColor(SGR.color.sg_black);
    }
}
