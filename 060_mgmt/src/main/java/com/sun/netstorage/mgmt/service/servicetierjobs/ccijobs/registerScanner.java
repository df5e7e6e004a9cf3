/*
 * Registers a scanner for a system that is identified by a class name and an instance name. The
 * constructor takes six values from inParams and stores them in fields. scannerClass,
 * installedOnClass and installedOnName are required, while the scanner name, version and arguments
 * map may be null. execute passes all six values to ACIRegister.registerScanner and returns
 * SUCCESS. It logs a missing-object failure as severe before rethrowing it, and always tries to
 * disconnect its Delphi session afterwards.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.result.ESMInvalidObjectException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.CCIJobConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * This job registers a scanner.
 */
public class registerScanner
        extends Esm20ServiceJob
        implements CCIJobConstants {
    // Fields
    String scannerClass;
    String scannerName;
    String scannerVersion;
    String installedOnClass;
    String installedOnName;
    Map args;

    // Defaults
    private static final String DEFAULT_SCANNER_NAME = "Default";
    private static final String DEFAULT_SCANNER_VERSION = "1.0";

    // Constants
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerScanner";
    private static ESMTracer tracer = new ESMTracer(strTracer);


    /**
     * Only null is checked for the three required values. The other three inputs are forwarded
     * exactly as given, null included.
     */
    public registerScanner(String tsJobId, String tsname, int tspriority,
        MiddleTierJobService tsJobSvc, String[] tsroles, String tsuser,
        String session,
        Map inParams) throws ESMException {
        super(tsJobId, tsname, tspriority, tsJobSvc, tsroles, tsuser,
            session,
            inParams);

        scannerClass = (String) inParams.get("scannerClass");
        scannerName = (String) inParams.get("scannerName");
        scannerVersion = (String) inParams.get("scannerVersion");
        installedOnClass = (String) inParams.get("installedOnClass");
        installedOnName = (String) inParams.get("installedOnName");
        // The arguments entry must be a Map if it is present; any other type fails the cast with
        // ClassCastException.
        args = (Map) inParams.get("arguments");

        if (null == scannerClass ||
            null == installedOnClass ||
            null == installedOnName) {

            tracer.infoESM(this,
                "Required parameter missing -- " +
                "failed to register the scanner.");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to register a scanner...");
    }


    /**
     * Does not catch exceptions other than ACIMissingObjectException, so they propagate to the
     * caller unchanged after the finally block runs.
     */
    protected ESMResult execute() throws ESMException {
        // Instantiate members
        ACIRegister aciRegister = new ACIRegister();
        Delphi delphi = new Delphi();  // db session

        try {
            // The ACI command
            try {
                // All six fields go to ACIRegister in this order; the optional ones may be null.
                aciRegister.registerScanner(scannerClass, scannerName,
                    scannerVersion, installedOnClass, installedOnName,
                    args
                );
            } catch (ACIMissingObjectException amoe) {
                // Could not find something that should be in the db -- throw
                // the exception back up to the client.
                tracer.severeESM(this.getClass(),
                    "Missing instance --");
                throw amoe;
            }

            // Completed afterwards
            tracer.infoESM(this, "Completed scanner registration.");
            return ESMResult.SUCCESS;
        } finally {
            try {
                // Errors from disconnecting are logged rather than thrown, so they cannot replace
                // the job's result or a rethrown exception.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this, de.getMessage(), de);
            }
        }
    }
}
