/*
 * Acknowledges every alarm whose id the UI passed, on behalf of one user, within the database
 * transaction handed to execute.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;
import java.util.Vector;

public class AcknowledgeAlarmJob extends UIDbJob implements UIActionConstants {

    String userId;
    Vector vecAlarmId;

    public AcknowledgeAlarmJob(String jobIDREf, String jobTypeKey,
                       int jobPriority, MiddleTierJobService serv,
                       String [] extraArgs, String ticket,
                       String jobDescription, Map <String,Object> args)
        throws ESMException {
        super(jobIDREf, jobTypeKey, jobPriority, serv, extraArgs, ticket,
              jobDescription, args);

        // Reads args without a null check, so the argument map must be present; "alarmId" holds
        // the alarm ids as strings.
        vecAlarmId = (Vector)args.get("alarmId");
        userId = (String)args.get("userId");
    }

    /**
     *
     * @param delphi Delphi
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute(Delphi delphi) throws ESMException {

        // Each alarm is parsed, loaded and acknowledged in turn, and there is one commit after the
        // loop, so an exception partway through means the commit is never reached.
        for (int i=0; i<vecAlarmId.size(); i++) {
            RM_Alarm alarm = (RM_Alarm) RM_Alarm.parseESMOP(
                                            (String)vecAlarmId.get(i), delphi);
            alarm.getInstance();
            alarm.acknowledgeAlarm(userId);
        }

        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }
}
