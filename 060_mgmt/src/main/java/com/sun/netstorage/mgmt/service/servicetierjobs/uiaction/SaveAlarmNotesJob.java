/*
 * Stores user-entered notes on a single alarm. The constructor reads the alarm id and notes text
 * from the job parameters; execute resolves the id to an RM_Alarm, hands it the notes through
 * updateAlarm and commits the transaction.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class SaveAlarmNotesJob extends UIDbJob
    implements UIActionConstants {

    String alarmId;
    String alarmNotes;

    /**
     * Constructor SaveAlarmNotesJob maps param into fields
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
    public SaveAlarmNotesJob(String jobId, String jobType,
                             int jobPriority,
                             MiddleTierJobService source,
                             String[] targets, String userLoc,
                             String sessionId,
                             Map param)
        throws ESMException {
        super(jobId, jobType, jobPriority, source,
              targets, userLoc, sessionId,
              param);
        alarmId = (String) param.get("alarmId");
        alarmNotes = (String) param.get("alarmNotes");
    }

    public ESMResult execute(Delphi delphi)
        throws
        ESMException {

        // The id is parsed straight into the alarm bean; no separate getInstance call precedes
        // updateAlarm.
        RM_Alarm alarm = (RM_Alarm) RM_Alarm.parseESMOP(alarmId, delphi);
        alarm.updateAlarm(alarmNotes);
        // Commit follows the update, so a failing updateAlarm leaves nothing committed by this
        // job.
        delphi.commitTransaction();
        return ESMResult.SUCCESS;
    }
}
