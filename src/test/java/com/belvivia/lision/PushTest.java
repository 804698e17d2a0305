package com.belvivia.lision;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.ResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    static void top(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(action);
        i.setPackage(app.getPackageName());
        i.addCategory(app.getPackageName());
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(i);
    }

    /** Lets time pass as the host does: a frame every 16 ms, each drawn (computeScroll moves scroll views). */
    static void frames(android.app.Activity activity, int ms) {
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static HomeActivity home() {
        start(launcher());
        android.app.Activity next = next("the guide or home");
        if (next instanceof HomeActivity) return (HomeActivity) next;
        ((androidx.viewpager.widget.ViewPager) next.findViewById(R.id.vp_ac_guidance)).setCurrentItem(2);
        next.findViewById(R.id.tv_v_guide_four_experience).performClick();
        return next("home");
    }

    @Test
    public void explore() {
        top("com.belvivia.lision");
        HomeActivity home = home();
        Application app = RuntimeEnvironment.getApplication();
        ResultActivity result = start(new Intent(app, ResultActivity.class).putExtra("audioAddress", StubServer.audioUrl(0)));
        waitFor("result", () -> result.getStatusBarHeight() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("EXPLORE alias " + app.getSharedPreferences("cn.jpush.android.prefs", 0).getAll() + " " + app.getSharedPreferences("preferences", 0).getAll());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        frames(result, 800);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"device\":\"x\",\"uid\":\"u9\",\"user\":\"someone\",\"content\":\"hello there\",\"cid\":\"c9\",\"timestamp\":\"1\",\"icon\":\"\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("EXPLORE result " + texts(result.getWindow().getDecorView()));
        com.landavex.tagcloud.TagCloudView cloud = result.findViewById(R.id.tcv_fg_interact_tag);
        System.out.println("EXPLORE cloud " + cloud + " " + (cloud == null ? null : cloud.getTagCloud().getItems().size()) + " scrolled " + ((com.belvivia.lision.view.ResultView) result.findViewById(R.id.sv_ac_result)).isScrolledToBottom());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"subject\":\"programme-1\",\"alert\":\"new stuff\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("EXPLORE notes " + shadowOf(nm).getAllNotifications());
    }
}
