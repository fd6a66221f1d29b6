/*
 * Turns on the notice image in PlatformServer and launches. The notice activity must be started
 * with the image address, and the login dialog must wait until the notice closes. Tapping the
 * second image then finishes the notice and brings up login.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zentavo.mobile.activity.RenneToNotifyActivity;
import com.zentavo.mobile.defineview.RoundCornerImageView;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The game notice (do=news) shown on login before the login UI; with none, see UpdateTest. */
public class NoticeTest extends AppTestBase {

    @Test
    public void noticeImageShowsThenLoginAfterItCloses() throws Exception {
        PlatformServer.setNoticeImage(true);
        launch(true);
        Intent started = waitForStarted(RenneToNotifyActivity.class); // past the permission screens
        assertTrue(started.getStringExtra("address").endsWith("/static/notice.png"));
        // Robolectric only records the start intent, so the activity is built by hand from it to
        // reach its views.
        Activity notice = Robolectric.buildActivity(RenneToNotifyActivity.class, started).setup().get();
        List<RoundCornerImageView> images = views(notice.getWindow().getDecorView(), RoundCornerImageView.class);
        // Two image views: index 0 receives the notice drawable, index 1 is the one tapped to
        // close.
        assertEquals(2, images.size());
        waitFor("the notice image", () -> images.get(0).getDrawable() != null);
        // Settling 300 ms gives a premature login dialog time to appear before the check.
        settle(300);
        assertFalse("no login before the notice closes", ShadowDialog.getLatestDialog() instanceof SGLoginDialog);

        images.get(1).performClick();
        assertTrue(notice.isFinishing());
        assertNotNull(waitForDialog(SGLoginDialog.class));
    }
}
