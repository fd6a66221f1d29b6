/*
 * Stand-in for the identifier supplier of the MSA OAID device-id SDK (com.bun.miitmdid, a vendor AAR
 * that no repository serves); only the getters the code calls.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

	String getOAID();

	String getVAID();

	String getAAID();
}
