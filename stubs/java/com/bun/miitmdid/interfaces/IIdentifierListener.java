/*
 * Stand-in for the identifier listener of the MSA OAID device-id SDK (com.bun.miitmdid, a vendor AAR
 * that no repository serves), as in the releases that still have core.JLibrary.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

	/** supplier is null when the device offers no identifiers. */
	void OnSupport(boolean isSupport, IdSupplier supplier);
}
