package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;

/**
 * Interface for buttons panel
 */
public interface NFGButtonPanelIF {

    /**
     * Set background on button panel
     */
    public void setBackground(Color c);

    /**
     * @return the number of buttons in this panel.
     */
    int getButtonCount();

    /**
     * Enable/ Disable button at the specified index
     *
     * @param panelIdx the index of the button
     * @param enableState enabled or disabled
     */
    void setEnabled(int panelIdx, boolean enableState);

    /**
     * is enabled or disabled
     *
     * @param panelIdx index of button
     * @return true is enabled else false
     */
    boolean isEnabled(int panelIdx);

    /**
     * Request focus for the button at the specfied index
     *
     * @param panelIdx index of button which should receive focus
     */
    void requestFocus(int panelIdx);

    /**
     * the button has focus
     *
     * @param panelIdx the button ID
     * @return indication of having focus
     */
    boolean hasFocus(int panelIdx);
}
