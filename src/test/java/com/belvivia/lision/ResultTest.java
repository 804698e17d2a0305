package com.belvivia.lision;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.yyydjk.library.BannerLayout;

import org.junit.Test;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ResultTest extends AppTest {

    private static HomeActivity home() {
        start(launcher());
        Activity next = next("the guide or home");
        if (next instanceof HomeActivity) {
            return (HomeActivity) next;
        }
        ((ViewPager) next.findViewById(R.id.vp_ac_guidance)).setCurrentItem(2);
        next.findViewById(R.id.tv_v_guide_four_experience).performClick();
        return next("home");
    }

    private static ResultActivity result(int programme) {
        HomeActivity home = home();
        BannerLayout banner = home.findViewById(R.id.bl_ac_home_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("the banner", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.setCurrentItem(programme, false);
        waitFor("the banner page", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return true;
            return false;
        });
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v.getLeft() == pager.getScrollX()) { v.performClick(); break; }
        }
        return next("the result");
    }

    private static void pullUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void interact() {
        ResultActivity result = result(0);
        waitFor("result", () -> texts(result.getWindow().getDecorView()).contains("声动中国"));
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int k = 0; k < 40; k++) {
            result.getWindow().getDecorView().draw(canvas);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        com.belvivia.lision.view.ResultView sv = result.findViewById(R.id.sv_ac_result);
        System.out.println("EXPLORE scrolled " + sv.isScrolledToBottom() + " page " + ((ViewPager) result.findViewById(R.id.vp_ac_result_container)).getCurrentItem());
        com.landavex.tagcloud.TagCloudView cloud = result.findViewById(R.id.tcv_fg_interact_tag);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        System.out.println("EXPLORE cloud " + cloud.getChildCount() + " " + texts(cloud));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        System.out.println("EXPLORE cloud " + cloud.getChildCount() + " " + texts(cloud));
        android.widget.EditText et = result.findViewById(R.id.et_fg_interact_send);
        et.setText("大家好");
        result.findViewById(R.id.b_fg_interact_chat_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("EXPLORE after send " + login + " " + texts(cloud) + server.comments(0));
        result.findViewById(R.id.iv_fg_interact_history).performClick();
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("EXPLORE history " + comments + " " + (comments == null ? null : comments.getExtras()));
        result.findViewById(R.id.ll_ac_result_brief_introduction).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("EXPLORE intro " + texts(result.findViewById(R.id.tv_fg_introduction).getRootView()));
    }

    @Test
    public void found() {
        ResultActivity result = result(0);
        com.handmark.pulltorefresh.library.PullToRefreshListView list = result.findViewById(R.id.lv_fg_found);
        waitFor("targets", () -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 2);
        System.out.println("EXPLORE list " + list.getWidth() + "x" + list.getHeight() + " " + list.getRefreshableView().getAdapter().getCount() + " children " + list.getRefreshableView().getChildCount());
        android.widget.ListView lv = list.getRefreshableView();
        lv.setSelection(lv.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        System.out.println("EXPLORE last " + lv.getLastVisiblePosition() + " first " + lv.getFirstVisiblePosition());
        System.out.println("EXPLORE count " + lv.getCount() + " can " + lv.canScrollList(1) + " cc " + lv.getChildCount() + " top0 " + lv.getChildAt(0).getTop() + " last bottom " + lv.getChildAt(lv.getChildCount()-1).getBottom() + " lvclass " + lv.getClass());
        for (int k = 0; k < 20; k++) { lv.scrollListBy(300); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
        System.out.println("EXPLORE after first " + lv.getFirstVisiblePosition() + " last " + lv.getLastVisiblePosition() + " can " + lv.canScrollList(1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        System.out.println("EXPLORE last " + lv.getLastVisiblePosition() + " first " + lv.getFirstVisiblePosition() + " req " + lv.isLayoutRequested() + " root req " + lv.getRootView().isLayoutRequested() + " attached " + lv.isAttachedToWindow() + " h " + lv.getHeight() + " child h " + lv.getChildAt(1).getHeight() + " " + lv.getChildAt(0).getHeight());
        pullUp(list);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("EXPLORE state " + list.getState() + " mode " + list.getCurrentMode());
        waitFor("page 2", () -> list.getRefreshableView().getAdapter().getCount() > 12);
        System.out.println("EXPLORE count " + list.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void explore() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stub.server.StubServer.BASE + "images/programme-0.png").openConnection();
            android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeStream(c.getInputStream());
            System.out.println("EXPLORE px " + Integer.toHexString(b.getPixel(5, 5)) + " " + b.getWidth());
            android.graphics.Bitmap s = android.graphics.Bitmap.createScaledBitmap(b, 133, 75, false);
            System.out.println("EXPLORE px " + Integer.toHexString(s.getPixel(5, 5)) + " " + Integer.toHexString(com.belvivia.lision.util.Swatch.from(b).resize(100).setScale(0.8F).computeSwatch().getRgb()));
        } catch (Exception e) { throw new RuntimeException(e); }
        ResultActivity result = result(0);
        waitFor("result", () -> texts(result.getWindow().getDecorView()).contains("声动中国"));
        android.view.View head = result.findViewById(R.id.ll_head);
        waitFor("colour", () -> head.getBackground() instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) head.getBackground()).getColor() != result.getResources().getColor(R.color.default_image_color));
        System.out.println("EXPLORE colour " + Integer.toHexString(((android.graphics.drawable.ColorDrawable) head.getBackground()).getColor()));
        result.findViewById(R.id.ll_ac_result_like).performClick();
        Activity login = next("login");
        System.out.println("EXPLORE " + login);
        ((android.widget.EditText) login.findViewById(R.id.et_ac_login_phone)).setText("13800138000");
        ((android.widget.EditText) login.findViewById(R.id.et_ac_login_password)).setText("123456");
        login.findViewById(R.id.b_ac_login_login).performClick();
        waitFor("login done", login::isFinishing);
        result.findViewById(R.id.ll_ac_result_like).performClick();
        waitFor("liked", () -> texts(result.getWindow().getDecorView()).contains("已关注"));
        System.out.println("EXPLORE " + texts(result.getWindow().getDecorView()) + server.likes(0));
    }
}
