package com.sun.netstorage.nasmgmt.gui.common;

import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;

/**
 * A special button panel for use with SelectPanels
 */
class SelectPanelButtons extends NFGButtonPanel {
    // The owning select panel
    private final SelectPanel owner;


    /**
     * Constructor for SelectPanelButtons, accepts the parent panel
     * @param o parent panel
     */
    SelectPanelButtons(SelectPanel o) {
        owner = o;
    }


    /**
    * Define behavior when Apply is clicked
    * @param ae event for activation of apply command
    */
    public void doApply(ActionEvent ae) {
        // An AuthException ends the click quietly; any other exception is logged at level 5 with
        // its message and not rethrown.
        try {
            owner.doApply(ae);
        } catch (AuthException e) {
            return;
        } catch (Exception e) {
            PLog.getLog().write(
                new StringBuffer().append(
                    "Caught exception: ").append(e.getMessage()
                ).toString(), 5, getClass().toString(), "doApply"
            );
        }
    }


    /**
     * Define behavior when Cancel is clicked
     * @param ae event for activation of cancel command
     */
    public void doCancel(ActionEvent ae) {
        // Same handling as doApply: silent on AuthException, logged for anything else.
        try {
            owner.doCancel(ae);
        } catch (AuthException e) {
            return;
        } catch (Exception e) {
            PLog.getLog().write(
                new StringBuffer().append(
                    "Caught exception: ").append(e.getMessage()
                ).toString(), 5, getClass().toString(), "doCancel"
            );
        }
    }

} // End SelectPanelButtons class
