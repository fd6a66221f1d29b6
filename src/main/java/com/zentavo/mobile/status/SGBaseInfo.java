package com.zentavo.mobile.status;

import android.content.Context;

import com.zentavo.sdk.net.model.HongbaoTaskBean;
import com.zentavo.sdk.net.model.LoginReturn;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's process-wide state: app ids set at init, the current login session and the red
 * packet tasks.
 */
public class SGBaseInfo {
	/**
	 * Static: one value for the whole process, and readers see whatever init last wrote.
	 */
	public static String gAppId;
	public static String gAppKey;
	public static String gChannelId;
	public static Context gContext;
	/** The current login, null when logged out. */
	public static LoginReturn gSessionObj;
	public static boolean gIsRestartWhenSwitchAccount;
	/** Red packet tasks of the last do=setting reply. */
	public static List<HongbaoTaskBean> hongbaoList = new ArrayList<HongbaoTaskBean>();
	/** ActivityInfo.SCREEN_ORIENTATION_* of the game. */
	public static int screenOrientation;
}
