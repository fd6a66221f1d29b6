/*
 * Checks red packets from the server's setting through to the dialog. With the stub server's
 * setting off, role data leaves the stored isHongbaoOpen flag at 0 and a tap on the float ball
 * opens no red-packet dialog; with the setting on, the flag turns 1 and the ball opens
 * SGHongbaoDialog. The test then reads the pool, the countdown, every task's status and the first
 * row, opens the rules page and switches tabs. Last, it shows that the countdown picks up a newly
 * stored end time only once the dialog is shown again.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.widget.view.SGRegisterAgreementDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Red packets switch on with role data when the server's setting says so; the float ball then opens
 * the dialog with the pool, the countdown, the tasks and the activity rules.
 */
public class HongbaoTest extends HongbaoTestBase {

    @Test
    public void roleDataSwitchesRedPacketsOnAndTheDialogShowsPoolCountdownAndTasks() throws Exception {
        registerAndLogin("hb_show", "secret123");
        submitRole("10");
        // With the setting off nothing visible changes, so there is no condition to wait for; a
        // fixed pause gives the reply time to arrive.
        settle(1500);
        tapFloatBall();
        // A brief pause lets any dialog the tap would open appear before the check that none did.
        settle(300);
        assertEquals("setting off", 0, ImageUtils.getIntKeyForValue(main, "isHongbaoOpen"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SGHongbaoDialog);

        PlatformServer.setRedPackets(true);
        submitRole("10");
        waitFor("red packets on", () -> ImageUtils.getIntKeyForValue(main, "isHongbaoOpen") == 1);
        tapFloatBall();
        SGHongbaoDialog dialog = waitForDialog(SGHongbaoDialog.class);
        waitFor("the pool", () -> text(dialog, "text_sg_remaining_money").equals("100元"));
        // The stub's end is just under seven days away; accepting any minute from 50 to 59 keeps
        // the seconds that pass during the test from failing it.
        waitFor("the countdown", () -> text(dialog, "text_sg_remaining_time").matches("仅剩下6天23小时5\\d分钟"));
        ListView list = view(dialog, "list_view");
        StringBuilder tasks = new StringBuilder();
        // Statuses are read through the adapter's getView, not from on-screen rows, so every task
        // is covered, even rows the list hasn't laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            tasks.append(text(list.getAdapter().getView(i, null, list), "text_status")).append(' ');
        }
        assertEquals("立刻兑换 立刻兑换 待完成 已过期 ", tasks.toString());
        assertEquals("+0.5元", text(row(dialog, 0), "text_title"));
        assertEquals("创建角色", text(row(dialog, 0), "text_content"));
        assertTrue(text(row(dialog, 0), "text_timer_out").startsWith("仅剩下6天23小时"));

        view(dialog, "text_huodong_rule").performClick();
        SGRegisterAgreementDialog rules = waitForDialog(SGRegisterAgreementDialog.class);
        assertTrue(lastLoadedUrl(rules, "sg_webview_register_agreement").endsWith("/h5/agreement.php?type=0"));
        rules.dismiss();

        // the tabs: the chosen one black, the other white
        view(dialog, "layout_hongbao_user").performClick();
        assertEquals(Color.BLACK, AppTestBase.<TextView>view(dialog, "text_user_tab").getCurrentTextColor());
        assertEquals(Color.WHITE, AppTestBase.<TextView>view(dialog, "text_hongbao_tab").getCurrentTextColor());

        // closed, the countdown stops; shown again (as the dialogs opened from it show it), it goes on
        dialog.onBackPressed();
        // 90090 seconds is 86400 + 3600 + 90, that is 1 day, 1 hour, 1 minute and 30 seconds from
        // now, which the countdown should show as 1天1小时1分钟.
        ImageUtils.setSharePreferences(main, "remainingTime", System.currentTimeMillis() / 1000 + 90090);
        settle(1500);
        // Still the old six-day text after the pause: the closed dialog neither ticks nor reads
        // the new end.
        assertTrue(text(dialog, "text_sg_remaining_time").startsWith("仅剩下6天"));
        dialog.show();
        // Shown again, the dialog reads the stored end and counts down from it.
        waitFor("the new end", () -> text(dialog, "text_sg_remaining_time").equals("仅剩下1天1小时1分钟"));
    }
}
