/*
 * Read-only view of one installed license and its feature amount.
 */
package com.sun.netstorage.array.mgmt.cfg.license;

import java.util.Date;

public interface License {

    /**
     * Equals 1,073,741,824, computed in int arithmetic and still below the int limit.
     */
    public static final long GIGABYTE = 1024*1024*1024;

    public String getSystemId();
    public long getLicenseId();
    public char getVersion();
    public Date getExpiration();
    public String getFeatureName();
    public long getAmount();

}
