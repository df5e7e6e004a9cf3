/*
 * Opens a dialog on double click for setting the level of each PLog log: one selector row per log
 * is stacked in a grid and shown in an Apply/Cancel option dialog over the applet toolbar. Both
 * loops walk the logs through getNextLog and pair rows with logs by position, so the two walks
 * must visit the logs in the same order.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.gui.panels.LogLevelSelectPanel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

class LogLevelMouseAdapter extends MouseAdapter {
    private final MainApplet mainApplet;

    LogLevelMouseAdapter(MainApplet m) {
        super();
        mainApplet = m;
    }
    public void mouseClicked(MouseEvent e) {
        // Only a double (or higher) click opens the dialog, and the event is consumed so it goes
        // no further.
        if (e.getClickCount() > 1) {
            e.consume();

            GridBagConstraints constraints = new GridBagConstraints();
            JPanel             panel = new JPanel(new GridBagLayout());
            PLog               log;
            int                nLogs = PLog.logCount();
            LogLevelSelectPanel[] lps = new LogLevelSelectPanel[nLogs];
            final Object[]        buttons = {
                "Apply", "Cancel"
            };
            int index, result;

            constraints.fill    = GridBagConstraints.BOTH;
            constraints.insets  = new Insets(1, 5, 1, 5);
            constraints.anchor  = GridBagConstraints.NORTHWEST;
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.ipadx   = 10;
            constraints.ipady   = 3;
            constraints.gridx   = 0;
            constraints.gridy   = 0;
            // gridy rises by one per log, so the rows stack in one column; for example, three logs
            // fill rows 0 to 2.
            for (index = 0; index < nLogs; index++) {
                log        = PLog.getNextLog();
                lps[index] = new LogLevelSelectPanel(log.getName(),
                                                     log.getLevel());
                panel.add(lps[index], constraints);
                constraints.gridy++;
            }

            result = JOptionPane.showOptionDialog(mainApplet.toolBar, panel,
                                                  "Set Logging Level",
                                                  JOptionPane.DEFAULT_OPTION,
                                                  JOptionPane.PLAIN_MESSAGE,
                                                  null, buttons, buttons[0]);
            // The result is the index of the chosen button, so 0 is Apply; Cancel or closing the
            // window leaves every level as it was.
            if (0 == result) {
                for (index = 0; index < nLogs; index++) {
                    log = PLog.getNextLog();
                    log.setLevel(lps[index].getSelectedLevel());
                }

            }
        }
    }
} // class LogLevelMouseAdapter
