/*
 * Swing action that, when fired, makes the given popup non-modal and then shows that popup's help
 * page through its help manager.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HelpAction extends AbstractAction {
    private final NFPopUp popUp;

    /**
     * The popup's help page is read each time the action fires, not copied here.
     */
    HelpAction(NFPopUp popUp, String text, Icon icon) { 
        super(text, icon);
        this.popUp = popUp;
    }
    public void actionPerformed(ActionEvent e) {
        popUp.setModal(false);
        popUp.hlpmgr.showHelp(popUp.helpPage);
    }
}
