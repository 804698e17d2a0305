/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view at the given
 * position to the container and returns the view itself as the page key, which is why
 * isViewFromObject can compare by identity. destroyItem removes that same view. The container must
 * be a ViewPager for the casts to hold.
 */
package com.belvivia.lision.adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
}
