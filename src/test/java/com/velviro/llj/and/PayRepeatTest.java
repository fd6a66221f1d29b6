/*
 * Calls pay twice in a row. The second call, made while the first order is still being placed,
 * only toasts a warning, and the first order still opens its pay dialog.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentavo.mobile.dialog.SGPayDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A second pay from the page while the first order is being placed. */
public class PayRepeatTest extends PayTestBase {

    @Test
    public void aSecondPayWhileTheOrderIsPlacedIsRefused() throws Exception {
        registerAndLogin("payer03", "secret123");
        pay();
        pay();
        // Idling the main looper runs the posted main-thread work, so the toast is in place before
        // it is read, without waiting for the order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下单，请勿重复操作！", ShadowToast.getTextOfLatestToast());
        waitForDialog(SGPayDialog.class);
    }
}
