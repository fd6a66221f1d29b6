/*
 * Asks the user for a set of runtime permissions and reports the outcome to the caller through
 * result codes: 10029 when all are granted, and 10028 when the user picks quit in the help dialog.
 * Callers use the static startActivityForResult, which stores the permissions and looks up the
 * layout and help-dialog string IDs by name, all in static fields shared by every instance. On API
 * 23+ with target 23+, onResume requests whatever is still denied. onRequestPermissionsResult then
 * finishes, keeps asking, or shows the help dialog, which can open the system settings page for
 * this app. The return from that page is checked again in onActivityResult.
 */
package com.zentavo.mobile.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.LogUtils;
import com.zentavo.mobile.utils.PermissionsChecker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SGCheckPermissionsActivity extends Activity {

	/**
	 * Intent key for the permission array, so onCreate can read it back even when the static copy
	 * is gone.
	 */
	private static final String EXTRA_PERMISSIONS = "com.zentavo.mobile.permission.extra_permission";
	protected static String[] needPermissions;
	/**
	 * When false, onResume stops re-requesting. It is cleared once the help dialog is shown for a
	 * denial with no rationale, and set again by a rationale case or onDestroy.
	 */
	private static boolean isNeedCheck = true;
	/**
	 * Resource IDs found by name; 0 means not looked up yet or not found, and a zero layout leaves
	 * the content view unset.
	 */
	private static int layoutID = 0;
	private static int stringID_help = 0;
	private static int stringID_help_text = 0;
	private static int stringID_help_quit = 0;
	private static int stringID_help_setting = 0;
	/**
	 * Keeps the help dialog from being shown twice at once. It is set after showing and cleared by
	 * the settings button or onDestroy.
	 */
	private static boolean isPermissionsToShowDialog = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进程被回收后重建时静态字段已清空：权限从 intent 取回，资源 ID 重新查找
		needPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		if (stringID_help == 0) {
			Resources resource = getResources();
			String packName = getPackageName();
			layoutID = resource.getIdentifier("sg_permissions", "layout", packName);
			stringID_help = resource.getIdentifier("sg_help", "string", packName);
			stringID_help_text = resource.getIdentifier("sg_help_text", "string", packName);
			stringID_help_quit = resource.getIdentifier("sg_help_quit", "string", packName);
			stringID_help_setting = resource.getIdentifier("sg_help_setting", "string", packName);
		}
		if (layoutID != 0)
			setContentView(layoutID);
		LogUtils.d("permission oncreate");
		// Only logs the first permission the system would show a rationale for.
		if (checkPermissionsSelectNoMorePopUp(this, needPermissions)) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d("permission onResume");
		if (Build.VERSION.SDK_INT >= 23
				&& getApplicationInfo().targetSdkVersion >= 23) {
			// Runs on every resume, so coming back from settings or a dialog asks again for
			// anything still denied.
			if (isNeedCheck) {
				checkPermissions(needPermissions);
			}
		}
	}

	public static void startActivityForResult(Activity activity,
			int requestCode, String... permissions) {
		needPermissions = permissions;
		LogUtils.d("permission startActivityForResult1" + requestCode);
		Intent intent = new Intent(activity, SGCheckPermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		ActivityCompat.startActivityForResult(activity, intent, requestCode,
				null);
		LogUtils.d("permission startActivityForResult3");
		Resources resource = activity.getResources();
		String packName = activity.getPackageName();
		layoutID = resource.getIdentifier("sg_permissions", "layout", packName);
		LogUtils.d("permission startActivityForResult4");
		stringID_help = resource.getIdentifier("sg_help", "string", packName);
		stringID_help_text = resource.getIdentifier("sg_help_text", "string",
				packName);
		stringID_help_quit = resource.getIdentifier("sg_help_quit", "string",
				packName);
		stringID_help_setting = resource.getIdentifier("sg_help_setting",
				"string", packName);
		LogUtils.d("permission startActivityForResult2");
	}

	private void checkPermissions(String... permissions) {
		try {
			if (Build.VERSION.SDK_INT >= 23
					&& getApplicationInfo().targetSdkVersion >= 23) {
				List<String> needRequestPermissonList = findDeniedPermissions(permissions);
				if (null != needRequestPermissonList
						&& needRequestPermissonList.size() > 0) {
					String[] array = needRequestPermissonList
							.toArray(new String[needRequestPermissonList.size()]);
					// Activity.requestPermissions is found by reflection at run time; any failure
					// is swallowed here, so no request is made.
					Method method = getClass().getMethod("requestPermissions",
							new Class[] { String[].class, int.class });

					// Request code 10027 is the one onRequestPermissionsResult matches.
					method.invoke(this, array, 10027);
				}
			}
		} catch (Throwable e) {

		}
	}

	private List<String> findDeniedPermissions(String[] permissions) {
		List<String> needRequestPermissonList = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= 23
				&& getApplicationInfo().targetSdkVersion >= 23) {
			try {
				for (String perm : permissions) {
					Method checkSelfMethod = getClass().getMethod(
							"checkSelfPermission", String.class);
					Method shouldShowRequestPermissionRationaleMethod = getClass()
							.getMethod("shouldShowRequestPermissionRationale",
									String.class);
					// A permission is requested again if checkSelfPermission is not 0
					// (PERMISSION_GRANTED) or a rationale should be shown. For example, with
					// {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, phone granted and storage
					// denied, only storage is returned.
					if (((Integer) checkSelfMethod.invoke(this, perm))
							.intValue() != 0
							|| ((Boolean) shouldShowRequestPermissionRationaleMethod
									.invoke(this, perm)).booleanValue()) {
						needRequestPermissonList.add(perm);
					}
				}
			} catch (Throwable e) {

			}
		}
		return needRequestPermissonList;
	}

	/**
	 * Also true for an empty array, since no entry fails the check.
	 */
	private boolean verifyPermissions(int[] grantResults) {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	@SuppressLint("Override")
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (Build.VERSION.SDK_INT >= 23) {
			if (requestCode == 10027) {
				if (!verifyPermissions(grantResults)) {
					// After a denial, if neither READ_PHONE_STATE nor WRITE_EXTERNAL_STORAGE would
					// get a rationale, the help dialog is shown and onResume stops asking.
					// Otherwise the next resume asks again.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(
							this, Manifest.permission.READ_PHONE_STATE)
							&& !ActivityCompat
									.shouldShowRequestPermissionRationale(this,
											Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						showMissingPermissionDialog(this);
						isNeedCheck = false;
					} else {
						isNeedCheck = true;
					}
				} else {
					allPermissionsGranted();
				}
			}
		}
	}

	private void allPermissionsGranted() {
		// Result 10029 tells the caller that every requested permission is granted.
		setResult(10029);
		finish();
	}

	/**
	 * Static so it can show over whichever activity is passed in. Its buttons either finish with
	 * 10028 or open this app's settings page with request 10030.
	 */
	private static void showMissingPermissionDialog(final Activity activity) {
		if (!isPermissionsToShowDialog) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(stringID_help);
			builder.setMessage(stringID_help_text);

			// 拒绝, 退出应用
			builder.setNegativeButton(stringID_help_quit,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.setResult(10028);
							activity.finish();

						}
					});

			builder.setPositiveButton(stringID_help_setting,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
									Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setData(Uri.parse("package:"
									+ activity.getPackageName()));
							// onActivityResult checks again when the settings page returns with
							// 10030; the flag is cleared so the dialog can be shown again at that
							// point.
							activity.startActivityForResult(intent, 10030);
							isPermissionsToShowDialog = false;

						}
					});

			builder.setCancelable(false);
			builder.show();
			isPermissionsToShowDialog = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10030) {
			PermissionsChecker permissionsChecker = new PermissionsChecker(this);
			// While any permission is missing, the help dialog comes back. Once all are held, the
			// activity finishes with 10029 only if none would still get a rationale; otherwise the
			// dialog comes back too.
			if (permissionsChecker.lacksPermissions(needPermissions)) {
				if (checkPermissionsSelectNoMorePopUp(this, needPermissions)) {
					showMissingPermissionDialog(this);
				} else {
					showMissingPermissionDialog(this);
				}
			} else {
				if (checkPermissionsSelectNoMorePopUp(this, needPermissions)) {
					showMissingPermissionDialog(this);
				} else {
					allPermissionsGranted();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared static flags, so the next launch starts with checks on and no dialog
		// marked as shown.
		isPermissionsToShowDialog = false;
		isNeedCheck = true;
	}

	/**
	 * Returns true at the first permission that would get a rationale, and false if none does.
	 */
	private static boolean checkPermissionsSelectNoMorePopUp(
			Activity mActivity, String[] permissions) {
		boolean result = false;
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
					permission)) {
				Log.i("permission = " + permission);
				result = true;
				break;
			}
		}
		return result;
	}

}
