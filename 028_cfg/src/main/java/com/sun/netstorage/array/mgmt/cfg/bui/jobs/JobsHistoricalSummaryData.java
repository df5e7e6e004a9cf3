package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import java.util.ArrayList;

/**
 * This is a convenience class used to specify data for a table.
 *
 */
 public final class JobsHistoricalSummaryData extends ArrayList {
    
    /**
     * The table column headings
     */
    public static final String[] COL_HEADINGS =
        new String[] {
        "se6920ui.jobs.summary.tableCol0",
        "se6920ui.jobs.summary.tableCol1",
        "se6920ui.jobs.summary.tableCol2",
        "se6920ui.jobs.summary.tableCol3",
        "se6920ui.jobs.summary.tableCol4",
        "se6920ui.jobs.summary.tableCol5",
        "se6920ui.jobs.summary.tableCol6",
        "se6920ui.jobs.summary.tableCol7"
    };

    /**
     * The button label
     */
    public static final String BUTTON = "se6920ui.jobs.historical.summary.button";

} // JobsHistoricalSummaryData
