/*
 * Shows the splash layout and starts a SplashLoadTask as soon as the views are ready; the task
 * carries all further splash behaviour.
 */
package com.belvivia.lision.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;

@ActivityLayout(layout = R.layout.ac_splash)
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_ac_splash)
    ImageView iv_splash;

    @Override
    public void initViews() {
        new SplashLoadTask(this).execute();
    }

}
