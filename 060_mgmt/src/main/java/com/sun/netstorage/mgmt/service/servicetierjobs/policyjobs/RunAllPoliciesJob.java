package com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * Runs all the policies found in database.
 *
 */
public class RunAllPoliciesJob
		extends SingletonJob {

    // Instance variables
    static Integer counter = new Integer(0);
    /**
     * Unused in the shown code, like counter.
     */
    private int jobNumber;

    // Tracer
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.RunAllPoliciesJob";

    /**
     * One tracer shared by all instances.
     */
    private static ESMTracer tracer = new ESMTracer(RunAllPoliciesJob.strTracer);

    // Constants ints
    public static final int MAX_ACTIVE = 5;



    /**
     * Constructor
     *
     * @param parmStaticName Static name of job
     * @param parmName Name of job
     * @param parmPriority Priority of job
     * @param parmJsi Reference to Middle Tier Job Service
     * @param parmTypes Types associated with the job
     * @param parmUserID User ID
     * @param parmContext Context associated with the job
     * @param parmMap Map of attributes
     * @exception ESMException If cannot create job
     */
    public RunAllPoliciesJob(
            String parmStaticName, String parmName, int parmPriority,
            MiddleTierJobService parmJsi, String parmTypes[], String parmUserID,
            String parmContext, Map parmMap)
            throws ESMException {
        // Runs through SingletonJob rather than Esm20ServiceJob directly.
        super(parmStaticName, parmName, parmPriority, parmJsi, parmTypes, parmUserID,
		      parmContext, parmMap);	    
        tracer.infoESM(this, "Attempting to execute all MT Policies..." );
    }


    /**
     * Main thread of execution
     *
     * @return ESM Result of job
     */
    protected ESMResult execute()throws ESMException {
	// Created outside the try so the finally block can always disconnect it.
	Delphi delphi = new Delphi(); // delphi

        try {
	    delphi.connectToDatabase();

            RM_AggregateSetBasedRule rmPolicy =
                new RM_AggregateSetBasedRule(delphi);
            // With query use set to false, getMultipleInstances returns the rules that do not use
            // a query.
            rmPolicy.setUsesQuery(new Boolean(false));

	    // A null or empty result is treated as no policies and only logged.
	    DataBean dbList[] = rmPolicy.getMultipleInstances();

            RM_AggregateSetBasedRule policy = null;
            if (dbList != null && dbList.length > 0) {

		for (int i=0;i < dbList.length; i++) {
		    policy = (RM_AggregateSetBasedRule)dbList[i];

		    try {
			// Each policy gets its own transaction, so one failing policy is rolled back alone and
			// the loop continues with the next.
			delphi.beginTransaction();
			tracer.fineESM(this, "##### Before entering CR (in job)#####");
			// Passing true loads the row and locks it until the commit or rollback, keeping two
			// jobs from running the same policy at once.
			policy.getInstance(true); // get/lock dbInstance
			tracer.fineESM(this, "##### Entered CR (in job)#####");
			// do it only when its enabled
			if ((policy.getEnabled() != null) && "Enabled".equals(policy.getEnabledValue()))  {
			    policy.execute();
			}
			delphi.commitTransaction();
			tracer.fineESM(this, "##### Exiting CR (in job)#####");
		    } catch (ESMException e) {
			// Only ESMException is caught per policy; any other runtime exception escapes the loop
			// and skips the remaining policies.
			ServiceLogUtil.severe(e);
			delphi.rollbackTransaction();
		    }
		}
            }
            else {
		tracer.infoESM(this, "No MT Policies found!");
            }
        } catch (DelphiException e) {
	    // A database error outside the per-policy block rolls back and is rethrown, so the job
	    // ends with an exception instead of SUCCESS.
	    delphi.rollbackTransaction();
            throw e ;
        } finally {
	  try {
	      /* close the database connection */
	      delphi.disconnectFromDatabase();
	  } catch (DelphiException e) {
	      // log and ignore
	      tracer.severeESM( this.getClass(), e.getMessage(), e );
	  }
	}

	tracer.infoESM(this, "Completed executing all MT Policies." );

	// Return this job's result
        return ESMResult.SUCCESS;
    }
}
