/*
 * Drives the hongbao dialog that the open helper shows for account "hb_wallet". It checks the
 * empty balance and the toast given when there are no details, then exchanges two tasks. After
 * that it opens the wallet details dialog and closes it back to the same hongbao dialog. The
 * exchange calls are handed ¥1.0元 and then ¥1.5元, so the second one adds 0.5.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;

import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.dialog.SGPackMoneyDetailsDialog;

import org.junit.Test;

/** Exchanging finished tasks fills the wallet; wallet details list it, or say there is none. */
public class HongbaoWalletTest extends HongbaoTestBase {

    @Test
    public void exchangeGrowsTheBalanceAndWalletDetailsListIt() throws Exception {
        SGHongbaoDialog dialog = open("hb_wallet", "10");
        assertEquals("¥0.0元", text(dialog, "text_hongbao_amount"));
        // Before any exchange, tapping the details link only toasts "暂无钱包明细"; no details dialog
        // opens.
        tapAndWaitForToast(dialog, "text_hongbao_amonut_detail", "暂无钱包明细");

        exchange(dialog, 1, "¥1.0元");
        exchange(dialog, 0, "¥1.5元");
        // The first text_status found under list_view must read 已领取; the row updates
        // asynchronously, hence the wait rather than a plain assert.
        waitFor("task 1 claimed", () -> text(view(dialog, "list_view"), "text_status").equals("已领取"));
        assertEquals("98.5元", text(dialog, "text_sg_remaining_money"));

        view(dialog, "text_hongbao_amonut_detail").performClick();
        SGPackMoneyDetailsDialog details = waitForDialog(SGPackMoneyDetailsDialog.class);
        ListView list = view(details, "listview_packmoney_detail");
        // Two entries, one per exchange. Entry 0 shows +0.5元, the step from the ¥1.0元 to the ¥1.5元
        // passed to the exchanges.
        assertEquals(2, list.getAdapter().getCount());
        View entry = list.getAdapter().getView(0, null, list);
        assertEquals("+0.5元 已到账 创建角色", text(entry, "text_packmoney_money") + " "
                + text(entry, "text_packmoney_status") + " " + text(entry, "text_packmoney_action"));

        view(details, "text_hongbao_packmoney_details_close").performClick();
        // Closing the details must bring back the very same hongbao dialog instance, not a fresh
        // one.
        assertSame(dialog, waitForDialog(SGHongbaoDialog.class));
    }
}
