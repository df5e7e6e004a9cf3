/*
 * Confirmation step of the add-LUN wizard: a scrolling text pane on the left and the wizard's
 * shared card panel on the right. refresh clears the pane and asks the parent wizard to write the
 * summary into it; apply and validation always succeed.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.gui.panels.NFGWizardDialog;
import com.sun.netstorage.nasmgmt.gui.ui.IWizConfirm;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This Wizard confirm display panel.
 */
public class WizLunConfirm extends NFGContentPanel implements IWizConfirm {

    private NFGWizardDialog m_parent;
    private JScrollPane m_cardPanel;
    private NFGTextPane m_textPane;

    public WizLunConfirm(NFGWizardDialog p, JScrollPane cardPanel) {

        m_parent = p;
        m_cardPanel = cardPanel;

        // Create text pane
        m_textPane = new NFGTextPane();

        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(m_textPane);
        setWeight(0.5, 1.0);
        // Weight 0.5 gives the summary half the spare width and all the spare height.
        add(new JScrollPane(pnl), 0, 0, 1, 1);

        add(m_cardPanel, 1, 0, 1, 1);
    }

    /**
     * Get the confirmation pane.
     *
     * @return NFGTextPane.
     */
    public NFGTextPane getConfirmPane() {
        return m_textPane;
    }

    public void onGetFocus() {
        // A Swing component has only one parent, so re-adding moves the shared card panel back
        // here if another step took it.
        add(m_cardPanel, 1, 0, 1, 1);
    }
    public String getTitle() {
        return "Confirmation";
    }

    public void refresh() {
        m_textPane.clean();
        m_parent.paintConfirmation();
    }

    public void freeResources() { }

    public boolean onApply() {
        return true;
    }

    public boolean isDataValid(boolean bFlag) {
        return true;
    }

    public String getHelp() {
        return "wizaddlc_htm_wp1113385";
    }

}
