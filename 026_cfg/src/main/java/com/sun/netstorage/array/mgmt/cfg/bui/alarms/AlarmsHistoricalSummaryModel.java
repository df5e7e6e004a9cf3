package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

public final class AlarmsHistoricalSummaryModel extends com.sun.web.ui.model.CCActionTableModel {
	

	// --- Common Methods ----------------------------------

    public AlarmsHistoricalSummaryModel() {

	super(RequestManager.getRequestContext().getServletContext(), "/jsp/alarms/AlarmsHistoricalSummaryTable.xml");

	initHeaders(); // initialize the table headings for various locales

	initModelRows();

    } // ---------------- end AlarmsHistoricalSummaryModel Constructor ---------------------

	
	/*
	 * Initialize the table headings for various locales
	 * Defining action constants here would help us deal with only this file
	 * should a change occur in the order or additional content for action table contents
	 */
	private void initHeaders() {

	// add link in the table into the actionValue

		setActionValue("ButtonDelete",AlarmsHistoricalSummaryData.BUTTONDELETE);
		for (int i=0;i<AlarmsHistoricalSummaryData.COL_HEADINGS.length;i++) {
			// Sets Col0 to Col3; the historical table XML must define those names.
			setActionValue("Col"+i, AlarmsHistoricalSummaryData.COL_HEADINGS[i]);
		}
	}

	private void initQueryParams() {

		new Integer(getRowIndex()).toString();
	}

    /**
     * Fill the action table model with the rows of AlarmsHistoricalSummaryData.
     */
    public void initModelRows()
    {
	// * Initialize the Action Table Model
	AlarmsHistoricalSummaryData		tableData = new AlarmsHistoricalSummaryData();
	int		i, j;
	CCAlarmObject alarm;
	clear();

	for (i=0; i<tableData.size(); i++) {
	    Object[]	record = (Object[])tableData.get(i);
	    // Row 0 is the one left by clear(); a row is appended only for each later record.
	    if (i > 0) {
		appendRow();
	    }
	    for (j=0; j<record.length; j++) {
		setValue("Text"+j, record[j]);
		// Only "Major" and "Minor" in column 1 set an icon; any other value leaves Alarm unset.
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
} // end AlarmsHistoricalSummaryModel
