package com.belvivia.lision;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.CommentsActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.view.ResultView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landavex.tagcloud.TagCloudView;
import com.yyydjk.library.BannerLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** Taps the programme's picture in the home banner. */
    private static ResultActivity result(int programme) {
        ViewPager banner = (ViewPager) ((BannerLayout) home().findViewById(R.id.bl_ac_home_banner)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > programme);
        banner.setCurrentItem(programme, false);
        waitFor("the banner's picture", () -> shown(banner) != null);
        shown(banner).performClick();
        ResultActivity result = next("the result");
        waitFor("the programme", () -> texts(result.findViewById(R.id.tv_ac_result_name)).length() > 0);
        return result;
    }

    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Draws the screen frame by frame, as the host's renderer does, until the condition holds. */
    private static void frames(Activity activity, String what, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitFor(what, () -> {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** A finger's tap, which a view that is not clickable ignores (performClick would not). */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls it further up. */
    private static void pullUp(PullToRefreshListView list) {
        ListView items = list.getRefreshableView();
        for (int i = 0; i < 20 && items.canScrollList(1); i++) {
            items.scrollListBy(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static void logIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_ac_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_ac_login_password)).setText(password);
        login.findViewById(R.id.b_ac_login_login).performClick();
        waitFor("the login", login::isFinishing);
    }

    private static int found(PullToRefreshListView list) {
        return list.getRefreshableView().getCount() - 2;
    }

    @Test
    public void foundPagesAndOpensTargets() {
        ResultActivity result = result(0);
        PullToRefreshListView list = result.findViewById(R.id.lv_fg_found);
        assertEquals(10, found(list));
        pullUp(list);
        waitFor("the second page", () -> found(list) == 13);
        pullUp(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("EXPLORE " + found(list) + " " + list.getState());
        ListView items = list.getRefreshableView();
        items.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        System.out.println("EXPLORE first " + items.getFirstVisiblePosition() + " " + texts(items.getChildAt(1)));
        items.getChildAt(1).findViewById(R.id.ll_item_result_found_container).performClick();
        TargetActivity target = next("the target page");
        WebView web = target.findViewById(R.id.vewv_ac_target_webview);
        System.out.println("EXPLORE target " + shadowOf(web).getLastLoadedUrl() + " " + texts(target.getWindow().getDecorView()));
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        System.out.println("EXPLORE dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        System.out.println("EXPLORE dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        View video = new View(target);
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> System.out.println("EXPLORE hidden"));
        System.out.println("EXPLORE fullscreen " + target.getRequestedOrientation() + " " + video.getParent() + " " + target.findViewById(R.id.rl_ac_target_videoLayout).getVisibility());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        System.out.println("EXPLORE fullscreen " + target.getRequestedOrientation() + " " + video.getParent() + " " + target.findViewById(R.id.rl_ac_target_videoLayout).getVisibility());
        target.findViewById(R.id.iv_head_right).performClick();
        System.out.println("EXPLORE finishing " + target.isFinishing());

        items.getChildAt(3).findViewById(R.id.ll_item_result_found_container).performClick();
        Intent loginIntent = shadowOf(result).peekNextStartedActivityForResult() == null ? null : shadowOf(result).peekNextStartedActivityForResult().intent;
        LoginActivity login = next("login for the target");
        logIn(login, "13800138000", "123456");
        shadowOf(result).receiveResult(loginIntent, Activity.RESULT_OK, null);
        TargetActivity target2 = next("the target page with sid");
        WebView web2 = target2.findViewById(R.id.vewv_ac_target_webview);
        System.out.println("EXPLORE target2 " + shadowOf(web2).getLastLoadedUrl() + " " + texts(target2.getWindow().getDecorView()));
        target2.findViewById(R.id.iv_head_back).performClick();
        System.out.println("EXPLORE finishing " + target2.isFinishing());
    }

    @Test
    public void interactAndComments() {
        ResultActivity result = result(0);
        result.findViewById(R.id.ll_ac_result_interact).performClick();
        ResultView scroll = result.findViewById(R.id.sv_ac_result);
        frames(result, "the header to scroll away", scroll::isScrolledToBottom);
        TagCloudView cloud = result.findViewById(R.id.tcv_fg_interact_tag);
        frames(result, "the chats", () -> cloud.getChildCount() > 1);
        System.out.println("EXPLORE cloud " + texts(cloud));
        result.findViewById(R.id.iv_fg_interact_history).performClick();
        CommentsActivity comments = next("comments");
        waitFor("the comments", () -> texts(comments.findViewById(R.id.lv_ac_comment)).length() > 0);
        System.out.println("EXPLORE comments " + texts(comments.getWindow().getDecorView()));
    }
}
