/*
 * Unregisters an ESM OM by name. The constructor requires esmomName in inParams, and execute
 * passes it to ACIRegister.unregisterESMOM and returns SUCCESS. When configurations still use the
 * ESMOM, the in-use exception is logged and rethrown, so the caller receives a failure as an
 * exception rather than as a result.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.component.aci.ACIObjectInUseException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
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
 * This job unregisters an ESM OM.
 */

public class unregisterESMOM
        extends Esm20ServiceJob
        implements CCIJobConstants {
    // Fields
    String esmomName;

    // Constants
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.unregisterESMOM";
    private static ESMTracer tracer = new ESMTracer(strTracer);


    public unregisterESMOM(String tsJobId, String tsname, int tspriority,
        MiddleTierJobService tsJobSvc, String[] tsroles, String tsuser,
        String session,
        Map inParams) throws ESMException {
        super(tsJobId, tsname, tspriority, tsJobSvc, tsroles, tsuser,
            session,
            inParams);

        // A value stored under esmomName that is not a String fails this cast with
        // ClassCastException.
        this.esmomName = (String) inParams.get("esmomName");

        // Only null is rejected; an empty name passes through to ACIRegister unchanged.
        if (null == esmomName) {
            tracer.infoESM(this,
                "ESMOM name is missing -- failed to unregister the ESMOM");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to unregister an ESMOM");
    }


    /**
     * Reports success only through the returned SUCCESS; every failure leaves this method as an
     * exception.
     */
    protected ESMResult execute() throws ESMException {

        // Instantiate objects
        ACIRegister aciRegister = new ACIRegister();

        try {
            aciRegister.unregisterESMOM(this.esmomName);
            // Completed afterwards
            tracer.infoESM(this, "Completed unregistering the ESMOM");
            return ESMResult.SUCCESS;
        } catch (ACIObjectInUseException oiue) {
            // Log and rethrow
            tracer.infoESM(this,
                "Configurations exist that are using the present ESMOM --");
            // The same exception object is rethrown after logging, so the caller keeps its
            // original type and details.
            throw oiue;
        } catch (Throwable t) {
            // Any other exception or error is rethrown unchanged, without logging.
            throw t;
        }
    }

}
