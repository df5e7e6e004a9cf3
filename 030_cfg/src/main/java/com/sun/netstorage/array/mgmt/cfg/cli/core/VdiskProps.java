/*
 * Abstract holder of one virtual disk's attributes. Each setter stores its value unchanged, with
 * no range or null checks, and the protected fields are left for subclasses to read.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.math.BigInteger;

/**
 * The <B>VdiskProps</B> is an abstract implementation of the methods that
 * all the Vdisk properties should have but no success checks
 *
 */
public abstract class VdiskProps
    extends BaseProps {
    //-------------------------------------------------------------------
    // Data Members
    //-------------------------------------------------------------------
    protected String _wwn = null;
    protected String _state = null;
    /**
     * The int fields start at -1 and the object fields at null, which marks a value that was never
     * set. Here _state is a String and _status an int.
     */
    protected int _status = -1;
    protected int _raidLevel = -1;
    protected int _numberOfDisks = -1;
    protected BigInteger _totalCapacity = null;
    protected BigInteger _configuredCapacity = null;

    //-------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------
    public void setTotalCapacity(BigInteger bi) {
        _totalCapacity = bi;
    }
    public void setConfiguredCapacity(BigInteger bi) {
        _configuredCapacity = bi;
    }
    public void setNumberOfDisks(int i) {
        _numberOfDisks = i;
    }
    public void setRaidLevel(int i) {
        _raidLevel = i;
    }
    public void setStatus(int i) {
        _status = i;
    }
    public void setWwn(String wwn) {
        _wwn = wwn;
    }
    public void setState(String state) {
        _state = state;
    }
}
