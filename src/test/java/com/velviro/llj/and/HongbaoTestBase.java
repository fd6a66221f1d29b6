package com.velviro.llj.and;

import android.view.View;
import android.widget.ListView;

import com.zentavo.mobile.dialog.SGHongbaoDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.stubs.PlatformServer;

/**
 * Red-packet test steps as the game and the user take them: the page's role data, the float ball,
 * the dialog's texts and task rows. The harness logs in once per JVM, so each class is one flow.
 */
abstract class HongbaoTestBase extends AppTestBase {

    /** The page submits role data (data type 1) at the given level. */
    protected void submitRole(String level) {
        // Server "s1", role "角色". The caller chooses only the level.
        submitRole("1", "s1", "角色", level);
    }

    protected static void tapFloatBall() {
        // A plain click through the click listener, not the touch sequence of FloatBallTest.tap.
        view(SGFloatView.getInstance().getContentView(), "img_floatwindows").performClick();
    }

    /** Logs in, submits a role with red packets on and opens them from the float ball. */
    protected SGHongbaoDialog open(String account, String level) throws InterruptedException {
        // Switched on at the server before login, so the first role data already turns red packets
        // on.
        PlatformServer.setRedPackets(true);
        registerAndLogin(account, "secret123");
        submitRole(level);
        waitFor("red packets on", () -> ImageUtils.getIntKeyForValue(main, "isHongbaoOpen") == 1);
        tapFloatBall();
        SGHongbaoDialog dialog = waitForDialog(SGHongbaoDialog.class);
        // Empty until the wallet reply is in. Rows and balances are read only after it.
        waitFor("the wallet", () -> text(dialog, "text_hongbao_amount").length() > 0);
        return dialog;
    }

    /** The task row on screen at the given position. */
    protected static View row(SGHongbaoDialog dialog, int position) throws InterruptedException {
        // The position counts rows on screen, as in AppTestBase.row.
        return row(AppTestBase.<ListView>view(dialog, "list_view"), position);
    }

    /** Taps the row's "立刻兑换" and waits for the wallet to show the new balance. */
    protected static void exchange(SGHongbaoDialog dialog, int position, String balance) throws InterruptedException {
        view(row(dialog, position), "text_status").performClick();
        // Waits for this exact text, so an unchanged or different balance times out.
        waitFor("balance " + balance, () -> text(dialog, "text_hongbao_amount").equals(balance));
    }
}
