/*
 * Stand-in for android.support.v4.app.ActivityCompat: the support-v4 on Maven Central (19.1.0)
 * lacks these members. Only what the code calls, on the framework's own calls.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
		// This stub has no pre-API-16 branch, unlike the library.
		activity.startActivityForResult(intent, requestCode, options);
	}

	/** Runtime permissions exist from API 23; before that there is never a rationale to show. */
	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		if (Build.VERSION.SDK_INT >= 23) {
			return activity.shouldShowRequestPermissionRationale(permission);
		}
		return false;
	}
}
