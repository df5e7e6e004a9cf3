package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;
import java.util.Vector;

/**
 * This is the class that controls the removal of alarms.
 */

public class DeleteAlarmJob
    extends UIDbJob
    implements UIActionConstants
{
    //////////////////////////////////////////////////////////
    // Private Data
    //////////////////////////////////////////////////////////

    // ids of the alarms to be deleted
    Vector vecAlarmId;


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
    public DeleteAlarmJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //retreive all our arugments
        vecAlarmId = (Vector) params.get(
          "alarmId");
    }

    /**
     * This is where alarms start to disappear.
     *
     * @param delphi used to access the database
     * @throws ESMException anything that happened
     * @return ESMResult ignored here
     */
    public ESMResult execute(Delphi delphi) throws ESMException {
        RM_Alarm alarm;

        for (int i = 0; i < vecAlarmId.size(); i++) {
            alarm = (RM_Alarm) RM_Alarm.parseESMOP
                ((String)vecAlarmId.get(i),
                delphi);
            alarm.getInstance();
            alarm.deleteAlarm();
        }

        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }

}
