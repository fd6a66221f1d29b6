/*
 * Stand-in for android.support.v4.content.ContextCompat: the support-v4 on Maven Central (19.1.0)
 * lacks these members. Only what the code calls, on the framework's own calls.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class ContextCompat {

	public static Drawable getDrawable(Context context, int id) {
		// Unlike the library, there is no fallback below API 21.
		return context.getDrawable(id);
	}

	@SuppressWarnings("deprecation")
	public static int getColor(Context context, int id) {
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColor(id);
		}
		return context.getResources().getColor(id);
	}

	/** Same check as Context.checkSelfPermission (API 23), which is also there on API 21-22. */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}
}
