package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMNoClassFoundException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.oraclescanner.OracleScanner;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Database Plugin Module.  This class is the main entry point for the plugin
 * architecture to start up a scan run.
 */
public class DBPlugIn extends AIBasePlugIn {
    /**
     * Gather raw data.  Do the actual work of the scan.
     * @return ESMResult with info on the scan run.
     * @throws ESMException if there is a problem
     */
    protected ESMResult gatherRawData() throws ESMException {
    	// Assigned only in the Oracle branch; every other path throws first.
    	DBBaseScanner dbScanner;
    	
    // Stays null when no config instance exists, which leads to the missing-config error.
    String scanType = null;
    CIMInstance[] config =
        getNamedScanConfiguration(DBCIMDefines.CIM_CL_DBPARAMATER, true);
    // Only the first config instance supplies scanType; any others are ignored.
    if (0 != config.length) {
        Object value = null;
        try {
            CIMValue cimvalue = ESMOMUtility.getValueFromInstance(config[0],
                    DBCIMDefines.SCANTYPE, true, true);
            // A present but null value is treated as missing.
            scanType =
                    cimvalue.isNullValue() ? null
                    : (String) cimvalue.getValue();
        } catch (CIMValueMissingException e) {
	        // The SID is not known yet, so UNKNOWN stands in the message.
	        DBESMResultWithArgs exception =
	                new DBESMResultWithArgs("F_MISSINGCONFIG");
	        exception.addArgument(DBCIMDefines.UNKNOWN,
	                "Database SID");
	        exception.addArgument(DBCIMDefines.SCANTYPE,
	                "Missing Config");
	        throw new ESMException(exception, e);
        }
    }
    if (null == scanType) {
        DBESMResultWithArgs e =
                new DBESMResultWithArgs("F_MISSINGCONFIG");
        e.addArgument(DBCIMDefines.UNKNOWN,
                "Database SID");
        e.addArgument(DBCIMDefines.SCANTYPE,
                "Missing Config");
        throw new ESMException(e);
    }
    // Match ignores case, so "Oracle" and "ORACLE" both select the Oracle scanner.
    if (scanType.equalsIgnoreCase(DBCIMDefines.ORACLE)) {
        dbScanner= new OracleScanner(this, this.mESMOMUtil);
    } else {

        DBESMResultWithArgs e =
                new DBESMResultWithArgs(
                        "F_UNSUPPORTED_DATABASE_VENDOR");
        e.addArgument(scanType,
                "The database vendor");
        throw new ESMException(e);
    }

        // Order is config, init, scan, cleanup; an exception in any step skips the rest, but
        // cleanup always runs.
        try {
            dbScanner.getDatabaseConfig(config);

            // Initialize the scanner from the agent
            dbScanner.init();

            dbScanner.runScan();
        } finally {
            dbScanner.cleanup();
        }

        return ESMResult.SUCCESS;
    }


    protected ESMResult supportScanForImpl() throws ESMException {
        return ESMResult.SUCCESS;
    }


    /**
     * Adds the instance to the scan report.
     *
     * @param report
     * @throws ESMException
     */
    public void sendReportsToAgent(CIMInstance report) throws ESMException {
        // Class and value failures are rethrown unchecked as UnhandledException, not as
        // ESMException.
        try {
            addReportInstance(report);
        } catch (CIMNoClassFoundException e) {
            throw new UnhandledException(e);
        } catch (CIMValueMissingException e) {
            throw new UnhandledException(e);
        }
    }
}
