package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zentavo.mobile.dialog.SGFloatMenuDialog;
import com.zentavo.mobile.floatView.SGFloatView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** The float ball: shown once the page submits role data, hidden while the game is paused, its side menu. */
public class FloatBallTest extends AppTestBase {

    /** Logs in and has the page submit role data, as the game does on entering a server. */
    static SGFloatView enterGame(AppTestBase t, String account) throws InterruptedException {
        t.registerAndLogin(account, "secret01");
        t.submitRole("3", "1", "勇者", "10");
        waitFor("the float ball", () -> SGFloatView.getInstance().isShowing());
        return SGFloatView.getInstance();
    }

    /** Taps the ball as a finger would: the touch handler docks it and toggles the side menu. */
    static void tap(SGFloatView ball) throws InterruptedException {
        View button = view(ball.getContentView(), "img_floatwindows");
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, with no movement between them.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Gives the work posted by the touch handler time to run.
        settle(100);
    }

    @Test
    public void ballHidesOnPauseShowsOnResumeAndOpensItsMenus() throws Exception {
        SGFloatView ball = enterGame(this, "player01");
        View content = ball.getContentView();
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        // Drives the pause and resume straight through Instrumentation, with no activity
        // controller.
        screen.callActivityOnPause(main);
        waitFor("the ball hidden", () -> content.getVisibility() == View.GONE);
        screen.callActivityOnResume(main);
        waitFor("the ball shown", () -> content.getVisibility() == View.VISIBLE);

        View menu = view(content, "layout_float_view_content");
        // Hidden at first. The tap shows it, and opening the float menu hides it again.
        assertEquals(View.GONE, menu.getVisibility());
        tap(ball);
        assertEquals(View.VISIBLE, menu.getVisibility());
        view(content, "layout_float_message_right").performClick();
        waitForDialog(SGFloatMenuDialog.class);
        assertEquals(View.GONE, menu.getVisibility());
    }
}
