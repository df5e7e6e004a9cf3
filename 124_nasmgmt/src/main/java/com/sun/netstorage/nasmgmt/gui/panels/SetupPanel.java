package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * SetupPanel: place holder panel for Setup
 *
 */
public class SetupPanel extends SelectPanel {

    /**
     * setDefaultLayout runs first so setContent and setButtons act on the prepared layout.
     */
    public SetupPanel() {

        setDefaultLayout();

        JLabel myLabel = new JLabel(Globalizer.res.getString(
                                        "BACK_SETUP"));

        // wrap the label in a panel before setting it as content
        JPanel panel = new JPanel();
        // The label is wrapped in a JPanel so it keeps its preferred size instead of filling the
        // content area.
        panel.add(myLabel);
        setContent(panel);

        setButtons();

    }


   /**
    * freeResources.
    */
    public void freeResources() {
    }


   /**
    * if needed, invoke super
    */
    public void activate() {
        // The panel has no data to load, so it only runs the base activation.
        super.activate();
    }


    /**
    * getHelp:  Returns this panel's help file, if available.  Where
    * no help is to be provided, this should return NULL
    *
    */
    public String getHelp() {

        return Globalizer.res.getString("BACK_SETUP_HELP");
    }


    /**
    * getWizard:  Returns this panel's wizard file, if available.  Where
    * no wizard is to be provided, this should return NULL
    *
    */
    public String getWizard() {

        // The wizard text is a not-implemented message, not null, so callers always get a string.
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }


    /**
     * Apply button reply to actionlistener.
     *
     * @param e ActionEvent
     */
    public void doApply(ActionEvent e) {
    }

    /**
     * Cancel button reply to actionlistener.
     *
     * @param e ActionEvent
     */
    public void doCancel(ActionEvent e)  {
    }

}   // class SetupPanel
