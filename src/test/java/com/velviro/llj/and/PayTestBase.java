package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zentavo.mobile.activity.SGWebReActivity;
import com.zentavo.mobile.custom.CustProgressDialog;
import com.zentavo.stubs.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay steps shared by the pay tests. The login UI's dialogs are singletons, so a JVM logs in once: one
 * class per flow. On closing, the web cashier asks the order state; the stand-in's "订单未支付" goes with
 * onPayResult(-61) and "支付成功" with onPayResult(-62) (the game's callback, H5Activity's, does nothing).
 */
abstract class PayTestBase extends AppTestBase {

    /** The page's JS call, as the game page makes it: pay(buyNum, coin, extension, price, …, vip). */
    void pay() {
        // buyNum 1, coin 600, price 6; the same arguments on every call.
        page().pay("1", "600", "ext1", "6", "p1", "元宝", "600元宝", "r1", "10", "角色一", "1", "一服", "vip1");
    }

    /** Sets the manifest meta-data ZENTAVO_CHANNEL_KEY the SDK picks the pay dialog by. */
    static void channel(String key) {
        // Writes the key into Robolectric's package info for this app, so the SDK's next meta-data
        // read sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("ZENTAVO_CHANNEL_KEY", key);
    }

    /** The web cashier the dialog started (its loading dialog gone): the stand-in's cashier page for the last order. */
    SGWebReActivity cashier(String bg) throws InterruptedException {
        Intent next = waitForStarted(SGWebReActivity.class);
        // The loading dialog must be dismissed by the time the cashier starts.
        assertFalse("loading dialog left showing", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof CustProgressDialog && d.isShowing()));
        assertEquals(bg, next.getStringExtra("bg"));
        // The cashier must be for the order just placed.
        assertEquals(PlatformServer.lastOrderId(), next.getStringExtra("order_id"));
        // Robolectric only records the started intent, so the cashier is built from it by hand.
        SGWebReActivity cashier = Robolectric.buildActivity(SGWebReActivity.class, next).setup().get();
        String url = lastLoadedUrl(cashier.getWindow().getDecorView(), "sg_web_recharge");
        assertTrue(url, url.contains("/pay/cashier.php?orderid=" + PlatformServer.lastOrderId()));
        return cashier;
    }

    /** Closes the cashier with its close text; returns the toast of the order state it asked. */
    static String close(Activity cashier) throws InterruptedException {
        view(cashier.getWindow().getDecorView(), "sg_web_recharge_close").performClick();
        // Closing asks the order state; the toast is read only once the cashier has finished.
        waitFor("the cashier to finish", cashier::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }
}
