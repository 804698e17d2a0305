/*
 * Leaves the guide screen for HomeActivity when the enter view is tapped.
 */
package com.belvivia.lision.activity;

import android.content.Intent;
import android.view.View;

import com.belvivia.lision.R;

class GuideEnterClickListener implements View.OnClickListener
{
    final GuidanceActivity activity;

    GuideEnterClickListener(GuidanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, HomeActivity.class);
        // The fromGuide extra marks this launch of HomeActivity as coming from the guide.
        intent.putExtra("fromGuide", true);
        activity.startActivity(intent);
        // The fade pair must be set right after startActivity to replace the default transition;
        // finish then removes the guide from the back stack.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
