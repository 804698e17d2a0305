package com.belvivia.lision.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.a.bj;
import android.widget.Toast;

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
		service.notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
		service.notificationBuilder = new bj(service.getApplicationContext());
		service.notificationBuilder.a(R.mipmap.icon_logo);
		service.notificationBuilder.d("正在下载新版本");
		service.notificationBuilder.a("聆视界 Lision"+AppInfo.getVersionName(service));
		service.notificationBuilder.b("正在下载,请稍后...");
		service.notificationBuilder.b(0);
		service.notificationBuilder.a(true);
		service.notificationManager.notify(65536,service.notificationBuilder.a());
	}

	@Override
	public void onProgress(int progress) {
		System.out.println("文件下载中");
		service.notificationBuilder.c(progress+"%");
		service.notificationManager.notify(65536,service.notificationBuilder.a());
	}

	@Override
	public void onComplete() {
		System.out.println("文件下载完成");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
		service.notificationBuilder.b("下载完成,请点击安装");
		service.notificationBuilder.a(contentIntent);
		service.notificationManager.notify(65536,service.notificationBuilder.a());
		Vibrator s = (Vibrator)service.getSystemService(Service.VIBRATOR_SERVICE);
		s.vibrate(1000);
		
		service.stopSelf();
		service.startActivity(intent);
		service.notificationManager.cancel(65536);
	}

	@Override
	public void onFailure() {
		System.out.println("文件下载失败");
		service.notificationManager.cancel(65536);
		Toast.makeText(service.getApplicationContext(), "下载失败，请检查网络！", Toast.LENGTH_SHORT).show();
	}

}
