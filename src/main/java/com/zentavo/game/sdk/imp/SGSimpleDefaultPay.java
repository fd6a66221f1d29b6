/*
 * No-op payment plugin: pay does nothing and every method is reported as supported.
 */
package com.zentavo.game.sdk.imp;

import com.zentavo.game.sdk.SGPay;
import com.zentavo.game.sdk.SGPayParams;

public class SGSimpleDefaultPay implements SGPay{

	@Override
	public void pay(SGPayParams data) {

	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}
}
