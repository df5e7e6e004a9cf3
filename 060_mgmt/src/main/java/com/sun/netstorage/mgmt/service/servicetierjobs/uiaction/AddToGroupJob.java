/*
 * Adds every selected asset to every selected group inside the transaction passed to execute, and
 * commits once at the end.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class AddToGroupJob extends UIDbJob implements UIActionConstants {

    public String groupIds[];
    public String assetIds[];

    public AddToGroupJob(String jobIDREf, String jobTypeKey,
                       int jobPriority, MiddleTierJobService serv,
                       String [] extraArgs, String ticket,
                       String jobDescription,
                       Map <String,Object> args)
        throws ESMException
    {
        super(jobIDREf, jobTypeKey, jobPriority, serv, extraArgs, ticket,
              jobDescription, args);

        // Both arrays must be present, because execute dereferences them without null checks.
        groupIds = (String []) args.get("groupIds");
        assetIds = (String []) args.get("assetIds");

        dumpFields(this);
    }

    /**
     * Adds elements to the group
     *
     * @param delphi Delphi
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute(Delphi delphi) throws ESMException
    {
        RM_Group group;

        // The nested loops add each asset to each group, so 2 groups and 3 assets make 6 addMember
        // calls.
        for (int i=0; i<groupIds.length; i++) {
            group = new RM_Group(delphi);
            group = (RM_Group) group.parseESMOP(groupIds[i], delphi);
            // Loads the group's stored instance before any members are added.
            group.getInstance();
            for (int j=0; j<assetIds.length; j++) {
                group.addMember(assetIds[j]);
            }
        }
        // One commit covers every addition; an exception before it leaves this method without
        // committing.
        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }
}
