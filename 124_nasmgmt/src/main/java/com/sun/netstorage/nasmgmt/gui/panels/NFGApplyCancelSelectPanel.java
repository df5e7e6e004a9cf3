package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * NFGApplyCancelSelectPanel
 * Content Panel on the left selection with apply cancel buttons
 *
 */
public abstract class NFGApplyCancelSelectPanel
    extends NFGSimpleSelectPanel {

	/**
	* Sets up the button panel with the default buttons.
	*/
    protected void initButtonPanel() {
        setButtons();
    }

    /**
     * initEmptyButtonPanel
     */
    protected void initEmptyButtonPanel() {
        super.initButtonPanel();
    }

    /**
     * activate.
     */
    public void activate() {
        // Activation is delegated with fixed arguments true and 0 for every subclass.
        super.activate(true, 0);
    }

    /**
     * method doApply
     *
     * @param ae ActionEvent
     */
    public void doApply(final ActionEvent ae) {
        new UserControlMgmt() {
            public void doCommit() {
                // Apply is ignored when no content panel is selected.
                if (null == m_contentPanel) {
                    return;
                }
                setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    // The panel is refreshed and "config saved" printed only when onApply reports
                    // success; on false nothing is shown here.
                    if (m_contentPanel.onApply()) {
                        MsgLog.sharedInstance().printConfigSaved(
                            m_contentPanel.getTitle());
                        m_contentPanel.refresh();
                    }
                } catch (AuthException e) {
                    // no op AuthException has intercepted and acted upon
                } catch (Exception e) {
                    PLog.getLog().write("Caught exception: " + e.getMessage(),
                        5, getClass().toString(), "doApply");
                } finally {
                    // The wait cursor is restored in finally so an exception in onApply can't
                    // leave it stuck.
                    setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }.start();
    }

    /**
     * method doCancel
     * revert current panel to previous saved state
     *
     * @param ae ActionEvent
     */
    public void doCancel(ActionEvent ae) {
        try {
            if (null != m_contentPanel) {
                m_contentPanel.refresh();
            }
        } catch (AuthException e) {
            // no op AuthException has intercepted and acted upon
        } catch (Exception e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                5, getClass().toString(), "doApply");
        }
    }

    /**
    * refresh current panel with live data
    */
    public void refresh() {
        // Unlike doCancel, this does not check for a missing content panel and throws if none is
        // set.
        m_contentPanel.refresh();
    }
}
