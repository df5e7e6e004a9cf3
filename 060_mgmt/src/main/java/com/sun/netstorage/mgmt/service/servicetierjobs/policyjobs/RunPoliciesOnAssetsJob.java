package com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;
import java.util.Set;

/**
 * Run all the policies against the associated asset.
 *
 */
public class RunPoliciesOnAssetsJob
    extends Esm20ServiceJob {

    // Instance variables
    private String[] assetIDs;
    // Tracer
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.RunPoliciesOnAssetJob";

    /**
     * strTracer ends in RunPoliciesOnAssetJob without the s, so traces use that logger name.
     */
    private static ESMTracer tracer = new ESMTracer(RunPoliciesOnAssetsJob.strTracer);

    // hashmap key
    public static final String ASSET_BEAN = "assetBean";

    /**
     * Each job instance holds its own Delphi, which execute connects and always disconnects.
     */
    private Delphi delphi = new Delphi();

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
    public RunPoliciesOnAssetsJob(
        String parmStaticName, String parmName, int parmPriority,
        MiddleTierJobService parmJsi, String parmTypes[], String parmUserID,
        String parmContext, Map parmMap)
        throws ESMException {
        super(parmStaticName, parmName, parmPriority, parmJsi, parmTypes, parmUserID,
		      parmContext, parmMap);

	// ASSET_BEAN must map to a Set; a missing key throws NullPointerException. Each element's
	// toString becomes an asset ID.
	Object[] oArray = ((Set) parmMap.get(ASSET_BEAN)).toArray();

        // An empty set leaves assetIDs null, which execute treats as nothing to do.
        if (oArray != null && oArray.length > 0) {
            assetIDs = new String[oArray.length];

            for (int i = 0; i < oArray.length; i++) {
                assetIDs[i] = oArray[i].toString();
            }
        }
    }


    /**
     * Main thread of execution
     *
     * @return ESM Result of job
     */
    protected ESMResult execute() throws ESMException {
	try {

	    delphi.connectToDatabase();
	    tracer.infoESM(this, "Attempting to execute all MT Policies for asset(s):" );

	    // strPolicies[i][j] = the j-th policy defined on assetID[i]
	    String[][] strPolicies = (assetIDs == null) ? null : new String[assetIDs.length][];

	    if (assetIDs == null || assetIDs.length == 0) {
		// nothing to do.
	    } else {
		for (int i=0;i < assetIDs.length; i++) {
		    ManagedSystemElement e =
			(ManagedSystemElement)BaseDataBean.parseESMOP(assetIDs[i], delphi);
		    if (e != null) {
			strPolicies[i] = e.getAllPolicies();
		    }
		}
	    }

	    RM_AggregateSetBasedRule policy = null;
	    // A null strPolicies only happens when no assets were passed in.
	    if (strPolicies == null || strPolicies.length == 0) {
		tracer.infoESM(this, "No MT Policies to run because there is no aaset passed in!");
	    } else {
		for (int i=0; i < strPolicies.length; i++) {
		    if (strPolicies[i] == null || strPolicies[i].length == 0) {
			tracer.infoESM(this, "No MT Policies to run for " +
				       assetIDs[i] + " !");
		    } else {
			for (int j=0; j < strPolicies[i].length; j++) {
			    RM_AggregateSetBasedRule rmPolicy =
				new RM_AggregateSetBasedRule(delphi);
			    rmPolicy.setUsesQuery(new Boolean(false));
			    // Each policy name is looked up on its own; a name shared by two assets is looked
			    // up and run once for each.
			    rmPolicy.setPolicyRuleName(strPolicies[i][j]);
			    DataBean dbList[] = rmPolicy.getMultipleInstances();

			    // runt it for each assets one at a time.
			    if (dbList.length > 0) {
				// should only have one
				policy = (RM_AggregateSetBasedRule)dbList[0];
				try {
				    // Per-policy transaction: one failure rolls back only that policy and the loop
				    // moves on.
				    delphi.beginTransaction();
				    tracer.fineESM(this, "##### Before entering CR (in Plicy job)#####");
				    // true locks the rule row until commit or rollback.
				    policy.getInstance(true); // get/lock dbInstance
				    tracer.fineESM(this, "##### Entered CR (in Policy job)#####");

				    // do it only when its enabled
				    if (policy.getEnabledValue().equals("Enabled"))  {
					tracer.infoESM(this, "Running \"" + strPolicies[i][j] + "\" policy." );
					policy.execute();
				    }
				    delphi.commitTransaction();
				    tracer.fineESM(this, "##### Exiting CR (in Policy job)#####");
				} catch (Exception e) {
				    // All exceptions are swallowed here, so the job returns SUCCESS even if every
				    // policy failed.
				    tracer.severeESM(this, e.getMessage(), e);
				    delphi.rollbackTransaction();
				}
			    } else {
				tracer.infoESM(this, "Policy \"" + strPolicies[i][j] +
					       "\" not found." );
			    }
			}
		    }
		}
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
	tracer.infoESM(this, "Completed executing all MT Policies for the asset." );

	// Return this job's result
        return ESMResult.SUCCESS;
    }
}
