/*
 * Tests how the app handles push broadcasts under Robolectric. The tests fake the running-task
 * list, network state and push payloads, then check the push alias, the chats and comments shown,
 * the notifications posted and the screens opened. Each test first sets the running tasks, because
 * the foreground check reads them. It then reaches a programme screen before pushing, since
 * several outcomes depend on which programme is open. Broadcasts are sent on the test thread, and
 * their effects appear only after the main looper is idled, either directly or through the
 * frame-drawing helper.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.belvivia.lision.activity.CommentsActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.view.ResultView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    private static final String APP = "com.belvivia.lision";

    /** The running tasks as the host reports them, topmost first: one task per package whose activity is on top. */
    private static void tasks(String... packages) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (String pkg : packages) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(pkg, pkg + ".Main");
            tasks.add(task);
        }
        // Replaces the shadow ActivityManager's task list. Whatever the app reads as running tasks
        // comes from here, and an empty call leaves no task at all.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** A broadcast as the push service sends it: to the app's package, in its category, the payload in EXTRA_EXTRA. */
    private static void push(String action, String extra) {
        // The package limits delivery to this app's receivers, and the category lets a receiver
        // that filters on it match. The payload is the raw JSON string the receivers parse.
        Intent intent = new Intent(action).setPackage(APP).addCategory(APP).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app().sendBroadcast(intent);
    }

    private static String message(String device, String content, String cid) {
        // Builds a chat payload. The device field decides whether the app treats the message as
        // its own, and cid identifies a message so a repeat can be recognised. The timestamp is
        // taken at call time.
        return "{\"device\":\"" + device + "\",\"uid\":\"u7\",\"user\":\"小林\",\"content\":\"" + content + "\",\"cid\":\""
                + cid + "\",\"timestamp\":\"" + System.currentTimeMillis() + "\",\"icon\":\"\"}";
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alias the push service keeps for this device. */
    private static String alias() {
        // Reads the push library's own preferences file. Null means no alias was ever stored, and
        // an empty string means one was cleared.
        return app().getSharedPreferences("cn.jpush.android.prefs", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** Home, then the result screen a tap on the programme's banner opens (the intent ChannelItemClickListener builds). */
    private static ResultActivity result(int programme) {
        HomeActivity home = home();
        // Starts the result screen with the same extra a banner tap would carry, using home as the
        // context so home sits beneath it.
        ResultActivity result = start(new Intent(home, ResultActivity.class).putExtra("audioAddress", StubServer.audioUrl(programme)));
        waitFor("the programme", () -> result.getAudio() != null);
        return result;
    }

    /**
     * Lets time pass as the host does until the condition holds: a vsync every 16 ms, each frame drawn (computeScroll
     * moves the result's header away; the tag cloud spins from frame to frame). Robolectric's default vsync comes at once,
     * so the spinning cloud would never let the looper go idle.
     */
    private static void frames(Activity activity, String what, BooleanSupplier condition) {
        // With the choreographer paused and a 16 ms frame delay, each idleFor(16) below runs
        // exactly one frame's callbacks instead of all pending ones at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // t counts simulated milliseconds, so the 5000 ms limit allows about 312 frames before the
        // assertion fails.
        for (int t = 0; !condition.getAsBoolean(); t += 16) {
            assertTrue("timed out waiting for " + what, t < 5000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing the decor view is what drives computeScroll and the cloud's animation on
            // each frame.
            decor.draw(canvas);
        }
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theAliasFollowsTheProgrammeShownAndIsRetriedWhileThePushServiceFails() {
        // The app must be the top task for the app to treat its own screens as visible.
        tasks(APP);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Opening programme 0 makes the app set the alias to that programme's name.
        result(0);
        waitFor("the alias", () -> "programme-0".equals(alias()));

        // With no active network, the alias change that leaving the programme triggers cannot
        // reach the push service.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Returning home asks for the alias to be cleared.
        home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds without network leave the old alias in place.
        assertEquals("programme-0", alias());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Within 1100 ms of the network returning, a retry has stored the cleared alias.
        assertEquals("", alias());
    }

    @Test
    public void aPushedMessageReachesTheInteractTabAndTheOpenCommentsOnce() {
        tasks(APP);
        ResultActivity result = result(0);
        View decor = result.getWindow().getDecorView();
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        // The interact tab must have loaded the programme's existing chats before any push, so
        // pushed ones are appended to a settled list.
        frames(result, "the chats", () -> texts(decor).contains("主持人声音很棒"));

        // Uses this device's registration ID as the sender, which makes the app treat the message
        // as its own.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message(JPushInterface.getRegistrationID(app()), "我发的消息", "c-own"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("another-device", "推送的消息", "c-push-1"));
        frames(result, "the pushed message", () -> texts(decor).contains("推送的消息"));
        // The app's own echoed message is dropped while another device's message is shown.
        assertFalse(texts(decor).contains("我发的消息"));

        result.findViewById(R.id.iv_fg_interact_history).performClick();
        CommentsActivity comments = next("the comments");
        View list = comments.findViewById(R.id.lv_ac_comment);
        frames(comments, "the comments", () -> texts(list).contains("这期节目真好听"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("another-device", "推送的评论", "c-push-2"));
        // The same cid is pushed twice to check that repeats are ignored.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("another-device", "推送的评论", "c-push-2"));
        frames(comments, "the pushed comment", () -> texts(list).contains("推送的评论"));
        // If the comment appeared twice, its first and last positions in the text would differ.
        assertEquals(texts(list).indexOf("推送的评论"), texts(list).lastIndexOf("推送的评论"));
    }

    @Test
    public void aPushedMessageSetsACloudWithoutChatsSpinning() {
        tasks(APP);
        // 体育快讯 has no chats yet, so its cloud starts with no tags.
        ResultActivity result = result(2);
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        ResultView scroll = result.findViewById(R.id.sv_ac_result);
        // The header must be out of the way before the cloud is inspected, since the scroll moves
        // the fragment's views.
        frames(result, "the header to scroll away", scroll::isScrolledToBottom);
        // A further 300 ms lets the interact tab's request for the programme's chats go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The condition is already true, so this call is used only for whatever waiting waitFor
        // does before it checks.
        waitFor("the programme's chats, none", () -> true);

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message("another-device", "推送的消息", "c-push-3"));
        ViewGroup cloud = result.findViewById(R.id.tcv_fg_interact_tag);
        frames(result, "the pushed message", () -> texts(cloud).contains("推送的消息"));
        // The newest tag is the cloud's last child.
        View tag = cloud.getChildAt(cloud.getChildCount() - 1);
        assertTrue(texts(tag).contains("小林"));
        // Worked example: with a 300 px cloud the centre is 150; a tag at x=140 that is 20 px wide
        // is centred at 150, a distance of 0, so the loop keeps drawing until the spin moves it
        // more than 20 px away.
        frames(result, "the tag to leave the centre", () -> tag.getWidth() > 0 && Math.abs(tag.getX() + tag.getWidth() / 2f - cloud.getWidth() / 2f) > 20);
    }

    @Test
    public void aNotificationWithoutAlertIsShownUnlessTheOpenScreenShowsItsSubject() {
        tasks(APP);
        result(0);
        // The subject names the programme that is open and on top, so no notification is posted.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"subject\":\"programme-0\",\"alert\":\"声动中国有新评论\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The notification counts below are cumulative across the whole test.
        assertEquals(0, notifications().size());

        // A different programme's subject is not on screen, so its alert is posted as a
        // notification text.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"subject\":\"programme-1\",\"alert\":\"午夜音乐台有新评论\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, notifications().size());
        assertEquals("午夜音乐台有新评论", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The launcher is now topmost, with the app beneath it, so even the open programme's
        // subject gets a notification.
        tasks("com.android.launcher", APP);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"subject\":\"programme-0\",\"alert\":\"声动中国有新评论\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, notifications().size());

        // Only the push service alive: no task at all.
        tasks();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"subject\":\"programme-0\",\"alert\":\"声动中国有新评论\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, notifications().size());
    }

    @Test
    public void openingANotificationOpensTheTargetPageThroughLoginOrTheCommentsWithHomeUnderIt() {
        // With only the launcher running, opening the notification has to start the app from
        // scratch.
        tasks("com.android.launcher");
        // Each link below is this prefix plus a page number.
        String page = StubServer.BASE + "pages/target-0-";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"target\",\"link\":\"" + page + "0.html\",\"title\":\"同款耳机\",\"requiresSid\":false}");
        // A target link starts home first, then the target page on top of it.
        next("home");
        TargetActivity target = next("the target page");
        assertEquals(page + "0.html", target.getIntent().getStringExtra("web_url"));

        // The app is now on top, and requiresSid makes it ask for a login before the page opens.
        tasks(APP);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"target\",\"link\":\"" + page + "2.html\",\"title\":\"节目原声\",\"requiresSid\":true}");
        LoginActivity login = next("login");
        ((EditText) login.findViewById(R.id.et_ac_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_ac_login_password)).setText("123456");
        login.findViewById(R.id.b_ac_login_login).performClick();
        waitFor("the login", login::isFinishing);
        // Hands the login's result code and intent back as an activity result, which lets the flow
        // continue to the page.
        shadowOf(target).receiveResult(shadowOf(target).getNextStartedActivityForResult().intent,
                shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        next("home");
        target = next("the target page");
        // After login, the link carries the session id stored in preferences as a sid query
        // parameter.
        assertEquals(page + "2.html?sid=" + PrefsUtil.getSid(app()), target.getIntent().getStringExtra("web_url"));

        // A comment payload names a programme's comment URL, here programme 2's.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"comment\",\"comment\":\"" + StubServer.audioUrl(2) + "/comment\"}");
        next("home");
        CommentsActivity comments = next("the comments");
        waitFor("the programme", () -> texts(comments.getWindow().getDecorView()).contains("体育快讯"));
        // Opening a programme's comments also moves the alias to that programme.
        waitFor("the alias", () -> "programme-2".equals(alias()));
    }
}
