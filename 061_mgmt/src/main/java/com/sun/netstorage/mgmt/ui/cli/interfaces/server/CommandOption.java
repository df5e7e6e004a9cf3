package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

/**
* The set of implementations for this interface is envisioned to 
* be internal to the CLIF
*/
public interface CommandOption {
    public char getShortName();
    public String getLongName();
    public boolean isRequired();
    
    public boolean isBooleanOption();
    /**
     * Returns a boxed Boolean, so callers must allow for null.
     */
    public Boolean getBooleanShortValue();
}
