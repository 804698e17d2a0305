/*
 * Serves a fixed list of fragments to a ViewPager by position; a null list reports zero pages and
 * getItem returns null. Once created, fragment instances are kept by the FragmentManager passed to
 * the constructor.
 */
package com.belvivia.lision.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvivia.lision.base.BaseFragment;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
