package com.velviro.llj.and;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.activity.SGCheckPermissionsActivity;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.dialog.SGRegisterDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as the launcher and the user would, against the stand-in server on this machine, at
 * the port of the app's domain setting (the manifest's ZENTAVO_DOMAIN). Each test class runs in a fresh JVM (surefire reuseForks=false),
 * so the SDK's static state starts clean per class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity main;

    @Before
    public void startServer() {
        PlatformServer.start(URI.create(SGSDK.getInstance().getDomain()).getPort());
        PlatformServer.reset();
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets queued and background work run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The dialog shown last, once it is of the given type and showing. */
    public static <T extends Dialog> T waitForDialog(Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A view by its resource name. */
    public static <T extends View> T view(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        T view = root.findViewById(id);
        assertNotNull(idName, view);
        return view;
    }

    public static <T extends View> T view(Dialog dialog, String idName) {
        return view(dialog.getWindow().getDecorView(), idName);
    }

    /**
     * Launches MainActivity; on the permission screen it opens, the user grants (or denies) every
     * permission asked for, and the screen's result goes back to MainActivity.
     */
    protected MainActivity launch(boolean grant) throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("permission screen", request);
        SGCheckPermissionsActivity screen = Robolectric
                .buildActivity(SGCheckPermissionsActivity.class, request.intent).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screen.onRequestPermissionsResult(10027, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
        if (screen.isFinishing()) {
            shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Launches the app, registers a new account on the login UI's register screen (which logs it in)
     * and waits until the game page is loaded.
     */
    protected MainActivity registerAndLogin(String account, String password) throws InterruptedException {
        launch(true);
        view(waitForDialog(SGLoginDialog.class), "sg_account_login_reg").performClick();
        SGRegisterDialog register = waitForDialog(SGRegisterDialog.class);
        this.<EditText>view(register, "sg_account_register_account_dialog").setText(account);
        this.<EditText>view(register, "sg_account_register_password_dialog").setText(password);
        view(register, "sg_account_register_log_dialog").performClick();
        waitFor("the game page", () -> gamePage() != null);
        return main;
    }

    /** The game page's URL once the web view shows it, else null. */
    protected String gamePage() {
        for (WebView web : views(main.getWindow().getDecorView(), WebView.class)) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.contains("/h5/login_skip.php")) {
                return url;
            }
        }
        return null;
    }

    /** Every view of the given type under root. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Creates and shows the activity that the given one started last. */
    protected static Activity startedBy(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
