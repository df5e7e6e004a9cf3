package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

/**
 * Load order and help-view order are kept separately, so they may differ.
 */
public interface HelpOrder {
    /**
     * gets the load order for this file.
     */
    public int getLoadOrder();
    
    /**
     * gets the help order in help view.
     */
    public int getHelpOrder();
    
}
