/*
 * Holds the initiator group summary rows as a list of three-element Object arrays, all added in
 * the constructor. InitiatorGroupsSummaryModel reads these rows and the heading keys below.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import java.util.ArrayList;

public final class InitiatorGroupsSummaryData extends ArrayList {

  /**
   * Message keys for the three columns. InitiatorGroupsSummaryModel maps index i to the action
   * named "Col" + i.
   */
  public final static String[] COL_HEADINGS =
  {
    "se6920ui.reports.initiatorGroupsSummary.tableCol0",
    "se6920ui.reports.initiatorGroupsSummary.tableCol1",
    "se6920ui.reports.initiatorGroupsSummary.tableCol2"
  };

    public final static String BUTTONDELETE = "se6920ui.reports.initiatorsSummary.ButtonDelete";

    // Creation of initiator group table data
    public InitiatorGroupsSummaryData()
    {
        System.out.println("InitiatorGroupsSummaryData<init>");
        // Each row is name, severity, date. InitiatorGroupsSummaryModel chooses an alarm from the
        // severity element.
        super.add(new Object[] { "ServerGroup1", "Major", "Jan 8 1961" } );
        super.add(new Object[] { "ServerGroup2", "Minor", "Jan 8 1999" } );

    }



} // end class
