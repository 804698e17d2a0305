/*
 * Downloads an APK from the URL in the "apk_url" start extra into a "download" folder in the app's
 * cache. ApkDownloadListener reports the progress in a notification and opens the installer. The
 * service is start-only, and onBind returns null. The notification fields are package-private so
 * the listener can write and reuse them.
 */
package com.belvivia.lision.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belvivia.lision.net.FileDownloader;
import com.belvivia.lision.util.StringUtil;

import java.io.File;

public class ApkService extends Service{

	/**
	 * A fixed ID, so each progress update replaces the same notification instead of adding a new
	 * one.
	 */
	final int notificationId = 65536;
	NotificationManager notificationManager = null;
	NotificationCompat.Builder notificationBuilder;
	private String apkUrl="";
	private String downloadDir="";
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		prepareDownloadDir();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}
	
	private void prepareDownloadDir() {
		// The trailing slash lets a file name be appended directly, as in the startDownload call
		// below.
		downloadDir = StorageUtils.getIndividualCacheDirectory(getApplicationContext(), "download").getAbsolutePath()+"/";
        File file = new File(downloadDir);
        if (!file.exists()){
        	file.mkdirs();
        }
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("onStartCommand");
		// A sticky restart delivers no intent, and so no URL.
		apkUrl = intent == null ? null : intent.getStringExtra("apk_url");
		if(!StringUtil.isEmpty(apkUrl)) {
			// Each download writes to the same fixed path, so a new download targets the same file
			// as an earlier one.
			startDownload(apkUrl,downloadDir+"Lision.apk");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	
	private void startDownload(String apkUrl,String path) {
		FileDownloader.startDownload(this, apkUrl, path, new ApkDownloadListener(this, path));
	}
	
}
