/*
 * Action table model for the initiator group summary table, loaded from an XML table description.
 * The constructor first sets the delete button and column labels, then copies every row of
 * InitiatorGroupsSummaryData into the model. The second element of each row chooses the alarm
 * shown for that row.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alarm.CCAlarmObject;

public final class InitiatorGroupsSummaryModel extends CCActionTableModel
{

    // Creat a new collection with Initiator summary table model
    public InitiatorGroupsSummaryModel() {
        // The servlet context comes from the current JATO request context, so this model is built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), "/jsp/reports/InitiatorGroupsSummaryTable.xml");

        initHeaders();
        initModelRows();
    }


  //----------------------------------------------------------------
  // PRIVATE INITIALIZATION METHODS ---------------------------------

  private void initHeaders() {

        // Set column headings on Action table
        setActionValue("ButtonDelete", InitiatorGroupsSummaryData.BUTTONDELETE );
        // Heading i goes to action "Col" + i, so the three keys fill Col0, Col1 and Col2.
        for (int i = 0; i < InitiatorGroupsSummaryData.COL_HEADINGS.length; i++) {
            setActionValue("Col" + i, InitiatorGroupsSummaryData.COL_HEADINGS[i]);
        }
    }

  private void initQueryParams() {
    String row = new Integer(getRowIndex()).toString();
  }

    /** Populate Model with InitiatorGroupsSummaryData
     */
    public void initModelRows()
    {
        InitiatorGroupsSummaryData tableData = new InitiatorGroupsSummaryData();
        this.clear();

        for (int i = 0; i < tableData.size(); i++) {
            Object[]    rowData = (Object[]) tableData.get(i);

            // Row 0 is written into the model's current row, and every later data row first
            // appends a new one. With two data rows, this gives exactly two model rows.
            if ( i > 0 )
              appendRow();

            for ( int j = 0; j < rowData.length; j++) {
              setValue("Text" + j, rowData[j]);

              // "Major" sets CCAlarmObject(3) and "Minor" sets CCAlarmObject(4). Any other
              // severity sets no Alarm value for that row.
              if ( rowData[1].equals("Major")){
                CCAlarmObject alarm = new CCAlarmObject(3);
                setValue("Alarm", alarm);
              } else {
                  if ( rowData[1].equals("Minor")){
                    CCAlarmObject alarm = new CCAlarmObject(4);
                    setValue("Alarm", alarm);
                  }
              }//if
          }//for
          initQueryParams();
    }//for
  }//end initModelRows

}//end class
