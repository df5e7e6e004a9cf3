package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

public final class AlarmsCurrentSummaryModel extends com.sun.web.ui.model.CCActionTableModel {
	

	// --- Common Methods ----------------------------------

    public AlarmsCurrentSummaryModel() {

	super(RequestManager.getRequestContext().getServletContext(), "/jsp/alarms/AlarmsCurrentSummaryTable.xml");

	initHeaders(); // initialize the table headings for various locales

	initModelRows();

    } // ---------------- end AlarmsCurrentSummaryModel Constructor ---------------------

	
	/*
	 * Initialize the table headings for various locales
	 * Defining action constants here would help us deal with only this file
	 * should a change occur in the order or additional content for action table contents
	 */
	private void initHeaders() {

	// add link in the table into the actionValue

		setActionValue("ButtonAcknowledge",AlarmsCurrentSummaryData.BUTTONACKNOWLEDGE);
		for (int i=0;i<AlarmsCurrentSummaryData.COL_HEADINGS.length;i++) {
			// Sets Col0 to Col3, one per heading; the table XML must define those names.
			setActionValue("Col"+i, AlarmsCurrentSummaryData.COL_HEADINGS[i]);
		}
	}

	private void initQueryParams() {

		new Integer(getRowIndex()).toString();
	}

    /**
     * Fill the action table model with the rows of AlarmsCurrentSummaryData.
     */
    public void initModelRows()
    {
	// * Initialize the Action Table Model
	AlarmsCurrentSummaryData		tableData = new AlarmsCurrentSummaryData();
	int		i, j;
	CCAlarmObject alarm;
	clear();

	for (i=0; i<tableData.size(); i++) {
	    Object[]	record = (Object[])tableData.get(i);
	    // clear() leaves one row, so row 0 is filled in place and a row is appended only for each
	    // later record.
	    if (i > 0) {
		appendRow();
	    }
	    for (j=0; j<record.length; j++) {
		// Column j of the record goes into TextJ, so records with 4 values fill Text0 to Text3.
		setValue("Text"+j, record[j]);
		// record[1] is checked against "Major" and "Minor" to choose the alarm icon; for any other
		// value no Alarm is set. The check runs once per column, so the same icon can be set up to
		// four times.
		if ((record[1]).equals("Major")){
			alarm = new CCAlarmObject (3);
			setValue("Alarm", alarm);
		}
		else if ((record[1]).equals("Minor")){
			alarm = new CCAlarmObject (4);
			setValue("Alarm", alarm);
		}
	    }
	    initQueryParams();
	}

    } // end initModelRows
} // end AlarmsCurrentSummaryModel
