/*
 * Tests the programme result screen and the comments screen against the stub server. Tests open a
 * programme from the home banner and wait until its name appears. They then drive the screen with
 * clicks and synthetic touch events, and check both the views and the server's stored likes and
 * comments. Login is requested where an action needs a session: liking, chatting, commenting and
 * opening a target that needs a sid. Both frames and pull draw or touch the real view tree, so the
 * views must already be laid out when these helpers run.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvivia.lision.activity.CommentsActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.dialog.LoadingDialog;
import com.belvivia.lision.model.Comment;
import com.belvivia.lision.net.TaskQueue;
import com.belvivia.lision.view.ResultView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landavex.tagcloud.TagCloudView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultTest extends AppTest {

    /** Taps the programme's picture in the home banner. */
    private static ResultActivity result(int programme) {
        HomeTest.tapBanner(home(), programme);
        ResultActivity result = next("the result");
        // The name is filled in only when the programme's data arrives, so an empty name means the
        // screen is still loading.
        waitFor("the programme", () -> text(result, R.id.tv_ac_result_name).length() > 0);
        return result;
    }

    /** Draws the screen frame by frame, as the host's display does, until the condition holds. */
    private static void frames(Activity activity, String what, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Each waitFor check draws one frame and advances the looper by 16 ms before testing the
        // condition.
        waitFor(what, () -> {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Scrolls the list to its end and pulls it further up with a finger. */
    private static void pullUp(PullToRefreshListView list) {
        // At most 20 steps of 300 px, stopping early once the list cannot scroll further down, so
        // a long list cannot loop forever.
        for (int i = 0; i < 20 && list.getRefreshableView().canScrollList(1); i++) {
            list.getRefreshableView().scrollListBy(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A negative dy moves the finger upwards past the end, which triggers loading the next
        // page.
        pull(list, -400);
    }

    /** Drags a finger over the list by dy (down if positive) and lets go. */
    private static void pull(PullToRefreshListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Forty moves of dy/40 each, 10 ms apart: dy=-400 gives 10 px steps, and the UP event
        // lands at the full offset after 500 ms.
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 40f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static Activity logIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_ac_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_ac_login_password)).setText(password);
        login.findViewById(R.id.b_ac_login_login).performClick();
        return login;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown row of the list that has the text. */
    private static View row(ListView list, String text) {
        // Only rows that are currently laid out are children, so text on rows scrolled out of view
        // is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Calls the stub server directly, outside the app, to act as another listener.
     */
    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void resultShowsTheProgrammeAndTheLikeFollowsTheToggle() {
        ResultActivity result = result(0);
        assertEquals("声动中国", text(result, R.id.tv_ac_result_name));
        assertEquals("关注人数 " + server.likes(0).size(), text(result, R.id.tv_ac_result_like_number));
        // The recognition count has to be a positive number without a leading zero.
        assertTrue(text(result, R.id.tv_ac_result_recognize_number).matches("识别次数 [1-9]\\d*"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_ac_result_found_start).getVisibility());
        // The header takes the picture's colour (0xd04040, as the loader decodes it) at 80 %.
        View head = result.findViewById(R.id.ll_head);
        int initial = result.getResources().getColor(R.color.default_image_color);
        // The header starts in the default colour and changes once the picture's colour has been
        // extracted.
        waitFor("the header colour", () -> ((ColorDrawable) head.getBackground()).getColor() != initial);
        int colour = ((ColorDrawable) head.getBackground()).getColor();
        // 0xd0 at 80% is 166.4, allowed ±6. The green and blue average is checked against 0x40 at
        // 80%, which is 51.2, allowed ±3.
        assertEquals(0xd0 * 0.8, Color.red(colour), 6);
        assertEquals(0x40 * 0.8, (Color.green(colour) + Color.blue(colour)) / 2, 3);
        assertEquals(colour, ((ColorDrawable) result.findViewById(R.id.fl_ac_result_image).getBackground()).getColor());

        // Liking needs a login; then each tap toggles it and the count follows the server.
        result.findViewById(R.id.ll_ac_result_like).performClick();
        Activity login = logIn(next("login to like"), "13700137000", "111111");
        waitFor("the login", login::isFinishing);
        // Two passes toggle the like one way and then back, whatever the stored state was at the
        // start.
        for (int i = 0; i < 2; i++) {
            boolean liked = server.likes(0).contains("13700137000");
            result.findViewById(R.id.ll_ac_result_like).performClick();
            waitFor("the like toggled", () -> server.likes(0).contains("13700137000") != liked
                    && text(result, R.id.tv_ac_result_like_number).equals("关注人数 " + server.likes(0).size()));
            // The label shows the state after the tap, which is the opposite of the state before
            // it.
            assertEquals(liked ? "关注" : "已关注", text(result, R.id.tv_ac_result_like));
        }

        result.findViewById(R.id.ll_ac_result_brief_introduction).performClick();
        waitFor("the introduction", () -> result.findViewById(R.id.tv_fg_introduction) != null);
        assertEquals("一档用声音记录城市的节目，每期走进一座城市，听街巷里的故事。", text(result, R.id.tv_fg_introduction));
        ImageView picture = result.findViewById(R.id.iv_fg_introduction);
        waitFor("the picture", () -> picture.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void foundPagesUntilAShortPageAndOpensTargetsThroughLoginWhereRequired() {
        ResultActivity result = result(0);
        PullToRefreshListView list = result.findViewById(R.id.lv_fg_found);
        ListView items = list.getRefreshableView();
        // Ten targets from the first page plus two extra rows that the pull-to-refresh list adds
        // around its items.
        assertEquals(10 + 2, items.getCount());
        pullUp(list);
        // The second page brings only three more items, which is the short page the test name
        // refers to.
        waitFor("the second, short page", () -> items.getCount() == 13 + 2);
        // Returns to the top so the rows tapped below are laid out as children.
        items.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        row(items, "主持人签名照 2").findViewById(R.id.ll_item_result_found_container).performClick();
        TargetActivity target = next("the target page");
        assertEquals("主持人签名照 2", text(target, R.id.tv_title));
        WebView web = target.findViewById(R.id.vewv_ac_target_webview);
        String page = StubServer.BASE + "pages/target-0-1.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // As the web view reports the load: the progress shows while it lasts.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A video going full screen, and back.
        View video = new View(target);
        boolean[] hidden = {false};
        // The callback records that the app ended the custom view when it was hidden.
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, target.getRequestedOrientation());
        assertEquals(target.findViewById(R.id.rl_ac_target_videoLayout), video.getParent());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, target.getRequestedOrientation());
        target.findViewById(R.id.iv_head_right).performClick();
        assertTrue(target.isFinishing());

        // 节目原声 3 requires the sid: login first, then the page opens with it; back leaves it.
        shadowOf(Looper.getMainLooper()).idle();
        row(items, "节目原声 3").findViewById(R.id.ll_item_result_found_container).performClick();
        // Peeks rather than takes, so next() can still find the login activity.
        Intent toLogin = shadowOf(result).peekNextStartedActivityForResult().intent;
        Activity login = logIn(next("login for the page"), "13800138000", "123456");
        waitFor("the login", login::isFinishing);
        // Delivers a successful login result to the result screen, which then opens the page with
        // the sid.
        shadowOf(result).receiveResult(toLogin, Activity.RESULT_OK, null);
        TargetActivity withSid = next("the page with the sid");
        String url = shadowOf((WebView) withSid.findViewById(R.id.vewv_ac_target_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.BASE + "pages/target-0-2.html?sid="));
        withSid.findViewById(R.id.iv_head_back).performClick();
        assertTrue(withSid.isFinishing());
    }

    @Test
    public void leavingWhileTheFoundListRefreshesDropsItsAnswer() {
        HomeTest.tapBanner(home(), 0);
        Intent[] started = new Intent[1];
        waitFor("the result", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The controller is built by hand so the test can pause, stop and destroy the screen
        // itself.
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, started[0]).setup();
        PullToRefreshListView[] list = new PullToRefreshListView[1];
        waitFor("the targets", () -> (list[0] = controller.get().findViewById(R.id.lv_fg_found)) != null
                && list[0].getRefreshableView().getCount() > 2);
        // The queue's list of tasks still in flight, read reflectively so the test can watch it
        // empty.
        List<?> running = ReflectionHelpers.getField(TaskQueue.getInstance(), "runningTasks");
        // Holds the server's lock while the refresh goes out and the activity is destroyed. If the
        // server answers under the same lock, its answer can only arrive after the destroy.
        synchronized (server) {
            pull(list[0], 400);
            frames(controller.get(), "the refresh request", () -> !running.isEmpty());
            controller.pause().stop().destroy();
        }
        // The task must still complete and leave the queue once its answer arrives for a destroyed
        // screen.
        waitFor("its answer", running::isEmpty);
    }

    @Test
    public void interactShowsTheChatsSendsAndOpensTheHistory() {
        ResultActivity result = result(0);
        // The cloud spins on every frame: frames come at the display's pace, not at once.
        ShadowChoreographer.setPaused(true);
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        ResultView scroll = result.findViewById(R.id.sv_ac_result);
        frames(result, "the header to scroll away", scroll::isScrolledToBottom);
        TagCloudView cloud = result.findViewById(R.id.tcv_fg_interact_tag);
        // The cloud's text lists each chat as user, content and user, separated by bars.
        frames(result, "the chats", () -> texts(cloud).contains("阿青 | 主持人声音很棒 | 老王"));

        // Sending needs a login; the message then shows beside "me" and is stored.
        EditText message = result.findViewById(R.id.et_fg_interact_send);
        message.setText("大家好");
        result.findViewById(R.id.b_fg_interact_chat_send).performClick();
        // The first send without a session only starts the login, so this waits for that start.
        frames(result, "login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity login = logIn(next("login to chat"), "13900139000", "654321");
        frames(result, "the login", login::isFinishing);
        result.findViewById(R.id.b_fg_interact_chat_send).performClick();
        // The app's own new message is shown first in the cloud, beside the label for the current
        // user.
        frames(result, "the message", () -> texts(cloud).startsWith("大家好 | 我"));
        List<String> stored = server.comments(0);
        assertEquals("大家好", stored.get(stored.size() - 1));
        assertEquals("", message.getText().toString());

        result.findViewById(R.id.iv_fg_interact_history).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(StubServer.audioUrl(0) + "/comment", history.getStringExtra("comment"));
    }

    @Test
    public void commentsShowAnEmptyOneIsNotSentASentOneBringsTheNewerOnesAndTheLike() throws IOException {
        ResultActivity result = result(1);
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        waitFor("the interact tab", () -> result.findViewById(R.id.iv_fg_interact_history) != null);
        result.findViewById(R.id.iv_fg_interact_history).performClick();
        CommentsActivity comments = next("the comments");
        ListView list = comments.findViewById(R.id.lv_ac_comment);
        waitFor("the comments", () -> row(list, "求这首歌的歌名") != null);
        assertEquals("午夜音乐台", text(comments, R.id.tv_ac_comment_name));
        assertEquals("关注人数：" + server.likes(1).size(), text(comments, R.id.tv_ac_comment_like_number));

        int before = server.comments(1).size();
        View send = comments.findViewById(R.id.b_ac_comment_chat_send);
        // An empty input must neither reach the server nor ask for a login.
        tap(send);
        // The condition is already true, so this call is used only for whatever waiting waitFor
        // does before it checks.
        waitFor("no request under way", () -> true);
        assertEquals(before, server.comments(1).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Sending needs a login; the answer brings the newer comments, another listener's too.
        EditText input = comments.findViewById(R.id.et_ac_comment_chat);
        input.setText("好听");
        tap(send);
        Activity login = logIn(next("login to comment"), "13900139000", "654321");
        waitFor("the login", login::isFinishing);
        // Logs in as a different account, and the regex keeps only the sid value from the JSON
        // reply.
        String sid = post(StubServer.BASE + "client/login", "{\"account\":\"13700137000\",\"password\":\"111111\"}")
                .replaceAll(".*\"sid\":\"(\\w+)\".*", "$1");
        // Another listener's comment is posted directly, so the app's next send answer should
        // bring it along.
        post(StubServer.audioUrl(1) + "/comment?sid=" + sid, "{\"content\":\"再来一首\"}");
        tap(send);
        waitFor("the sent comment", () -> row(list, " 好听 |") != null);
        // The other listener's comment must come second to last, just before this user's own.
        Comment others = (Comment) list.getAdapter().getItem(list.getCount() - 2), mine = (Comment) list.getAdapter().getItem(list.getCount() - 1);
        assertEquals("老王 再来一首 阿青 好听", others.getUser() + " " + others.getContent() + " " + mine.getUser() + " " + mine.getContent());
        List<String> stored = server.comments(1);
        assertEquals("好听", stored.get(stored.size() - 1));
        assertEquals("", input.getText().toString());

        // The like is toggled from whatever the stored state was, and the comments screen's count
        // must follow the server.
        boolean liked = server.likes(1).contains("13900139000");
        comments.findViewById(R.id.ll_ac_comment_like).performClick();
        waitFor("the like", () -> server.likes(1).contains("13900139000") != liked
                && text(comments, R.id.tv_ac_comment_like_number).equals("关注人数：" + server.likes(1).size()));
        assertEquals(liked ? "关注" : "已关注", text(comments, R.id.tv_ac_result_like));
    }
}
