/*
 * Wizard page that shows a heading above a scrollable text pane. Each refresh clears the pane and
 * then calls the parent dialog's paintConfirmation, and the pane is reachable from outside through
 * getConfirmPane. Validation and apply always return true, so the page adds no data of its own.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IWizConfirm;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Presents a confirmation message before everything is saved.
 *
 */
public class NFGWizConfirm
    extends NFGContentPanel
    implements IWizConfirm {

    public NFGWizConfirm(NFGWizardDialog parent) {
	m_parent = parent;

	m_TextPane = new NFGTextPane();
	setLayout(new BorderLayout());
        add(new NFLabel(Globalizer.res.getString("WIZ_CONFIRM")),
	    BorderLayout.NORTH);
        // Blank labels pad the east, west and south edges around the scrolling pane.
        add(new NFLabel("   "), BorderLayout.EAST);
        add(new NFLabel("   "), BorderLayout.WEST);
        add(new NFLabel("   "), BorderLayout.SOUTH);

        add(new JScrollPane(m_TextPane), BorderLayout.CENTER);
    }

    public NFGTextPane getConfirmPane() {
	return m_TextPane;
    }

    public void refresh() {
	m_TextPane.clean();
	m_parent.paintConfirmation();
    }

    public void freeResources() {}

    public boolean onApply() {
	return true;
    }

    public boolean isDataValid(boolean isAutoChange) {
        return true;
    }

  public String getTitle() {
    return Globalizer.res.getString("WIZ_CONF_TITLE");
  }

  public String getHelp() {
    return "zconfirm_htm_wp1032324";
  }

    private NFGTextPane m_TextPane;
    private NFGWizardDialog m_parent;
}
