/*
 * Walks the app's start path through MainActivity and the SDK's permission screen. A granted start
 * must end in the login dialog over the loaded asset page, with the splash lifted only when that
 * page finishes. The two denial tests take the permission request MainActivity starts and pass
 * SGCheckPermissionsActivity a denial for every permission it asked for. The screen must then show
 * its help dialog with a quit button; one of these tests first clears the activity's static
 * fields. The back key test catches the System.exit that confirming the exit triggers, so the test
 * JVM keeps running.
 */
package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zentavo.mobile.activity.SGCheckPermissionsActivity;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.dialog.common.SGExitDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;

/** The start: launch, permission screen, init, login type, login UI; a denial; the back key. */
public class StartTest extends AppTestBase {

    @Test
    public void grantedStartShowsTheLoginUiOverTheLoadingPage() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class);
        View root = main.getWindow().getDecorView();
        // only the server's login-type reply hides the spinner (onInitUserPluginResult)
        waitFor("the login type", () -> view(root, "sg_h5_reg_req_code_gif_view").getVisibility() == View.GONE);
        WebView web = webView();
        assertEquals("file:///android_asset/background.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("sgsdk"));
        // the splash covers the web view until the first page is done
        View splash = view(root, "background");
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Robolectric's WebView loads no page and calls no client by itself, so the page finish is
        // reported by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void deniedPermissionClosesTheApp() throws Exception {
        // Built directly so that its first started activity, the permission request, can be taken
        // from the shadow.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<SGCheckPermissionsActivity> screen =
                Robolectric.buildActivity(SGCheckPermissionsActivity.class, request).setup();
        String[] asked = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
        // A denial for each permission asked for, as the system reports when the user refuses them
        // all.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.get().onRequestPermissionsResult(10027, asked, denied);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("退出", help.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(50);
        assertTrue(screen.get().isFinishing());
        // Robolectric does not pass results between activities, so the screen's result code is
        // delivered to main by hand; main must then finish.
        shadowOf(main).receiveResult(request, shadowOf(screen.get()).getResultCode(), null);
        screen.pause().stop().destroy();
        assertTrue(main.isFinishing());
    }

    /** The screen brought back alone after the process died (its statics cleared) still asks, and a denial shows the help. */
    @Test
    public void permissionScreenRecreatedAfterProcessDeathStillAsks() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        for (String name : new String[] {"needPermissions", "layoutID", "stringID_help", "stringID_help_text",
                "stringID_help_quit", "stringID_help_setting"}) {
            Field field = SGCheckPermissionsActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // Static ints go to 0 and objects to null, as in a fresh process; setting null on an
            // int field would throw IllegalArgumentException.
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        SGCheckPermissionsActivity screen =
                Robolectric.buildActivity(SGCheckPermissionsActivity.class, request).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The permission list still comes back even with needPermissions cleared.
        assertTrue(Arrays.asList(asked).contains(android.Manifest.permission.READ_PHONE_STATE));
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(10027, asked, denied);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("退出", help.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void backKeyAsksThenConfirmExitsTheGame() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SGExitDialog exit = waitForDialog(SGExitDialog.class);
        assertEquals("提 示", text(exit, "sg_dialog_title_bar_text"));
        assertFalse(main.isFinishing());
        // the game's onExit finishes the activity, then calls System.exit(0): catch that call
        int[] status = {-1};
        // checkPermission allows everything else. checkExit records the code and throws, so
        // System.exit returns to the test as a SecurityException instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> view(exit, "sg_exit_sure").performClick());
        } finally {
            // Removed in finally so later tests run without it even if the click fails.
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        // The activity was finished before the exit call was stopped.
        assertTrue(main.isFinishing());
        assertFalse(exit.isShowing());
    }
}
