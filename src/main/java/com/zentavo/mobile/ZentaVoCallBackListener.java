/*
 * Holds static slots for the login, logout, password-change, register, pay and exit listeners plus
 * a shared Handler, and defines the listener types. Each abstract listener extends
 * SGCallBackBaseListener and overrides handleMessage so that only msg.what reaches its abstract
 * callback. The login listener also routes logout codes to a separate method. Results are reported
 * by sending a message whose what is the status code, as ZentaVoVisionUpdate does with
 * sendEmptyMessage.
 */
package com.zentavo.mobile;

import android.os.Handler;
import android.os.Message;

public class ZentaVoCallBackListener {
	public static OnLoginProcessListener mOnLoginProcessListener = null;
	public static OnCallbackListener mLogoutListener = null;
	public static OnCallbackListener mChangePasswordListener = null;
	public static OnCallbackListener mRegisterListener = null;
	public static OnPayProcessListener mOnPayProcessListener = null;
	public static OnExitPlatformListener mExitPlatformListener = null;
	public static Handler mHandler = null;

	public abstract static class OnLoginProcessListener extends
			SGCallBackBaseListener {

		@Override
		public void handleMessage(Message msg) {
			// -81、-82 为注销回调状态码，其余均按登录回调处理
			if (msg.what != -82 && msg.what != -81) {
				// e.g. what = -81 goes to finishLogoutProcess, while 0 or any code other than -81
				// and -82 goes to finishLoginProcess.
				finishLoginProcess(msg.what);
			} else {
				finishLogoutProcess(msg.what);
			}
		}

		/**
		 * 登录流程完毕回调
		 * 
		 * @param actionCode
		 *            登录回调状态码
		 */
		public abstract void finishLoginProcess(int actionCode);

		/**
		 * 注销流程完毕回调
		 * 
		 * @param actionCode
		 *            注销回调状态码
		 */
		public abstract void finishLogoutProcess(int actionCode);
	}

	public interface OnExitPlatformListener {

		/**
		 * 游戏退出
		 */
		public void onExitPlatform();
	}

	public abstract static class OnCallbackListener extends
			SGCallBackBaseListener {

		@Override
		public void handleMessage(Message msg) {
			// msg.obj is dropped; only the status code reaches callback.
			callback(msg.what);
		}

		/**
		 * 游戏回调
		 * 
		 * @param actionCode
		 *            状态码
		 */
		public abstract void callback(int actionCode);
	}

	public abstract static class OnPayProcessListener extends
			SGCallBackBaseListener {

		@Override
		public void handleMessage(Message msg) {
			// Every code, whatever its value, ends up in finishPayProcess.
			finishPayProcess(msg.what);
		}

		/**
		 * 游戏回调
		 * 
		 * @param actionCode
		 *            状态码
		 */
		public abstract void finishPayProcess(int actionCode);
	}

}
