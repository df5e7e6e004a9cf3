package com.sun.netstorage.mgmt.agent.scanner.plugins.database.oraclescanner;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBBaseScanner;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPrvdUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReport;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReportFactory;

import java.util.logging.Level;

/**
 * This class implements the DBReportFactory interface for Oracle.
 */
public class OraReportFactory
    implements DBReportFactory {

    /**
     * A single utility instance shared by all factories, used here only for tracing.
     */
    public static DBPrvdUtility dbUtil  = new DBPrvdUtility();

    /**
     * Creates a DBReport class corresponding to the version
     * of oracle supported by the scanner. In this case, there is only
     * one version of Oracle supported and therefore this function
     * returns the only Report Class available.
     *
     * @param scanner DBScanner instance to be associated with
     *        the Report class created.
     * @param mom A reference to the ESMOMUtility instance used to
     *        update observed measured objects.
     * @return DBReport Returns an instance of a specific DBReport class
     *         based on the oracle version that is supported.
     * @see com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReport
     */
    public DBReport createReportClass(DBBaseScanner scanner, ESMOMUtility mom) {
        // Passing null selects the one supported report class.
        return createReportClass(null, scanner, mom);
    }

    /**
     * Creates a DBReport class corresponding to the version
     * of oracle supported by the scanner. In this case, there is only one
     * version of Oracle supported and therefore, this function
     * returns the only Report Class available, but checks if the version
     * specified can be supported.
     *
     * @param oracleVersion A String that contains the version of the
     *        oracle supported. If null is used, the oracle version that
     *        is supported is used.
     * @param scanner DBScanner instance to be associated with the
     *        Report class created.
     * @param mom A reference to the ESMOMUtility instance used to update
     *        observed measured objects.
     * @return DBReport Returns an instance of a specific DBReport class
     *         based on the oracle version that is supported.
     * @see com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReport
     */
    public DBReport createReportClass(String oracleVersion,
                                            DBBaseScanner scanner,
                                            ESMOMUtility mom) {
        // Any explicit version string, even one naming the supported release, is treated as
        // unsupported.
        if (null == oracleVersion) {
            return new OraReport_Default(scanner, mom);
        } else {
            String msg = "Unsupported version - " + oracleVersion + ". " +
                "Cannot create report.";
            // Failure is logged at SEVERE and signalled by a null return, so callers must check
            // for null.
            dbUtil.traceStatement(msg, Level.SEVERE);
            return null;
        }
    }
}
