/*
 * Callback contract for receiving an updated money amount as a float.
 */
package com.zentavo.mobile.fragment;

public interface SGHongbaoInterface {
	public void updatePackMoney(float money);
}
