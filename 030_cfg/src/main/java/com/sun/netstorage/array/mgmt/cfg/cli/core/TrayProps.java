package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * The <B>TrayProps</B> is an abstract implementation
 * of the methods that all the Tray properties should have but without success checks
 *
 */
public abstract class TrayProps
    extends BaseProps {
    //-------------------------------------------------------------------
    // Data Members
    //-------------------------------------------------------------------
    protected String _role = null;
    protected String _status = null;
    protected int _state = -1;
    protected int _numberOfDrives = -1;

    public void setRole(String role) {
        _role = role;
    }
    public void setStatus(String status) {
        _status = status;
    }
    public void setState(int state) {
        _state = state;
    }
    public void setNumberOfDrives(int drives) {
        _numberOfDrives = drives;
    }
}
