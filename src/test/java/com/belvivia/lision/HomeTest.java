package com.belvivia.lision;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.GuidanceActivity;
import com.belvivia.lision.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    static HomeActivity home() {
        start(launcher());
        GuidanceActivity guide = next("the guide");
        ((ViewPager) guide.findViewById(R.id.vp_ac_guidance)).setCurrentItem(2);
        guide.findViewById(R.id.tv_v_guide_four_experience).performClick();
        return next("home");
    }

    @Test
    public void explore() {
        HomeActivity home = home();
        ListView list = home.findViewById(android.R.id.list);
        waitFor("list", () -> list.getAdapter().getCount() > 2);
        System.out.println("EXPLORE list count " + list.getAdapter().getCount() + " children " + list.getChildCount());
        System.out.println("EXPLORE texts " + texts(home.getWindow().getDecorView()));
        home.findViewById(R.id.iv_head_menu).performClick();
        DrawerLayout dl = home.findViewById(R.id.dl_ac_home);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("EXPLORE drawer open " + dl.isDrawerOpen(android.view.Gravity.LEFT) + " visible " + dl.isDrawerVisible(android.view.Gravity.LEFT));
        System.out.println("EXPLORE texts " + texts(home.getWindow().getDecorView()));
        Object next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("EXPLORE next " + next);
    }
}
