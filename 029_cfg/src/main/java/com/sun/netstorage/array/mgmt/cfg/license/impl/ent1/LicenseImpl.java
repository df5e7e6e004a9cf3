/*
 * Immutable license record built from one license-key CIM instance by LicenseManager.getLicenses;
 * the constructor stores each field and derives the version from the key, and the getters return
 * the stored values.
 */
package com.sun.netstorage.array.mgmt.cfg.license.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.license.License;

import java.util.Date;

public class LicenseImpl implements License {
    public final static long GIGABYTE = 1000000000;

    /**
     * Every argument is stored as given. The key must be non-empty: charAt(length - 1) throws on
     * an empty string, and a null key throws NullPointerException. For key "AB3" the version is
     * '3'.
     */
    public LicenseImpl(String featureName, long amount, long licenseId, String systemId,
                       Date expiration, String key) {
        this.featureName = featureName;
        this.amount = amount;
        this.licenseId = licenseId;
        this.systemId = systemId;
        this.expiration = expiration;
        this.key = key;

        // The version is the last character of the license key.
        version = key.charAt(key.length()-1);
    }

    // Must-implement interface
    public long getAmount() {
        return amount;
    }
    public Date getExpiration() {
        return expiration;
    }
    public String getFeatureName() {
        return featureName;
    }
    public long getLicenseId() {
        return licenseId;
    }
    public String getSystemId() {
        return systemId;
    }
    public char getVersion() {
        return version;
    }
    /**
     * Returns the full key text, so printing a license shows its key rather than its fields.
     */
    public String toString() {
        return key;
    }

    // Member variables
    private String featureName;
    private long amount;
    private long licenseId;
    private String systemId;
    private Date expiration;
    private char version;
    private String key;
}
