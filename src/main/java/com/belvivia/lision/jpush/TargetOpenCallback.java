/*
 * Completes the opening of a "target" notification after JPushReceiver's session check. On success
 * it starts HomeActivity with the same link and title extras that the receiver uses, and
 * "request_sid" set to true because only links that require a session reach this path. On failure
 * nothing opens.
 */
package com.belvivia.lision.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.net.LoginCallback;

class TargetOpenCallback implements LoginCallback {
	final JPushReceiver receiver;
	final Context context;
	final String webUrl;
	final String webTitle;
	TargetOpenCallback(JPushReceiver receiver,Context context, String webUrl, String webTitle) {
		this.receiver = receiver;
		this.context = context;
		this.webUrl = webUrl;
		this.webTitle = webTitle;
	}
	@Override
	public void onResult(boolean success) {
		if(success) {
			Intent intent = new Intent(context, HomeActivity.class);
			// addFlags keeps any flags already on the new intent. NEW_TASK is needed because the
			// context may not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", "target");
			Bundle bd = new Bundle();
			bd.putString("web_url", webUrl);
			bd.putString("web_title", webTitle);
			bd.putBoolean("request_sid", true);
			intent.putExtras(bd);
			context.startActivity(intent);
		}
	}
}
