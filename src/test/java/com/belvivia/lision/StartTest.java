/*
 * Checks the app's entry flow across two launches: the first launch must open the guide, whose
 * last page's button leads home, and a second launch must land straight on home.
 */
package com.belvivia.lision;

import android.app.Activity;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.activity.GuidanceActivity;
import com.belvivia.lision.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenHomeLaterRunsGoHome() {
        start(launcher());
        GuidanceActivity guide = next("the guide");
        ViewPager pager = guide.findViewById(R.id.vp_ac_guidance);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager was just shown to hold three pages, so index 2 is the last page, where the
        // button tapped next sits.
        pager.setCurrentItem(2);
        guide.findViewById(R.id.tv_v_guide_four_experience).performClick();
        HomeActivity home = next("home from the guide");
        ListView list = home.findViewById(android.R.id.list);

        start(launcher());
        Activity again = next("home on the second run");
        assertTrue(again instanceof HomeActivity);
    }
}
