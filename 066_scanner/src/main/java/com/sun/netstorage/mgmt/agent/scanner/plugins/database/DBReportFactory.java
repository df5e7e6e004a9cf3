package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;

/**
 * <p>Description: Creates report objects for a database scanner. </p>
 * <p/>
 */
public interface DBReportFactory {
    
    /**
     * Builds the report object for the given name, bound to the scanner and utility.
     */
    DBReport createReportClass(String className, DBBaseScanner scannerRef,
                               ESMOMUtility util);
  
    /**
     * Builds a report object without a name.
     */
    DBReport createReportClass(DBBaseScanner scannerRef, ESMOMUtility util);
}
