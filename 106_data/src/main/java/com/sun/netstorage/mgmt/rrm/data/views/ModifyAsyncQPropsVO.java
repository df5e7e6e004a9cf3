/*
 * Holds a set of asynchronous queue settings as boxed values, with separate pool names for the
 * primary and the secondary side. All seven fields are object types, so each may be null; the
 * no-argument constructor leaves every one null, and the setters fill them in one at a time.
 */
package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;

public class ModifyAsyncQPropsVO implements Serializable {
    // Asynchronous Queue Properties
    private Integer qAction;
    private BigInteger qBlockCount;
    private BigInteger qSize;
    private Integer qTime;
    private Integer qWrites;
    private String priQPoolName;
    private String secQPoolName;

    public ModifyAsyncQPropsVO() {

    }

    /**
     * Parameters come in the order pool names, action, size, block count, time, writes, which
     * differs from the field order; size and block count are both BigInteger, so swapping those
     * two arguments still compiles.
     */
    public ModifyAsyncQPropsVO(String priQPoolName, String secQPoolName,
                               Integer qAction, BigInteger qSize,
                                 BigInteger qBlockCount, Integer qTime,
                                 Integer qWrites) {
        this.priQPoolName = priQPoolName;
        this.secQPoolName = secQPoolName;
        this.qTime = qTime;
        this.qBlockCount = qBlockCount;
        this.qSize = qSize;
        this.qAction = qAction;
        this.qWrites = qWrites;

    }

    /**
     * Returns Integer, so unboxing a null result to int throws NullPointerException.
     */
    public Integer getQAction() {
        return qAction;
    }

    public void setQAction(Integer qAction) {
        this.qAction = qAction;
    }

    public BigInteger getQBlockCount() {
        return qBlockCount;
    }

    public void setQBlockCount(BigInteger qBlockCount) {
        this.qBlockCount = qBlockCount;
    }

    public BigInteger getQSize() {
        return qSize;
    }

    public void setQSize(BigInteger qSize) {
        this.qSize = qSize;
    }

    public Integer getQTime() {
        return qTime;
    }

    public void setQTime(Integer qTime) {
        this.qTime = qTime;
    }

    public Integer getQWrites() {
        return qWrites;
    }

    public void setQWrites(Integer qWrites) {
        this.qWrites = qWrites;
    }

    public String getPriQPoolName() {
        return priQPoolName;
    }

    public void setPriQPoolName(String priQPoolName) {
        this.priQPoolName = priQPoolName;
    }

    public String getSecQPoolName() {
        return secQPoolName;
    }

    public void setSecQPoolName(String secQPoolName) {
        this.secQPoolName = secQPoolName;
    }
}
