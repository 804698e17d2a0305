/*
 * Shows the app's version name and offers two buttons, update log and version check, each of which
 * posts to ApiUrls.version. The two requests differ only in the callback that handles the reply.
 * The layout comes from the ActivityLayout annotation.
 */
package com.belvivia.lision.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvivia.lision.R;
import com.belvivia.lision.annotation.ActivityLayout;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.net.ApiUrls;
import com.belvivia.lision.net.ResponseCallback;
import com.belvivia.lision.util.AppInfo;

@ActivityLayout(layout = R.layout.ac_about_us)
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_ac_about_us_version_name)
    TextView tv_versionName;
    @BindView(R.id.b_ac_about_us_update_log)
    TextView b_updateLog;
    @BindView(R.id.b_ac_about_us_check_new_version)
    TextView b_checkNewVersion;

    private ApiClient apiClient;
    private ResponseCallback checkVersionListener;
    private ResponseCallback updateLogListener;

    public AboutUsActivity() {
        // The client and both callbacks are built in the constructor, before the activity is
        // created, and each receives this activity.
        apiClient = new ApiClient(this);
        checkVersionListener = new UpdateCheckCallback(this);
        updateLogListener = new AboutUsLogCallback(this);
    }

    private void requestUpdateLog() {
        apiClient.post(ApiUrls.version, updateLogListener);
    }

    private void requestCheckVersion() {
        apiClient.post(ApiUrls.version, checkVersionListener);
    }

    @Override
    public void initViews() {
        setTitle("关于我们");
        b_updateLog.setOnClickListener(this);
        b_checkNewVersion.setOnClickListener(this);
        String version = AppInfo.getVersionName(this);
        if (version != null) {
            tv_versionName.setText("版本 " + version);
        } else {
            // A single space is shown when no version name is available.
            tv_versionName.setText(" ");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called straight after finish so the slide animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Any other view using this listener falls to the default case and is ignored.
        switch (view.getId()) {
            case R.id.b_ac_about_us_update_log:
                requestUpdateLog();
                break;
            case R.id.b_ac_about_us_check_new_version:
                requestCheckVersion();
                break;
            default:
                break;
        }
    }
}
