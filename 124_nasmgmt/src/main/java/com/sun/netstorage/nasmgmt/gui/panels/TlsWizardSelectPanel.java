/*
 * Lets wizard cards toggle the owning TlsWizardDialog's Next button through the ISelectPanel
 * interface, and every other interface method throws UnsupportedOperationException. Toggling reads
 * the dialog's m_bSaving flag and m_nextButton field directly.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;

import java.awt.event.ActionEvent;

/*
 * Select panel handed to the wizard cards; only enabling the Next button
 * is supported.
 */

class TlsWizardSelectPanel implements ISelectPanel
{
    /**
     * Only setButtonEnabled reads this dialog.
     */
    private final TlsWizardPanel.TlsWizardDialog dialog;

    TlsWizardSelectPanel(TlsWizardPanel.TlsWizardDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Callers must use setButtonEnabled instead, since this bulk variant always throws.
     */
    public void setButtonsEnabled(boolean flag) {
	    throw new UnsupportedOperationException();
	}

    // used by the wizard cards to set the Next button status
	public void setButtonEnabled(int selectedBtnIndex, boolean flag) {
        // While the dialog is saving, the request is dropped and Next keeps its current state. The
        // selectedBtnIndex argument is ignored, so any index targets Next.
        if (!dialog.m_bSaving) {
            // Enable next
            dialog.m_nextButton.setEnabled(flag);
        }
	}

	public boolean isButtonEnabled(int selectedBtnIndex) {
	    throw new UnsupportedOperationException();
	}

	public int getButtonCount() {
	    throw new UnsupportedOperationException();
	}

	public void doApply(ActionEvent e) {
	    throw new UnsupportedOperationException();
	}

	public void doCancel(ActionEvent e) {
	    throw new UnsupportedOperationException();
	}

	public void freeResources() {
	    throw new UnsupportedOperationException();
	}

	public void activate() {
	    throw new UnsupportedOperationException();
	}

	public void deactivate() {
	    throw new UnsupportedOperationException();
	}

	public String getHelp() {
	    throw new UnsupportedOperationException();
	}
}
