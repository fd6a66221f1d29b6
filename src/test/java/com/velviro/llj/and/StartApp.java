package com.velviro.llj.and;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.mobile.dialog.SGLoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-in server, launches MainActivity as the launcher
 * would, grants the permissions as the user would, runs until the login UI shows and prints what
 * the screen shows. Not part of the test run (surefire runs it only when named with -Dtest).
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        launch(true);
        waitForDialog(SGLoginDialog.class);
        System.out.println("==== MainActivity ====");
        print(main.getWindow().getDecorView(), "");
        // getShownDialogs keeps dismissed dialogs as well, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("==== " + dialog.getClass().getSimpleName() + " ====");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id (NO_ID is -1) prints no name; getResourceEntryName would throw for
        // it.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints its hint in parentheses instead, and "(null)" when there is no
            // hint.
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ImageView && !id.isEmpty()) {
            // Only ImageViews with an id are printed; unnamed decorations are left out.
            System.out.println(indent + "ImageView " + id);
        } else if (view instanceof WebView) {
            System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
