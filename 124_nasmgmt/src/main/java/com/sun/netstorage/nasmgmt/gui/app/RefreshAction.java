/*
 * Refreshes the explorer's System Manager node, then reactivates whichever panel is selected, if
 * any.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.rpc.AuthException;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/* Action class for Refresh button. */
class RefreshAction extends AbstractAction {
    private final MainApplet mainApplet;

    RefreshAction(MainApplet m, String name, Icon icon) {
        super(name, icon);
        mainApplet = m;
    }


    public void actionPerformed(ActionEvent evt) {

        // The node class is resolved by name on first use and cached in the static
        // explNodeSrvClass, so later refreshes skip the lookup.
        mainApplet.refreshExplNode("System Manager",
                                   MainApplet.explNodeSrvClass ==
                                       null ?
                                           (com.sun.netstorage.nasmgmt.gui.app.MainApplet.explNodeSrvClass = MainApplet.classForName(
            "com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeSrv")) :
                                           com.sun.netstorage.nasmgmt.gui.app.MainApplet.explNodeSrvClass);

        if (null != mainApplet.m_selectPanel) {
            try {
                mainApplet.m_selectPanel.activate();
            } catch (AuthException ae) {
                ;
            }
        }


    }


} // class RefreshAction
