package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * DeleteGroupJob job to do the work for deleting a group.
 */
public class DeleteGroupJob
    extends UIDbJob
    implements UIActionConstants
{

    String groupId;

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
    public DeleteGroupJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //Let's retreive all our agruments
        groupId =
            (String) params.get("groupId");
        ServiceJob.dumpFields(this);
    }

    /**
     * This is where the work is done.
     *
     * @param delphi used to access the database
     * @throws ESMException anything that happened
     * @return work - ignored here
     */
    public ESMResult execute(Delphi delphi) throws ESMException
    {


        RM_Group rg = new RM_Group(delphi);

        rg = (RM_Group) BaseDataBean.parseESMOP(groupId, delphi);

        rg.getInstance();
        boolean success = rg.purgeGroup();

        if (success)
            success = rg.deleteLogicalEntity();

        if (!success)
            return ESMResult.FAILED;


        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }

}
