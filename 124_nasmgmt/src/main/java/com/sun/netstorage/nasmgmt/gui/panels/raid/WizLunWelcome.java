/*
 * Shows the opening card of the LUN/RAID set wizard: a fixed-size page of static text lines that
 * takes no input, so it is always valid and applying it always succeeds.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Dimension;

/**
 * Normal Welcome screen
 */
public class WizLunWelcome extends NFGContentPanel {

    private static final int PANEL_WIDTH = 725;

    private static final int PANEL_HEIGHT = 378;

    public WizLunWelcome(ISelectPanel isp) {
        super(isp);

        setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));

        // i is the grid row; each add takes the next row, so the lines stack in order and the
        // final empty label leaves a blank row below the text.
        int i = 0;
        add(new NFLabel("This wizard will help you create a new LUN/RAID set."),
            0, i++, 1, 1);
        add(new NFLabel("A RAID set is a set of drives that you logically group"),
            0, i++, 1, 1);
        add(new NFLabel("together to provide capacity and a RAID level for one or more LUNs."),
            0, i++, 1, 1);
        add(new NFLabel(""), 0, i++, 1, 1);
    }

    public void onGetFocus() {
        // There is no input to check here, so showing the card only asks the base panel to update
        // the apply/next button state.
        updateApplyButton();
    }

    /**
     * Gets this cards title
     */
    public String getTitle() {
        return Globalizer.res.getString("WIZ_WELCOME");
    }

    public void refresh() {

    }

    public void freeResources() {
    }

    public boolean onApply() {
        return true;
    }

    public boolean isDataValid(boolean bDisplayError) {
        return true;
    }

    /**
     * Gets the help ID for this card
     */
    public String getHelp() {
        return "wizaddlu_htm_wp1110194";
    }

}
