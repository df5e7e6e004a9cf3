package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.event.ActionEvent;

/**
 * Public interface definition for a panel which supports user 
 * defined set of operations.
 *
 */
public interface ISelectPanel {

    /**
     * Set to true to enabled or false to disable all custom
     * buttons on a panel.
     *
     * @param enable Flag to enable or disable the buttons
     */
    public void setButtonsEnabled(boolean enable);


    /**
     * Set to true to enabled or false to disable a custom button
     * on a panel at the index provided.
     *
     * @param index The button index to enable or disable
     * @param enable Flag to enable or disable the button
     */
    public void setButtonEnabled(int index, boolean enable);


    /**
     * Retrieve the state of the button at the specified index.
     *
     * @param index The button index to check
     * @return Flag which is true if enabled or false if disabled
     */
    public boolean isButtonEnabled(int index);

    /**
     * Retrieves the total number of enabled or disabled
     * buttons which maybe set on this panel.
     *
     * @return The buttons supported on this panel.
     */
    public int getButtonCount();


    /**
     * method doApply
     *
     * @param ae ActionEvent
     */
    public void doApply(ActionEvent ae);


    /**
     * method doCancel
     *
     * @param ae ActionEvent
     */
    public void doCancel(ActionEvent ae);


    /**
     * method freeResources
     *
     */
    public void freeResources();


    /**
     * method activate
     *
     */
    public void activate();


    /**
     * method deactivate
     *
     */
    public void deactivate();

    /**
     * method getHelp
     *
     */
    public String getHelp();

} // end of ISelectPanel.java
