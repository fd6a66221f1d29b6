/*
 * Stand-in for JLibrary of the MSA OAID device-id SDK (com.bun.miitmdid, a vendor AAR that no
 * repository serves). The real class loads the SDK's native library; there is none here.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

	public static void InitEntry(Context context) {
	}
}
