/*
 * Builds a modal dialog for creating a checkpoint of one volume in one of two exclusive modes:
 * auto-delete, which asks how many days and hours to keep the checkpoint, and manual, which asks
 * for a name. The constructor lays out the widgets, shows the volume name, and then starts in
 * manual mode with Apply off. Radio, combo and text edits all lead to updateApplyButton, which
 * checks only the fields of the selected mode. The caller reads the outcome through the getters,
 * which return -1 for the keep values when manual mode is selected.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CheckPointCreatePanel extends NFPopUp implements VolumeInf, ItemListener {

    // main panel
    private NFGDefaultPanel m_MainContentPanel = new NFGDefaultPanel();


    // top panel
    private NFLabel lblVolume;

    // bottom panel
    private NFRadioButton m_rbAutoDelete;
    private NFRadioButton m_rbManual;
    private NFNumericTextField m_KeepDaysTfl;
    private JComboBox m_choKeepHours;
    private NFLimitTextField m_txtChkPntName;

    private NFLabel m_lblKeep;
    private NFLabel m_lblHours;
    private NFLabel m_lblDays;
    private NFLabel m_lblChkPntName;

    /**
     * ctor
     */
    CheckPointCreatePanel(ActionListener ap_txtListener,
			  ActionListener ap_txtListener2,
			  String sVolName) {
	super(GUIManager.instance.getGUIManager().getTopPanel(),
	      Globalizer.res.getString("CHKCREATE_CREATE_CHECKPOINT"),
              true,
              ap_txtListener,
              ap_txtListener2);

        // initComponents must run first: setSelectedVolume writes into lblVolume, and initScreen
        // toggles widgets, and initComponents creates both.
        initComponents();
        setSelectedVolume(sVolName);

        // initScreen selects the manual button after the item listeners are attached, so that
        // selection also runs itemStateChanged; its last step still forces Apply off.
        initScreen();
    }

    /**
     * INIT
     */
    protected void initComponents() {

        m_MainContentPanel.setWeight(0.0, 0.0);
        m_MainContentPanel.setInsets(new Insets(5, 5, 5, 5));

	m_rbAutoDelete = new NFRadioButton(
		Globalizer.res.getString("CHKCREATE_AUTO_DELETE"));
	m_rbManual = new NFRadioButton(
		Globalizer.res.getString("CHKCREATE_MANUAL"));
	m_KeepDaysTfl = new NFNumericTextField(3, 2);
        m_choKeepHours = new JComboBox();
        m_txtChkPntName = new NFLimitTextField(23);

        // populate
        for (int i = 0; i < 24; i++)
            m_choKeepHours.addItem(Integer.toString(i));

        // group
        ButtonGroup bgType = new ButtonGroup();
        bgType.add(m_rbAutoDelete);
        bgType.add(m_rbManual);

	m_lblKeep = new NFLabel(Globalizer.res.getString("CHKCREATE_KEEP"));
	m_lblDays = new NFLabel(Globalizer.res.getString("CHKCREATE_DAYS"));
	m_lblHours = new NFLabel(Globalizer.res.getString("CHKCREATE_HOURS"));
	m_lblChkPntName = new NFLabel(
			Globalizer.res.getString("CHKCREATE_NAME"));

        // TOP panel
	NFGDefaultPanel pTop = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pTop.setWeight(0.0, 0.0);
	pTop.add(
	    new NFLabel(Globalizer.res.getString("CHKCREATE_VOL_NAME")),
	    0, 0, 1, 1);
	lblVolume = new NFLabel();
	pTop.add(lblVolume, 1, 0, 1, 1);


	// BOTTOM panel
	NFGDefaultPanel pBottom =
	    new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pBottom.setWeight(0.0, 0.0);
	// set border
	pBottom.setBorder(new TitledBorder(""));

	pBottom.add(m_rbAutoDelete, 0, 1, 1, 1);
	pBottom.add(m_lblKeep, 1, 1, 1, 1);
	pBottom.add(m_KeepDaysTfl, 2, 1, 1, 1);
	pBottom.add(m_lblDays, 3, 1, 1, 1);
	pBottom.add(m_choKeepHours, 4, 1, 1, 1);
	pBottom.add(m_lblHours, 5, 1, 1, 1);

	pBottom.add(m_rbManual, 0, 2, 1, 1);
	pBottom.add(m_lblChkPntName, 1, 2, 1, 1);
	// combine 2 cells
	pBottom.add(m_txtChkPntName, 2, 2, 2, 1);

	m_MainContentPanel.add(pTop, 0, 0, 1, 1);
	m_MainContentPanel.add(pBottom, 0, 1, 1, 1);

	getContentPane().add(m_MainContentPanel, BorderLayout.CENTER);

	// add listener
        m_rbAutoDelete.addItemListener(this);
        m_rbManual.addItemListener(this);
        m_choKeepHours.addItemListener(this);

	// This listener is shared by the days field and the name field, so an edit to either one
	// re-checks Apply.
	DocumentListener kdtfl_dl = new DocumentListener() {
		public void insertUpdate(DocumentEvent de) {
			updateApplyButton();
		}

		public void removeUpdate(DocumentEvent de) {
			updateApplyButton();

		}

		public void changedUpdate(DocumentEvent de) {
			updateApplyButton();

		}
	};

	m_KeepDaysTfl.getDocument().addDocumentListener(kdtfl_dl);
	m_txtChkPntName.getDocument().addDocumentListener(kdtfl_dl);
    }

    /**
     * Init Screen
     */
    private void initScreen() {
	// clear TF
	m_txtChkPntName.setText("");

	// disable
	m_KeepDaysTfl.setEnabled(false);
        m_choKeepHours.setEnabled(false);

	// Manual is the starting mode, which matches the keep controls being disabled just above.
	m_rbManual.setSelected(true);

	// init. state
	m_lblKeep.setEnabled(false);
	m_lblDays.setEnabled(false);
	m_lblHours.setEnabled(false);
	m_lblChkPntName.setEnabled(true);

	// disable OK button
        setApplyButtonEnabled(false);
    }

    /**
     * Set volume name
     */
    private void setSelectedVolume(String sVolName) {
	if (null != sVolName) {
	    lblVolume.setText(sVolName);
	}
    }

    /**
     * Update Apply button
     */
    private void updateApplyButton() {
	// Only the active mode's fields count. In auto-delete, Apply needs a positive day count or a
	// nonzero hour; in manual, it needs a name that is not blank after trimming. Example: an empty
	// days field (parsed as 0) with hour index 3 enables Apply, days "0" with hour index 0
	// disables it, and a name of three spaces disables it.
	if (m_rbAutoDelete.isSelected()) {
	    // if days > 0 or hours > 0, enable it!
	    int nDays = 0;
	    try {
		nDays = Integer.parseInt(m_KeepDaysTfl.getText());
	    } catch (NumberFormatException nfe) {
		// not a number, treat days as 0
	    }
	    if ((nDays > 0) || (m_choKeepHours.getSelectedIndex() > 0)) {
		setApplyButtonEnabled(true);
	    } else {
	        setApplyButtonEnabled(false);
	    }
	} else {
	    // m_rbManual.isSelected
	    if (m_txtChkPntName.getText().trim().length() > 0) {
		setApplyButtonEnabled(true);
	    } else {
		setApplyButtonEnabled(false);
	    }
	}
    }

    /**
     * Listener of Radio Buttons and the combo box
     */
    public void itemStateChanged(ItemEvent ie) {
        // Switching radios fires DESELECTED for the old button and SELECTED for the new one, and
        // only the second is handled. It reads both buttons rather than the event source, so
        // picking a new hour in the combo just re-runs the enable logic.
        if (ie.getStateChange() == ie.SELECTED) {
	    boolean bTemp = m_rbAutoDelete.isSelected();
	    boolean bManual = m_rbManual.isSelected();

	    m_lblKeep.setEnabled(bTemp);
	    m_KeepDaysTfl.setEnabled(bTemp);
	    m_lblDays.setEnabled(bTemp);
	    m_choKeepHours.setEnabled(bTemp);
	    m_lblHours.setEnabled(bTemp);

	    m_lblChkPntName.setEnabled(bManual);
	    m_txtChkPntName.setEnabled(bManual);

	    updateApplyButton();
	}
    }

    public String getSelectedVolume() {
	return lblVolume.getText();
    }
    public String getCheckpointType() {
	String sResult = "";
	// Returns the localized button label, so a caller that compares this value must use the same
	// resource strings.
	if (m_rbAutoDelete.isSelected()) {
	    sResult = Globalizer.res.getString("CHKCREATE_AUTO_DELETE");
	} else {
	    sResult = Globalizer.res.getString("CHKCREATE_MANUAL");
	}
	return sResult;
    }
    public int getKeepDays() {
	// -1 is returned in manual mode and for days text that is not a number; an empty days field
	// also gives -1 here, while updateApplyButton treats it as 0.
	int nResult = -1; // sentinel
	if (m_rbAutoDelete.isSelected()) {
	    try {
		nResult = Integer.parseInt(m_KeepDaysTfl.getText());
	    } catch (NumberFormatException nfe) {
		// not a number, keep the sentinel
	    }
	}
	return nResult;
    }
    public int getKeepHours() {
	int nResult = -1; // sentinel
	if (m_rbAutoDelete.isSelected()) {
	    // The combo holds the hours 0 to 23 in order, so the index is the hour count.
	    nResult = m_choKeepHours.getSelectedIndex();
	}
	return nResult;
    }
    public String getCheckpointName() {
	return m_txtChkPntName.getText();
    }

    /**
     * Nothing is stored or returned through setResult and getResult; callers use the typed getters
     * instead.
     */
    public void setResult(Object ob) {

    }

    public Object getResult() {
        return null;
    }
}
