package com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * Runs the named policies found in database.
 *
 */
public class RunPoliciesJob
		extends Esm20ServiceJob {

    // Instance variables
    static Integer counter = new Integer(0);
    /**
     * jobNumber and counter are unused in the shown code.
     */
    private int jobNumber;
    private String[] policyNames;

    // Tracer
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.RunAllPoliciesJob";

    /**
     * strTracer holds the RunAllPoliciesJob name, so this job traces under that logger.
     */
    private static ESMTracer tracer = new ESMTracer(RunPoliciesJob.strTracer);

    // Constants ints
    public static final int MAX_ACTIVE = 5;
    
    // hashmap key
    public static final String POLICY_NAMES = "policyNames";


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
    public RunPoliciesJob(
            String parmStaticName, String parmName, int parmPriority,
            MiddleTierJobService parmJsi, String parmTypes[], String parmUserID,
            String parmContext, Map parmMap)
            throws ESMException {
        super(parmStaticName, parmName, parmPriority, parmJsi, parmTypes, parmUserID,
		      parmContext, parmMap);

	// The map must contain POLICY_NAMES as an Object array; a missing key makes oArray null and
	// the constructor throws NullPointerException.
	Object[] oArray = (Object[]) parmMap.get(RunPoliciesJob.POLICY_NAMES);
	policyNames = new String[oArray.length];
	// Copying into a String array throws ArrayStoreException if any element is not a String.
	System.arraycopy(oArray, 0, policyNames, 0, oArray.length);

        tracer.infoESM(this, "Attempting to execute MT Policies..." );
    }


    /**
     * Main thread of execution
     *
     * @return ESM Result of job
     */
    protected ESMResult execute() throws ESMException {
	// Created before the try so the finally block always disconnects it.
	Delphi delphi = new Delphi(); // delphi

        try {
	    delphi.connectToDatabase();

            RM_AggregateSetBasedRule policy = null;
            if (policyNames != null && policyNames.length > 0) {
		for (int i=0;i  < policyNames.length; i++) {
		    RM_AggregateSetBasedRule rmPolicy =
			new RM_AggregateSetBasedRule(delphi);
		    rmPolicy.setUsesQuery(new Boolean(false));
		    // The lookup is by rule name, so each name normally matches at most one rule; only the
		    // first match is used.
		    rmPolicy.setPolicyRuleName(policyNames[i]);
		    DataBean dbList[] = rmPolicy.getMultipleInstances();

		    // run the policy if it was found
		    if (dbList.length > 0) {
			// should only have one
			policy = (RM_AggregateSetBasedRule)dbList[0];
			try {
			    // A separate transaction per policy means a failure rolls back just that policy
			    // and the loop moves on.
			    delphi.beginTransaction();
			    tracer.fineESM(this, "##### Before entering CR (in Plicy job)#####");
			    // true locks the row until commit or rollback, so concurrent jobs cannot execute
			    // the same policy together.
			    policy.getInstance(true); // get/lock dbInstance
			    tracer.fineESM(this, "##### Entered CR (in Policy job)#####");

			    // do it only when its enabled
			    if (policy.getEnabledValue().equals("Enabled"))  {
				tracer.infoESM(this, "Running \"" + policyNames[i] +
					       "\" policy." );
				policy.execute();
			    }
			    delphi.commitTransaction();
			    tracer.fineESM(this, "##### Exiting CR (in Policy job)#####");
			} catch (Exception e) {
			    // All exceptions are caught here, so the job still returns SUCCESS when individual
			    // policies fail.
			    tracer.severeESM(this, e.getMessage(), e);
			    delphi.rollbackTransaction();
			}
		    } else {
			tracer.infoESM(this, "Policy \"" + policyNames[i] +
				       "\" not found." );
		    }
		}
            }
            else {
		tracer.infoESM(this, "No MT Policies to run!");
            }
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
