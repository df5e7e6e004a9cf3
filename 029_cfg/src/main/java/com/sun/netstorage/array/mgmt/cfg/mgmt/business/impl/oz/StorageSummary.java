/*
 * Implements StorageSummaryInterface with no stored state, so every value written through a setter
 * is dropped. getBlockSize takes a value and returns nothing, so it behaves as a setter.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageSummaryInterface;

import java.math.BigInteger;

// stub summary: getters return null, setters do nothing
public class StorageSummary implements StorageSummaryInterface {

    public StorageSummary() { }

    @Override
    public String getCacheModeValue() { return null; }

    @Override
    public void setCacheModeValue(String value) { }

    @Override
    public BigInteger getCacheSize() { return null; }

    @Override
    public void setCacheSize(BigInteger value) { }

    @Override
    public BigInteger getBlocklSize() { return null; }

    @Override
    public void getBlockSize(BigInteger value) { }

}
