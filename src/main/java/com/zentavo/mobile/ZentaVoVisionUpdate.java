/*
 * Asks the server whether a newer app version exists and drives the update prompts. checkUpdte
 * runs the query on a background thread and posts the outcome to mHandler. The handler shows a
 * dialog for update results and turns other codes into callback codes for mListener. Dialog
 * buttons post further codes through sendMsg to the same handler, so mListener is only notified
 * from handleMessage. _91StartUpdate starts SGVersionUpdateService to download an installer into
 * external storage.
 */
package com.zentavo.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.service.SGVersionUpdateService;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.sdk.net.model.SGNewAppVersionInfo;
import com.zentavo.sdk.net.service.SystemService;
import com.zentavo.statistics.util.ToastUtils;
import com.zentavo.statistics.util.Util;

import java.io.File;
import java.io.IOException;

public class ZentaVoVisionUpdate {
	private static final String TAG = "ZentaVoVisionUpdate";

	private Activity mContext = null;

	/**
	 * Static, so it blocks overlapping checks across all instances; the worker thread clears it
	 * when it finishes.
	 */
	private static boolean isDoing = false;

	public ZentaVoVisionUpdate(Activity aContext, ZentaVoCallBackListener.OnCallbackListener aListener) {
		this.mContext = aContext;
		this.mListener = aListener;
	}

	public void checkUpdte(final Activity activity) {
		if (isDoing) {
			Log.i(TAG, "checkUpdte is doing");
			return;
		} else {
			isDoing = true;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				SystemService service = new SystemService();
				SGNewAppVersionInfo info = null;
				String version = CommonFunctionUtils.getVersion(activity);
				try {
					// An exception leaves info null, which is then reported the same way as an
					// empty response, with -67.
					info = service.checkAppUpdate(SGBaseInfo.gAppId, version, Util.getDeviceParams(activity));
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (info != null) {
					Log.i(TAG, "update info:" + info.toString());
					// State 0 posts -70, which reports -202; any other state posts -65 and goes to
					// showUpdate.
					if (info.getState() != 0) {
						sendMsg(-65, info);
					} else {
						sendMsg(-70, "");
					}
					LogUtils.d("info:::" + info);
					// show_icon is stored under ZENTAVO_LOGO_SHOW whenever a response arrives,
					// whatever its state.
					ImageUtils.setSharePreferences(mContext,
							"ZENTAVO_LOGO_SHOW", info.getShow_icon());
				} else {
					sendMsg(-67, "");
				}
				isDoing = false;
			}
		}).start();

	}

	/**
	 * Goes through mHandler, so messages posted from the worker thread are handled on the
	 * handler's looper thread.
	 */
	private void sendMsg(int what, Object obj) {
		Message m = new Message();
		m.what = what;
		m.obj = obj;
		mHandler.sendMessage(m);
	}

	@SuppressLint("SdCardPath")
	public static void _91StartUpdate(String aUrl, String appname,
			String version, int newVersion, Context context) {
		String storageDirectory = null;
		// Falls back to /sdcard when the path is empty; downloads go into sgcommplatform/downapp/
		// beneath it.
		storageDirectory = Environment.getExternalStorageDirectory().getPath();
		if (storageDirectory == null || storageDirectory.equals("")) {
			storageDirectory = "/sdcard";
		}
		storageDirectory = storageDirectory + "/sgcommplatform/downapp/";

		Intent i = new Intent(context, SGVersionUpdateService.class);
		i.putExtra("url", aUrl);
		i.putExtra("name", appname);
		// size carries the newVersion argument, and the notification id is the process id.
		i.putExtra("size", newVersion);
		i.putExtra("notifyId", android.os.Process.myPid());
		// With a non-blank appname the target is appname_version.apk, used only when its canonical
		// path stays inside the download folder; e.g. an appname of "../x" resolves outside, so
		// the folder itself is passed instead.
		if (appname != null && !appname.trim().equals("".trim())) {
			String apkPath = storageDirectory + appname + "_"
					+ version + ".apk";
			if (isInsideFolder(storageDirectory, apkPath)) {
				i.putExtra("sdCardPath", apkPath);
			} else {
				i.putExtra("sdCardPath", storageDirectory);
			}
		} else {
			i.putExtra("sdCardPath", storageDirectory);
		}
		context.startService(i);
	}

	private static boolean isInsideFolder(String folder, String path) {
		try {
			// The added separator keeps a sibling folder such as downapp2 from matching downapp as
			// a prefix; any IOException counts as outside.
			String base = new File(folder).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private ZentaVoCallBackListener.OnCallbackListener mListener = null;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1 表示无需回调
			int callbackInt = 1;
			switch (msg.what) {
			// Shows the prompt only; callbackInt stays 1, so mListener is not notified.
			case -65: {
				SGNewAppVersionInfo versionInfo = (SGNewAppVersionInfo) msg.obj;
				showUpdate(mContext, versionInfo);
				break;
			}

			// 2 is posted when the user starts the download; 1 and 2 both report -205.
			case 1:
			case 2: {
				callbackInt = -205;
			}
				break;

			// -70 (no update) and -68 (cancel, or a state that showUpdate does not handle) both
			// report -202.
			case -70:
			case -68: {
				callbackInt = -202;
			}
				break;

			// 3 is posted after the forced-update button opens the link; -204 also makes the app
			// exit below.
			case 3: {
				callbackInt = -204;
			}
				break;

			// Covers -67 and any other code, so none of them notifies mListener.
			default: {
				callbackInt = 1;
			}
				break;
			}

			if (mListener != null
					&& callbackInt != 1) {
				mListener.sendEmptyMessage(callbackInt);
			}

			// 强制升级后退出应用
			if (callbackInt == -204) {
				CommonFunctionUtils.exitApp(mContext);
			}

			super.handleMessage(msg);
		}
	};

	private void showUpdate(final Context context,
			final SGNewAppVersionInfo newVersionInfo) {
		// State 1 opens the update URL in a viewer on confirm; cancel posts -68.
		if (newVersionInfo.getState() == 1) { // 版本号低,不强制
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(SGR.string.sg_update_tip);
			builder.setMessage(newVersionInfo.getMessage());

			builder.setPositiveButton(SGR.string.sg_update_now,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(newVersionInfo.getUrl());
							intent.setData(content_url);
							context.startActivity(intent);
						}
					});

			builder.setNegativeButton(SGR.string.sg_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendMsg(-68, null);
						}
					});
			AlertDialog dialog = builder.show();
			// Touches outside the dialog do not dismiss it.
			dialog.setCanceledOnTouchOutside(false);
		}

		//强制升级 打开网页
		else if (newVersionInfo.getState() == 3) // 版本号低，强制
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(SGR.string.sg_important_update);
			builder.setMessage(newVersionInfo.getMessage());
			builder.setMessage(newVersionInfo.getMessage());
			builder.setPositiveButton("\u7acb\u5373\u5347\u7ea7",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(newVersionInfo.getUrl());
							intent.setData(content_url);
							context.startActivity(intent);
							sendMsg(3, null);
						}
					});
			AlertDialog dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
		}
		
		// 版本号低，下载安装包升级
		else if (newVersionInfo.getState() == 2)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(SGR.string.sg_update_tip);
			builder.setMessage(newVersionInfo.getMessage());

			builder.setPositiveButton(SGR.string.sg_update_now,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ToastUtils.toastShow(context, "\u5f00\u59cb\u4e0b\u8f7d...");
							// Posting 2 reports -205 before the download service is started.
							sendMsg(2, null);
							String newGameName = newVersionInfo.getGame_name();
							if (newGameName.contains("666")) {
								newGameName = newGameName.replace("666", "\u897f\u6e38");
							} else if (newGameName.contains("777")) {
								newGameName = newGameName.replace("777", "\u5c01\u795e");
							}
							// newVersion is passed as 0, so the service receives size 0 from this
							// path.
							_91StartUpdate(newVersionInfo.getUrl(),
									newGameName,
									newVersionInfo.getGame_version(),
									0, context);
						}
					});

			builder.setNegativeButton(SGR.string.sg_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendMsg(-68, null);
						}
					});
			AlertDialog dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
		} else {
			// Any other state, e.g. 4, is handled like a cancel and reports -202.
			sendMsg(-68, null);
		}
	}
}
