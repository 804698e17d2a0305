/*
 * Base for fragments that inflate the layout named by their ActivityLayout annotation, bind views
 * and call initViews. The root view is cached in rootView, so when the fragment's view is created
 * again, the same view is returned without rebinding or running initViews a second time.
 */
package com.belvivia.lision.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belvivia.lision.annotation.ActivityLayout;

public abstract class BaseFragment extends androidx.fragment.app.Fragment {
    private View rootView;

    public abstract void initViews();

    protected int getLayoutId() {
        ActivityLayout layoutId = getClass().getAnnotation(ActivityLayout.class);
        if (layoutId == null) {
            return -9999;
        }
        return layoutId.layout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            try {
                rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }
}
