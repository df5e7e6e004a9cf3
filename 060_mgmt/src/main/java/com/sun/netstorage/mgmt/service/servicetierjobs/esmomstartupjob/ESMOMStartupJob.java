package com.sun.netstorage.mgmt.service.servicetierjobs.esmomstartupjob;

import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * This job is responsible for kicking off an immediate sync
 * with ALL esmoms - on service startup
 *
 */
public class ESMOMStartupJob extends Esm20ServiceJob implements InitableServiceInterface {    

    /**
     * Instance Variables
     */
    private String m_ESMomName = null;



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
    public ESMOMStartupJob (
            String parmStaticName,
            String parmName, int parmPriority,
            MiddleTierJobService parmJsi,
            String parmTypes[], String parmUserID, String parmContext,
            Map parmMap)
            throws ESMException
    {
        super(parmStaticName, parmName, parmPriority,
              parmJsi, parmTypes, parmUserID, parmContext, parmMap);
        m_ESMomName = (String) parmMap.get("ESMOMName");
    }

    // Tracer for logging
    private static ESMTracer tracer =
            new ESMTracer("com.sun.netstorage.mgmt.service.servicetierjobs.esmomstartupjob.ESMOMStartupJob");


    /**
     * Main thread of execution
     *
     * @return ESM Result of job
     */
    protected ESMResult execute () {
	// Log entry
	tracer.entering(this);	

    	// Any exception from connecting, looking up or synchronizing is caught below and turned
    	// into FAILED; nothing propagates to the caller.
	Delphi delphi = null;
    	try {
	    // Synchronize all the ESMOMs
	    ACISynchronize synchronizer =
		new ACISynchronize();

	    // The message is logged at severe level but only when fine tracing is on, so it is silent
	    // at default levels.
	    if(tracer.isFine())
		tracer.severeESM(this.getClass(), "About to synchronize with ESMOMS");
	    
	    // Either run against 1 or many
	    if ((m_ESMomName != null) && (m_ESMomName.length() > 0)) {
		// A single named ESMOM needs its own database connection to look up its record; the
		// all-ESMOMs path below opens none here.
		delphi = new Delphi();
		delphi.connectToDatabase();
		
		// Name, creation class name and element name together identify the row that getInstance
		// loads into this bean.
		RM_ESMOM test = new RM_ESMOM(delphi);
		test.setName(m_ESMomName);
		test.setCreationClassName(test.getCIMClassName());
		test.setElementName(m_ESMomName);
		test.getInstance();
		// Only the one looked-up ESMOM is synchronized here, not the whole set.
		synchronizer.synchronizeESMOM(test);	    
	    } else {
		if(tracer.isInfo())
		    tracer.infoESM(this.getClass(), "Synchronizing All ESMOMS");
		// Taken when no name was set, including the empty string.
		synchronizer.synchronizeESMOMs();	    
	    }
    	} catch (Exception e) {
	    // Log error message
	    if(tracer.isFine())
		tracer.severeESM(this.getClass(), e.getMessage());

	    // return failure
	    return ESMResult.FAILED;
	} finally {
	    // the named ESMOM's read ends and gives back its connection, whatever happened
	    try {
		if (delphi != null) delphi.disconnectFromDatabase();
	    } catch (ESMException e) {}
	    // Log exit
	    tracer.exiting(this);	
	}
    	
	// No failures
	return ESMResult.SUCCESS;	
    }


    /**
     * Kick off job
     */
    public void init () {
    	// Failures to submit are logged and swallowed, so init never throws and startup carries on
    	// without the sync.
    	try {
	    // The request carries no attributes, so the submitted job has no ESMOM name and runs
	    // against all of them.
	    HashMap qbMap = new HashMap();

	    // Create Request
	    JobRequestImpl jrTemp = new JobRequestImpl("ESMOMJob",
						   "com.sun.netstorage.mgmt.service.servicetierjobs.esmomstartupjob.ESMOMStartupJob",
						   "ESMOMTask",
						   qbMap,
						   new String [] {"NotTracked", "Asynchronous"},
						   10000,
						   SharedResult.JOB_OWNER_USER.getStatusString());
	    // Submit job as system to run asap
	    jobManager.submit(EsmContextInfo.SYSTEM_CONTEXT,jrTemp);
	} catch (RemoteException e) {
	    // Log
	    tracer.severeESM(this.getClass(), e.getMessage(), e);
	} catch (Exception e) {
	    // Log
	    tracer.severeESM(this.getClass(), e.getMessage(), e);
	}
    }
}
