package com.velviro.llj.and;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.mobile.activity.SGCheckPermissionsActivity;
import com.zentavo.mobile.dialog.SGLoginDialog;
import com.zentavo.mobile.dialog.SGRegisterDialog;
import com.zentavo.mobile.webui.activity.WebViewJsInterfaceImp;
import com.zentavo.mobile.widget.view.SGBindingPhoneDialog;
import com.zentavo.mobile.widget.view.SGHomeDialog;
import com.zentavo.stubs.PlatformServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Set by launch. The helpers that read it (gamePage, webView, page, waitForStarted) need a
     * launch first.
     */
    protected MainActivity main;

    @Before
    public void startServer() {
        // The port comes from the SDK's domain URL, so the app's requests reach this server. A
        // domain without an explicit port gives -1 from getPort.
        PlatformServer.start(URI.create(SGSDK.getInstance().getDomain()).getPort());
        // The tests of a class share one JVM and so one server. Each test resets it before it
        // starts.
        PlatformServer.reset();
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so one that already holds returns at once.
        // The deadline is checked only while it still fails.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Idling runs the UI work posted to the main thread. The sleep gives background
            // threads, such as network replies, time to post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets queued and background work run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // Always runs for the full time, even with nothing queued. For example, 1100 ms makes
        // about 110 rounds of idling and sleeping.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** SGAPI.login ignores a call within a second of the last one (Util.isFastDoubleClick): lets that second pass. */
    public static void waitOutLoginGuard() throws InterruptedException {
        // The one-second guard plus a 100 ms margin.
        settle(1100);
    }

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button and waits for its toast (toasts shown before the tap are forgotten first). */
    public static void tapAndWaitForToast(Dialog dialog, String button, String toast) throws InterruptedException {
        // Without the reset, an earlier toast with the same text would satisfy the wait before the
        // tap has any effect.
        ShadowToast.reset();
        view(dialog, button).performClick();
        waitForToast(toast);
    }

    /** The dialog shown last, once it is of the given type and showing. */
    public static <T extends Dialog> T waitForDialog(Class<T> type) throws InterruptedException {
        // A dismissed dialog of the right type does not count; it has to be showing.
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A view by its resource name. */
    public static <T extends View> T view(View root, String idName) {
        // An unknown name gives 0, which finds no view, so the assert below fails with the name.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        // The cast to T is unchecked. A view of another type fails only where the caller uses it.
        T view = root.findViewById(id);
        assertNotNull(idName, view);
        return view;
    }

    public static <T extends View> T view(Dialog dialog, String idName) {
        return view(dialog.getWindow().getDecorView(), idName);
    }

    /** The text of a text view (or edit field) by its resource name. */
    public static String text(View root, String idName) {
        return AppTestBase.<TextView>view(root, idName).getText().toString();
    }

    public static String text(Dialog dialog, String idName) {
        return text(dialog.getWindow().getDecorView(), idName);
    }

    /** Types the text into the edit field with this resource name. */
    public static void type(Dialog dialog, String idName, String text) {
        AppTestBase.<EditText>view(dialog, idName).setText(text);
    }

    /** The URL the web view with this resource name loaded last. */
    public static String lastLoadedUrl(View root, String idName) {
        return shadowOf(AppTestBase.<WebView>view(root, idName)).getLastLoadedUrl();
    }

    public static String lastLoadedUrl(Dialog dialog, String idName) {
        return lastLoadedUrl(dialog.getWindow().getDecorView(), idName);
    }

    /** The list's row at the position, once the list shows it. */
    public static View row(ListView list, int position) throws InterruptedException {
        // getChildAt counts the rows on screen from the first visible one, not adapter positions.
        // The two differ once the list scrolls.
        waitFor("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /**
     * Launches MainActivity; on the permission screen it opens, the user grants (or denies) every
     * permission asked for, and the screen's result goes back to MainActivity.
     */
    protected MainActivity launch(boolean grant) throws InterruptedException {
        // the login guard is static: the tests of a class share it, so a launch starts past it
        waitOutLoginGuard();
        // setup runs create, start and resume. On those, MainActivity starts the permission screen
        // for a result.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taking the started intent consumes it, so a second call would not see it again.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("permission screen", request);
        SGCheckPermissionsActivity screen = Robolectric
                .buildActivity(SGCheckPermissionsActivity.class, request.intent).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // PERMISSION_GRANTED is 0, so the new array already reports every permission granted. Only
        // the deny branch fills it.
        int[] results = new int[asked.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screen.onRequestPermissionsResult(10027, asked, results);
        shadowOf(Looper.getMainLooper()).idle();
        // Only a finished screen has a result to pass back. Otherwise MainActivity gets none.
        if (screen.isFinishing()) {
            shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
        }
        // Runs the work that MainActivity's result handling posted.
        shadowOf(Looper.getMainLooper()).idle();
        if (grant) {
            // the grant asks for the login, and so does the login-type reply, which hides the spinner:
            // both asks are made before a test goes on
            waitFor("the login type", () -> main.getProgressBar().getVisibility() == View.GONE);
        }
        return main;
    }

    /**
     * Launches the app, registers a new account on the login UI's register screen (which logs it in)
     * and waits until the game page is loaded.
     */
    protected MainActivity registerAndLogin(String account, String password) throws InterruptedException {
        launch(true);
        SGRegisterDialog register = openRegisterScreen();
        type(register, "sg_account_register_account_dialog", account);
        type(register, "sg_account_register_password_dialog", password);
        // This button both registers and logs in, so no login dialog step follows.
        view(register, "sg_account_register_log_dialog").performClick();
        waitFor("the game page", () -> gamePage() != null);
        return main;
    }

    /** Taps the login UI's register link; the register screen it opens. */
    protected static SGRegisterDialog openRegisterScreen() throws InterruptedException {
        view(waitForDialog(SGLoginDialog.class), "sg_account_login_reg").performClick();
        return waitForDialog(SGRegisterDialog.class);
    }

    /** Types the account and password into the login dialog and taps its login button. */
    protected static SGLoginDialog loginWith(SGLoginDialog login, String account, String password) {
        type(login, "sg_account_login_account", account);
        type(login, "sg_account_login_password", password);
        view(login, "sg_account_login_log").performClick();
        return login;
    }

    /** Opens the person center's phone binding and binds the phone with the code the server sent to it. */
    protected static SGBindingPhoneDialog bindPhone(SGHomeDialog home, String phone) throws InterruptedException {
        view(home, "sg_personal_center_changebindphone_layout").performClick();
        SGBindingPhoneDialog bind = waitForDialog(SGBindingPhoneDialog.class);
        type(bind, "sg_bindingphone_phone_edit", phone);
        tapAndWaitForToast(bind, "sg_bindingphone_phone_Btn", "验证码已发送");
        type(bind, "sg_bindingphone_code_edit", PlatformServer.lastCode(phone));
        tapAndWaitForToast(bind, "sg_bindingphone_code_btn", "绑定成功");
        return bind;
    }

    /** The page submits role data through its JS object, as the game does (the other 14 of the 21 strings empty). */
    protected void submitRole(String dataType, String serverId, String roleName, String level) {
        // Four of the 21 strings come from the caller, three are fixed ("一区", "r1", "0") and 14
        // are empty.
        page().sgSubmitExtendData(dataType, serverId, "一区", roleName, level, "r1", "0", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "");
    }

    /** The game page's URL once the web view shows it, else null. */
    protected String gamePage() {
        for (WebView web : views(main.getWindow().getDecorView(), WebView.class)) {
            String url = shadowOf(web).getLastLoadedUrl();
            // The game page is recognised only by this path in the loaded URL.
            if (url != null && url.contains("/h5/login_skip.php")) {
                return url;
            }
        }
        return null;
    }

    /** The main activity's web view, which shows the game page. */
    protected WebView webView() {
        // The first web view in tree order. With none, get(0) throws.
        return views(main.getWindow().getDecorView(), WebView.class).get(0);
    }

    /** The JS object the game page calls (the web view's "sgsdk"). */
    protected WebViewJsInterfaceImp page() {
        // Null if no object is registered as "sgsdk". The cast fails if one of another class is.
        return (WebViewJsInterfaceImp) shadowOf(webView()).getJavascriptInterface("sgsdk");
    }

    /** Every view of the given type under root. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included. Parents come before their children, so get(0) on the result
        // is the outermost match.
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
        // This consumes the started intent, so the next call sees the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            // Needs an explicit intent. An implicit one has no component, and getComponent()
            // returns null here.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity of this type main starts (the ones started before it are passed over). */
    protected Intent waitForStarted(Class<? extends Activity> type) throws InterruptedException {
        // A one-slot array, so the lambda can hand back the intent it read.
        Intent[] next = new Intent[1];
        // Every poll consumes a started intent. Those of other types are dropped and cannot be
        // read afterwards.
        waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** An app installed on the device, by its package name (signed, as every installed app is). */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The signature bytes come from the package name, so each installed package gets its own
        // signature.
        info.signatures = new Signature[] {new Signature(pkg.getBytes())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
