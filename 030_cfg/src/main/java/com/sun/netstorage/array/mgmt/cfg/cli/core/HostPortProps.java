package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 * Holds the host port fields that subclasses format for output.
 */
public abstract class HostPortProps extends BaseProps {

    /**
     * Both fields stay null until their setters are called.
     */
    protected String _osType = null;
    protected String _wwn = null;

    /**
     * Setter for WWN value.
     * @param wwn value to set
     */
    public void setWwn (String wwn) {
        _wwn = wwn;
    }

    /**
     * Setter for operating system type.
     * @param osType value to set
     */
    public void setOSType (String osType) {

        _osType = osType;
    }
}
