package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.rpc.AuthException;

import java.awt.event.ActionEvent;

/**
 * Select panel without apply and cancel buttons
 *
 */
public abstract class NFGSimpleSelectPanel
    extends SelectPanel {

    protected NFGContentPanel m_contentPanel;


    /**
     * The order of steps matters: subclasses create m_contentPanel in initComponents, and the
     * title and content read it straight after.
     */
    public NFGSimpleSelectPanel() {
	setDefaultLayout();         // init layout
	try {
	    initComponents();
	} catch (AuthException e) {
	    // authentication failure is ignored here
	}

	if (null != m_contentPanel) {
	    setTitle(m_contentPanel.getTitle()); // display title
	    setContent(m_contentPanel);     // display content
	}

	// The buttons are built last, so overrides such as SecHost's can use fields that
	// initComponents has set.
	initButtonPanel();
    }

    protected void initButtonPanel() {
	super.initEmptyButtonPanel();
    }


    public void doApply(ActionEvent e) {
	// doApply should never be invoked in a panel without apply button!
    }

    public void doCancel(ActionEvent e) {
	// doCancel should never be invoked in a panel without cancel button!
    }

    public void activate() {
	if (null != m_contentPanel) {
            try {
                m_contentPanel.refresh();
            } catch (AuthException e) {
                //return from here the user does not get anything
                return;
            }
        }
    }

    /**
     * This overload does not catch AuthException, so the exception reaches the caller.
     */
    public void activate(boolean def, int indexOfDefaultButton) {
	if (null != m_contentPanel) {
            m_contentPanel.refresh();
        }
        if (def) {
            setDefaultButton(indexOfDefaultButton);
        }
    }

    public void freeResources() {
	if(null != m_contentPanel) {
            m_contentPanel.freeResources();
        }
    }

  /**
   * Obtains the help reference of the content panel
   *
   * @return Help reference, or an empty string if there is no content panel
   */
  public String getHelp() {
    return (null != m_contentPanel) ? m_contentPanel.getHelp() : "";
  }

  public String getWizard() {
    return Globalizer.res.getString("NOT_IMPLEMENTED");
  }


    protected abstract void initComponents();

    /**
     * There is no null check, unlike activate, so this needs a content panel to exist.
     */
    public void refresh() {
	m_contentPanel.refresh(); 
    }

}
