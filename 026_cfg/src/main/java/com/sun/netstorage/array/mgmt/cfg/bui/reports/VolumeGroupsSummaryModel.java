package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

/**
 *  The <code> VolumeGroupsSummaryModel</code> is responsible for
 *  setting the values in the model. It extends the
 *  <code>CCActionTableModel</code>. This class defines the names and data
 *  type of the data elements manipulated by the
 *  VolumeGroupsSummaryView and initializes them.
 *
 */
public final class VolumeGroupsSummaryModel extends CCActionTableModel {

        /**
        * Names of the children in the table
        */
    public static final String CHILD_HREF  = "Href";
    /**
     * Column children are these prefixes plus an index, such as "Text0" to "Text4" and "Col0" to
     * "Col4".
     */
    public static final String CHILD_STATIC_TEXT  = "Text";
    public static final String CHILD_COLUMN = "Col";

        /**
        * Constructs a Volume Groups Summary Model. This constructor calls the super
        * (CCActionTableModel) for housekeeping and calls the private method
        * initHeaders to define all the columns, and calls the initModelRows method
        * to initialize and assign values to the columns.
        *
        * <p>The terms <i>row</i> and <i>record</i> are inter-changeable throughout
        * programming and if used in this file has the same meaning.
        */

    public VolumeGroupsSummaryModel()
    {
        // Needs an active request context to reach the servlet context; constructing outside a
        // request fails here.
        super(RequestManager.getRequestContext().getServletContext(),
                                        "/jsp/reports/VolumeGroupsSummaryTable.xml");

        initHeaders();
        initModelRows();
    }   // end VolumeGroupsSummaryModel


    private void initHeaders() {
            setActionValue("ButtonDelete",
                VolumeGroupsSummaryData.BUTTONDELETE);

            // Sets header "Col0" through "Col4" from the five heading keys, in order.
            for (int i = 0; i < VolumeGroupsSummaryData.COL_HEADINGS.length; i++) {
                setActionValue(CHILD_COLUMN + i,
                                        VolumeGroupsSummaryData.COL_HEADINGS[i]);
            } // end for
    } // end initHeaders


    private void initQueryParams(Object [] data) {
            // The Href value is the current row index, so row 0 links with "0".
            String rowData = new Integer(getRowIndex()).toString();
            setValue(CHILD_HREF,
                                    rowData);
    } // end initQueryParams


    /**
        * Initializes the model's data rows. A VolumeGroupsSummaryData
        * object provides the initial values to render the table.
        */
    public void initModelRows() {
            VolumeGroupsSummaryData tableData = new VolumeGroupsSummaryData();
            // The model starts with one row after clear; only rows after the first are appended.
            clear();

            for (int i = 0; i < tableData.size(); i++) {
                    Object [] record = (Object [])tableData.get(i);
                    if (i > 0) {
                        appendRow();
                    } // end if

                    for (int j = 0; j < record.length; j++) {
                        setValue(CHILD_STATIC_TEXT + j, record[j]);
                        // The alarm depends only on record[1], so setting it inside the column
                        // loop just repeats the same value; other severities get no alarm.
                        if ( record[1].equals("Major") ) {
                        CCAlarmObject alarm = new CCAlarmObject(3);
                        setValue("Alarm", alarm);
                        } else if ( record[1].equals("Minor")) {
                        CCAlarmObject alarm = new CCAlarmObject(4);
                        setValue("Alarm", alarm);
                        }
                    } // end for

                // Must follow the column values so the Href holds the index of the row just
                // filled.
                initQueryParams(record);
            } // end for

        }   // end initModelRows
    }
