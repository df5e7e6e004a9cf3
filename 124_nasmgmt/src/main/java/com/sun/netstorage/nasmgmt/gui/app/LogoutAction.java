/*
 * Asks for confirmation before ending the session, then clears the explorer tree selection and
 * logs out of the applet.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class LogoutAction extends AbstractAction {
    private final MainApplet mainApplet;

    LogoutAction(MainApplet m, String name, Icon icon) {
        super (name, icon);
        mainApplet = m;
    }
    public void actionPerformed(ActionEvent evt) {
        // Only a Yes answer goes ahead; No or closing the dialog does nothing.
        if (JOptionPane.showConfirmDialog(mainApplet.app,
                                          "Do you really want to logout?", "Logout",
                                          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            mainApplet.m_tree.clearSelection();
            mainApplet.logout();
        }
    }
} // class LogoutAction
