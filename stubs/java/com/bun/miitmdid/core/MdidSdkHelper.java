/*
 * Stand-in for MdidSdkHelper of the MSA OAID device-id SDK (com.bun.miitmdid, a vendor AAR that no
 * repository serves). It has no device-id service to ask, so it reports "not supported, no OAID"
 * to the listener at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

	/** The SDK's result code for a device without an OAID service. */
	public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

	public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
		listener.OnSupport(false, null);
		return INIT_ERROR_DEVICE_NOSUPPORT;
	}
}
