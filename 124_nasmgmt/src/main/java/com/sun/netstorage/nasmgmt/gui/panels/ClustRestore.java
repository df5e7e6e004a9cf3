/*
 * Puts the cluster restore content panel under a three-button row of Cancel, Apply and Restore.
 * initComponents creates the buttons, their listeners and the ClustRestorePanel. initButtonPanel
 * installs that row only when the model supports failover, otherwise it falls back to the
 * superclass buttons. Apply and Restore run their work in started UserControlMgmt workers.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ClustRestore extends NFGSimpleSelectPanel {

    JButton[]                 buttons;
    ActionListener[]          listeners;

    /**
     * Relies on buttons and listeners already filled by initComponents; the two arrays are passed
     * as matching pairs.
     */
    protected void initButtonPanel() {

        NFGModelType modelType = NFGModelType.getInstance();
        boolean bFailoverSupported = modelType.isFailoverSupported();
        modelType.release();
        modelType = null;

        if (!bFailoverSupported) {
            super.initButtonPanel();
            return;
        }

        try {
            buttonPanel = new NFGButtonPanel(buttons, listeners);
            setButtons(buttonPanel);
        }
        catch (ButtonHandlerMismatchException expt) {
            PLog.getLog().write("Caught exception: " + expt.getMessage(),
               1,
               this.getClass().toString(),
               "initButtonPanel");
        }
    }


    protected void initComponents() {

         buttons = new JButton[3];
         listeners = new ActionListener[3];

         int idx = 0;

        // Cancel button.
         buttons[idx] = new JButton(Globalizer.res.getString(
             "CANCEL"));
         // Cancel discards edits by reloading the content panel from the server.
         listeners[idx++] = new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  m_contentPanel.refresh();
              }
         };

         buttons[idx] = new JButton(Globalizer.res.getString(
             "APPLY"));

         listeners[idx++] = new ActionListener() {
             public void actionPerformed(ActionEvent evt) {

                 UserControlMgmt worker = new UserControlMgmt() {

                     public void doCommit() {
                         // The success message and reload happen only when onApply returns true; a
                         // false result does nothing more here.
                         if (m_contentPanel.onApply()) {
                             String msg =
                                 "Configuration successfully saved for " +
                                 m_contentPanel.getTitle();
                             MsgLog.sharedInstance().println(msg);
                             m_contentPanel.refresh();
                         }
                     }
                 };
                 worker.start();
             }
         };

         buttons[idx] = new JButton(Globalizer.res.getString(
             "CLUST_RESTORE_BTN"));
         listeners[idx++] = new ActionListener() {
             public void actionPerformed(ActionEvent evt) {

                 UserControlMgmt worker = new UserControlMgmt() {

                     // The cast holds because m_contentPanel is built as a ClustRestorePanel at
                     // the end of this method.
                     public void doCommit() {
                         ((ClustRestorePanel)m_contentPanel).onRestore();
                     }
                 };
                 worker.start();
             }
         };

         // idx is 3 after the three increments. Arguments are evaluated left to right, so the
         // pre-decrements yield indexes 2, 1 and 0, passing the Restore, Apply and Cancel buttons
         // in that order.
         m_contentPanel = new ClustRestorePanel(
             buttons[--idx], buttons[--idx], buttons[--idx]);
    }


     public void refresh() {
         m_contentPanel.refresh();
     }
}
