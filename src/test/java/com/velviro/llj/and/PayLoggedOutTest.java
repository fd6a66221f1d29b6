/*
 * Launches to the login dialog and calls pay from the page without logging in. The SDK must only
 * toast 未登录, and no order may reach PlatformServer.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay from the page before anyone has logged in. */
public class PayLoggedOutTest extends PayTestBase {

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class);
        pay();
        settle(300);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // A null lastOrderId means no order was placed on the server at all.
        assertNull(PlatformServer.lastOrderId());
    }
}
