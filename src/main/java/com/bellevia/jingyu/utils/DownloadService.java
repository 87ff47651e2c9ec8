/*
 * Started service that queues one APK download with the system DownloadManager. The URL comes from
 * the "apkUrl" extra, and the file goes to CommonUtils.getApkFile, after any earlier copy there is
 * deleted. The system notification shows on completion, and mobile and Wi-Fi are both allowed.
 */
package com.bellevia.jingyu.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.bellevia.jingyu.R;

import java.io.File;

public class DownloadService extends Service {

	private DownloadManager downloadManager;
	private long downloadId;
	private String apkUrl;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, skips the download and only stops the service.
		if (intent != null) {
			apkUrl = intent.getStringExtra("apkUrl");
			startDownload();
		}
		// The download manager does the download, so the service is done once it is enqueued.
		stopSelf(startId);
		return START_STICKY;
	}

	private void startDownload() {
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setTitle(getString(R.string.app_name));
		request.setVisibleInDownloadsUi(true);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setMimeType("application/vnd.android.package-archive");

		// Remove any previously downloaded package before enqueuing a new one
		File apkFile = CommonUtils.getApkFile(this);
		if (apkFile != null && apkFile.exists()) {
			apkFile.delete();
		}

		// The destination path must be set before enqueue, because the request is read when it is
		// queued.
		request.setDestinationUri(Uri.fromFile(apkFile));

		downloadId = downloadManager.enqueue(request);
	}

}
