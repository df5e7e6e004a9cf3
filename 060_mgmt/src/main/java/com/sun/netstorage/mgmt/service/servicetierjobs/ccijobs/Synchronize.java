package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.CCIJobConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * Job to run invocations to synchronize ESMOMs and Agents
 *
 */
public class Synchronize extends Esm20ServiceJob implements CCIJobConstants {

    /**
     * Stays null when no "esmomName" parameter is given, and execute() then synchronizes every
     * ESMOM.
     */
    String esmomName = null;

    /**
     * Create a Synchronize object with the supplied parameters.
     * @param id used to track the job
     * @param name job name
     * @param priority job priority
     * @param jobManager the job service running this job
     * @param jobs job ids
     * @param taskName name of task
     * @param jobClassName class name of the job
     * @param jobParameters parameters for the job
     * @throws ESMException upon error
     */
    public Synchronize(String id,
                        String name,
                        int priority,
                        MiddleTierJobService jobManager,
                        String[] jobs,
                        String taskName,
                        String jobClassName,
                        Map jobParameters) throws ESMException {
        super(id, name, priority, jobManager, jobs, taskName, jobClassName,
            jobParameters);

        String agentName =
            (String)jobParameters.get("esmomName");
        if (null != agentName) {
            // The name is fully qualified so that it matches the key used in stored ESMOM rows.
            esmomName = ACIRegister.fullyQualify(agentName);
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to synchronize agent and middle tiers");
    }

   /**
     * Execution method invoked by the job manager
     * @return result of execution
     * @throws ESMException upon failures
     */
    protected ESMResult execute() throws ESMException {

        // Connects to the database, resynchronizes either the single named ESMOM or all of them,
        // and always disconnects afterwards.
        ACISynchronize synchronizer = new ACISynchronize();
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();

            if (esmomName != null) {
                // Name, creation class and element name are set as the lookup key for getInstance.
                RM_ESMOM esmom = new RM_ESMOM(delphi);
                esmom.setName(esmomName);
                esmom.setCreationClassName(esmom.getCIMClassName());
                esmom.setElementName(esmomName);

                try {
                    // getInstance must succeed before the forced resync, so an unknown name fails
                    // without attempting a resync.
                    esmom.getInstance();
                    synchronizer.forceResyncESMOM(esmom);
                } catch (ACIMissingObjectException me) {
                    tracer.severeESM(this.getClass(), "Missing instance --");
                    throw me;
                } catch (ESMException me) {
                    throw me;
                }
            } else {
                synchronizer.synchronizeESMOMs();
            }

            tracer.infoESM(this, "Successfully launched a job to synchronize agent and middle tiers.");

            return ESMResult.SUCCESS;

        } finally {
            try {
                // A failure to disconnect is only traced, so it never hides the result or the
                // exception from the try block.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.severeESM(this, de.getMessage(), de);
            }
        }
    }

    private static String strTracer = Synchronize.class.getName();
    private static ESMTracer tracer = new ESMTracer(strTracer);
}
