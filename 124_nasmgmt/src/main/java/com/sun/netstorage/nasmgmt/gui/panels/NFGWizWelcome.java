/*
 * Builds a 600 by 400 content panel showing two localized text lines followed by blank spacer
 * labels. It holds no data, so refresh and freeResources do nothing, while onApply and isDataValid
 * always succeed.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Dimension;

public class NFGWizWelcome extends NFGContentPanel
{


    /**
     * Creates a new instance of NFGWizWelcome.
     */
    public NFGWizWelcome()
    {
        this.setPreferredSize(new Dimension(600, 400));
        addToPanel(new NFLabel(Globalizer.res.getString("WIZ_WELCOME_LABEL1")), 0, 0, 1, 1);
        // A single-space label serves as an empty spacer row, here between the two localized lines
        // and, from row 3 on, below them.
        addToPanel(new NFLabel(" "), 0, 1, 1, 1);
       addToPanel(new NFLabel(Globalizer.res.getString("WIZ_WELCOME_LABEL2")), 0, 2, 1, 1);
       addToPanel(new NFLabel(" "), 0, 3, 1, 1);
        addToPanel(new NFLabel(" "), 0, 4, 1, 1);
        addToPanel(new NFLabel(" "), 0, 5, 1, 1);
       addToPanel(new NFLabel(" "), 0, 6, 1, 1);
        addToPanel(new NFLabel(" "), 0, 7, 1, 1);
        addToPanel(new NFLabel(" "), 0, 8, 1, 1);
    }


    public String getTitle()
    {
        return Globalizer.res.getString("WIZ_WELCOME");
    }

    public void refresh()
    {
    }

    public void freeResources()
    {
    }

    public boolean onApply()
    {
        return true;
    }

    /**
     * The panel takes no input, so this returns true whether or not displayError is set.
     */
    public boolean isDataValid(boolean displayError) {return true; }

    public String getHelp()
    {
        // This is the same help page id that NFGWizardDialog sets as its initial help page.
        return "zintro_htm_wp1048067";
    }
}
