/*
 * Holds three fixed event rows in memory. Each row is an Object array of four strings: severity,
 * component, description and timestamp, in the order EventSummaryModel reads them as row[0] to
 * row[3]. Rows keep the order in which they are added here; nothing sorts them by time.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import java.util.ArrayList;

/**
 * <code>EventSummaryTableData</code> provides an in memory array-based model
 * with data to be used by <code>EventSummaryModel</code>
 * to initialize rows in the CCActionTable.
 */
public final class EventSummaryTableData extends ArrayList {

    public EventSummaryTableData() {
        super.add(new Object[] {new String("Warning"),
                                new String("Fan sensor"),
                                new String("Over temperature"),
                                new String("Jan 01, 2003 12:34:56 EST")});
        super.add(new Object[] {new String("Fatal"),
                                new String("Memory"),
                                new String("ECC multiple bit error"),
                                new String("Jan 01, 2003 23:00:00 EST")});
        super.add(new Object[] {new String("Informational"),
                                new String("Power"),
                                new String("System was powered up"),
                                new String("Jan 01, 2003 01:23:45 EST")});
    }
}
