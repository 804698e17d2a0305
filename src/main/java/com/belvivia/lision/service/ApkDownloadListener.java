/*
 * Shows an APK download in a status notification and hands the finished file to the system
 * installer. onStart creates the notification manager and builder and stores them in ApkService's
 * fields. onProgress and onComplete reuse those fields, so onStart must run first.
 */
package com.belvivia.lision.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.belvivia.lision.R;
import com.belvivia.lision.net.DownloadListener;
import com.belvivia.lision.util.AppInfo;

import java.io.File;

class ApkDownloadListener implements DownloadListener {

	final ApkService service;
	final String apkPath;
	
	ApkDownloadListener(ApkService service, String apkPath) {
		this.service = service;
		this.apkPath = apkPath;
	}
	
	@Override
	public void onStart() {
		System.out.println("开始下载文件");
		// The fields are stored on the service so that later callbacks update the same
		// notification through service.notificationId.
		service.notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
		service.notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext());
		service.notificationBuilder.setSmallIcon(R.mipmap.icon_logo);
		service.notificationBuilder.setTicker("正在下载新版本");
		service.notificationBuilder.setContentTitle("聆视界 Lision"+AppInfo.getVersionName(service));
		service.notificationBuilder.setContentText("正在下载,请稍后...");
		service.notificationBuilder.setNumber(0);
		service.notificationBuilder.setAutoCancel(true);
		service.notificationManager.notify(service.notificationId,service.notificationBuilder.build());
	}

	@Override
	public void onProgress(int progress) {
		System.out.println("文件下载中");
		// The progress value is shown as a percentage; for example, 42 appears as "42%".
		service.notificationBuilder.setContentInfo(progress+"%");
		service.notificationManager.notify(service.notificationId,service.notificationBuilder.build());
	}

	@Override
	public void onComplete() {
		System.out.println("文件下载完成");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type routes the intent to the package installer.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 and flags 0, so the same PendingIntent is reused across downloads.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
		service.notificationBuilder.setContentText("下载完成,请点击安装");
		service.notificationBuilder.setContentIntent(contentIntent);
		service.notificationManager.notify(service.notificationId,service.notificationBuilder.build());
		Vibrator vibrator = (Vibrator)service.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
		
		// Order of steps: the service stops, the installer opens directly, and the notification is
		// removed, so the tap-to-install notice posted above does not remain once installation has
		// been requested.
		service.stopSelf();
		service.startActivity(intent);
		service.notificationManager.cancel(service.notificationId);
	}

	@Override
	public void onFailed() {
		System.out.println("文件下载失败");
		// Removes the progress notification and tells the user to check the network.
		service.notificationManager.cancel(service.notificationId);
		Toast.makeText(service.getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
	}

}
