/*
 * Holds a controller's network settings, active flag and status for subclasses to fill through
 * setters before output through the inherited BaseProps formatting; values start as null or -1
 * until a setter runs.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * Controller Properties base class.  The class provides setters
 * for various controller properties.
 */
public abstract class ControllerProps extends BaseProps {

    // Instance Vars
    protected String _ipaddress = null;
    protected String _gateway = null;
    protected String _netmask = null;
    /**
     * Starts as true, so a controller reads as active unless setActive(false) is called.
     */
    protected boolean _active = true;
    protected int _status = -1;

    // Setters
    public void setActive(boolean state) {
        this._active = state;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    public void setNetmask(String netmask) {
        this._netmask = netmask;
    }

    public void setGateway(String gateway) {
        this._gateway = gateway;
    }

    public void setIpAddress(String ipaddress) {
        this._ipaddress = ipaddress;
    }
}
