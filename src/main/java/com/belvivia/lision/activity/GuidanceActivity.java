/*
 * Sets up a three-page guide in which the indicator fields are styled, three page views are
 * inflated into a list for a ViewPager adapter, and click and page-change listeners receive this
 * activity. initViews reads the pager and indicator fields, so they must be bound first.
 */
package com.belvivia.lision.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvivia.lision.R;
import com.belvivia.lision.adapter.ViewListPagerAdapter;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(layout = R.layout.ac_guidance)
public class GuidanceActivity extends BaseActivity {

    @BindView(R.id.vp_ac_guidance)
    ViewPager vp_guidance;

    @BindView(R.id.v_ac_guidance_point_one)
    View v_pointOne;

    @BindView(R.id.v_ac_guidance_point_two)
    View v_pointTwo;

    @BindView(R.id.v_ac_guidance_point_three)
    View v_pointThree;

    /**
     * 第三页体验一下按钮
     */
    private TextView experienceText;

    private View guideThreeView;

    private List<View> pageViews;


    private ViewListPagerAdapter pagerAdapter;



    @Override
    public void initViews() {
        // The pager opens on item 0, so only the first dot starts active and the other two get the
        // inactive shape.
        v_pointOne.setBackgroundResource(R.drawable.icon_guide_point_true);
        v_pointTwo.setBackgroundResource(R.drawable.shape_guide_point_false);
        v_pointThree.setBackgroundResource(R.drawable.shape_guide_point_false);
        // This page is inflated apart from the others and kept so its button can be looked up. A
        // null parent means no container layout params are applied.
        guideThreeView = getLayoutInflater().inflate(R.layout.v_guide_three,null);
        experienceText = (TextView) guideThreeView.findViewById(R.id.tv_v_guide_four_experience);

        pageViews = new ArrayList<>();
        pageViews.add(getLayoutInflater().inflate(R.layout.v_guide_one,null));
        pageViews.add(getLayoutInflater().inflate(R.layout.v_guide_two,null));
        // The add order fixes the page order. Index 2 reuses guideThreeView, so the button
        // listener sits on the page actually shown.
        pageViews.add(guideThreeView);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        vp_guidance.setAdapter(pagerAdapter);

        experienceText.setOnClickListener(new GuideEnterClickListener(this));
        vp_guidance.addOnPageChangeListener(new GuidePageChangeListener(this));

    }
}
