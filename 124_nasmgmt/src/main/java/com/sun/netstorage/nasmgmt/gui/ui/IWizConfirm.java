package com.sun.netstorage.nasmgmt.gui.ui;

/**
 * Public interface definition for a type of panel which
 * retrives context specific information for a NFWizard Confirmation
 *
 */
public interface IWizConfirm {


    /**
     * retrieves the confirm page
     *
     * @return NFGTextPane
     */
    public NFGTextPane getConfirmPane();
}
