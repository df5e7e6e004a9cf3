/*
 * Supplies two fixed sample rows for the volume groups summary table, along with the resource keys
 * for its column headings and delete button. Each row is an Object array whose positions line up
 * with COL_HEADINGS, and the summary model reads position 1 to pick each row's alarm severity.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import java.util.ArrayList;

public final class VolumeGroupsSummaryData extends ArrayList
{
    /**
     * This volume groups summary table has five columns.
     * String [] COL_HEADINGS is an array of column headings of the table.
     */

    public static final String [] COL_HEADINGS  = {
                                                "se6920ui.reports.volumeGroupsSummary.tableCol0",
                                                "se6920ui.reports.volumeGroupsSummary.tableCol1",
                                                "se6920ui.reports.volumeGroupsSummary.tableCol2",
                                                "se6920ui.reports.volumeGroupsSummary.tableCol3",
                                                "se6920ui.reports.volumeGroupsSummary.tableCol4",
                    };

    public static final String BUTTONDELETE = "se6920ui.reports.volumeGroupsSummary.ButtonDelete";


    public VolumeGroupsSummaryData()
    {
                // Five values, one per entry in COL_HEADINGS; the second must be "Major" or
                // "Minor" for the model to set an alarm.
                Object [] data1 =   {"Volume Group1",
                     "Major",
                     "Description1",
                     "Mapped",
                     "SVSD01",
                    };

                // The array is added as one list element, so size() counts rows, not values.
                super.add(data1);

                Object [] data2 =   {"Volume Group2",
                     "Minor",
                     "Description2",
                     "Missing",
                     "SVSD01",
                    };

                super.add(data2);
    }


}   // End VolumeGroupsSummaryData class.
