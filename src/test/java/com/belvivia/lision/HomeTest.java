/*
 * Drives the home screen under Robolectric against the StubServer that AppTest starts, each test
 * first reaching home through home(). Touches go through drag and the tap helpers, and time passes
 * through idle and frames so that scrolls and animations advance. What the app starts is read back
 * from Robolectric's record of started activities and services with started. Dialog texts come
 * from the latest dialog ShadowDialog recorded, so each check reads the dialog that the last step
 * opened.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.AboutUsActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.LoginActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.activity.TargetActivity;
import com.belvivia.lision.activity.UserCenterActivity;
import com.belvivia.lision.model.TrackInfo;
import com.belvivia.lision.model.User;
import com.belvivia.lision.service.ApkService;
import com.belvivia.lision.util.PrefsUtil;
import com.belvivia.lision.view.PullToRefreshListView;
import com.belvivia.lision.view.SwipeState;
import com.belvivia.lision.view.SwipeView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Lets time pass as the host does: runs the looper and draws a frame every 16 ms (computeScroll moves drawers). */
    private static void frames(Activity activity, int ms) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's laid-out size, and drawing into it makes views run
        // computeScroll as they would on a device.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps 16 ms at a time, so 500 ms gives 32 steps (t = 0 to 496), which is 512 ms of
        // looper time in all.
        for (int t = 0; t < ms; t += 16) {
            idle(16);
            decor.draw(canvas);
        }
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drag across the window from (x, y) by (dx, dy). */
    private static void drag(Activity activity, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        // Every event shares the down time, which marks them as one gesture.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart cover the distance in equal tenths; with dx = -300 the finger
        // passes x - 30, x - 60 and so on up to x - 300.
        for (int i = 1; i <= 10; i++) {
            idle(10);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        // The up event lands on the end point, so the view sees the whole drag before the release.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + dx, y + dy, 0));
    }

    /** Waits for the app to start an activity of the type, and returns its intent. */
    private static Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the next started activity is of another type, rather than waiting for a later
        // one.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static View drawer(HomeActivity home) {
        // Opening plays the drawer's scroll, which advances only while frames are drawn, so frames
        // runs before the check.
        home.findViewById(R.id.iv_head_menu).performClick();
        frames(home, 500);
        DrawerLayout layout = home.findViewById(R.id.dl_ac_home);
        assertTrue(layout.isDrawerOpen(Gravity.LEFT));
        // Child 1 of the layout is the drawer panel whose texts the tests compare.
        return layout.getChildAt(1);
    }

    /** Shows the banner's page at the position, as a swipe of the pager does, and taps its image. */
    static void tapBanner(HomeActivity home, int position) {
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.bl_ac_home_banner)).getChildAt(0);
        // Jumps without smooth scrolling, so scrollX moves to the page at once.
        pager.setCurrentItem(position, false);
        // Measuring and laying out at the current size places the pages at their offsets for the
        // new item.
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        // The page whose left edge equals the pager's scroll offset is the one on screen, and only
        // that child gets the click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void login(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_ac_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_ac_login_password)).setText(password);
        login.findViewById(R.id.b_ac_login_login).performClick();
        waitFor("the login", login::isFinishing);
    }

    @Test
    public void homeShowsProgrammesBannerRefreshAndOffersTheUpdate() throws Exception {
        // as in a new process of the app, whose daily version check has not run yet (the field is static in this JVM)
        Field checked = HomeActivity.class.getDeclaredField("lastDailyCheckTime");
        checked.setAccessible(true);
        // A last check time of 0 lets home() run the version check, whose update offer is answered
        // below.
        checked.setLong(null, 0);
        HomeActivity home = home();
        ListView list = home.findViewById(android.R.id.list);
        // Position 2 is read as the first programme, and home() waits for more than two entries,
        // so it exists; the row's texts join its fields in layout order, separated by the ' | '
        // that texts() writes.
        TrackInfo first = (TrackInfo) list.getAdapter().getItem(2);
        assertTrue(texts(list), texts(list).contains(first.getName() + " | " + first.getTitle() + " | 识别 | "
                + first.getRecognitions() + "次 | 关注 | " + first.getLikes() + "人 | " + first.getName() + " | 新增"));

        // The offer comes from a background request, so it is awaited rather than read at once.
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("发现新版本：1.0.2\n是否要更新？ | 取消 | 确定"));
        ((ViewGroup) update.findViewById(R.id.dialog_normal_linearLayout)).getChildAt(1).performClick();
        // The click above chose the second child of the dialog's button row, which follows the
        // cancel text; a second of looper time lets the dialog close and the download service
        // start.
        idle(1000);
        assertFalse(update.isShowing());
        // The download runs in ApkService, whose intent carries the APK address the server
        // offered.
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(ApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(StubServer.BASE + "download/Lision-1.0.2.apk", download.getStringExtra("apk_url"));

        // findViewById returns the first swipeable row in the list.
        SwipeView item = list.findViewById(R.id.sv_item_home);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        // Drags leftwards from 90% of the row's width by 60% of it, at mid height; for a 1000 px
        // row the finger goes from x 900 to x 300.
        drag(home, at[0] + item.getWidth() * 0.9f, at[1] + item.getHeight() / 2f, -item.getWidth() * 0.6f, 0);
        idle(800);
        // After 800 ms the row has settled open: the front is shifted left by dragRange and the
        // back ends flush with the row's right edge.
        assertEquals(SwipeState.Open, item.state);
        assertEquals(-item.dragRange, item.frontView.getLeft());
        assertEquals(item.getWidth() - item.dragRange, item.backView.getLeft());
        // A click on an open row closes it.
        item.performClick();
        idle(800);
        assertEquals(SwipeState.Close, item.state);

        PullToRefreshListView refresh = home.findViewById(R.id.lv_ac_home);
        // Pulling down by half the list's height from the first row's top starts a refresh, which
        // ends once the reload answers.
        drag(home, list.getWidth() / 2f, at[1], 0, list.getHeight() / 2f);
        assertTrue(refresh.isRefreshing());
        waitFor("the reload", () -> !refresh.isRefreshing());

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.bl_ac_home_banner)).getChildAt(0);
        // Four banner pages; after 3 s of looper time the banner has moved on by one page,
        // wrapping from page 3 to page 0.
        assertEquals(4, banner.getAdapter().getCount());
        int shown = banner.getCurrentItem();
        idle(3000);
        assertEquals((shown + 1) % 4, banner.getCurrentItem());
        tapBanner(home, 1);
        Intent result = started(ResultActivity.class);
        // Page 1 opens the result screen for that page's audio.
        assertEquals(StubServer.audioUrl(1), result.getStringExtra("audioAddress"));

        // The footer's channel link opens the web page screen on the help page.
        home.findViewById(R.id.tv_v_home_footer_channel).performClick();
        Intent channels = started(TargetActivity.class);
        assertEquals(StubServer.BASE + "pages/help.html", channels.getStringExtra("web_url"));
    }

    @Test
    public void drawerAsksLoggedOutUserToLogInAndShowsTheUserAfterwards() {
        HomeActivity home = home();
        View drawer = drawer(home);
        // Logged out, the drawer offers login and shows an empty cache as 0.00M.
        assertEquals("点击登录 | 清除缓存 | 0.00M | 关于我们 |", texts(drawer));
        home.findViewById(R.id.ll_ac_home_drawer_login).performClick();
        // Tapping the login row opens login and closes the drawer, which frames lets finish.
        Intent asked = started(LoginActivity.class);
        frames(home, 500);
        assertFalse(((DrawerLayout) home.findViewById(R.id.dl_ac_home)).isDrawerOpen(Gravity.LEFT));
        login(start(asked), "13800138000", "123456");

        // The drawer closed when login opened, so it is opened again; the name comes from the
        // server's record for the account once the user request answers.
        drawer(home);
        String name = (String) server.user("13800138000").get("name");
        waitFor("the user's name", () -> texts(drawer).startsWith(name + " | "));
        ImageView avatar = home.findViewById(R.id.iv_ac_home_drawer_avatar);
        // The avatar counts as loaded once Glide has set its own drawable on the view.
        waitFor("the user's avatar", () -> avatar.getDrawable() instanceof GlideDrawable);
        // Logged in, the same row opens the user centre, passing the User for the account.
        home.findViewById(R.id.ll_ac_home_drawer_login).performClick();
        Intent center = started(UserCenterActivity.class);
        assertEquals("13800138000", ((User) center.getSerializableExtra("userBean")).getAccount());
        // Lets the drawer close before the next drawer() call opens it.
        frames(home, 500);

        drawer(home);
        home.findViewById(R.id.tv_ac_home_drawer_about_us).performClick();
        started(AboutUsActivity.class);
    }

    @Test
    public void drawerShowsTheCacheSizeAndClearsIt() throws Exception {
        HomeActivity home = home();
        View drawer = drawer(home);
        assertTrue(texts(drawer).contains("清除缓存 | 0.00M"));
        // With nothing cached, the app only reports that there is no cache.
        home.findViewById(R.id.tv_ac_home_drawer_clear_cache).performClick();
        assertEquals("暂无缓存 |", dialogText());
        frames(home, 500);

        // 3 × 512 × 1024 = 1,572,864 bytes, which is 1.5 × 1024 × 1024, so the drawer shows a size
        // starting with 1.5.
        File cached = new File(home.getCacheDir(), "cached");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(3 * 512 * 1024);
        }
        drawer(home);
        // The size is worked out again when the drawer opens, so it is awaited.
        waitFor("the cache size", () -> texts(drawer).contains("清除缓存 | 1.5"));
        home.findViewById(R.id.tv_ac_home_drawer_clear_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the size to clear, and its second button confirms.
        assertTrue(dialogText().startsWith("清理缓存：1.5"));
        ((ViewGroup) confirm.findViewById(R.id.dialog_normal_linearLayout)).getChildAt(1).performClick();
        // After clearing, the drawer shows 0.00M again, the app reports success and the file is
        // gone.
        waitFor("the cleared cache", () -> texts(drawer).contains("清除缓存 | 0.00M"));
        assertEquals("清除成功 |", dialogText());
        assertFalse(cached.exists());
    }

    @Test
    public void bannerPageNeedingTheSidOpensAfterLogin() {
        HomeActivity home = home();
        // Page 3 needs a session, so while logged out the app opens login first.
        tapBanner(home, 3);
        Intent asked = started(LoginActivity.class);
        LoginActivity login = start(asked);
        login(login, "13900139000", "654321");
        // Handing login's result back to home makes it open the page, with the new sid appended to
        // its address.
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), null);
        Intent page = started(TargetActivity.class);
        assertEquals(StubServer.BASE + "pages/event.html?sid=" + PrefsUtil.getSid(home), page.getStringExtra("web_url"));
    }
}
