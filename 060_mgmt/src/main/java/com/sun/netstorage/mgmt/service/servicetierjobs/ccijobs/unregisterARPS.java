/*
 * Unregisters an ARPS by name. The constructor requires arpsName in inParams, and execute passes
 * it to ACIRegister.unregisterARP. When the ARPS is still in use by configurations, execute
 * returns the failure as a result instead of throwing it.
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
 * This job unregisters an ARPS.
 */

public class unregisterARPS
        extends Esm20ServiceJob
        implements CCIJobConstants {
    // Fields
    String arpsName;

    // Constants
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.unregisterARPS";
    private static ESMTracer tracer = new ESMTracer(strTracer);


    /**
     * The name is checked when the job is built, so execute can rely on arpsName being non-null.
     */
    public unregisterARPS(String tsJobId, String tsname, int tspriority,
        MiddleTierJobService tsJobSvc, String[] tsroles, String tsuser,
        String session,
        Map inParams) throws ESMException {
        super(tsJobId, tsname, tspriority, tsJobSvc, tsroles, tsuser,
            session,
            inParams);

        arpsName = (String) inParams.get("arpsName");

        if (null == arpsName) {
            tracer.infoESM(this,
                "ARPS name is missing -- failed to unregister the ARPS");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to unregister an ARPS");
    }


	/**
	 * Returns SUCCESS, or the in-use exception's own result. Any other exception from
	 * unregisterARP propagates to the caller.
	 */
	protected ESMResult execute() throws ESMException {

        // Instantiate objects
        ACIRegister aciRegister = new ACIRegister();

        try {
            aciRegister.unregisterARP(this.arpsName);
            tracer.infoESM(this, "Completed unregistering the ARPS");
            return ESMResult.SUCCESS;
        } catch (ACIObjectInUseException oiue) {
            // The in-use case is not thrown. A debug message is added and the exception's result
            // becomes the job's return value, so the caller sees a result object rather than an
            // exception.
            oiue.addDebugMessage(
                "-- Configurations exist that are using the present ARPS --");
            return oiue.getResult();
        }
    }

}
