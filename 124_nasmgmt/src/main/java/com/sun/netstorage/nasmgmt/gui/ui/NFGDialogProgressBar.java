/*
 * Shows a titled dialog holding a single text-painted progress bar, owned by a new hidden Frame.
 * run() lets another thread show it, and setValue and setString pass updates to the event thread.
 * Disposing the dialog also disposes that owner frame.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class NFGDialogProgressBar extends JDialog implements Runnable {
    private JProgressBar m_ProgressBar = null;
    private boolean m_OwnerDisposing = false;
    public NFGDialogProgressBar(String sTitle, int minVal, int maxVal, boolean modal) {
        // Each dialog gets its own new Frame as owner, which dispose releases.
        super((new Frame()),sTitle, modal);

        m_ProgressBar = new JProgressBar(minVal, maxVal);
        m_ProgressBar.setStringPainted(true);
        NFGDefaultPanel panel = new NFGDefaultPanel();
        panel.addToPanel(m_ProgressBar, 0, 0, 1, 1);
        Container container = getContentPane();
        container.setLayout(new FlowLayout());
        container.add(panel, java.awt.BorderLayout.CENTER);
        pack();
        // The window's close button does nothing, so the dialog closes only through dispose.
        super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    public void run() {
        // When modal, show blocks until dispose, so this is meant to run on a separate thread.
        show();
    }
    public void setValue(final int value) {
                // The update is queued on the event dispatch thread, so a worker thread never
                // touches the bar directly.
                SwingUtilities.invokeLater(
                new Runnable() {
                public void run() {
                    m_ProgressBar.setValue(value);
                }});
    }
    public void setString(final String s) {
                SwingUtilities.invokeLater(
                new Runnable() {
                public void run() {
                    m_ProgressBar.setString(s);
                }});
    }

    public void dispose(){
        super.dispose();
        // Disposing the owner can dispose this owned dialog again; the flag blocks that re-entry,
        // and finally clears it even if the owner's dispose throws.
        if (!m_OwnerDisposing && getOwner() != null) {
            m_OwnerDisposing = true;
            try {
                getOwner().dispose();
            } finally {
                m_OwnerDisposing = false;
            }
        }
    }
}
