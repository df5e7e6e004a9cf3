package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryTarget;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * DiscoverNowJob job that runs an ACI scan over the discovery targets,
 * using all of them when none were given, and submits itself on startup.
 */
public class DiscoverNowJob
    extends ACIScanNowJob
    implements UIActionConstants, InitableServiceInterface {

    /**
     * Standard constructor, calls base class.
     *
     * @param name             the name to set for the job. Display purposes
     * @param description      the description of the job.  Display purposes
     * @param priority         the priority of the job
     * @param resultService    the remote service to send results back
     * @param agentIDs         Array of agent identifier strings
     * @param owner            user name submitting job
     * @param parentContext    Context of parent job
     * @param params           Job parameters
     * @throws ESMException if anything fails
     */
    public DiscoverNowJob(
        String name,
        String description,
        int priority,
        MiddleTierJobService resultService,
        String agentIDs[],
        String owner,
        String parentContext,
        Map params)
        throws ESMException {

        super(
            name,
            description,
            priority,
            resultService,
            agentIDs,
            owner,
            parentContext,
            params);

        // we don't want the scanType to be present
        scanTypeDefault = false;
    }

    /**
     * This is just a wrapper around the ACIScanNowJob.execute that scans
     * all discovery targets when no targets were given
     *
     * @exception ESMException any error conditions
     * @return   ignored
     */

    public ESMResult execute()
        throws ESMException {

        final ESMResult work = ESMResult.SUCCESS;

        // collect all discovery targets if none were given
        Delphi delphi = new Delphi();

        try {
            if (targetIDs == null) { // if the target is null
                RM_DiscoveryTarget dt = new RM_DiscoveryTarget(delphi);
                DataBean discoverytTargets[] = dt.getMultipleInstances();
                targetIDs = new Vector<String>();
                for (int i=0; i<discoverytTargets.length; i++)
                    targetIDs.add(discoverytTargets[i].generateESMOP());
            }
            delphi.disconnectFromDatabase();
            return super.execute();

        } finally {
            try {
                if (null != delphi)
                    delphi.disconnectFromDatabase();
            } catch (DelphiException e) {
                ServiceJob.tracer.severeESM(this, e.getMessage(), e);
            }
        }
    }

    /**
     * Submit a DiscoverNowJob when the service starts.
     */
    public void init() {

        try {

            HashMap params1 = new HashMap();
            // submit the discovery job
            JobRequestImpl jobReq =
                new JobRequestImpl(
                    SharedResult.DISCOVER_NOW_JOB_NAME.getStatusString(),
                    DiscoverNowJob.class.getName(),
                    "StartupDiscoverNowJob",
                    params1,
                    new String[] {"Asynchronous"},
                    10000,
                    SharedResult.JOB_OWNER_USER.getStatusString());

            jobManager.submit(
                EsmContextInfo.SYSTEM_CONTEXT,
                jobReq);

        } catch (RemoteException e) {
            ServiceJob.tracer.severeESM(this, e.getMessage(), e);
        } catch (Exception e) {
            ServiceJob.tracer.severeESM(this, e.getMessage(), e);
        }

    }

}
