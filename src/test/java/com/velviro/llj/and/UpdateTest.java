/*
 * Checks the update prompt that the server's update state drives at start, and the download
 * service behind it. prompt() sets the state on PlatformServer before launch, waits for the
 * AlertDialog and drains the activities started so far; click() presses a button and runs what it
 * posted. States 1 and 2 let the user go on to the login dialog, while state 3 sends the user to
 * the APK and ends the process. State 2 also starts SGVersionUpdateService, which the test runs by
 * hand to download the APK and offer its install.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.service.SGVersionUpdateService;
import com.zentavo.stubs.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The update check on every login (version_update.php states 0-3) and the download service. */
public class UpdateTest extends AppTestBase {

    /** Launches the app with the server's update state and returns the update prompt. */
    private AlertDialog prompt(int state) throws InterruptedException {
        PlatformServer.setUpdateState(state);
        launch(true);
        AlertDialog dialog = waitForDialog(AlertDialog.class);
        // Each call removes one started activity from the queue, so later reads see only what the
        // dialog's buttons start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // forget the screens started so far (the permission screens)
        }
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs the tasks the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's defaults: no update, no game notice. */
    @Test
    public void noUpdateLogsInAtOnce() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
        // Drains every activity started so far, checking that none is the notice screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse("no notice screen", String.valueOf(next.getComponent()).contains("RenneToNotifyActivity"));
        }
    }

    @Test
    public void optionalUpdateCancelledLogsIn() throws Exception {
        AlertDialog dialog = prompt(1);
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("发现新版本", shadow.getTitle().toString());
        assertEquals("发现新版本，请更新后继续游戏", shadow.getMessage().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        waitForDialog(SGLoginDialog.class);
    }

    @Test
    public void forcedUpdateOpensTheDownloadAndExits() throws Exception {
        AlertDialog dialog = prompt(3);
        assertEquals("重要更新", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/download/game_update.apk"));
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue("process killed", ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
        settle(500);
        // Half a second later the login dialog still has not come up.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SGLoginDialog);
    }

    @Test
    public void downloadUpdateFetchesTheApkAndOffersInstall() throws Exception {
        click(prompt(2), DialogInterface.BUTTON_POSITIVE);
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        waitForDialog(SGLoginDialog.class);

        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SGVersionUpdateService.class.getName(), start.getComponent().getClassName());
        File apk = new File(start.getStringExtra("sdCardPath"));
        assertEquals("测试游戏_9.9.9.apk", apk.getName());
        // The file is not there yet, so the bytes compared below come from the service's own
        // download.
        assertFalse(apk.exists());
        // Robolectric does not run started services, so the service is created and given the start
        // intent with flags 0 and start id 1.
        Robolectric.buildService(SGVersionUpdateService.class, start).create().startCommand(0, 1);
        waitFor("the install screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The same URL, fetched directly, must give exactly the file's bytes.
        try (InputStream served = new URL(start.getStringExtra("url")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }
}
