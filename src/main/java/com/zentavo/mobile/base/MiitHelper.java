/*
 * Adapts the MSA identifier callback to the single-method AppIdsUpdater. The callback is fixed at
 * construction and called once for each OnSupport call that has a non-null supplier.
 */
package com.zentavo.mobile.base;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟（MSA）OAID 回调：把拿到的 OAID、VAID、AAID 拼成一段文本交给 AppIdsUpdater。
 * 设备不提供标识（supplier 为 null）时不回调。
 */
public class MiitHelper implements IIdentifierListener {

	public interface AppIdsUpdater {
		void OnIdsAvalid(String ids);
	}

	private final AppIdsUpdater mCallback;

	public MiitHelper(AppIdsUpdater callback) {
		mCallback = callback;
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier supplier) {
		if (supplier == null) {
			return;
		}
		// 调用方按 "OAID: " 与 "VAID" 之间截取 OAID
		String ids = "support: " + isSupport + "\n"
				+ "OAID: " + supplier.getOAID() + "\n"
				+ "VAID: " + supplier.getVAID() + "\n"
				+ "AAID: " + supplier.getAAID() + "\n";
		// Each ID is inserted exactly as the supplier returns it, so a null ID shows up as the
		// text null in its line.
		mCallback.OnIdsAvalid(ids);
	}
}
