package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import java.math.BigInteger;

abstract class LicenseHelper {

    protected String shortName;
    protected BigInteger amountLicensed = new BigInteger("0");
    int id;

    /**
     * This is the class name that is given to WBEM.  The WBEM format
     * is SunStorEdge_FirstCapLetterLicensedFeature.  For example,
     * VirtualizedLegacyVolume becomes
     * SunStorEdge_VirtualizedLegacyVolumeLicensedFeature.
     */
    String getCimClassName() {
        return "SunStorEdge_" + shortName + "LicensedFeature";
    }

    LicenseHelper(String shortName, int id) {
	this.id = id;
	this.shortName = shortName;
    }

    /** return the amount of the feature that is in use.
     */
    abstract BigInteger getAmountInUse();

    /** return the amount of the feature that has been licensed.
     */
    BigInteger getAmountLicensed() {
	return amountLicensed;
    }

    public String getShortName() {
	return shortName;
    }

    public int getId() {
	return id;
    }
}
