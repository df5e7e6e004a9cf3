package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * DeleteBehaviorConfigurationJob job that deletes the behavior configuration
 * object.
 */
public class DeleteBehaviorConfigurationJob
    extends UIDbJob
    implements UIActionConstants
{

    String configEsmop;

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
    public DeleteBehaviorConfigurationJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //Let's retreive all our agruments
        configEsmop = (String) params.get("policyId");
    }


    /**
     * Where the work is done.
     *
     * @param delphi used to access the database
     * @throws ESMException anything that happened
     * @return work - ignored here
     */
    public ESMResult execute(Delphi delphi) throws ESMException
    {
        RM_BehaviorConfig config = (RM_BehaviorConfig)RM_BehaviorConfig.parseESMOP(configEsmop, delphi);
        config.getInstance();
        config.deleteConfig(config.getName());
        delphi.commitTransaction();

        // synchronize ACI
        ACISynchronize aci = new ACISynchronize();
        aci.synchronizeESMOMs();
        return ESMResult.SUCCESS;
    }


}
