/*
 * Registers the licence feature with short name VirtualizedLegacyVolume and id 6 without querying
 * any storage.
 */
package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import java.math.BigInteger;

public class VirtualizedLegacyVolume extends LicenseHelper {

    VirtualizedLegacyVolume() {
	super("VirtualizedLegacyVolume", 6);
    }

    /* Always reports nothing in use. */
    BigInteger getAmountInUse() {
	return BigInteger.ZERO;
    }
}
