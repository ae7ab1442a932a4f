/*
 * Downloads an APK on a plain thread and reports progress in one ongoing notification; on success
 * it swaps that notification for the system installer. Callers set the URL and icon on the shared
 * instance before downloadApk, which copies both, so later setter calls don't change a running
 * download. All notification updates and the install launch are posted in order to the main-thread
 * handler.
 */
package com.tornetec.beautytime.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.tornetec.beautytime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 推荐应用下载: downloads an APK with a progress notification, then offers it for install.
 */
public class RecommendAppDownManager {

	/**
	 * Progress, failure and cancellation all use this one id, so each replaces the notification
	 * before it, and two downloads at once share it.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static RecommendAppDownManager appDownManager;

	private String apkUrl;
	private int iconId;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized RecommendAppDownManager getAppDownManager() {
		if (appDownManager == null) {
			appDownManager = new RecommendAppDownManager();
		}
		return appDownManager;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	/**
	 * Downloads apkUrl on a worker thread into the app's download folder.
	 */
	public void downloadApk(Context context) {
		// The application context outlives the calling activity and can still start the installer
		// afterwards.
		final Context appContext = context.getApplicationContext();
		final String url = apkUrl;
		final int icon = iconId;
		final File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				FileUtils.getFileName(url));
		// The 0% notification shows before the thread starts, so the download is visible at once.
		notifyProgress(appContext, icon, 0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(appContext, url, icon, apk);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// This runs after every progress post already queued on the same
							// handler, so a late progress update can't bring the notification back
							// after cancel.
							getNotificationManager(appContext).cancel(NOTIFICATION_ID);
							Intent install = new Intent(Intent.ACTION_VIEW);
							install.setDataAndType(Uri.fromFile(apk),
									"application/vnd.android.package-archive");
							// Needed because the activity is started from the application context
							// rather than from an activity.
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							appContext.startActivity(install);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					// The partial APK is removed so a broken file is never left in the download
					// folder.
					apk.delete();
					handler.post(new Runnable() {
						@Override
						public void run() {
							getNotificationManager(appContext).notify(NOTIFICATION_ID,
									new Notification.Builder(appContext).setSmallIcon(icon)
											.setContentTitle(apk.getName())
											.setContentText("下载失败")
											.build());
						}
					});
				}
			}
		}).start();
	}

	private void download(final Context context, String url, final int icon, File apk)
			throws IOException {
		HttpURLConnection conn = FileUtils.open(url);
		OutputStream out = new FileOutputStream(apk);
		try {
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int done = 0;
			int percent = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				// An update is posted only when the whole percentage rises. With 1,000,000 bytes
				// and 8192-byte reads, the first post comes at 16,384 bytes (1%), so at most 100
				// posts happen. The long multiply keeps done*100 from overflowing past about 21
				// MB, and an unknown length (-1) leaves the bar at 0%.
				if (total > 0 && done * 100L / total > percent) {
					percent = (int) (done * 100L / total);
					final int shown = percent;
					handler.post(new Runnable() {
						@Override
						public void run() {
							notifyProgress(context, icon, shown);
						}
					});
				}
			}
			in.close();
		} finally {
			out.close();
			conn.disconnect();
		}
	}

	private void notifyProgress(Context context, int icon, int percent) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.update_notification);
		views.setImageViewResource(R.id.downLoadIcon, icon);
		views.setProgressBar(R.id.downLoadProgress, 100, percent, false);
		views.setTextViewText(R.id.progressPercent,
				context.getString(R.string.notif_down_file) + " " + percent + "%");
		getNotificationManager(context).notify(NOTIFICATION_ID,
				new Notification.Builder(context).setSmallIcon(icon).setContent(views)
						.setOngoing(true).build());
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
