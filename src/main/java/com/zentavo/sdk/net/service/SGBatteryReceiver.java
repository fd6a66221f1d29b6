/*
 * Broadcast receiver that only logs the battery level over its scale through RuntimeContext; it
 * keeps no state and changes nothing.
 */
package com.zentavo.sdk.net.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zentavo.sdk.net.utils.RuntimeContext;

/**
 * Receives Intent.ACTION_BATTERY_CHANGED on the game activity and logs the battery level.
 */
public class SGBatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Both extras fall back to -1 when absent, so the log then shows -1/-1.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		RuntimeContext.writeDebugMsg("SGBatteryReceiver", "battery:" + level + "/" + scale);
	}
}
