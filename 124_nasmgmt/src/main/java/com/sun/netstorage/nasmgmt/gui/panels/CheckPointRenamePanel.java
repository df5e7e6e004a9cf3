/*
 * Builds a modal dialog for renaming a checkpoint. It shows the volume name and the current
 * checkpoint name in read-only fields and collects a new name. Apply starts disabled, and a
 * document listener turns it on only while the new name is non-blank after trimming. The caller
 * then reads the entry from getNewChkPntName.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * CheckPoint Rename panel
 *
 *         1 2 3 4
 *    +------------------------------+
 *
 * 1  | Vol Name:        Vol display |
 * 2  | Old Name:        Old name    |
 * 3  | New name:        New name    |
 *    +------------------------------+
 *
 */
class CheckPointRenamePanel extends NFPopUp
			implements VolumeInf {

    // top panel
    private NFLimitTextField m_txtNewChkPntName;
    private String m_VolName;
    private String m_OldName;

    /**
     * ctor
     */
    CheckPointRenamePanel(ActionListener ap_txtListener,
			  ActionListener ap_txtListener2,
			  String Vol_name, String Old_name) {
        super(GUIManager.instance.getGUIManager().getTopPanel(),
              Globalizer.res.getString("CHKRENAME_RENAME_CHECKPOINT"),
              true,
              ap_txtListener,
              ap_txtListener2);
        // These must be stored before initComponents runs, because it copies them into the
        // read-only fields.
        m_VolName = Vol_name;
        m_OldName = Old_name;

        initComponents();

	// The new-name field is still empty here, so Apply stays off until the user types.
	setApplyButtonEnabled(false);
    }

    /**
     * INIT
     */
    protected void initComponents() {
	// create read-only fields for volume and old name
	NFTextField txtVol = new NFTextField();
	// The volume and old-name fields are not editable, which leaves the new name as the only value
	// the user can change.
	txtVol.setEditable(false);
	NFTextField txtOld = new NFTextField();
	txtOld.setEditable(false);

	m_txtNewChkPntName = new NFLimitTextField(23, 23);

	// TOP panel
	NFGDefaultPanel pTop =
	    new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pTop.setWeight(0.0, 0.0);
	pTop.add(
	    new NFLabel(Globalizer.res.getString("CHKRENAME_VOL_NAME")),
	    0, 0, 1, 1);
	pTop.add(
	    new NFLabel(Globalizer.res.getString("CHKRENAME_OLD_NAME")),
	    0, 1, 1, 1);
	pTop.add(
	    new NFLabel(Globalizer.res.getString("CHKRENAME_NEW_NAME")),
	    0, 2, 1, 1);

	// combine 2 cells
	pTop.add(txtVol, 1, 0, 2, 1);
	pTop.add(txtOld, 1, 1, 2, 1);
	pTop.add(m_txtNewChkPntName, 1, 2, 2, 1);


	// add listener for new name field
	m_txtNewChkPntName.getDocument().addDocumentListener(
			new DocumentListener() {
	    public void insertUpdate(DocumentEvent de) {
		updateApplyButton(de);
	    }

	    public void removeUpdate(DocumentEvent de) {
		updateApplyButton(de);
	    }

	    public void changedUpdate(DocumentEvent de) {
		updateApplyButton(de);
	    }
	    private void updateApplyButton(DocumentEvent de) {
		// Because of the trim, a name made only of spaces, such as "   ", leaves Apply disabled.
		if (m_txtNewChkPntName.getText().trim().length() > 0) {
		    setApplyButtonEnabled(true);
		} else {
		    setApplyButtonEnabled(false);
		}
	    }
	});

	// main content
	txtVol.setText(m_VolName);
	txtOld.setText(m_OldName);

	// assemble
	getContentPane().add(pTop, BorderLayout.CENTER);
    }

    public String getNewChkPntName() {
	// The name is returned exactly as typed, without trimming; the trim applies only to the enable
	// check.
	return m_txtNewChkPntName.getText();
    }

    /**
     * This method is empty; the new name is read through getNewChkPntName instead.
     */
    public void setResult(Object ob) {
    }

    public Object getResult() {
        return null;
    }
}
