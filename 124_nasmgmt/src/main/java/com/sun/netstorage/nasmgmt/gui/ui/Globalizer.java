package com.sun.netstorage.nasmgmt.gui.ui;

import java.util.ResourceBundle;

/** 
 * Common resource bundles to be used in all the GUI processing.
 * 
 *
 */
public interface Globalizer {
    /**
     * Loaded once when the interface is initialised. A missing bundle makes the first use fail
     * with an initialisation error.
     */
    static final ResourceBundle res = 
         ResourceBundle.getBundle("com.sun.netstorage.nasmgmt.gui.ui.GlobalRes");
    static final ResourceBundle monitorRes =  
         ResourceBundle.getBundle("com.sun.netstorage.nasmgmt.i18n.monitor.Monitor");
}
