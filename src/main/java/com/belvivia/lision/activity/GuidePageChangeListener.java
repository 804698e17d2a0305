/*
 * Keeps three indicator dots under the guide pager in step with the selected page. The dot of the
 * selected page gets the highlighted icon, and the other two get the plain shape. Only
 * onPageSelected does anything; the scroll callbacks are left empty.
 */
package com.belvivia.lision.activity;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.lision.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuidanceActivity activity;

    GuidePageChangeListener(GuidanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }

    // highlights the indicator point of the shown page
    @Override
    public void onPageSelected(int position)
    {
        // Each branch sets all three dots, so the result does not depend on which dot was lit
        // before. A position other than 0, 1 or 2 leaves the dots as they were, so the pager is
        // expected to have three pages.
        if(position == 0)
        {
            activity.v_pointOne.setBackgroundResource(R.drawable.icon_guide_point_true);
            activity.v_pointTwo.setBackgroundResource(R.drawable.shape_guide_point_false);
            activity.v_pointThree.setBackgroundResource(R.drawable.shape_guide_point_false);
            return;
        }
        if(position == 1)
        {
            activity.v_pointOne.setBackgroundResource(R.drawable.shape_guide_point_false);
            activity.v_pointTwo.setBackgroundResource(R.drawable.icon_guide_point_true);
            activity.v_pointThree.setBackgroundResource(R.drawable.shape_guide_point_false);
            return;
        }
        if(position == 2)
        {
            activity.v_pointOne.setBackgroundResource(R.drawable.shape_guide_point_false);
            activity.v_pointTwo.setBackgroundResource(R.drawable.shape_guide_point_false);
            activity.v_pointThree.setBackgroundResource(R.drawable.icon_guide_point_true);
        }
    }
}
