/*
 * Replacement for com.obnero.licensing.LicenseProperties, one stanza of a licence file, as the
 * chart library's licence check (009 schart/Redir) reads it. There is no licence server here to
 * verify a stanza's signature, so this replacement always refuses: no stanza is valid, no host is
 * licensed and every date counts as expired.
 */
package com.obnero.licensing;

import java.util.Properties;

public class LicenseProperties extends Properties {

    /** Result of validateHost when the hosts property is missing. */
    private static final int HOST_PROPERTY_MISSING = 12;
    /** Result of validateHost when the local host is not licensed. */
    private static final int HOST_NOT_LICENSED = 2;

    public LicenseProperties() {
    }

    public String getSerialNumber() {
        return getProperty(LicensingConstants.TEXT_SERIAL_NUMBER);
    }

    public String getProduct() {
        return getProperty(LicensingConstants.TEXT_PRODUCT);
    }

    /** The signature cannot be verified without the licence server: never valid. */
    public boolean isValid() {
        return false;
    }

    public boolean isEvalCopy(String key) {
        return getProperty(key) != null;
    }

    public boolean isDateExpired(String key) {
        return true;
    }

    /** 1 would mean licensed; the replacement never licenses a host. */
    public int validateHost(String key) {
        return (getProperty(key) == null) ? HOST_PROPERTY_MISSING : HOST_NOT_LICENSED;
    }
}
