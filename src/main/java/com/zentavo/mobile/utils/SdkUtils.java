/*
 * Scans the red packet task list and stores the result as the boolean dou_status. The loop stops
 * at the first task with status 1, and an empty list stores false.
 */
package com.zentavo.mobile.utils;

import android.content.Context;

import com.zentavo.sdk.net.model.HongbaoTaskBean;

import java.util.List;

/**
 * 红包任务相关的小工具。
 */
public class SdkUtils {

	/** 有可兑换（status 1）的任务时 dou_status 为 true，悬浮球随之抖动 */
	public static void isDou(List<HongbaoTaskBean> tasks, Context context) {
		boolean dou = false;
		for (HongbaoTaskBean task : tasks) {
			if (task.getStatus() == 1) {
				dou = true;
				break;
			}
		}
		ImageUtils.setSharePreferences(context, "dou_status", dou);
	}
}
