package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import java.util.ArrayList;

/**
 * Holds exactly one fixed row of eight values, in the column order given by the labels inside the
 * constructor; nothing in it comes from a live job.
 */
public final class JobsCurrentSummaryData extends ArrayList {

    /**
     * Create data for JobsSummary from hardcoded values
     */
    public JobsCurrentSummaryData() { 
	
	super.add(new Object [] {
	    // Date: 
	    "Jan 01, 2003 12:34",

	    // Job Id: 
	    "12345",

	    // Description:
	    "RAID-5 Scrub",

	    // Resource:
	    "Disk",

	    // Status: 
	    "Running",

	    // Exec State:
	    "Pending",

	    "BP142393",

	    "50%",
                                  });
    }
}
