package com.velviro.llj.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavo.mobile.dialog.SGFloatMenuDialog;
import com.zentavo.mobile.dialog.SGKeFuDialog;
import com.zentavo.mobile.dialog.common.SGGetGiftCodeDialog;
import com.zentavo.mobile.floatView.SGFloatView;
import com.zentavo.mobile.widget.view.SGGiftDialog;
import com.zentavo.mobile.widget.view.SGMsgDialog;
import com.zentavo.mobile.widget.view.SGOnlineServiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The float menu, opened from the ball's Message item: messages, gifts, support. */
public class GiftMsgTest extends AppTestBase {

    /** Opens the float menu through the ball's side menu (its Message item). */
    private static SGFloatMenuDialog floatMenu() throws InterruptedException {
        SGFloatView ball = SGFloatView.getInstance();
        FloatBallTest.tap(ball);
        view(ball.getContentView(), "layout_float_message_right").performClick();
        return waitForDialog(SGFloatMenuDialog.class);
    }

    /** The list a dialog shows, once its first reply is in. */
    private static ListView list(android.app.Dialog dialog) throws InterruptedException {
        // Any list under the dialog counts. The first one found is used.
        waitFor("the list", () -> views(dialog.getWindow().getDecorView(), ListView.class).size() > 0);
        return views(dialog.getWindow().getDecorView(), ListView.class).get(0);
    }

    /**
     * One flow (the SDK's dialogs are static singletons, so one login per JVM): from the float menu the
     * player opens support and its online page, reads a message, then claims a gift code.
     */
    @Test
    public void supportMessagesAndGifts() throws Exception {
        FloatBallTest.enterGame(this, "player05");
        SGFloatMenuDialog menu = floatMenu();

        view(menu, "sg_float_menu_kf").performClick();
        SGKeFuDialog kf = waitForDialog(SGKeFuDialog.class);
        assertEquals("400-000-0000", text(kf, "sg_kefu_phone_tv_dialog"));
        view(kf, "sg_kefu_online_layout_dialog").performClick();
        SGOnlineServiceDialog online = waitForDialog(SGOnlineServiceDialog.class);
        String url = lastLoadedUrl(online, "sg_webview_online_service");
        assertTrue(url, url.endsWith("/kf/contact.html"));
        view(online, "sg_online_close_btn").performClick();
        view(kf, "sg_dialog_title_bar_button_right").performClick();

        view(menu, "sg_float_menu_msg").performClick();
        SGMsgDialog msgs = waitForDialog(SGMsgDialog.class);
        TextView title = view(row(list(msgs), 0), "sg_tv_msg_title");
        assertEquals("欢迎来到游戏", title.getText().toString());
        // The colour of a title not yet read. After the message is opened, the same title shows
        // 0xFF363636 (below).
        assertEquals(0xFFFF9A17, title.getCurrentTextColor());
        list(msgs).performItemClick(row(list(msgs), 0), 0, 0);
        WebView content = view(msgs, "sg_tv_msg_content_detail");
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("每日登录即可领取奖励"));
        view(msgs, "sg_tv_msg_back_detail").performClick();
        // All text views are searched afresh rather than reusing the earlier title view, since the
        // rows may have been built anew.
        waitFor("the message shown read", () -> views(msgs.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "欢迎来到游戏".equals(t.getText().toString()) && t.getCurrentTextColor() == 0xFF363636));
        view(msgs, "sg_dialog_title_bar_button_right").performClick();

        // closed before its list comes, the gift dialog is left as it was: the late list isn't built into it
        view(menu, "sg_float_menu_gift").performClick();
        SGGiftDialog closed = waitForDialog(SGGiftDialog.class);
        view(closed, "sg_dialog_title_bar_button_right").performClick();
        // Time for the late reply to arrive, so the check below shows that it was not applied.
        settle(1000);
        assertTrue(views(closed.getWindow().getDecorView(), ListView.class).isEmpty());

        view(menu, "sg_float_menu_gift").performClick();
        SGGiftDialog gifts = waitForDialog(SGGiftDialog.class);
        ListView list = list(gifts);
        assertEquals("新手礼包", text(row(list, 0), "sg_tv_gift_name"));
        // The second gift is one the server reports as used up.
        assertEquals("已领完", text(row(list, 1), "sg_btn_getgift"));
        view(row(list, 0), "sg_btn_getgift").performClick();
        SGGetGiftCodeDialog claim = waitForDialog(SGGetGiftCodeDialog.class);
        // The code field fills in only when the claim reply arrives.
        waitFor("the code", () -> text(claim, "sg_tv_giftcode").startsWith("GIFT1"));
        String code = text(claim, "sg_tv_giftcode");
        tapAndWaitForToast(claim, "sg_getgiftcode_copy", "复制成功！");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // claiming closed the menu; opened again, the list shows the gift claimed
        view(floatMenu(), "sg_float_menu_gift").performClick();
        ListView again = list(waitForDialog(SGGiftDialog.class));
        waitFor("the gift shown claimed", () -> again.getChildCount() > 0
                && "已领取".equals(text(again.getChildAt(0), "sg_btn_getgift")));

        // the game's activity made anew (a rotation, a reopen): the menu and support are built on it
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Asked with a new activity, the singletons rebind to it rather than keeping the old one.
        assertSame(next, SGFloatMenuDialog.getInstance(next).getActivity());
        assertSame(next, SGKeFuDialog.getInstance(next).getActivity());
    }
}
