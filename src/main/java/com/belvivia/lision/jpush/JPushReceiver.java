/*
 * Handles two kinds of JPush broadcast. For a received push that has no alert text, it may post a
 * local notification built from the JSON extras. It skips this when the user is already viewing a
 * result or comments screen for the same "subject". For an opened notification, it routes on the
 * extras' "type": "target" opens a web link through HomeActivity, running a session check first
 * when the link requires one. "comment" opens HomeActivity with the comment. Any other type only
 * brings the app to the front.
 */
package com.belvivia.lision.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.belvivia.lision.activity.CommentsActivity;
import com.belvivia.lision.activity.HomeActivity;
import com.belvivia.lision.activity.ResultActivity;
import com.belvivia.lision.base.BaseActivity;
import com.belvivia.lision.json.JsonObject;
import com.belvivia.lision.model.Banner;
import com.belvivia.lision.net.ApiClient;
import com.belvivia.lision.util.AppState;
import com.belvivia.lision.util.StringUtil;

import java.util.concurrent.atomic.AtomicLong;

public class JPushReceiver extends BroadcastReceiver{

	/**
	 * Shared across receiver instances. incrementAndGet yields 1, 2, 3, … so each local
	 * notification in a process gets its own ID and does not replace an earlier one.
	 */
	private static final AtomicLong notificationIds = new AtomicLong();

	@Override
	public void onReceive(Context context, Intent intent) {
        if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);

			// Only pushes without alert text become local notifications, and their text comes from
			// the extras' "alert" field.
			if(StringUtil.isEmpty(content)) {
				String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
				JsonObject params;
				// Missing extras become an empty JSON object, so the lookups below run against an
				// object rather than null.
				if(StringUtil.isEmpty(extras)) {
					params = new JsonObject();
				}else {
					params = new JsonObject(extras);
				}

				// no local notification while the user is already viewing the same subject
				boolean showNotify = true;
				// Suppression applies only while the app is in the foreground and its current
				// screen is a ResultActivity or CommentsActivity showing audio.
				if(AppState.isAppOnTop()) {
					Activity topActivity = BaseActivity.getCurrentActivity();
					if (topActivity != null) {
						Banner banner = null;
						if (topActivity instanceof ResultActivity) {
							banner = ((ResultActivity) topActivity).getAudio();
						} else if (topActivity instanceof CommentsActivity) {
							banner = ((CommentsActivity) topActivity).getAudio();
						}

						if (banner != null && banner.getSubject() != null && banner.getSubject().equals(params.getString("subject"))) {
							showNotify = false;
						}
					}
				}

				if(showNotify) {
					JPushLocalNotification notification = new JPushLocalNotification();
					notification.setBuilderId(0);
					notification.setTitle(bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
					notification.setContent(params.getString("alert"));
					// setBroadcastTime is the current time, so the notification is due
					// immediately.
					notification.setNotificationId(notificationIds.incrementAndGet());
					notification.setBroadcastTime(System.currentTimeMillis());
					// The raw extras are attached so the opened-notification branch can read the
					// same payload.
					notification.setExtras(extras);
					JPushInterface.addLocalNotification(context, notification);
				}
			}

        }else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        	Bundle bundle = intent.getExtras();
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			JsonObject params;
			if(StringUtil.isEmpty(extras)) {
				params = new JsonObject();
			}else {
				params = new JsonObject(extras);
			}

			String type  = params.getString("type");

			if("target".equals(type)) {
				final String webUrl = params.getString("link");
				final String webTitle = params.getString("title");
				final boolean requiresSid = params.getBoolean("requiresSid");
				// When the app is not running, HomeActivity starts a fresh task and receives the
				// link, title and session flag as extras.
				if(!AppState.isAppRunning()) {
					Intent i = new Intent(context, HomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					i.putExtra("type", "target");
					Bundle bd = new Bundle();
					bd.putString("web_url", webUrl);
					bd.putString("web_title", webTitle);
					bd.putBoolean("request_sid", requiresSid);
					i.putExtras(bd);
					context.startActivity(i);
				}else {
					// In the foreground with a session required, the link opens only after
					// checkSession reports success through TargetOpenCallback. Otherwise nothing
					// opens.
					if(AppState.isAppOnTop() && requiresSid) {
						ApiClient api = new ApiClient(BaseActivity.getCurrentActivity());
						api.checkSession(new TargetOpenCallback(this, context, webUrl, webTitle));
					}else {
						Intent i = new Intent(context, HomeActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("type", "target");
						Bundle bd = new Bundle();
						bd.putString("web_url", webUrl);
						bd.putString("web_title", webTitle);
						bd.putBoolean("request_sid", requiresSid);
						i.putExtras(bd);
						context.startActivity(i);
					}
				}
			}else if("comment".equals(type)) {
				String comment = params.getString("comment");
				// An empty "comment" value opens nothing.
				if(!StringUtil.isEmpty(comment)) {
					Intent i = new Intent(context, HomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("type", "comment");
					i.putExtra("comment", comment);
					context.startActivity(i);
				}
			}else {
				// If the app is not running, it is started through its launcher intent. If it is
				// running in the background, the class of the last current activity, or
				// HomeActivity when there is none, is brought forward with SINGLE_TOP. If it is
				// already on top, nothing happens.
				if(!AppState.isAppRunning()) {
					Intent i = context.getPackageManager().getLaunchIntentForPackage("com.belvivia.lision");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					context.startActivity(i);
				}else if(!AppState.isAppOnTop()) {
					Activity topActivity = BaseActivity.getCurrentActivity();
					Class clazz = topActivity==null?HomeActivity.class:topActivity.getClass();
					Intent i = new Intent(context,clazz);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(i);
				}
			}
        }
	}

}
