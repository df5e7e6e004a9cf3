package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.math.BigInteger;

/**
 * Disk Properties base class.  The class defines setters for various
 * disk properties.
 *
 */

public abstract class DiskProps extends BaseProps {

    protected String _state = null;
    protected String _role = null;
    protected BigInteger _capacity;
    /**
     * Tray and status use -1 to mean unset; a null capacity also means unset.
     */
    protected int _tray = -1;
    protected int _status = -1;

    /**
     * Set the disk capacity
     *
     * @param capacity disk capacity
     */
    public void setCapacity(BigInteger capacity) {
        this._capacity = capacity;
    }

    /**
     * Set the disk role
     *
     * @param role disk role
     */
    public void setRole(String role) {
        this._role = role;
    }

    /**
     * Set the disk state
     *
     * @param state disk state
     */
    public void setState(String state) {
        this._state = state;
    }

    /**
     * Set the disk status.
     *
     * @param status disk status
     */
    public void setStatus(int status) {
        this._status = status;
    }

    /**
     * Set the tray number
     *
     * @param tray tray number
     */
    public void setTray(int tray) {
        this._tray = tray;
    }
}
