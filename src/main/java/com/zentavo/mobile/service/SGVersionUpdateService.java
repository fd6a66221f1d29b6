/*
 * Downloads an APK from the "url" extra to the "sdCardPath" extra on a new thread for each start
 * command, then opens the package installer only when the download succeeded. A path that ends in
 * the separator is treated as a folder: ".../dl/" becomes ".../dl/update.apk", while
 * ".../dl/game.apk" is used as given.
 */
package com.zentavo.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，下载完成后打开安装界面
 */
public class SGVersionUpdateService extends Service {
	/** sdCardPath 只给了文件夹时使用的文件名 */
	private static final String DEFAULT_APK_NAME = "update.apk";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent.getStringExtra("url");
		String path = intent.getStringExtra("sdCardPath");
		final File apk = path.endsWith(File.separator) ? new File(path, DEFAULT_APK_NAME) : new File(path);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (download(url, apk)) {
					install(apk);
				}
				// stopSelf with this startId stops the service only if no later start command has
				// arrived, so an overlapping download keeps it running.
				stopSelf(startId);
			}
		}).start();
		// If the process is killed, the command is not redelivered, so the download is not
		// retried.
		return START_NOT_STICKY;
	}

	private boolean download(String url, File apk) {
		apk.getParentFile().mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				conn.disconnect();
			}
			// Reached only after the whole body has been written and both streams closed; any
			// IOException, including one partway through, returns false and skips the install.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because the activity is started from a Service context, which has no task of its
		// own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
