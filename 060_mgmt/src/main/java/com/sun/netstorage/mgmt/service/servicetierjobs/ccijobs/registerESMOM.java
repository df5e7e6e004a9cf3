/*
 * Registers an ESM OM and stores the URL and credentials on its agent connection. The constructor
 * requires four String inputs from inParams and keeps them in fields that both execute and
 * updateAgentConnectionEntry read. execute asks ACIRegister to register the ESMOM by name and gets
 * back an agent connection bean. It fills in that bean and saves it in one transaction on the
 * bean's own Delphi session. If ACIRegister reports that the ESMOM already exists, the job instead
 * rebuilds the matching connection row on a separate session and updates it.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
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
 * This job registers an ESM OM together with its agent connection.
 */

public class registerESMOM
       extends Esm20ServiceJob
	   implements CCIJobConstants {
    // Fields
    String esmomName;
    String esmomURL;
    String userName;
    String password;

    // Constants
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerESMOM";
    private static ESMTracer tracer = new ESMTracer(strTracer);


    /**
     * Validation happens when the job is built, so a job with missing input never reaches execute.
     * A value stored in inParams that is not a String fails the cast with ClassCastException.
     */
    public registerESMOM(String tsJobId, String tsname, int tspriority,
        MiddleTierJobService tsJobSvc, String[] tsroles, String tsuser,
        String session,
        Map inParams) throws ESMException {
        super(tsJobId, tsname, tspriority, tsJobSvc, tsroles, tsuser,
            session,
            inParams);


        esmomName = (String) inParams.get("esmomName");
        esmomURL = (String) inParams.get("esmomURL");

        userName = (String) inParams.get("userName");
        password = (String) inParams.get("password");

        // Only null is rejected here; empty strings are accepted and passed on to the registration
        // unchanged.
        if (null == esmomName ||
            null == esmomURL ||
            null == userName ||
            null == password) {

            tracer.infoESM(this,
                "Required parameter missing -- " +
                "failed to register an ESMOM");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to register an ESMOM");
    }


	/**
	 * Returns SUCCESS on both the new-registration path and the already-exists path. Failures
	 * reach the caller as exceptions, not as a FAILED result.
	 */
	protected ESMResult execute() throws ESMException {

        // Instantiate objects
        ACIRegister aciRegister = new ACIRegister();
        RM_AgentConnection esmomAgent = null;

        try {
            // Register the ESMOM; an existing instance gets updated instead
            try {
                // The returned bean carries the Delphi session used for the persistence steps
                // below and closed in the finally block.
                esmomAgent = aciRegister.registerESMOM(esmomName);
            } catch (ACIObjectExistsException aoee) {
                // The instance already exists -- so need to update
                tracer.infoESM(this, "ESMOM instance already exists --");
                try {
                    // This path stores esmomURL exactly as given, without the qualifyURL step used
                    // for new registrations. It runs on its own Delphi session, so esmomAgent
                    // stays null and the finally block has nothing to disconnect.
                    updateAgentConnectionEntry();
                } catch (ObjectExistsException oee) {
                    // ignored
                } catch (ESMException ee) {
                    tracer.severeESM(getClass(), ee.getLocalizedMessage());
                    throw ee;
                }
                // Returning here still runs the outer finally block; because esmomAgent is null,
                // it skips the disconnect.
                return ESMResult.SUCCESS;
            }

            // A null return with no exception is treated as a missing object, so the job fails
            // before the setters below would dereference null.
            if (esmomAgent == null) {
                throw new ACIMissingObjectException("registerESMOM");
            }

            // Hint at what type of protocol is used.
            String newURL = registerARPS.qualifyURL(esmomURL);
            esmomAgent.setFullURL(newURL);
            esmomAgent.setUsername(userName);
            esmomAgent.setPassword(password);

            // Persist this to DB
            try {
                // Connect, begin, update and commit must run in this order. A DelphiException at
                // any of these steps is rolled back here and rethrown.
                esmomAgent.getDelphi().connectToDatabase();
                esmomAgent.getDelphi().beginTransaction();
                esmomAgent.updateInstance();
                esmomAgent.getDelphi().commitTransaction();
            } catch (DelphiException de) {
                esmomAgent.getDelphi().rollbackTransaction();
                throw de;
            }

            tracer.infoESM(this, "Completed ESMOM registration.");


            return ESMResult.SUCCESS;
        } catch (ESMException ee) {
            // This rollback is best effort; any exception it raises is only logged, so the caller
            // still receives the original ESMException.
            try {
                esmomAgent.getDelphi().rollbackTransaction();
            } catch (Exception eee) {
                tracer.severeESM(this.getClass(), eee.getLocalizedMessage(),
                    eee);
            }
            throw ee;
        } finally {
            // The session is closed only if a bean exists and is still connected. A failure to
            // disconnect is logged rather than thrown, so it cannot replace the job's result or
            // exception.
            if (null != esmomAgent &&
                null != esmomAgent.getDelphi() &&
                esmomAgent.getDelphi().isConnected()) {
                try {
                    esmomAgent.getDelphi().disconnectFromDatabase();
                } catch (DelphiException de) {
                    tracer.severeESM(
                        this.getClass(),
                        de.getMessage(),
                        de);
                }
            }
        }
    }


    /**
     * Builds the connection's key from scratch: the system class is the RM_ESMOM CIM class name,
     * the creation class is the connection's own CIM class name, and esmomName is used as both
     * SystemName and Name. updateInstance therefore targets the row tied to that ESMOM.
     */
    private void updateAgentConnectionEntry() throws ESMException {
        // Reconstruct details using provided information

        // New DB session:
        Delphi delphi = new Delphi();
        RM_AgentConnection agentCxn = new RM_AgentConnection(delphi);

        // Hook up the FK reference to ESMOM . . .
        agentCxn.setSystemCreationClassName(
            (new RM_ESMOM(delphi)).getCIMClassName());
        agentCxn.setSystemName(esmomName);


        // Hook up the agent connection to the ESMOM instance
        agentCxn.setCreationClassName(agentCxn.getCIMClassName());
        agentCxn.setName(esmomName);


        // Set the rest of the attributes
        agentCxn.setFullURL(esmomURL);
        agentCxn.setUsername(userName);
        agentCxn.setPassword(password);

        // Persist to DB
        delphi.connectToDatabase();
        delphi.beginTransaction();
        try {
            agentCxn.updateInstance();

            // Commit everything up now.
            delphi.commitTransaction();
            // Disconnect on the success path; the catch below disconnects after a rollback.
            delphi.disconnectFromDatabase();
        } catch (ESMException ee) {
            try {
                delphi.rollbackTransaction();
            } finally {
                // The disconnect is in a finally block so the session closes even if the rollback
                // throws; in that case the rollback's exception propagates instead of ee.
                delphi.disconnectFromDatabase();
            }
            throw ee;
        }
    }
}
