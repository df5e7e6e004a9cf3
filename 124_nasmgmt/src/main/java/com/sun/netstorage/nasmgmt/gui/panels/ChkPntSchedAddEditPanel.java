/*
 * Builds a modal dialog for adding or editing a checkpoint schedule. It collects a volume and a
 * description, how many days and hours to keep each checkpoint, and multi-select lists of
 * weekdays, AM hours and PM hours. A ChkPntSchedLine supplies the starting values through
 * setResult, and initScreen copies them into the widgets, sets the title, and locks the volume
 * choice when editing. Each change to the hours combo, the text fields or the lists calls
 * updateApplyButton, which enables Apply only when every required part is filled. getResult packs
 * the current widget state into a new ChkPntSchedLine, keeping the add flag and volume list from
 * the initial values.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.ChkPntSchedLine;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChkPntSchedAddEditPanel extends NFPopUp implements VolumeInf {

    // strings
    private final String CHKSCHADD_DAYS_1 =
					Globalizer.res.getString("CHKSCHADD_DAYS_1");
    private final String CHKSCHADD_AM_HOURS =
					Globalizer.res.getString("CHKSCHADD_AM_HOURS");
    private final String CHKSCHADD_PM_HOURS =
					Globalizer.res.getString("CHKSCHADD_PM_HOURS");

    // main
    private NFGDefaultPanel m_MainContentPanel;

    // top panel
    private NFComboBox m_choVolNames;
    private NFLimitTextField m_txtDescr;

    // middle panel
    private NFNumericTextField m_KeepDaysTfl;
    private NFComboBox m_choKeepHours;

    // bottom panel
    private NFList m_DaysList;
    private NFList m_HoursAMList;
    private NFList m_HoursPMList;

    // initial values
    private ChkPntSchedLine m_initValues;

    /**
     * ctor
     */
    ChkPntSchedAddEditPanel(ActionListener ap_textListener,
			  ActionListener ap_txtListener2,
			  ChkPntSchedLine init_values) {
	// must set title after constructor
	super(GUIManager.instance.getGUIManager().getTopPanel(),
	      "",
	      true,
              ap_textListener,
              ap_txtListener2,
              init_values);

        // initScreen needs the widgets created here and fills them from m_initValues when
        // setResult has already stored one.
        initComponents();

        initScreen();
    }

    /**
     * INIT
     */
    protected void initComponents() {
	m_MainContentPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	m_MainContentPanel.setWeight(0.0, 0.0);

	// TOP panel
	// create
	m_choVolNames = new NFComboBox();
	m_txtDescr = new NFLimitTextField(15);
	m_txtDescr.setPreferredSize(
		new Dimension(120,
				m_txtDescr.getPreferredSize().height));

	NFGDefaultPanel pTopLine = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pTopLine.setWeight(0.0, 0.0);
	pTopLine.add(
		new NFLabel(Globalizer.res.getString("CHKCREATE_VOL_NAME")),
		0, 0, 1, 1);
	pTopLine.add(m_choVolNames, 1, 0, 1, 1);
	pTopLine.add(
		new NFLabel(Globalizer.res.getString("CHKSCHADD_DESCR")),
		3, 0, 1, 1);
	pTopLine.add(m_txtDescr, 4, 0, 1, 1);

	// MIDDLE panel
	// create
        // checkpoints to keep
	m_KeepDaysTfl = new NFNumericTextField(3, 2);
	m_choKeepHours = new NFComboBox();

        // This adds "0" to "23", so the selected index equals the hour value stored in the
        // schedule.
        populate(m_choKeepHours, 0, 24);
        m_choKeepHours.setSelectedIndex(0);

	NFGDefaultPanel pLine = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pLine.setWeight(0.0, 0.0);
	// set border
	pLine.setBorder(new TitledBorder(""));
	pLine.add(
		new NFLabel(Globalizer.res.getString("CHKSCHADD_KEEP")),
		0, 0, 1, 1);
	pLine.add(m_KeepDaysTfl, 1, 0, 1, 1);
	pLine.add(
		new NFLabel(Globalizer.res.getString("CHKSCHADD_DAYS")),
		2, 0, 1, 1);
	pLine.add(m_choKeepHours, 3, 0, 1, 1);
	pLine.add(
		new NFLabel(Globalizer.res.getString("CHKSCHADD_HOURS")),
		4, 0, 1, 1);

	// BOTTOM panel
	// populate
	// day
	
	m_DaysList = new NFList();
	DefaultListModel dlmDays =
				(DefaultListModel) m_DaysList.getModel();
	// Days are added Sunday to Saturday, so index 0 is Sunday; initScreen and getResult map
	// selection booleans to these same indices.
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_SUN"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_MON"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_TUE"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_WED"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_THU"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_FRI"));
	dlmDays.addElement(Globalizer.res.getString("CHKSCHADD_SAT"));
	m_DaysList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	// am
	m_HoursAMList = new NFList();
	m_HoursAMList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	DefaultListModel dlmAM =
				(DefaultListModel) m_HoursAMList.getModel();
	// Index 0 is midnight and indices 1 to 11 are 1:00 to 11:00, giving 12 rows that line up with
	// the 12-entry AM array in getResult.
	dlmAM.addElement(Globalizer.res.getString("CHKSCHADD_MIDNIGHT"));
	for (int i = 1; i <= 11; i++) {
	    dlmAM.addElement((new StringBuffer().append(Integer.toString(i)).
				    append(":00")).toString());
	}
	m_HoursAMList.setVisibleRowCount(12);

	// pm
	m_HoursPMList = new NFList();
	m_HoursPMList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	DefaultListModel dlmPM =
				(DefaultListModel) m_HoursPMList.getModel();
	// The afternoon list uses the same layout: index 0 is noon, followed by 1:00 to 11:00.
	dlmPM.addElement(Globalizer.res.getString("CHKSCHADD_NOON"));
	for (int i = 1; i <= 11; i++) {
	    dlmPM.addElement((new StringBuffer().append(Integer.toString(i)).
				    append(":00")).toString());
	}
	m_HoursPMList.setVisibleRowCount(12);

	NFGDefaultPanel pBottom = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pBottom.setWeight(0.0, 0.0);
	// set border
	pBottom.setBorder(new TitledBorder(""));

	pBottom.add(new NFLabel(CHKSCHADD_DAYS_1), 0, 0, 1, 1);
	pBottom.add(new NFLabel(CHKSCHADD_AM_HOURS), 1, 0, 1, 1);
	pBottom.add(new NFLabel(CHKSCHADD_PM_HOURS), 2, 0, 1, 1);

	pBottom.add(new JScrollPane(m_DaysList), 0, 1, 1, 1);
	pBottom.add(new JScrollPane(m_HoursAMList), 1, 1, 1, 1);
	pBottom.add(new JScrollPane(m_HoursPMList), 2, 1, 1, 1);

	// assemble
	m_MainContentPanel.add(pTopLine, 0, 0, 1, 1);
	m_MainContentPanel.add(pLine, 0, 1, 1, 1);
	m_MainContentPanel.add(pBottom, 0, 2, 1, 1);

	// add + pack
	getContentPane().add(m_MainContentPanel, BorderLayout.CENTER);
	// pack runs after all panels are added, so the dialog is sized to their preferred sizes.
	pack();

	// add listener
    	ItemListener comboListener = new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
		updateApplyButton();
	    }
	};
	// Only the hours combo gets this listener; changing the volume combo does not re-run the
	// checks.
	m_choKeepHours.addItemListener(comboListener);

	// text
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

	m_txtDescr.getDocument().addDocumentListener(kdtfl_dl);
	m_KeepDaysTfl.getDocument().addDocumentListener(kdtfl_dl);

	// list
	ListSelectionListener listSelection = new ListSelectionListener() {
		/**
		 * Implement this method defined in ListSelectionListener class
		 * for list component of checkpoint window
		 *
		 */
		public void valueChanged(ListSelectionEvent e) {
			updateApplyButton();
		}
	};
	m_DaysList.addListSelectionListener(listSelection);
	m_HoursAMList.addListSelectionListener(listSelection);
	m_HoursPMList.addListSelectionListener(listSelection);
    }

    /**
     * update apply button
     */
    private void updateApplyButton() {
	// The checks run in order, and the first failure disables Apply: a blank description, blank
	// days, a keep time of zero days and zero hours, no weekday, or no hour in either list.
	// Example: description "Nightly", days "2", Monday and 1:00 AM selected passes every check;
	// the same input with days "0" and hours "0" fails the third check.
	boolean enable = true;
	if (m_txtDescr.getText().trim().length() == 0) {
	    enable = false;
	} else if (0 == m_KeepDaysTfl.getText().trim().length()) {
	    enable = false;
	} else if (m_KeepDaysTfl.getText().trim().equals("0") &&
		   m_choKeepHours.getSelectedItem().equals("0")) {
	    enable = false;
	} else if (m_DaysList.getSelectedIndex() < 0) {
	    enable = false;
	} else if (m_HoursAMList.getSelectedIndex() < 0 &&
		   m_HoursPMList.getSelectedIndex() < 0) {
	    enable = false;
	}
	setApplyButtonEnabled(enable);
    }

    public void setResult(Object result) {
	// A null argument leaves any earlier values in place.
	if (null != result) {
	    m_initValues = (ChkPntSchedLine) result;
	}
    }

    private void initScreen() {
	// do set parameters here
	boolean bAddType = false;

	// With no initial values, bAddType stays false, so the title stays empty and the volume combo
	// is disabled below.
	if (m_initValues != null) {
	    bAddType = m_initValues.getAddType();
	    if (bAddType) {
		setTitle(Globalizer.res.getString("CHKSCHADD_ADD_SCH"));
	    } else {
		setTitle(Globalizer.res.getString("CHKSCHADD_EDIT_SCH"));
	    }

	    // initial values
	    setVolumes(m_initValues.getVolumeNames());
	    // setVolumes runs first so that the selected volume name is already among the combo items.
	    m_choVolNames.setSelectedItem(
			    m_initValues.getSelectedVolumeName());
	    m_txtDescr.setText(
			    m_initValues.getDescription());
	    m_KeepDaysTfl.setText(Integer.toString(
		    m_initValues.getSelectedKeepDays()));
	    m_choKeepHours.setSelectedIndex(
		    m_initValues.getSelectedKeepHours());

	    // am
	    // convert boolean[] to int[]
	    m_HoursAMList.setSelectedIndices(
			booleanArrayToIntArray(
				m_initValues.getSelectedAMHours()));

	    // pm
	    // convert boolean[] to int[]
	    m_HoursPMList.setSelectedIndices(
			booleanArrayToIntArray(
				m_initValues.getSelectedPMHours()));

	    // days
	    // convert boolean[] to int[]
	    m_DaysList.setSelectedIndices(
			booleanArrayToIntArray(
				m_initValues.getSelectedDays()));
	}

	// Edit mode disables the combo, so the schedule keeps its original volume.
	if (!bAddType) {
	    m_choVolNames.setEnabled(false);
	} // else do nothing

	// This runs once so Apply reflects the prefilled values rather than its default state.
	updateApplyButton();
    }

    /**
     * populate volume combo box
     */
    private void setVolumes(String[] vol_names) {
	// combo
	if (null != vol_names) {
	    for (int i = 0; i < vol_names.length; i++) {
		m_choVolNames.addItem(vol_names[i]);
	    }
	}
    }

    /**
     * populate
     */
    private void populate(NFComboBox comp, int nStart, int nEnd) {
	for (int i = nStart; i < nEnd; i++) {
            comp.addItem(Integer.toString(i));
        }
    }

    /**
     * convert booleanArray to intArray
     */
    private int[] booleanArrayToIntArray(boolean[] baArray) {
    // Associate the boolean array to the list component...
	int iCntSel = 0;
	// There are two passes: the first counts the true entries to size the result exactly, and the
	// second records their positions in ascending order. Example: {false, true, false, true} gives
	// a count of 2 and then {1, 3}.
	for (int i = 0; i < baArray.length; i++) {
	    if (baArray[i]) {
		iCntSel++;
	    }
	}

	int[] array = new int[iCntSel];
	// convert boolean arry to int array
	int iPos = 0;
	for (int i = 0; i < baArray.length; i++) {
	    if (baArray[i]) {
		array[iPos] = i;
		iPos++;
	    }
	}
	return array;
}

    /**
     * get result
     */
    public Object getResult() {
	int nDays;

	// get selection status
	boolean[] baSelectedDays = new boolean[7];
	// There are seven entries, one per weekday in list order.
	for (int i = 0; i < baSelectedDays.length; i++) {
	    baSelectedDays[i] = m_DaysList.isSelectedIndex(i);
	}

	boolean[] baSelectedAMHours = new boolean[12];
	boolean[] baSelectedPMHours = new boolean[12];
	// Both hour lists have 12 rows, so one loop over the PM length fills both arrays.
	for (int i = 0; i < baSelectedPMHours.length; i++) {
	    baSelectedAMHours[i] = m_HoursAMList.isSelectedIndex(i);
	    baSelectedPMHours[i] = m_HoursPMList.isSelectedIndex(i);
	}

	nDays = 0;
	try {
	    // Days text that is empty or not a number leaves nDays at 0.
	    nDays = Integer.parseInt(m_KeepDaysTfl.getText());
	} catch (NumberFormatException nfe) {
	}
	
	// The add flag and the volume list come from the initial values, not from the widgets, so they
	// pass through unchanged; m_initValues must be non-null by this point.
	Object result = new ChkPntSchedLine(m_initValues.getAddType(),
		m_initValues.getVolumeNames(),
		(String) m_choVolNames.getSelectedItem(),
		m_txtDescr.getText(),
		nDays,
		m_choKeepHours.getSelectedIndex(),
		baSelectedAMHours,
		baSelectedPMHours,
		baSelectedDays);
	return result;
    }
}
