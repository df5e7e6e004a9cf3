/*
 * Removes a set of assets from each of a set of groups in one transaction. The constructor pulls
 * the group and asset id arrays from the job parameters; execute resolves each group id, loads it,
 * removes the same asset ids from it, and commits once after the last group.
 */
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

public class RemoveFromGroupJob extends UIDbJob
    implements UIActionConstants {

    String[] groupIds;
    String[] assetIds;

    /**
     * Constructor RemoveFromGroupJob maps param into fields
     *
     * @param jobId
     * @param jobType
     * @param jobPriority
     * @param source
     * @param targets
     * @param userLoc
     * @param sessionId
     * @param param HashMap
     */
    public RemoveFromGroupJob(String jobId, String jobType,
                              int jobPriority,
                              MiddleTierJobService source,
                              String[] targets, String userLoc,
                              String sessionId,
                              Map param)
        throws ESMException {
        super(jobId, jobType, jobPriority, source,
              targets, userLoc, sessionId,
              param);
        groupIds = (String[]) param.get("groupIds");
        assetIds = (String[]) param.get("assetIds");

        // Called after both arrays are assigned, so it sees their values.
        ServiceJob.dumpFields(this);
    }

    public ESMResult execute(Delphi delphi)
        throws
        ESMException {

        RM_Group group;
        for (int i = 0; i < groupIds.length; i++) {
            group = new RM_Group(delphi);
            group = (RM_Group) BaseDataBean.parseESMOP(groupIds[i], delphi);
            group.getInstance();
            // The full assetIds array goes to every group; an exception for any group leaves the
            // commit unreached, so no removal from this run is committed by this job.
            group.removeMembers(assetIds);
        }

        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }
}
