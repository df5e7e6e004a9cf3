package com.sun.netstorage.nasmgmt.gui.ui;

/**
 * Public interface definition for a type of panel which
 * supports wizard like functionality.
 */

public interface IWizardPanel {


    /**
     * Allows the caller to determine if the data supplied by the
     * current PWQueryPanel/sub class is valid for usage.
     *
     * @return true if valid, false if invalid.
     */
    public boolean isDataValid();


    /**
     * Allows the caller to inform the PWQueryPanel/sub class that
     * 'apply' was selected. The PWQueryPanel/sub class should at this
     * time performs a sum execution of the collected data.
     *
     * @return	true on success, false on failure.
     */
    public boolean onApply();

    
    /**
     * Refreshes the current PWQueryPanel/sub class.
     */
    public void refresh();


    /**
     * This method is called when this panels Layout is added.
     *
     */
    public void onGetFocus();


    /**
     * This method is called when this panels layout is removed.
     *
     */
    public void onKillFocus();


    /**
     * Retrieves a String in it's display form
     * representing the current PWQueryPanel/sub class.
     *
     * @return String representation of the PWQueryPanel/sub class.
     */
    public String getTitle();


    /**
     * Retrieves a String for the Help text
     * representing the current PWQueryPanel/sub class.
     *
     * @return String representation of the Help text.
     */
    public String getHelp();


    /**
     * method freeResources
     * 
     * This method is called when this panels's resources
     * should be released. This is called during
     * the normal completion of the Panel Wizard.
     *
     */
    public void freeResources();


    /**
     * method printSummary
     * 
     * This method allows for access to the panel 
     * to force the summary to print itself.
     *
     */
    public void printSummary(NFGTextPane textPane);

    /**
     * Says whether applying this panel requires a reboot.
     */
    public boolean needReboot();

} // end of IWizardPanel.java
